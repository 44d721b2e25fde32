/*
 * Looks up ChannelMgActivity's drag grid, waiting-channel grid, text views and containers by
 * resource id and stores each in the activity's field. Four clickable views get debounced
 * listeners that all call the single onViewClicked(View), which must tell the source apart by its
 * id. The binder keeps its own references to those four views. That way unbind() can still remove
 * their listeners after the activity's fields have been set to null.
 */
package com.eldario.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.myview.listview.DragGridView;
import com.eldario.myview.listview.NoScrollGridView;

/**
 * Binds ChannelMgActivity's views and routes their clicks; unbind() clears them again.
 */
public class ChannelMgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses the null to detect a repeat
   * call.
   */
  private ChannelMgActivity target;

  /**
   * These references exist so listeners can be removed after the target's fields are nulled. The
   * vAddChannelFeed view also has no target field at all.
   */
  private View imgCloseChannelMgView;
  private View txtEdtChannelView;
  private View txtMineChannelView;
  private View vAddChannelFeedView;

  @UiThread
  public ChannelMgActivity_ViewBinding(ChannelMgActivity target) {
    // The decor view is the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelMgActivity_ViewBinding(final ChannelMgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.mDgridChannelMg = Utils.findRequiredViewAsType(source, R.id.dgrid_channel_mg, "field 'mDgridChannelMg'", DragGridView.class);
    // findRequiredView followed by castView keeps the raw View for the listener while still
    // type-checking the field. The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.img_close_channel_mg, "field 'mImgCloseChannelMg' and method 'onViewClicked'");
    target.mImgCloseChannelMg = Utils.castView(view, R.id.img_close_channel_mg, "field 'mImgCloseChannelMg'", ImageView.class);
    imgCloseChannelMgView = view;
    // Butter Knife's debouncing listener drops a click that comes before its posted re-enable has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edt_channel, "field 'mTxtEdtChannel' and method 'onViewClicked'");
    target.mTxtEdtChannel = Utils.castView(view, R.id.txt_edt_channel, "field 'mTxtEdtChannel'", TextView.class);
    txtEdtChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two grids take no click binding here; only the four listener views route to
    // onViewClicked.
    target.mGridWaitAddChannel = Utils.findRequiredViewAsType(source, R.id.grid_wait_add_channel, "field 'mGridWaitAddChannel'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.txt_mine_channel, "field 'mTxtMineChannel' and method 'onViewClicked'");
    target.mTxtMineChannel = Utils.castView(view, R.id.txt_mine_channel, "field 'mTxtMineChannel'", TextView.class);
    txtMineChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtClickIntoChannel = Utils.findRequiredViewAsType(source, R.id.txt_click_into_channel, "field 'mTxtClickIntoChannel'", TextView.class);
    // Bound as a plain View, so any view type with this id passes.
    target.mViewRecommdChannel = Utils.findRequiredView(source, R.id.v_recommd_channel, "field 'mViewRecommdChannel'");
    // mVMain only has to be some ViewGroup; a change to a layout class that is not a ViewGroup
    // would throw here.
    target.mVMain = Utils.findRequiredViewAsType(source, R.id.v_main, "field 'mVMain'", ViewGroup.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.v_add_channel_feed, "method 'onViewClicked'");
    vAddChannelFeedView = view;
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
    ChannelMgActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first means nothing later in this method or afterwards
    // reaches the activity through this binder.
    this.target = null;

    // After this point the activity must not read these fields; they stay null until a new binding
    // is made.
    target.mDgridChannelMg = null;
    target.mImgCloseChannelMg = null;
    target.mTxtEdtChannel = null;
    target.mGridWaitAddChannel = null;
    target.mTxtMineChannel = null;
    target.mTxtClickIntoChannel = null;
    target.mViewRecommdChannel = null;
    target.mVMain = null;

    // Removing the listeners stops the views from keeping the target reachable.
    imgCloseChannelMgView.setOnClickListener(null);
    // The view reference is dropped only after its listener is removed, since the listener is what
    // reaches the target.
    imgCloseChannelMgView = null;
    txtEdtChannelView.setOnClickListener(null);
    txtEdtChannelView = null;
    txtMineChannelView.setOnClickListener(null);
    txtMineChannelView = null;
    vAddChannelFeedView.setOnClickListener(null);
    vAddChannelFeedView = null;
  }
}
