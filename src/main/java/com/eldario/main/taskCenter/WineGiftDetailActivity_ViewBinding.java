/*
 * Connects WineGiftDetailActivity's annotated fields and its onViewClicked handler to the views of
 * its layout. The constructor looks up each id in the source view tree and assigns it to the
 * activity's field. It attaches click listeners to the four clickable ids, and each one passes the
 * clicked view to onViewClicked. The clickable views are also kept here so unbind can detach their
 * listeners. ButterKnife.bind(this) in onCreate creates this with the activity, and unbind clears
 * everything and may run only once.
 */
package com.eldario.main.taskCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluteam.customview.convenientbanner.ConvenientBanner;
import com.eldario.main.R;
import com.eldario.myview.scrollview.MyScrollView;

import mehdi.sakout.fancybuttons.FancyButton;

public class WineGiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private WineGiftDetailActivity target;

  /**
   * These four views are held only so unbind can remove their listeners. Two of them have no field
   * in the activity at all.
   */
  private View viewFacyBtnReload;

  private View viewImgCommonHeaderLeft;

  private View viewFacybtnExchange;

  private View viewFacybtnReloadData;

  @UiThread
  public WineGiftDetailActivity_ViewBinding(WineGiftDetailActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WineGiftDetailActivity_ViewBinding(final WineGiftDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so the layout must contain every one of these ids.
    target.mVpPagerGiftImgs = Utils.findRequiredViewAsType(source, R.id.cbanner_gift_detail, "field 'mVpPagerGiftImgs'", ConvenientBanner.class);
    target.mTxtWineGiftName = Utils.findRequiredViewAsType(source, R.id.txt_wine_gift_name, "field 'mTxtWineGiftName'", TextView.class);
    target.mTxtWineGiftCoinPrice = Utils.findRequiredViewAsType(source, R.id.txt_wine_gift_coin_price, "field 'mTxtWineGiftCoinPrice'", TextView.class);
    target.mTxtWineGiftOldPrice = Utils.findRequiredViewAsType(source, R.id.txt_wine_gift_old_price, "field 'mTxtWineGiftOldPrice'", TextView.class);
    target.mTxtWineGiftNum = Utils.findRequiredViewAsType(source, R.id.txt_wine_gift_num, "field 'mTxtWineGiftNum'", TextView.class);
    target.mTxtWineGiftDetailValue = Utils.findRequiredViewAsType(source, R.id.txt_wine_gift_detail_value, "field 'mTxtWineGiftDetailValue'", TextView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    // This id both fills a field and gets a listener, so it is found as a plain View first and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.facy_btn_reload, "field 'facyBtnReload' and method 'onViewClicked'");
    target.facyBtnReload = Utils.castView(view, R.id.facy_btn_reload, "field 'facyBtnReload'", FancyButton.class);
    viewFacyBtnReload = view;
    // The debounced listener ignores a click that arrives before the previous debounced click has
    // been re-enabled. It passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.facybtn_exchange, "field 'mFacybtnExchange' and method 'onViewClicked'");
    target.mFacybtnExchange = Utils.castView(view, R.id.facybtn_exchange, "field 'mFacybtnExchange'", FancyButton.class);
    viewFacybtnExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTxtWineGiftStock = Utils.findRequiredViewAsType(source, R.id.txt_win_gift_stock, "field 'mTxtWineGiftStock'", TextView.class);
    target.mScrollWineGiftDetail = Utils.findRequiredViewAsType(source, R.id.scroll_wine_gift_detail, "field 'mScrollWineGiftDetail'", MyScrollView.class);
    target.mTxtWineGiftImg = Utils.findRequiredViewAsType(source, R.id.txt_wine_gift_img, "field 'mTxtWineGiftImg'", TextView.class);
    // The back header and the facybtn_reload_data button have no activity field; only their click
    // listener is bound.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
    viewImgCommonHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onViewClicked'");
    viewFacybtnReloadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WineGiftDetailActivity target = this.target;
    // A second unbind throws, because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer refers to the views. A later use of one
    // fails with NullPointerException.
    target.mVpPagerGiftImgs = null;
    target.mTxtWineGiftName = null;
    target.mTxtWineGiftCoinPrice = null;
    target.mTxtWineGiftOldPrice = null;
    target.mTxtWineGiftNum = null;
    target.mTxtWineGiftDetailValue = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.facyBtnReload = null;
    target.mVEmptyData = null;
    target.mFacybtnExchange = null;
    target.mTxtWineGiftStock = null;
    target.mScrollWineGiftDetail = null;
    target.mTxtWineGiftImg = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // classes.
    viewFacyBtnReload.setOnClickListener(null);
    viewFacyBtnReload = null;
    viewFacybtnExchange.setOnClickListener(null);
    viewFacybtnExchange = null;
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewFacybtnReloadData.setOnClickListener(null);
    viewFacybtnReloadData = null;
  }
}
