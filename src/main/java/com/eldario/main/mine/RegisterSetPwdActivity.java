/*
 * Final password step of registration: validates the entered password, stores it and a signature
 * in the UserParam handed over by the previous screen, and sends that through RegisterRequestTask.
 * On success the task parses the JSON reply, saves either a Person or a PersonWriter depending on
 * userTypeId, posts a LoginMessageEvent and closes the register and login screens along with this
 * one; on error it only shows the message. The loading dialog opened on confirm is dismissed on
 * every outcome: a validation failure, a success or an error.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.ActivityStack;
import com.eldario.base.BaseActivity;
import com.eldario.bean.LoginMessageEvent;
import com.eldario.bean.Person;
import com.eldario.bean.PersonWriter;
import com.eldario.bean.UserParam;
import com.eldario.main.AccountLoginActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.myview.ClearEditText;
import com.eldario.net.JsonResolve;
import com.eldario.net.request.RegisterRequest;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.SignUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

public class RegisterSetPwdActivity extends BaseActivity {
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.edt_register_pwd)
    ClearEditText mEdtRegisterPwd;
    @BindView(R.id.facybtn_confirm_register)
    FancyButton mFacybtnConfirmRegister;
    @BindView(R.id.txt_register_xie_yi)
    TextView mTxtRegisterXieYi;
    /**
     * Received through the launching Intent in onCreate; the confirm handler adds the password and
     * key to it before it is sent, and its phone is reused when saving writer info.
     */
    private UserParam userParam;
    @BindView(R.id.img_register_pwd_status)
    CheckBox mImgRegisterPwdStatus;
    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_set_pwd);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // init runs twice: first with defaults, then again after chaining system-window fitting, a
        // dark status bar font and a white status bar color.
        immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.3f).statusBarColor(R.color.white).init();//0.3f为亮色mode下状态栏透明度
        initListener();
        // Requires the Intent to carry extras holding a UserParam under user_param; without extras
        // getExtras() returns null and this line throws.
        userParam = (UserParam) getIntent().getExtras().getSerializable("user_param");
        mImgCommonHeaderLeft.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        mImgRegisterPwdStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling the checkbox swaps the field between two input types, then puts the
                // cursor back at the end of the current text so typing continues after the last
                // character.
                if (isChecked) {
                    mEdtRegisterPwd.setInputType(0x91);
                } else {
                    mEdtRegisterPwd.setInputType(0x81);
                }
                CharSequence text = mEdtRegisterPwd.getText();
                if (text != null && text instanceof Spannable) {
                    Selection.setSelection((Spannable) text, text.length());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
    }

    @OnClick({R.id.img_common_header_left, R.id.facybtn_confirm_register, R.id.txt_register_xie_yi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.facybtn_confirm_register:
                String pwd = mEdtRegisterPwd.getText().toString();
                // The dialog opens before validation, so each rejecting branch must dismiss it
                // itself; on the request path it stays up until onPostExecute or onErrorExecute.
                showLoadingMessage("");
                if (StringUtils.isEmpty(pwd)) {
                    dismissLoading();
                    ToastUtils.show("密码不能为空！");
                } else if (!PhoneUtils.isValidPassword(pwd.trim())) {
                    dismissLoading();
                    ToastUtils.show("密码格式不对，为6-18位数字和字母组合！");
                } else {
                    userParam.setPassword(pwd);
                    // The key signs a query-style string built in this fixed order, e.g. phone 111
                    // and password ab12 give phone=111&password=ab12&key= followed by SIGN_KEY.
                    userParam.setKey(SignUtils.sign("phone=" + userParam.getPhone() +
                            "&password=" + userParam.getPassword() + "&key=" + SignUtils.SIGN_KEY));
                    new RegisterRequestTask().request(getApplicationContext(), userParam);
                }
                break;
            case R.id.txt_register_xie_yi:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
        }
    }

    /**
     * 注册请求
     *
     */
    private class RegisterRequestTask extends RegisterRequest {
        @Override
        public void onPostExecute(Object object) {
            // The request is expected to deliver the raw response body as a String; any other type
            // fails this cast.
            String result = (String) object;
            handleSuccess(result);
        }

        public void handleSuccess(String result) {
            dismissLoading();
            // 按用户类型保存登录信息
            JsonObject body = new JsonParser().parse(result).getAsJsonObject();
            // userTypeId 1 is stored as a Person; every other value is stored as a PersonWriter
            // together with the phone. A reply without userTypeId or data makes get return null
            // and throws here.
            if (body.get("userTypeId").getAsInt() == 1) {
                JsonObject data = body.get("data").getAsJsonObject();
                Person currentPerson = JsonResolve.instance().getGson().fromJson(data, Person.class);
                SpUtils.saveUserInfo(currentPerson, getApplicationContext());
            } else {
                JsonObject data = body.get("data").getAsJsonObject();
                PersonWriter personWriter = JsonResolve.instance().getGson().fromJson(data, PersonWriter.class);
                SpUtils.saveWriterInfo(personWriter, getApplicationContext(), userParam.getPhone());
            }

            ToastUtils.show("注册成功，已自动登录！");

            EventBus.getDefault().post(new LoginMessageEvent());

            // 关闭注册和登录页面
            ActivityStack.getInstance().finishActivity(RegisterActivity.class);
            ActivityStack.getInstance().finishActivity(AccountLoginActivity.class);
            ActivityStack.getInstance().finishActivity(QuickLoginActivity.class);
            finish();
        }

        @Override
        public void onErrorExecute(String msg) {
            dismissLoading();
            // 提示错误信息
            ToastUtils.show(msg);
        }
    }
}
