/*
 * Binds the views of the ordinary-user index screen onto fields of its activity, routes clicks on
 * four of them to the activity's onViewClicked, and undoes both in unbind. Construction finds each
 * required view by id under the source view, casts it, and stores it on the target. The four
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * after the target's fields are cleared. Call unbind at most once after construction, because a
 * second call throws.
 */
package com.eldario.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomTjttPorgressBar;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.scorlltablayout.ScrollableLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrdinaryUserIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private OrdinaryUserIndexActivity target;

  /**
   * Clickable views are held here only so unbind can still reach them and remove their listeners.
   */
  private View viewImgCommonHeaderLeft;

  private View viewImgCirleHeader;

  private View viewPtnTopAttention;

  private View viewFcbtnEdtInfo;

  @UiThread
  public OrdinaryUserIndexActivity_ViewBinding(OrdinaryUserIndexActivity target) {
    // Searches from the window's decor view, so every bound id must be present in the activity's
    // content by the time this runs, which means after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdinaryUserIndexActivity_ViewBinding(final OrdinaryUserIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type, so dropping any of these ids from the layout breaks construction.
    target.mSldTabOrdinaryUser = Utils.findRequiredViewAsType(source, R.id.sld_tab_ordinary_user, "field 'mSldTabOrdinaryUser'", SlidingTabLayout.class);
    target.mVPagerOrdianryUser = Utils.findRequiredViewAsType(source, R.id.v_pager_ordianry_user, "field 'mVPagerOrdianryUser'", ViewPager.class);
    target.mScOrdianryUser = Utils.findRequiredViewAsType(source, R.id.sc_ordinary_user, "field 'mScOrdianryUser'", ScrollableLayout.class);
    target.mVOrdinaryHeader = Utils.findRequiredViewAsType(source, R.id.v_ordinary_header, "field 'mVOrdinaryHeader'", RelativeLayout.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both uses of it.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgWhiteHeaderLeft' and method 'onViewClicked'");
    target.mImgWhiteHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgWhiteHeaderLeft'", ImageView.class);
    viewImgCommonHeaderLeft = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // fast double tap reaches onViewClicked once. All four views share that one handler, which has
    // to tell them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cirle_header, "field 'mImgCirleHeader' and method 'onViewClicked'");
    target.mImgCirleHeader = Utils.castView(view, R.id.img_cirle_header, "field 'mImgCirleHeader'", CircleImageView.class);
    viewImgCirleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'mPtnTopAttention' and method 'onViewClicked'");
    target.mPtnTopAttention = Utils.castView(view, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
    viewPtnTopAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fcbtn_edt_info, "field 'mFcbtnEdtInfo' and method 'onViewClicked'");
    target.mFcbtnEdtInfo = Utils.castView(view, R.id.fcbtn_edt_info, "field 'mFcbtnEdtInfo'", FancyButton.class);
    viewFcbtnEdtInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup goes by the id txt_writer_name, not by the field name, so this field holds
    // whatever view carries that id.
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtUserName'", TextView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mTxtGzNum = Utils.findRequiredViewAsType(source, R.id.txt_gz_num, "field 'mTxtGzNum'", TextView.class);
    target.mTxtFansNum = Utils.findRequiredViewAsType(source, R.id.txt_fans_num, "field 'mTxtFansNum'", TextView.class);
    target.ProgressBar02 = Utils.findRequiredViewAsType(source, R.id.ProgressBar02, "field 'ProgressBar02'", CustomTjttPorgressBar.class);
    target.mTxtWriterIndexUserName = Utils.findRequiredViewAsType(source, R.id.txt_writer_index_edt_info, "field 'mTxtWriterIndexUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryUserIndexActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSldTabOrdinaryUser = null;
    target.mVPagerOrdianryUser = null;
    target.mScOrdianryUser = null;
    target.mVOrdinaryHeader = null;
    target.mImgWhiteHeaderLeft = null;
    target.mImgCirleHeader = null;
    target.mPtnTopAttention = null;
    target.mFcbtnEdtInfo = null;
    target.mTxtUserName = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mTxtGzNum = null;
    target.mTxtFansNum = null;
    target.ProgressBar02 = null;
    target.mTxtWriterIndexUserName = null;

    // Removing the listeners drops each anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewImgCirleHeader.setOnClickListener(null);
    viewImgCirleHeader = null;
    viewPtnTopAttention.setOnClickListener(null);
    viewPtnTopAttention = null;
    viewFcbtnEdtInfo.setOnClickListener(null);
    viewFcbtnEdtInfo = null;
  }
}
