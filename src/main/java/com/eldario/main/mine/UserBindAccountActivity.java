/*
 * Shows the user's stored phone, formatted, or a not-bound label. A click opens the bind screen
 * when no phone is stored, or a confirm-current-phone screen when one is. Both the label and the
 * choice read SpUtils when they are needed, so a phone saved by the bind screen shows up once this
 * screen resumes.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

/**
 * The accounts bound to the user (opened from settings, logged in): the bound phone, bound or
 * changed from here.
 */
public class UserBindAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_account);
        setNeedLogin(true);
        phoneText = (TextView) findViewById(R.id.txt_bind_account_phone);
        findViewById(R.id.img_bind_account_back).setOnClickListener(this);
        findViewById(R.id.v_bind_account_phone).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is read in onResume rather than onCreate so the label follows a phone bound or
        // changed on the screens opened from here.
        String phone = SpUtils.getUserPhone(getApplicationContext());
        phoneText.setText(StringUtils.isEmpty(phone) ? "未绑定" : StringUtils.formatPhone(phone));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_bind_account_back:
                finish();
                break;
            case R.id.v_bind_account_phone:
                // The target screen is chosen from the stored phone at click time, not from the
                // label text.
                if (StringUtils.isEmpty(SpUtils.getUserPhone(getApplicationContext()))) {
                    startActivity(new Intent(this, UserBindNewUserPhoneActivity.class));
                } else {
                    startActivity(new Intent(this, UserUPhoneConfirmActivity.class));
                }
                break;
        }
    }
}
