/*
 * Binds MainActivity's bottom-tab images, labels, message count, tip view and the FrameLayout that
 * holds tab content, all by resource id. Five tab containers get debounced listeners that call the
 * one onClick(View), which picks the tab by the clicked view's id. Construction must come after
 * the activity's layout is set, because a missing id or a wrong view type throws at once. unbind()
 * nulls the activity's fields, then removes listeners through the binder's own view references, so
 * it works even though the fields are already gone.
 */
package com.eldario.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind(); a null here is how unbind() detects a repeat call.
   */
  private MainActivity target;

  /**
   * The tab containers are bound for clicks only and have no field on the activity. These
   * references are the only way unbind() can reach them.
   */
  private View viewViewTabIndex;
  private View viewViewTabVideo;
  private View viewViewTabDynamic;
  private View viewViewTabZhibo;
  private View viewViewTabMine;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException carrying the quoted description if the
    // id is absent or the view is not of the stated class.
    target.mImgTabIndex = Utils.findRequiredViewAsType(source, R.id.img_tab_index, "field 'mImgTabIndex'", ImageView.class);
    target.mTxtTabIndex = Utils.findRequiredViewAsType(source, R.id.txt_tab_index, "field 'mTxtTabIndex'", TextView.class);
    // The Attention fields take the views whose ids are the tab_zhibo ones.
    target.mImgTabAttention = Utils.findRequiredViewAsType(source, R.id.img_tab_zhibo, "field 'mImgTabAttention'", ImageView.class);
    target.mTxtTabAttention = Utils.findRequiredViewAsType(source, R.id.txt_tab_zhibo, "field 'mTxtTabAttention'", TextView.class);
    target.mImgTabVideo = Utils.findRequiredViewAsType(source, R.id.img_tab_video, "field 'mImgTabVideo'", ImageView.class);
    target.mTxtTabVideo = Utils.findRequiredViewAsType(source, R.id.txt_tab_video, "field 'mTxtTabVideo'", TextView.class);
    target.mImgTabDynamic = Utils.findRequiredViewAsType(source, R.id.img_tab_dynamic, "field 'mImgTabDynamic'", ImageView.class);
    target.mTxtTabDynamic = Utils.findRequiredViewAsType(source, R.id.txt_tab_dynamic, "field 'mTxtTabDynamic'", TextView.class);
    target.mImgTabMine = Utils.findRequiredViewAsType(source, R.id.img_tab_mine, "field 'mImgTabMine'", ImageView.class);
    target.mTxtTabMineMsgNum = Utils.findRequiredViewAsType(source, R.id.txt_tab_mine_msg_num, "field 'mTxtTabMineMsgNum'", TextView.class);
    target.mTxtTabMine = Utils.findRequiredViewAsType(source, R.id.txt_tab_mine, "field 'mTxtTabMine'", TextView.class);
    // Typed as FrameLayout, so the tab content container must keep that class in the layout.
    target.mTabContent = Utils.findRequiredViewAsType(source, R.id.tab_content, "field 'mTabContent'", FrameLayout.class);
    // A plain View binding with no type check; only the id has to exist.
    target.mVTabMainTipAttent = Utils.findRequiredView(source, R.id.v_tab_main_tip_attent, "field 'mVTabMainTipAttent'");
    // Only a method binding: the view is found for its click and kept in the binder, not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.view_tab_index, "method 'onClick'");
    viewViewTabIndex = view;
    // Butter Knife's debouncing listener ignores a click that arrives before its posted re-enable
    // has run, so a fast double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_video, "method 'onClick'");
    viewViewTabVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_dynamic, "method 'onClick'");
    viewViewTabDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_zhibo, "method 'onClick'");
    viewViewTabZhibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_tab_mine, "method 'onClick'");
    viewViewTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing, because target was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so activity code that runs later must
    // not touch them.
    target.mImgTabIndex = null;
    target.mTxtTabIndex = null;
    target.mImgTabAttention = null;
    target.mTxtTabAttention = null;
    target.mImgTabVideo = null;
    target.mTxtTabVideo = null;
    target.mImgTabDynamic = null;
    target.mTxtTabDynamic = null;
    target.mImgTabMine = null;
    target.mTxtTabMineMsgNum = null;
    target.mTxtTabMine = null;
    target.mTabContent = null;
    target.mVTabMainTipAttent = null;

    // Removing each listener before dropping the view reference stops the view from keeping the
    // activity reachable through its click handler.
    viewViewTabIndex.setOnClickListener(null);
    viewViewTabIndex = null;
    viewViewTabVideo.setOnClickListener(null);
    viewViewTabVideo = null;
    viewViewTabDynamic.setOnClickListener(null);
    viewViewTabDynamic = null;
    viewViewTabZhibo.setOnClickListener(null);
    viewViewTabZhibo = null;
    viewViewTabMine.setOnClickListener(null);
    viewViewTabMine = null;
  }
}
