/*
 * Connects PinPaiNewsFragment's annotated fields to views found by ID in the inflated layout. It
 * also gives each of the four tab views a click listener that forwards to the fragment's onClick.
 * The constructor does all the binding at once. unbind later clears the fragment's fields and
 * detaches the listeners, and may be called only once per binding.
 */
package com.eldario.main.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class PinPaiNewsFragment_ViewBinding implements Unbinder {
  private PinPaiNewsFragment target;

  /**
   * The four tab views are kept here only so unbind can detach their click listeners.
   */
  private View viewTabBaijiu;

  private View viewTabHongjiu;

  private View viewTabShiping;

  private View viewTabYingliao;

  @UiThread
  public PinPaiNewsFragment_ViewBinding(final PinPaiNewsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field when the ID is absent or
    // the view has another type.
    target.mTxtCommonHeader = Utils.findRequiredViewAsType(source, R.id.txt_common_header, "field 'mTxtCommonHeader'", TextView.class);
    // Each tab view is found once and serves both as the field and as the click source, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.txt_tab_news_baijiu, "field 'mTxtTabNewsBaijiu' and method 'onClick'");
    target.mTxtTabNewsBaijiu = Utils.castView(view, R.id.txt_tab_news_baijiu, "field 'mTxtTabNewsBaijiu'", TextView.class);
    viewTabBaijiu = view;
    // The debouncing listener suppresses clicks arriving in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_news_hongjiu, "field 'mTxtTabNewsHongjiu' and method 'onClick'");
    target.mTxtTabNewsHongjiu = Utils.castView(view, R.id.txt_tab_news_hongjiu, "field 'mTxtTabNewsHongjiu'", TextView.class);
    viewTabHongjiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_news_shiping, "field 'mTxtTabNewsShiping' and method 'onClick'");
    target.mTxtTabNewsShiping = Utils.castView(view, R.id.txt_tab_news_shiping, "field 'mTxtTabNewsShiping'", TextView.class);
    viewTabShiping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab_news_yingliao, "field 'mTxtTabNewsYingliao' and method 'onClick'");
    target.mTxtTabNewsYingliao = Utils.castView(view, R.id.txt_tab_news_yingliao, "field 'mTxtTabNewsYingliao'", TextView.class);
    viewTabYingliao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgBottomNewsLine = Utils.findRequiredViewAsType(source, R.id.img_bottom_news_line, "field 'mImgBottomNewsLine'", ImageView.class);
    target.mVPagerNews = Utils.findRequiredViewAsType(source, R.id.vPager_news, "field 'mVPagerNews'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinPaiNewsFragment target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding holds no reference to the fragment afterward.
    this.target = null;

    target.mTxtCommonHeader = null;
    target.mTxtTabNewsBaijiu = null;
    target.mTxtTabNewsHongjiu = null;
    target.mTxtTabNewsShiping = null;
    target.mTxtTabNewsYingliao = null;
    target.mImgBottomNewsLine = null;
    target.mVPagerNews = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the fragment.
    viewTabBaijiu.setOnClickListener(null);
    viewTabBaijiu = null;
    viewTabHongjiu.setOnClickListener(null);
    viewTabHongjiu = null;
    viewTabShiping.setOnClickListener(null);
    viewTabShiping = null;
    viewTabYingliao.setOnClickListener(null);
    viewTabYingliao = null;
  }
}
