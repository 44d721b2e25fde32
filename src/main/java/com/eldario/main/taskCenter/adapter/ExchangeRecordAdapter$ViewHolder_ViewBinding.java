/*
 * Wires the views of one exchange-record row into the fields of ExchangeRecordAdapter.ViewHolder
 * and later releases them. The constructor looks up each view by id inside the row's root view and
 * stores it on the holder. unbind then nulls those same fields and drops the holder reference, so
 * it can succeed only once per binding.
 */
package com.eldario.main.taskCenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ExchangeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private ExchangeRecordAdapter.ViewHolder target;

  @UiThread
  public ExchangeRecordAdapter$ViewHolder_ViewBinding(ExchangeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that the library puts in its error message when the
    // id is absent from the row or the view has another type, so a layout missing any of these six
    // ids fails at bind time rather than at first use.
    target.mImgItemExchangeRecord = Utils.findRequiredViewAsType(source, R.id.img_item_exchange_record, "field 'mImgItemExchangeRecord'", ImageView.class);
    target.mTxtItemGiftName = Utils.findRequiredViewAsType(source, R.id.txt_item_gift_name, "field 'mTxtItemGiftName'", TextView.class);
    target.mTxtExchangeRecoderStatus = Utils.findRequiredViewAsType(source, R.id.txt_exchange_recoder_status, "field 'mTxtExchangeRecoderStatus'", TextView.class);
    target.mTxtItemExchangeTime = Utils.findRequiredViewAsType(source, R.id.txt_item_exchange_time, "field 'mTxtItemExchangeTime'", TextView.class);
    target.mFacybtnLogistics = Utils.findRequiredViewAsType(source, R.id.facybtn_logistics, "field 'mFacybtnLogistics'", FancyButton.class);
    target.mTxtExchangRecoderStatusValue = Utils.findRequiredViewAsType(source, R.id.txt_exchange_recoder_status_value, "field 'mTxtExchangRecoderStatusValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordAdapter.ViewHolder target = this.target;
    // Reading the field into a local first lets the method clear this.target before nulling the
    // holder's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgItemExchangeRecord = null;
    target.mTxtItemGiftName = null;
    target.mTxtExchangeRecoderStatus = null;
    target.mTxtItemExchangeTime = null;
    target.mFacybtnLogistics = null;
    target.mTxtExchangRecoderStatusValue = null;
  }
}
