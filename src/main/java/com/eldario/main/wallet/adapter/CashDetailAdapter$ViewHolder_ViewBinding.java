/*
 * Connects the four TextView fields of a CashDetailAdapter.ViewHolder to their views inside one
 * cash row, and disconnects them again. The constructor looks up each view by id under the row's
 * root through ButterKnife's Utils, which throws when an id is missing or the view is not a
 * TextView. unbind nulls both the fields and the stored target, so each binding can be released
 * only once.
 */
package com.eldario.main.wallet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class CashDetailAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CashDetailAdapter.ViewHolder target;

    @UiThread

    public CashDetailAdapter$ViewHolder_ViewBinding(CashDetailAdapter.ViewHolder target, View source) {
        // Kept so that unbind knows which holder's fields to clear.
        this.target = target;

        target.mTxtCashDetail = Utils.findRequiredViewAsType(source, R.id.txt_cash_detail, "field 'mTxtCashDetail'", TextView.class);
        target.mTxtCashValue = Utils.findRequiredViewAsType(source, R.id.txt_cash_value, "field 'mTxtCashValue'", TextView.class);
        target.mTxtCashStatus = Utils.findRequiredViewAsType(source, R.id.txt_cash_status, "field 'mTxtCashStatus'", TextView.class);
        target.mTxtCashTime = Utils.findRequiredViewAsType(source, R.id.txt_cash_time, "field 'mTxtCashTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashDetailAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtCashDetail = null;
        target.mTxtCashValue = null;
        target.mTxtCashStatus = null;
        target.mTxtCashTime = null;
    }
}
