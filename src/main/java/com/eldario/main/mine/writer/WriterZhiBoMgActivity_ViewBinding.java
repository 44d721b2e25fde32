/*
 * Binds the three views of WriterZhiBoMgActivity and routes clicks on the back icon and the help
 * icon to its onViewClicked. Required lookups fail at bind time if an id is missing, and unbind
 * clears everything once.
 */
package com.eldario.main.mine.writer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class WriterZhiBoMgActivity_ViewBinding implements Unbinder {
  private WriterZhiBoMgActivity target;

  private View viewImgCommonHeaderLeft;

  private View viewImgHelpZhibo;

  @UiThread
  public WriterZhiBoMgActivity_ViewBinding(WriterZhiBoMgActivity target) {
    // Uses the decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriterZhiBoMgActivity_ViewBinding(final WriterZhiBoMgActivity target, View source) {
    this.target = target;

    View view;
    // This view is both stored as the ImageView field and given a click listener; the cast fails
    // if the id names another type.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    viewImgCommonHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabMineZhibos = Utils.findRequiredViewAsType(source, R.id.tab_mine_zhibos, "field 'mTabMineZhibos'", TabLayout.class);
    target.mVpagerMineDirectSeeding = Utils.findRequiredViewAsType(source, R.id.vpager_mine_direct_seeding, "field 'mVpagerMineDirectSeeding'", ViewPager.class);
    // The help icon is bound for clicks only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.img_help_zhibo, "method 'onViewClicked'");
    viewImgHelpZhibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriterZhiBoMgActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCommonHeaderLeft = null;
    target.mTabMineZhibos = null;
    target.mVpagerMineDirectSeeding = null;

    // Detaches both click listeners, since each holds the activity, and then drops the view
    // references.
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewImgHelpZhibo.setOnClickListener(null);
    viewImgHelpZhibo = null;
  }
}
