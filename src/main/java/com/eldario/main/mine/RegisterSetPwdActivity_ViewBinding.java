/*
 * Binds RegisterSetPwdActivity's views and clicks: each required view is found in the source view,
 * cast to its field type and stored on the target, and the three clickable views forward clicks to
 * the target's onClick through debouncing listeners. The clickable views are kept in fields so
 * unbind can detach their listeners, and unbind clears the target's fields and can run only once.
 */
package com.eldario.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.ClearEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class RegisterSetPwdActivity_ViewBinding implements Unbinder {
    private RegisterSetPwdActivity target;

    private View headerLeftView;
    private View confirmView;
    private View xieYiView;

    @UiThread
    public RegisterSetPwdActivity_ViewBinding(RegisterSetPwdActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterSetPwdActivity_ViewBinding(final RegisterSetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onClick'");
        target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
        headerLeftView = view;
        // DebouncingOnClickListener drops a further click arriving before the previous one has
        // been handled, so a double tap does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The password field and the checkbox get no click listener because onClick is not bound
        // to their ids.
        target.mEdtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.edt_register_pwd, "field 'mEdtRegisterPwd'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.facybtn_confirm_register, "field 'mFacybtnConfirmRegister' and method 'onClick'");
        target.mFacybtnConfirmRegister = Utils.castView(view, R.id.facybtn_confirm_register, "field 'mFacybtnConfirmRegister'", FancyButton.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_register_xie_yi, "field 'mTxtRegisterXieYi' and method 'onClick'");
        target.mTxtRegisterXieYi = Utils.castView(view, R.id.txt_register_xie_yi, "field 'mTxtRegisterXieYi'", TextView.class);
        xieYiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgRegisterPwdStatus = Utils.findRequiredViewAsType(source, R.id.img_register_pwd_status, "field 'mImgRegisterPwdStatus'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterSetPwdActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgCommonHeaderLeft = null;
        target.mEdtRegisterPwd = null;
        target.mFacybtnConfirmRegister = null;
        target.mTxtRegisterXieYi = null;
        target.mImgRegisterPwdStatus = null;

        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        xieYiView.setOnClickListener(null);
        xieYiView = null;
    }
}
