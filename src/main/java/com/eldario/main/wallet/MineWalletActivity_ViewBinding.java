/*
 * Connects MineWalletActivity to its layout. The constructor looks up each view by id in the
 * source view and stores it in the matching activity field. It gives the five clickable views
 * debouncing listeners that all call onViewClicked with the clicked view. References to those five
 * views are kept so that unbind can detach their listeners. unbind also clears every field the
 * constructor set, after which the binding cannot be used again.
 */
package com.eldario.main.wallet;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.scorlltablayout.ScrollableLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public class MineWalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private MineWalletActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other four view fields below serve the
   * same purpose.
   */
  private View viewOutCash;

  private View viewHeaderLeft;

  private View viewShare;

  private View viewShouyiMingxi;

  private View viewTixianMingxi;

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWalletActivity_ViewBinding(final MineWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // source, so a layout without one of these views cannot bind.
    target.mTxtCanOutCashValue = Utils.findRequiredViewAsType(source, R.id.txt_can_out_cash_value, "field 'mTxtCanOutCashValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.facbtn_out_cash, "field 'mTxtOutCash' and method 'onViewClicked'");
    target.mTxtOutCash = Utils.castView(view, R.id.facbtn_out_cash, "field 'mTxtOutCash'", TextView.class);
    viewOutCash = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVShouyiMingxiBar = Utils.findRequiredView(source, R.id.v_shouyi_mingxi_bar, "field 'mVShouyiMingxiBar'");
    target.mVTixianMingxiBar = Utils.findRequiredView(source, R.id.v_tixian_mingxi_bar, "field 'mVTixianMingxiBar'");
    target.mVpagerMineWallet = Utils.findRequiredViewAsType(source, R.id.vpager_mine_wallet, "field 'mVpagerMineWallet'", ViewPager.class);
    target.scOrdinaryUser = Utils.findRequiredViewAsType(source, R.id.sc_ordinary_user, "field 'scOrdinaryUser'", ScrollableLayout.class);
    target.mTxtIncome = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'mTxtIncome'", TextView.class);
    target.mTxtCashOuts = Utils.findRequiredViewAsType(source, R.id.txt_cash_outs, "field 'mTxtCashOuts'", TextView.class);
    target.mVOrdinaryHeader = Utils.findRequiredView(source, R.id.v_top_header, "field 'mVOrdinaryHeader'");
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtWriterIndexEdtInfo = Utils.findRequiredViewAsType(source, R.id.txt_writer_index_edt_info, "field 'mTxtWriterIndexEdtInfo'", TextView.class);
    target.mVLineTop = Utils.findRequiredView(source, R.id.v_line_top, "field 'mVLineTop'");
    view = Utils.findRequiredView(source, R.id.fcbtn_share, "field 'mFcBtnShare' and method 'onViewClicked'");
    target.mFcBtnShare = Utils.castView(view, R.id.fcbtn_share, "field 'mFcBtnShare'", FancyButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtShengYuTiXianValue = Utils.findRequiredViewAsType(source, R.id.txt_shengyu_tixian_value, "field 'mTxtShengYuTiXianValue'", TextView.class);
    // These two tab views have no field in the activity; they are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.v_shouyi_mingxi, "method 'onViewClicked'");
    viewShouyiMingxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_tixian_mingxi, "method 'onViewClicked'");
    viewTixianMingxi = view;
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
    MineWalletActivity target = this.target;
    // Clearing target first makes any later unbind call throw, so unbind runs at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.mTxtCanOutCashValue = null;
    target.mTxtOutCash = null;
    target.mVShouyiMingxiBar = null;
    target.mVTixianMingxiBar = null;
    target.mVpagerMineWallet = null;
    target.scOrdinaryUser = null;
    target.mTxtIncome = null;
    target.mTxtCashOuts = null;
    target.mVOrdinaryHeader = null;
    target.mImgCommonHeaderLeft = null;
    target.mTxtWriterIndexEdtInfo = null;
    target.mVLineTop = null;
    target.mFcBtnShare = null;
    target.mTxtShengYuTiXianValue = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewOutCash.setOnClickListener(null);
    viewOutCash = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShouyiMingxi.setOnClickListener(null);
    viewShouyiMingxi = null;
    viewTixianMingxi.setOnClickListener(null);
    viewTixianMingxi = null;
  }
}
