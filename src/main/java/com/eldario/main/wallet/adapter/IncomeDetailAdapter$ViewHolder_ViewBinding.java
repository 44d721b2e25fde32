/*
 * Connects the three TextView fields of an IncomeDetailAdapter.ViewHolder to the views in one
 * income row and releases them on unbind. Each lookup goes through ButterKnife's Utils, which
 * throws if the id is absent or the view is not a TextView. unbind nulls every field and the
 * stored target.
 */
package com.eldario.main.wallet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class IncomeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {

    private IncomeDetailAdapter.ViewHolder target;

    @UiThread
    public IncomeDetailAdapter$ViewHolder_ViewBinding(IncomeDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTxtIncomeDetail = Utils.findRequiredViewAsType(source, R.id.txt_income_detail, "field 'mTxtIncomeDetail'", TextView.class);
        target.mTxtIncomeValue = Utils.findRequiredViewAsType(source, R.id.txt_income_value, "field 'mTxtIncomeValue'", TextView.class);
        target.mTxtIncomeTime = Utils.findRequiredViewAsType(source, R.id.txt_income_time, "field 'mTxtIncomeTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeDetailAdapter.ViewHolder target = this.target;
        // The target is cleared first, so a repeated unbind throws instead of running a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtIncomeDetail = null;
        target.mTxtIncomeValue = null;
        target.mTxtIncomeTime = null;
    }
}
