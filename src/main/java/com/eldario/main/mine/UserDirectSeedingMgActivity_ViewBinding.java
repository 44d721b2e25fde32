/*
 * Binds the views of the activity's layout to its fields and routes clicks on the header-left
 * image to onViewClicked, through a debouncing listener. The constructor fills the fields and
 * stores the clicked view, and unbind later clears both. Unbind may run only once per binding.
 */
package com.eldario.main.mine;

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

public class UserDirectSeedingMgActivity_ViewBinding implements Unbinder {
    private UserDirectSeedingMgActivity target;
    private View headerLeftView;

    @UiThread
    public UserDirectSeedingMgActivity_ViewBinding(UserDirectSeedingMgActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDirectSeedingMgActivity_ViewBinding(final UserDirectSeedingMgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'imgCommonHeaderLeft' and method 'onViewClicked'");
        target.imgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'imgCommonHeaderLeft'", ImageView.class);
        // Kept so that unbind can detach the click listener without looking the view up again.
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        // Like findRequiredView, this throws when the id is missing and also checks that the view
        // has the stated type.
        target.mTabMineZhibos = Utils.findRequiredViewAsType(source, R.id.tab_mine_zhibos, "field 'mTabMineZhibos'", TabLayout.class);
        target.mVpagerMineDirectSeeding = Utils.findRequiredViewAsType(source, R.id.vpager_mine_direct_seeding, "field 'mVpagerMineDirectSeeding'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDirectSeedingMgActivity target = this.target;
        // A second call fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCommonHeaderLeft = null;
        target.mTabMineZhibos = null;
        target.mVpagerMineDirectSeeding = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
    }
}
