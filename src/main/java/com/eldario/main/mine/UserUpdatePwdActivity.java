/*
 * Lets the signed-in user change their password using two password fields with show/hide toggles,
 * a submit button and an async request. Text watchers on both fields check the pair on every edit.
 * When both fields hold text they attach a fresh SubmitListener with the red background; otherwise
 * they detach it. SubmitListener shows a loading message and validates the input, then either
 * dismisses the message itself or hands off to UpdatePwdRequest, whose callbacks dismiss it and,
 * on success, close the screen. initViews must run before setListeners because the listeners
 * dereference the view fields it fills.
 */
package com.eldario.main.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.net.request.UpdateUserPwdRequest;
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * 修改密码
 *
 */
public class UserUpdatePwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText, phoneText;
    private EditText oldPwdEdit, newPwdEdit;
    private CheckBox showOldPwdCheck, showNewPwdCheck;
    /**
     * The text watchers arm and disarm this button: it has a SubmitListener only after an edit
     * leaves both password fields non-empty.
     */
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since findViewById finds nothing until the
        // content view exists.
        setContentView(R.layout.layout_update_user_pwd);
        initViews();
        setListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_common_header_left);
        titleText = (TextView) findViewById(R.id.txt_common_header);
        phoneText = (TextView) findViewById(R.id.txt_had_band_phone);
        submitButton = (Button) findViewById(R.id.btn_confirm_update_pwd);
        titleText.setText("修改密码");
        // The stored phone is read twice; when it is empty the account label keeps whatever text
        // the layout gives it.
        if (!StringUtils.isEmpty(SpUtils.getUserPhone(getApplicationContext()))) {
            phoneText.setText("帐户名：" + StringUtils.formatPhone(SpUtils.getUserPhone(getApplicationContext())));
        }
        oldPwdEdit = (EditText) findViewById(R.id.edt_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.edt_new_pwd);
        showNewPwdCheck = (CheckBox) findViewById(R.id.img_show_new_pwd);
        showOldPwdCheck = (CheckBox) findViewById(R.id.img_show_old_pwd);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        // Checked shows the old password as plain text; unchecked masks it again.
        showOldPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // After the input type changes, the cursor is put after the last character, so for
                // an 8-character entry the selection becomes 8..8 and typing continues at the end.
                Editable etable = oldPwdEdit.getText();
                if (etable != null) {
                    if (etable instanceof Spannable) {
                        Selection.setSelection((Spannable) etable, etable.length());
                    }
                }
            }
        });
        // Same toggle as above, applied to the new-password field.
        showNewPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Editable etable = newPwdEdit.getText();
                if (etable != null) {
                    if (etable instanceof Spannable) {
                        Selection.setSelection((Spannable) etable, etable.length());
                    }
                }
            }
        });

        // Both watchers apply the same rule from opposite sides: this one reads the edited old
        // password and the current text of the new field. Typing "a" into the old field while the
        // new field holds "b1" arms the button; clearing either field disarms it. The disarmed
        // background used here differs from the one the new-password watcher sets.
        oldPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String oldPwd = s.toString();
                String newPwd = newPwdEdit.getText().toString();
                if (!StringUtils.isEmpty(oldPwd) && !StringUtils.isEmpty(newPwd)) {
                    submitButton.setBackgroundResource(R.drawable.selector_red_btn);
                    // A new listener instance is attached on every qualifying keystroke, replacing
                    // the previous one.
                    submitButton.setOnClickListener(new SubmitListener());
                } else {
                    submitButton.setBackgroundResource(R.drawable.shape_btn_no_click_update);
                    submitButton.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the old-password watcher: here s is the new password and the old one is read
        // from its field.
        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String oldPwd = oldPwdEdit.getText().toString();
                String newPwd = s.toString();
                if (!StringUtils.isEmpty(oldPwd) && !StringUtils.isEmpty(newPwd)) {
                    submitButton.setBackgroundResource(R.drawable.selector_red_btn);
                    submitButton.setOnClickListener(new SubmitListener());
                } else {
                    submitButton.setBackgroundResource(R.drawable.shape_btn_no_click);
                    submitButton.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the header back image is registered with this handler; the submit button uses
        // SubmitListener instead.
        switch (view.getId()) {
            case R.id.img_common_header_left:
                UserUpdatePwdActivity.this.finish();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty old, empty new, old format, new
     * format. Each failing branch dismisses the loading message it just showed. Only a request
     * that is actually sent leaves the message open for UpdatePwdRequest to close.
     */
    private class SubmitListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showLoadingMessage("修改密码中...");
            String oldPwd = oldPwdEdit.getText().toString();
            String newPwd = newPwdEdit.getText().toString();
            if (StringUtils.isEmpty(oldPwd)) {
                ToastUtils.show("旧密码不能为空！");
                dismissLoading();
            } else if (StringUtils.isEmpty(newPwd)) {
                ToastUtils.show("新密码不能为空！");
                dismissLoading();
            } else if (!PhoneUtils.isValidPassword(oldPwd.trim())) {
                ToastUtils.show("旧密码密码格式不对，为6-18位数字和字母组合！");
                dismissLoading();
            } else if (!PhoneUtils.isValidPassword(newPwd.trim())) {
                ToastUtils.show("新密码密码格式不对，为6-18位数字和字母组合！");
                dismissLoading();
            } else {
                new UpdatePwdRequest().request(getApplicationContext(), oldPwd, newPwd);
            }
        }
    }

    /**
     * Callbacks from the base request report back on this activity. Both the success path and the
     * error path dismiss the loading message that SubmitListener opened.
     */
    private class UpdatePwdRequest extends UpdateUserPwdRequest {

        @Override
        public void onPostExecute(Object o) {
            // The result object is cast to CheckResponse, so any other type throws here.
            handleResponse((CheckResponse) o);
        }

        public void handleResponse(CheckResponse response) {
            dismissLoading();
            // When isData is true the change was accepted and the screen closes. Otherwise the
            // server's message is appended to the failure toast and the user stays on the screen
            // to retry.
            if (response.isData()) {
                ToastUtils.show("修改密码成功！");
                UserUpdatePwdActivity.this.finish();
            } else {
                ToastUtils.show("修改密码失败！" + response.getMessage());
            }
        }

        @Override
        public void onErrorExecute(String errMsg) {
            dismissLoading();
            ToastUtils.show(errMsg);
        }
    }
}
