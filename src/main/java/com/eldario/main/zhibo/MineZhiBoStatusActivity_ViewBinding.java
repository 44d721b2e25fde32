/*
 * Binds MineZhiBoStatusActivity's annotated views by id and routes its five clickable views to
 * onViewClicked through Butter Knife's debouncing listener. The one-argument constructor searches
 * from the window's decor view and hands off to the two-argument one, which does the work. Views
 * that carry a click listener are also kept in fields so unbind can detach their listeners, and
 * unbind nulls the target's view fields and can run only once.
 */
package com.eldario.main.zhibo;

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
import com.eldario.myview.SlidingTabLayout;

public class MineZhiBoStatusActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private MineZhiBoStatusActivity target;

  /**
   * Each of these holds a clicked view only so unbind can remove its listener.
   */
  private View menuView;
  private View advView;
  private View bottomLeftView;
  private View bottomRightView;
  private View headerLeftView;

  @UiThread
  public MineZhiBoStatusActivity_ViewBinding(MineZhiBoStatusActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineZhiBoStatusActivity_ViewBinding(final MineZhiBoStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so each of these ids must exist in the layout.
    target.mTabZhiboStatusDetail = Utils.findRequiredViewAsType(source, R.id.tab_zhibo_status_detail, "field 'mTabZhiboStatusDetail'", SlidingTabLayout.class);
    target.mVpagerZhiboStatusDetail = Utils.findRequiredViewAsType(source, R.id.vpager_zhibo_status_detail, "field 'mVpagerZhiboStatusDetail'", ViewPager.class);
    target.mImgBottomLeft = Utils.findRequiredViewAsType(source, R.id.img_bottom_left, "field 'mImgBottomLeft'", ImageView.class);
    target.mTxtBottomLeft = Utils.findRequiredViewAsType(source, R.id.txt_bottom_left, "field 'mTxtBottomLeft'", TextView.class);
    target.mImgBottomRight = Utils.findRequiredViewAsType(source, R.id.img_bottom_right, "field 'mImgBottomRight'", ImageView.class);
    target.mTxtBottomRight = Utils.findRequiredViewAsType(source, R.id.txt_bottom_right, "field 'mTxtBottomRight'", TextView.class);
    target.mTxtYugaoYuyueNum = Utils.findRequiredViewAsType(source, R.id.txt_yugao_yuyue_num, "field 'mTxtYugaoYuyueNum'", TextView.class);
    target.mTxtZhiboTime = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_time, "field 'mTxtZhiboTime'", TextView.class);
    target.mVYugaoContent = Utils.findRequiredViewAsType(source, R.id.v_yugao_content, "field 'mVYugaoContent'", RelativeLayout.class);
    target.mVAuditing = Utils.findRequiredViewAsType(source, R.id.v_auditing, "field 'mVAuditing'", RelativeLayout.class);
    target.mVAuditingFail = Utils.findRequiredViewAsType(source, R.id.v_auditing_fail, "field 'mVAuditingFail'", RelativeLayout.class);
    target.mTxtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'mTxtVideoName'", TextView.class);
    target.mVContentTop = Utils.findRequiredViewAsType(source, R.id.v_content_top, "field 'mVContentTop'", RelativeLayout.class);
    target.mImgContentBg = Utils.findRequiredViewAsType(source, R.id.img_content_bg, "field 'mImgContentBg'", ImageView.class);
    // The menu is both a field and a click target, so it is looked up once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_minezhibo_menu, "field 'mImgZhiBoMenu' and method 'onViewClicked'");
    target.mImgZhiBoMenu = Utils.castView(view, R.id.img_minezhibo_menu, "field 'mImgZhiBoMenu'", ImageView.class);
    menuView = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_jindiankankan, "field 'mVJinDianKanKan' and method 'onViewClicked'");
    // mVJinDianKanKan is declared as a plain View, so no cast is needed.
    target.mVJinDianKanKan = view;
    advView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtAdsName = Utils.findRequiredViewAsType(source, R.id.txt_ads_name, "field 'mTxtAdsName'", TextView.class);
    // The two bottom buttons and the header back icon have only a click binding and no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.v_bttom_left, "method 'onViewClicked'");
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bottom_right, "method 'onViewClicked'");
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineZhiBoStatusActivity target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabZhiboStatusDetail = null;
    target.mVpagerZhiboStatusDetail = null;
    target.mImgBottomLeft = null;
    target.mTxtBottomLeft = null;
    target.mImgBottomRight = null;
    target.mTxtBottomRight = null;
    target.mTxtYugaoYuyueNum = null;
    target.mTxtZhiboTime = null;
    target.mVYugaoContent = null;
    target.mVAuditing = null;
    target.mVAuditingFail = null;
    target.mTxtVideoName = null;
    target.mVContentTop = null;
    target.mImgContentBg = null;
    target.mImgZhiBoMenu = null;
    target.mVJinDianKanKan = null;
    target.mTxtAdsName = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the activity.
    menuView.setOnClickListener(null);
    menuView = null;
    advView.setOnClickListener(null);
    advView = null;
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
