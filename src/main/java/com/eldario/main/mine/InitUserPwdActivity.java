/*
 * Password-setting screen with two entry fields, each with a show/hide checkbox and one confirm
 * button. Both text watchers re-check the two fields on every change and attach a click listener
 * to the confirm button only while both are non-empty, swapping the button background to match. On
 * tap the listener validates the entries and requires them to be identical before it sends the
 * first one through InitUserPwdRequest. A successful response toasts, posts ToggleState(false) on
 * EventBus and closes the screen, while an error toasts the message and stays open.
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
import com.eldario.main.mine.model.ToggleState;
import com.eldario.net.request.InitUserPwdRequest;
import com.eldario.net.response.CheckResponse;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener for the header back image; the confirm button uses
 * PwdConfirmClickListener instead.
 */
public class InitUserPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView headerLeftImage;
    private TextView headerTitle;
    private TextView phoneText;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private Button confirmButton;
    //新密码显示和隐藏
    private CheckBox newPwdToggle;
    //老密码显示和隐藏
    private CheckBox oldPwdToggle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.layout_init_user_pwd);
        initViews();
        // Must follow initViews, because every listener here is attached to a field that initViews
        // fills.
        bindListeners();

    }

    private void initViews() {
        headerLeftImage = (ImageView) findViewById(R.id.img_common_header_left);
        headerTitle = (TextView) findViewById(R.id.txt_common_header);
        phoneText = (TextView) findViewById(R.id.txt_had_band_phone);
        confirmButton = (Button) findViewById(R.id.btn_confirm_update_pwd);
        headerTitle.setText("修改密码");
        // The account label is set only when a stored phone exists; otherwise it keeps the
        // layout's default text.
        if (!StringUtils.isEmpty(SpUtils.getUserPhone(getApplicationContext()))) {
            phoneText.setText("帐户名：" + StringUtils.formatPhone(SpUtils.getUserPhone(getApplicationContext())));
        }
        oldPwdEdit = (EditText) findViewById(R.id.edt_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.edt_new_pwd);
        newPwdToggle = (CheckBox) findViewById(R.id.img_show_new_pwd);
        oldPwdToggle = (CheckBox) findViewById(R.id.img_show_old_pwd);
    }

    private void bindListeners() {
        headerLeftImage.setOnClickListener(this);
        // Checked shows the first field as plain text and unchecked masks it; afterwards the
        // cursor is put back at the end of the text.
        oldPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//输入类型为可视密码
                    oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {//输入类型为隐藏密码
                    oldPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                //获取编辑文本框内容
                Editable eText = oldPwdEdit.getText();
                if (eText != null) {
                    // setSelection needs a Spannable, so the cast is guarded.
                    if (eText instanceof Spannable) {//如果是可写文本
                        //设置光标位置
                        Selection.setSelection((Spannable) eText, eText.length());
                    }
                }
            }
        });
        // Same show/hide behaviour as above, applied to the second field.
        newPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//输入类型为可视密码
                    newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {//输入类型为隐藏密码
                    newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                //获取编辑文本框内容
                Editable eText = newPwdEdit.getText();
                if (eText != null) {
                    if (eText instanceof Spannable) {//如果是可写文本
                        //设置光标位置
                        Selection.setSelection((Spannable) eText, eText.length());
                    }
                }
            }
        });
        //密码输入监视
        oldPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text; the other field is read directly so both are checked
                // together.
                String oldpwd = s.toString();
                String pwd = newPwdEdit.getText().toString();
                // Enabling works by attaching a fresh listener rather than setEnabled, so with
                // either field empty the button does nothing on tap.
                if (!StringUtils.isEmpty(oldpwd) && !StringUtils.isEmpty(pwd)) {
                    //两个密码都不为空时按钮可点击
                    confirmButton.setBackgroundResource(R.drawable.selector_red_btn);
                    confirmButton.setOnClickListener(new PwdConfirmClickListener());
                } else {
                    confirmButton.setBackgroundResource(R.drawable.shape_btn_no_click_update);
                    confirmButton.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the watcher above for the second field, so editing either field updates the
        // button.
        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String oldpwd = oldPwdEdit.getText().toString();
                String pwd = s.toString();
                if (!StringUtils.isEmpty(oldpwd) && !StringUtils.isEmpty(pwd)) {
                    //两个密码都不为空时按钮可点击
                    confirmButton.setBackgroundResource(R.drawable.selector_red_btn);
                    confirmButton.setOnClickListener(new PwdConfirmClickListener());
                } else {
                    // Disabled look set from this field's watcher; the watcher above uses its own
                    // disabled drawable.
                    confirmButton.setBackgroundResource(R.drawable.shape_btn_no_click);
                    confirmButton.setOnClickListener(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the header back image is routed here; any other id is ignored.
        if (v.getId() == R.id.img_common_header_left) {
            finish();
        }
    }

    /**
     * 确认修改点击事件
     */
    private class PwdConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Loading is shown before validation, so every early return below must dismiss it.
            showLoadingMessage("修改密码中...");
            String oldPwd = oldPwdEdit.getText().toString();
            String newPwd = newPwdEdit.getText().toString();
            // Checks run in order and the first failure toasts and stops, e.g. an empty first
            // field never reaches the format checks.
            if (StringUtils.isEmpty(oldPwd)) {
                ToastUtils.show("密码不能为空！");
                dismissLoading();
                return;
            }
            if (StringUtils.isEmpty(newPwd)) {
                ToastUtils.show("确认密码不能为空！");
                dismissLoading();

                return;
            }
            // Format checks run on trimmed text, while the equality test and the request use the
            // text as typed.
            if (!PhoneUtils.isValidPassword(oldPwd.trim())) {
                ToastUtils.show("密码格式不对，为6-18位数字和字母组合！");
                dismissLoading();

                return;
            }
            if (!PhoneUtils.isValidPassword(newPwd.trim())) {
                ToastUtils.show("确认密码格式不对，为6-18位数字和字母组合！");
                dismissLoading();

                return;
            }
            // Exact match required: "abc123" against "abc124" stops here with the mismatch toast.
            if (!oldPwd.equals(newPwd)) {
                ToastUtils.show("两次输入密码不一致！请检查再试~");
                dismissLoading();

                return;
            }
            // The entries are equal at this point, so only the first is sent.
            new SubmitPwdRequest().request(getApplicationContext(), oldPwd);
        }
    }

    /**
     * 修改登录密码请求
     */
    private class SubmitPwdRequest extends InitUserPwdRequest {

        @Override
        public void onPostExecute(Object result) {
            // The response object is cast to CheckResponse; a different result type would throw
            // here.
            handleSuccess((CheckResponse) result);
        }

        public void handleSuccess(CheckResponse userInfo) {
            dismissLoading();
            ToastUtils.show("初始化密码成功！");
            // Subscribers receive ToggleState(false) before the screen finishes.
            EventBus.getDefault().post(new ToggleState(false));
            finish();
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            ToastUtils.show(error);
        }
    }
}
