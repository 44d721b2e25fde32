/*
 * Binds FindUserSetPwdActivity's views into its fields and forwards clicks to its onClick. The
 * constructor looks up each required view in the source hierarchy, casts it to the field's type
 * and stores it on the activity. The header-left image and confirm button also get click
 * listeners, and this class keeps its own reference to each so that unbind can detach them after
 * the activity's fields have been nulled. unbind may run only once per instance.
 */
package com.eldario.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.ClearEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class FindUserSetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here means the bindings were already
     * released.
     */
    private FindUserSetPwdActivity target;

    /**
     * Kept apart from the activity field so unbind can still reach this view and remove its
     * listener after nulling that field.
     */
    private View headerLeftView;

    private View confirmSetPwdView;

    @UiThread
    public FindUserSetPwdActivity_ViewBinding(FindUserSetPwdActivity target) {
        // Searches from the window's decor view, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindUserSetPwdActivity_ViewBinding(final FindUserSetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onClick'");
        target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
        headerLeftView = view;
        // Forwards the tap to the activity's shared onClick, which tells the two buttons apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Edit field with no click handling, so it is looked up and cast in one call and needs no
        // view kept here.
        target.mEdtFindPwd = Utils.findRequiredViewAsType(source, R.id.edt_find_pwd, "field 'mEdtFindPwd'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.facybtn_confirm_set_pwd, "field 'mFacybtnConfirmSetPwd' and method 'onClick'");
        target.mFacybtnConfirmSetPwd = Utils.castView(view, R.id.facybtn_confirm_set_pwd, "field 'mFacybtnConfirmSetPwd'", FancyButton.class);
        confirmSetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgLoginPwdStatus = Utils.findRequiredViewAsType(source, R.id.img_login_pwd_status, "field 'mImgLoginPwdStatus'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindUserSetPwdActivity target = this.target;
        // A second unbind call fails fast here instead of running on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgCommonHeaderLeft = null;
        target.mEdtFindPwd = null;
        target.mFacybtnConfirmSetPwd = null;
        target.mImgLoginPwdStatus = null;

        // Listeners are removed through the views held here, because the activity's fields were
        // nulled just above.
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
        confirmSetPwdView.setOnClickListener(null);
        confirmSetPwdView = null;
    }
}
