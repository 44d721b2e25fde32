/*
 * Connects SettingReceiveAddressActivity's four text fields and save button to views in its
 * layout. Clicks on the save button, the header's left image and the address row all go to the
 * activity's single onViewClicked method, which is handed the clicked view to tell them apart. The
 * clickable views are kept in fields so unbind can detach their listeners. Construct it after the
 * activity's content view is set, and call unbind at most once.
 */
package com.eldario.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds SettingReceiveAddressActivity's views and routes their clicks; unbind() clears them again.
 */
public class SettingReceiveAddressActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. The click listeners read the captured final constructor parameter, not
     * this field.
     */
    private SettingReceiveAddressActivity target;

    /**
     * These are kept only so unbind can remove the listeners that the constructor sets.
     */
    private View facybtnSaveView;
    private View imgCommonHeaderLeftView;
    private View vSelectAddressView;

    @UiThread
    public SettingReceiveAddressActivity_ViewBinding(SettingReceiveAddressActivity target) {
        // The decor view is the root searched for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingReceiveAddressActivity_ViewBinding(final SettingReceiveAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type.
        target.mEdtRecevieName = Utils.findRequiredViewAsType(source, R.id.edt_recevie_name, "field 'mEdtRecevieName'", EditText.class);
        target.mEdtReceviePhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_recevie_phone_num, "field 'mEdtReceviePhoneNum'", EditText.class);
        target.mEdtRecevieAddress = Utils.findRequiredViewAsType(source, R.id.edt_recevie_address, "field 'mEdtRecevieAddress'", EditText.class);
        target.mEdtRecevieDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_recevie_detail_address, "field 'mEdtRecevieDetailAddress'", EditText.class);
        // One lookup serves both the field and the click listener, and the description names both
        // uses so that a missing id reports each one.
        view = Utils.findRequiredView(source, R.id.facybtn_save, "field 'facybtnSave' and method 'onViewClicked'");
        target.facybtnSave = Utils.castView(view, R.id.facybtn_save, "field 'facybtnSave'", FancyButton.class);
        facybtnSaveView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap on save reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The header's left image and the address row are bound for clicks only, and no field of
        // the activity holds them.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
        imgCommonHeaderLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_select_address, "method 'onViewClicked'");
        vSelectAddressView = view;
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
        SettingReceiveAddressActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled before the listeners are removed, so any use of them
        // after unbind sees null.
        target.mEdtRecevieName = null;
        target.mEdtReceviePhoneNum = null;
        target.mEdtRecevieAddress = null;
        target.mEdtRecevieDetailAddress = null;
        target.facybtnSave = null;

        // Removing the listeners stops the views from keeping the target reachable.
        facybtnSaveView.setOnClickListener(null);
        facybtnSaveView = null;
        imgCommonHeaderLeftView.setOnClickListener(null);
        imgCommonHeaderLeftView = null;
        vSelectAddressView.setOnClickListener(null);
        vSelectAddressView = null;
    }
}
