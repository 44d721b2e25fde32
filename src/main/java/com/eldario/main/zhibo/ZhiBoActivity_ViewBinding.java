/*
 * Attaches ZhiBoActivity's views and click handling. The two-argument constructor looks up six
 * views in the source view, assigns them to the activity's fields, and gives each of four buttons
 * a DebouncingOnClickListener that forwards to onViewClicked. The one-argument constructor uses
 * the window's decor view as the source. unbind clears the fields and listeners and throws if
 * called a second time.
 */
package com.eldario.main.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class ZhiBoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ZhiBoActivity target;

  /**
   * The four button fields are kept only so unbind can remove their click listeners.
   */
  private View view2131231149;

  private View view2131231221;

  private View view2131231218;

  private View view2131231223;

  @UiThread
  public ZhiBoActivity_ViewBinding(ZhiBoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiBoActivity_ViewBinding(final ZhiBoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source; the quoted text names the field in that
    // error.
    target.mSfvPusher = Utils.findRequiredViewAsType(source, R.id.sfv_pusher, "field 'mSfvPusher'", SurfaceView.class);
    target.mTxtLivePersonNum = Utils.findRequiredViewAsType(source, R.id.txt_live_person_num, "field 'mTxtLivePersonNum'", TextView.class);
    target.mLvChatMessage = Utils.findRequiredViewAsType(source, R.id.lv_chat_message, "field 'mLvChatMessage'", ListView.class);
    target.mTxtZbSj = Utils.findRequiredViewAsType(source, R.id.txt_zb_sj, "field 'mTxtZbSj'", TextView.class);
    target.mTxtLiveCommentNum = Utils.findRequiredViewAsType(source, R.id.txt_live_comment_num, "field 'mTxtLiveCommentNum'", TextView.class);
    target.mTxtZhiBoChatNotice = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_chat_notice, "field 'mTxtZhiBoChatNotice'", TextView.class);
    // The same listener pattern repeats for all four buttons, each forwarding its clicked view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_close_live_btn, "method 'onViewClicked'");
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_live_light_btn, "method 'onViewClicked'");
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_live_camra_back, "method 'onViewClicked'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_live_share_btn, "method 'onViewClicked'");
    view2131231223 = view;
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
    ZhiBoActivity target = this.target;
    // A second unbind hits this check, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSfvPusher = null;
    target.mTxtLivePersonNum = null;
    target.mLvChatMessage = null;
    target.mTxtZbSj = null;
    target.mTxtLiveCommentNum = null;
    target.mTxtZhiBoChatNotice = null;

    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
