/*
 * Lets the user edit a fixed-line phone number and hands it back to the caller without any network
 * call. initData shows the number from the "telphone" extra. The save button's background and its
 * listener are switched together, so the button only looks active while it actually responds. On
 * save the text must be non-empty and accepted by PhoneUtils.isFixedPhone, and it is then returned
 * under "telphone" with result code 5.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

public class UserTelPhoneUpdateActivity extends BaseActivity implements View.OnClickListener {

    private EditText telPhoneEdit;

    private ImageView backImage;

    private TextView titleText;

    /**
     * A Button rather than a TextView, because its background drawable is swapped to show whether
     * it is enabled.
     */
    private Button saveButton;


    // --------------------------------------------------------------------------
    // 系统方法区（系统回调函数）
    // --------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_user_tel_phone);
        initView();
        this.initData();
    }

    private class TelPhoneSaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String telephone = UserTelPhoneUpdateActivity.this.telPhoneEdit
                    .getText().toString();
            // Computed before the empty check, but its value is only consulted when the text is
            // non-empty.
            boolean validPhone = PhoneUtils.isFixedPhone(telephone);
            if (StringUtils.isEmpty(telephone)) {
                ToastUtils.show("保存固定电话信息不能为空！");
            } else {
                if (!validPhone) {
                    ToastUtils.show("固定电话号码格式不正确！");
                } else {
                    Intent intent = new Intent(UserTelPhoneUpdateActivity.this,
                            UserInfoActivity.class);
                    // The text is returned exactly as typed, without trimming.
                    intent.putExtra("telphone",
                            telephone);
                    // Result code 5 is how the calling screen recognises a changed fixed-line
                    // number.
                    setResult(5, intent);
                    finish();
                }
            }
        }
    }

    private void initView() {
        this.backImage = (ImageView) this
                .findViewById(R.id.img_common_header_left);
        this.titleText = (TextView) this
                .findViewById(R.id.txt_common_header);
        this.titleText.setText("修改固定电话");
        this.telPhoneEdit = (EditText) this
                .findViewById(R.id.edt_tel_phone_input);
        this.saveButton = (Button) this
                .findViewById(R.id.btn_save_tel_phone);
    }

    private void initData() {
        // A missing extra shows an empty box and leaves save disabled.
        String telphone = this.getIntent().getStringExtra("telphone");
        this.telPhoneEdit.setText(telphone == null ? "" : telphone);
        // The background and the listener are always set as a pair, so the inactive drawable never
        // sits on a clickable button.
        if (StringUtils.isEmpty(telphone)) {
            this.saveButton
                    .setBackgroundResource(R.drawable.shape_btn_no_click);
            this.saveButton.setOnClickListener(null);
        } else {
            this.saveButton
                    .setBackgroundResource(R.drawable.selector_red_btn);
            this.saveButton
                    .setOnClickListener(new TelPhoneSaveClickListener());
        }

        this.backImage.setOnClickListener(this);
        this.telPhoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // Re-evaluated on every edit. Clearing the box greys the button out and detaches
                // save, and typing restores both.
                if (StringUtils.isEmpty(s.toString())) {
                    UserTelPhoneUpdateActivity.this.saveButton
                            .setBackgroundResource(R.drawable.shape_btn_no_click);
                    UserTelPhoneUpdateActivity.this.saveButton
                            .setOnClickListener(null);
                } else {
                    UserTelPhoneUpdateActivity.this.saveButton
                            .setBackgroundResource(R.drawable.selector_red_btn);
                    UserTelPhoneUpdateActivity.this.saveButton
                            .setOnClickListener(new TelPhoneSaveClickListener());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes the screen without setting a result.
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.btn_save_tel_phone:
                String telephone = UserTelPhoneUpdateActivity.this.telPhoneEdit
                        .getText().toString();
                Intent intent = new Intent(UserTelPhoneUpdateActivity.this,
                        UserInfoActivity.class);
                intent.putExtra("telphone",
                        telephone);
                setResult(5, intent);
                finish();
                break;
        }
    }
}
