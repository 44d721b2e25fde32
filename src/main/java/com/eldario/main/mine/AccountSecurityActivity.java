/*
 * Account security screen that shows the bound phone and links to the phone-binding and password
 * screens. onResume refreshes both rows from stored state, and onClick picks the next screen from
 * that same state. While the screen is open, an EventBus ToggleState event can switch the password
 * row between initial-setup and change modes. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.main.mine.model.ToggleState;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    private TextView mHeadTitle;
    private ImageView mBack;
    private TextView txtPhoneMsg;
    private TextView txtBangDingPhone;
    private ImageView mWarn;
    private View VBangDingPhone;
    private View VUpDatePwd;
    /**
     * 密碼設置狀態
     */
    private TextView txtBangDingUpdate;

    private boolean initialFlag = true;
    /**
     * Refreshed from SpUtils on every resume, and onClick uses it to choose the phone screen.
     */
    private String userPhone = "";

    /**
     * 是否为初始设置密码模式
     */
    private boolean mIsInitPasswordMode = false;
    /**
     * Key of the boolean, inside the nested "bundle" extra, that starts the screen in
     * initial-password mode.
     */
    public static final String INIT_PASSWORD_KEY = "init_password";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_account_security);
        //注册事件
        EventBus.getDefault().register(this);
        // The launching intent must carry extras that hold a Bundle under "bundle"; if either is
        // missing, this line throws NullPointerException. A missing key inside that Bundle reads
        // as false.
        Bundle bundle = this.getIntent().getExtras()
                .getBundle("bundle");
        mIsInitPasswordMode = bundle.getBoolean(INIT_PASSWORD_KEY);

        //初始化控件
        initViews();
        //设置监听器
        setListeners();


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed activity stops receiving
        // ToggleState events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so that a phone bound or changed on a screen started from here
        // shows up when the user returns.
        userPhone = SpUtils.getUserPhone(getApplicationContext());
        // An empty stored phone shows the bind label and the warning icon; otherwise the number is
        // masked by formatPhone and the warning is hidden.
        if (StringUtils.isEmpty(userPhone)) {
            txtBangDingPhone.setText("绑定");
            mWarn.setVisibility(View.VISIBLE);
        } else {
            mWarn.setVisibility(View.GONE);
            //将电话号码进行隐藏，*
            String phone = StringUtils.formatPhone(userPhone);

            //设置绑定电话号码
            txtBangDingPhone.setText(phone);
            txtPhoneMsg.setText("绑定手机号");
        }
        if (mIsInitPasswordMode) {//初始密碼
            txtBangDingUpdate.setText("初始密码设置");
        } else {
            txtBangDingUpdate.setText("修改密码");
        }


    }

    /**
     * 完成初始化
     */
    private void initViews() {
        mBack = (ImageView) this.findViewById(R.id.img_common_header_left);
        mHeadTitle = (TextView) this.findViewById(R.id.txt_common_header);
        mHeadTitle.setText("账号安全");
        txtPhoneMsg = (TextView) this.findViewById(R.id.txt_bang_ding_phone_msg);
        txtBangDingPhone = (TextView) this.findViewById(R.id.txt_bangding_phone);
        mWarn = (ImageView) this.findViewById(R.id.img_warn);
        VBangDingPhone = this.findViewById(R.id.v_bind_phone);
        VUpDatePwd = this.findViewById(R.id.v_update_pwd);
        txtBangDingUpdate = (TextView) this.findViewById(R.id.txt_bang_ding_update_pwd);


    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        //返回
        mBack.setOnClickListener(this);
        //重置密码
        VUpDatePwd.setOnClickListener(this);
        //绑定手机号码
        VBangDingPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_common_header_left:   //返回按钮
                this.finish();
                break;
            // With no stored phone the user goes to bind a new one; otherwise
            // UserUPhoneConfirmActivity starts without any extras.
            case R.id.v_bind_phone:  //绑定手机
                //判断是否已经绑定
                if (StringUtils.isEmpty(userPhone)) {//未绑定
                    //跳转到绑定手机活动
                    startActivity(new Intent(this, UserBindNewUserPhoneActivity.class));
                } else {

                    //不需要传手机号码
                    startActivity(new Intent(this, UserUPhoneConfirmActivity.class));
                }
                break;
            case R.id.v_update_pwd: //修改密码&设置初始密码
                // The same mode flag that labels the row decides between InitUserPwdActivity and
                // UserUpdatePwdActivity.
                if (mIsInitPasswordMode) {//初始密碼設置
                    startActivity(new Intent(this, InitUserPwdActivity.class));
                } else {
                    //跳转到修改密码活动
                    startActivity(new Intent(this, UserUpdatePwdActivity.class));
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInitModeEvent(ToggleState event) {
        // The field changes first, so the next password click follows the new mode. The label
        // refresh below is skipped while txtBangDingUpdate is still null, which can happen because
        // registration comes before initViews in onCreate.
        mIsInitPasswordMode = event.getEnabled();
        //更新
        if (txtBangDingUpdate != null) {
            if (mIsInitPasswordMode) {//初始密碼
                txtBangDingUpdate.setText("初始密码设置");
            } else {
                txtBangDingUpdate.setText("修改密码");
            }
        }
    }
}
