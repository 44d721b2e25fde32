/*
 * Binds DealWeVideoActivity's three view fields from a root view and wires the cancel text's click
 * to onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the root. Each lookup is required, so a missing id or a wrong view type throws
 * during binding instead of leaving a null field. unbind clears the fields and the click listener;
 * a second call throws IllegalStateException because target is already null.
 */
package com.eldario.main.wevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.viewpager.NoScrollViewPager;

public class DealWeVideoActivity_ViewBinding implements Unbinder {
    private DealWeVideoActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewTxtCanceDeal;

    @UiThread
    public DealWeVideoActivity_ViewBinding(DealWeVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealWeVideoActivity_ViewBinding(final DealWeVideoActivity target, View source) {
        this.target = target;

        View view;
        target.mVpDealWevideo = Utils.findRequiredViewAsType(source, R.id.vp_deal_wevideo, "field 'mVpDealWevideo'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.txt_cance_deal, "field 'mTxtCanceDeal' and method 'onViewClicked'");
        target.mTxtCanceDeal = Utils.castView(view, R.id.txt_cance_deal, "field 'mTxtCanceDeal'", TextView.class);
        viewTxtCanceDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabSlidShotOrLocal = Utils.findRequiredViewAsType(source, R.id.tab_slid_shot_or_lcoal, "field 'mTabSlidShotOrLocal'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealWeVideoActivity target = this.target;
        // Clearing target first makes any later unbind call fail at the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpDealWevideo = null;
        target.mTxtCanceDeal = null;
        target.mTabSlidShotOrLocal = null;

        viewTxtCanceDeal.setOnClickListener(null);
        viewTxtCanceDeal = null;
    }
}
