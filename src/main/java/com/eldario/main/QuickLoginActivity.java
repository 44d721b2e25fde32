/*
 * Runs the phone-number plus SMS-code login screen. Tapping the get-code text validates the number
 * and asks the presenter whether an image challenge is needed. The answer arrives in
 * showCheckCodeResult, which either requests the SMS at once or opens the image-code dialog, whose
 * confirmation requests it. showSmsCodeSent then starts a 60-second countdown that keeps the
 * get-code text unclickable. The login tap validates both fields, signs the phone and code, and
 * sends them through SmsLoginRequestHandler. Its response stores the account, broadcasts a
 * LoginMessageEvent and opens the target activity named in the launching intent's bundle.
 */
package com.eldario.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.main.R;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.LoginCarrier;
import com.eldario.bean.LoginMessageEvent;
import com.eldario.bean.Person;
import com.eldario.bean.PersonWriter;
import com.eldario.bean.UserParam;
import com.eldario.presenter.LoginPresenter;
import com.eldario.mvp.BasePresenter;
import com.eldario.view.UserActionView;
import com.eldario.main.mine.RegisterActivity;
import com.eldario.main.mine.UserAgreementActivity;
import com.eldario.myview.ClearEditText;
import com.eldario.myview.dialog.ImageCodeDialog2;
import com.eldario.myview.textview.ImageCodeTextView;
import com.eldario.net.JsonResolve;
import com.eldario.net.request.SMSLoginRequest;
import com.eldario.utils.CryptoUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.CountDownHelper;
import com.eldario.utils.SignUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view through the UserActionView callbacks and as the countdown
 * listener. Every cast of presenter to LoginPresenter depends on createPresenter returning
 * createLoginPresenter().
 */
public class QuickLoginActivity extends BaseMvpActivity implements UserActionView, CountDownHelper.CountDownListener {

    @BindView(R.id.txt_get_yzm)
    TextView mTxtGetYzm;
    @BindView(R.id.edt_login_account)
    ClearEditText mEdtLoginAccount;
    @BindView(R.id.edt_input_yzm)
    ClearEditText mEdtInputYzm;
    @BindView(R.id.facybtn_login)
    FancyButton mFacybtnLogin;

    /**
     * Created in onCreate and cancelled and nulled in onDestroy; it is started only when
     * showSmsCodeSent reports success.
     */
    private CountDownHelper countDownTimer;//计时器;
    private ImmersionBar immersionBar;
    /**
     * Stays null until the first image challenge; showImageCodeDialog replaces it on each
     * challenge, and onConfirm and showImageCode read it.
     */
    private ImageCodeDialog2 imageCodeDialog = null;
    /**
     * Key of an optional bundle in the launching intent; it is forwarded to AccountLoginActivity
     * as "account_login" and searched for "login_carrier" after a successful login.
     */
    public static final String QUICK_LOGIN_EXTRA = "quick_login_activity";

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can override it and supply another
     * LoginPresenter.
     */
    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // The second chain applies the screen's settings: content fitted to system windows, dark
        // status-bar text and a white status bar.
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.white)
                .init();

        // Sets a total of 60000 ms with a tick every 1000 ms; onTick receives the remaining
        // milliseconds.
        countDownTimer = new CountDownHelper(60000, 1000, this);

        bindTextWatchers();
    }

    private void bindTextWatchers() {
        mEdtLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // A watcher sees only its own field, so it reads the other one. Both conditions
                // must hold: account of at least 11 characters and code of at least 6. For
                // example, "13800000000" with "12345" keeps the default colour, and a sixth digit
                // switches it to focused. Only the colour changes; the button stays clickable, and
                // the real checks run on click.
                String yzm = mEdtInputYzm.getText().toString();
                if (!StringUtils.isEmpty(s.toString()) && s.toString().length() >= 11
                        && !StringUtils.isEmpty(yzm) && yzm.length() >= 6) {
                    mFacybtnLogin.setBackgroundColor(getResources().getColor(R.color.btn_login_focused));
                } else {
                    mFacybtnLogin.setBackgroundColor(getResources().getColor(R.color.btn_login_default));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEdtInputYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Mirrors the account watcher with the roles swapped; the 6 and 11 thresholds must
                // match those in the other watcher.
                String account = mEdtLoginAccount.getText().toString();
                if (!StringUtils.isEmpty(s.toString()) && s.toString().length() >= 6
                        && !StringUtils.isEmpty(account) && account.length() >= 11) {
                    mFacybtnLogin.setBackgroundColor(getResources().getColor(R.color.btn_login_focused));
                } else {
                    mFacybtnLogin.setBackgroundColor(getResources().getColor(R.color.btn_login_default));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after destruction; a
        // dialog still showing is dismissed so its window does not outlive the activity.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (imageCodeDialog != null) {
            if (imageCodeDialog.isShowing()) {
                imageCodeDialog.dismiss();
            }
            imageCodeDialog = null;
        }
    }


    @OnClick({R.id.v_close_page, R.id.txt_get_yzm, R.id.facybtn_login, R.id.txt_sms_login,
            R.id.txt_to_register, R.id.txt_register_xie_yi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_close_page:
                finish();
                break;
            case R.id.txt_get_yzm:
                // Loading is shown before validation, so every early return must call
                // dismissLoading itself.
                showLoadingMessage("");
                String account = mEdtLoginAccount.getText().toString();
                if (StringUtils.isEmpty(account)) {
                    dismissLoading();
                    ToastUtils.show("请填写有效的手机号");
                    return;
                }
                // A valid number goes to checkCodeLogin with loading still visible; the flow
                // continues in showCheckCodeResult.
                if (!PhoneUtils.isMobile(account)) {
                    dismissLoading();
                    ToastUtils.show("请填写有效的手机号");
                    return;
                }

                ((LoginPresenter) presenter).checkCodeLogin(account);
                break;
            case R.id.facybtn_login:
                showLoadingMessage("");
                hideKeyboard();
                String account2 = mEdtLoginAccount.getText().toString();
                String yzm = mEdtInputYzm.getText().toString();
                if (StringUtils.isEmpty(account2)) {
                    dismissLoading();
                    ToastUtils.show("请输入有效的手机号");
                    return;
                }
                if (!PhoneUtils.isMobile(account2)) {
                    dismissLoading();
                    ToastUtils.show("请输入有效的手机号");
                    return;
                }
                // Uses the same minimum length of 6 that the watchers use to colour the button.
                if (StringUtils.isEmpty(yzm) || yzm.length() < 6) {
                    dismissLoading();
                    ToastUtils.show("请输入有效的验证码");
                    return;
                }
                UserParam param = new UserParam();
                param.setPhone(account2);
                param.setCode(yzm);
                // The signed string joins phone, code and key in this fixed order. For example,
                // phone 13800000000 and code 123456 give "phone=13800000000&code=123456&key="
                // followed by SIGN_KEY. Only the resulting signature goes into the param's key
                // field.
                String sign = SignUtils.sign("phone=" + account2 + "&code=" + yzm + "&key="
                        + SignUtils.SIGN_KEY);
                param.setKey(sign);
                // A fresh handler is made per click; its onPostExecute or onErrorExecute clears
                // the loading indicator.
                SmsLoginRequestHandler handler = new SmsLoginRequestHandler();
                handler.request(getApplicationContext(), param);
                break;
            case R.id.txt_sms_login:
                Intent intent = new Intent(QuickLoginActivity.this, AccountLoginActivity.class);
                try {
                    // Forwards the launching bundle so the login target survives the switch to
                    // account login; without a bundle, the extra is simply skipped.
                    Bundle bundle = getIntent().getBundleExtra(QUICK_LOGIN_EXTRA);
                    if (bundle != null) {
                        intent.putExtra("account_login", bundle);
                    }
                } catch (NullPointerException e) {
                }
                startActivity(intent);
                // Finishing here keeps Back from returning to this screen after the switch.
                finish();
                break;
            case R.id.txt_to_register:
                Intent intent1 = new Intent(QuickLoginActivity.this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.txt_register_xie_yi:
                Intent intent2 = new Intent(QuickLoginActivity.this, UserAgreementActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void showWarning(String msg) {
        dismissLoading();
        ToastUtils.show(msg);

    }

    @Override
    public void showImageCodeError(String msg) {
        // Ignores msg and always shows the same fixed failure text.
        ToastUtils.show("切换图形验证码失败，请稍后再试~");
    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void showSmsCodeSent(boolean isloading) {
        this.dismissLoading();
        if (isloading) {
            countDownTimer.start();
        }

    }

    @Override
    public void showCheckCodeResult(String msg) {
        String account = mEdtLoginAccount.getText().toString();
        if (StringUtils.isEmpty(msg)) {
            ((LoginPresenter) presenter).sendSmsCode(account, "");
        } else {
            dismissLoading();
            //不为空时显示图形验证码弹窗
            checkImageCode(msg, account);
        }
    }

    @Override
    public void showSmsCodeError(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void showResponseBody(okhttp3.ResponseBody body) {

    }

    @Override
    public void showImageCode(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            try {
                String code = CryptoUtils.decrypt(msg);
                if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                    imageCodeDialog.setCode(code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("更换图片验证码失败，请稍后再试！");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTxtGetYzm.setTextColor(getResources().getColor(R.color.txt_content));
        mTxtGetYzm.setText((millisUntilFinished / 1000) + "s");
        mTxtGetYzm.setClickable(false);

    }

    @Override
    public void onFinish() {
        mTxtGetYzm.setTextColor(getResources().getColor(R.color.txt_content));
        mTxtGetYzm.setText(getResources().getString(R.string.re_get));
        mTxtGetYzm.setClickable(true);

    }

    private void checkImageCode(String code, String account) {

        if (imageCodeDialog != null && !imageCodeDialog.isShowing()) {
            imageCodeDialog = null;
        }
        showImageCodeDialog(code, account);

    }

    private void showImageCodeDialog(String s, String account) {
        try {
            // If decryption throws, no dialog appears; the caller has already dismissed loading.
            String code = CryptoUtils.decrypt(s);
            imageCodeDialog = new ImageCodeDialog2.Builder()
                    .setTitle("提示")
                    .setCancelListener(new ImageCodeDialog2.OnLeftListener() {
                        @Override
                        public void onLeft() {
                        }
                    })
                    .setConfirmListener(new ImageCodeDialog2.OnConfirmListener() {
                        @Override
                        public void onConfirm(String code, String msg, ImageCodeTextView codeTextView, EditText edtCode) {
                            if (StringUtils.isEmpty(msg)) {
                                ToastUtils.show("图形验证码不能为空~");
                            } else if (msg.toLowerCase().equals(code.toLowerCase())) {
                                imageCodeDialog.dismiss();
                                showLoadingMessage("");
                                ((LoginPresenter) presenter).sendSmsCode(account, msg);
                            } else {
                                ToastUtils.show(getString(R.string.tip_img_code_error));
                                refreshImageCode();
                                edtCode.setText("");
                            }
                        }

                    })
                    .setRefreshListener(new ImageCodeDialog2.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            refreshImageCode();
                        }
                    })
                    .setCode(code)
                    .setLeftText("取消")
                    .setRightText("确定")
                    .create(QuickLoginActivity.this);


            imageCodeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshImageCode() {
        // Reads the number field at refresh time, so editing it while the dialog is open changes
        // which number is used.
        String phone = mEdtLoginAccount.getText().toString();
        ((LoginPresenter) presenter).refreshImageCode(phone);
    }

    /**
     * Receives the SMS login response; onPostExecute receives the response object, and errors
     * arrive as a message string.
     */
    private class SmsLoginRequestHandler extends SMSLoginRequest {

        @Override
        public void onPostExecute(Object o) {
            // Assumes the result is the response JSON as a String.
            handleLoginResponse((String) o);
        }

        public void handleLoginResponse(String json) {
            QuickLoginActivity.this.dismissLoading();
            JsonParser jsonParser = new JsonParser();
            JsonObject object = jsonParser.parse(json).getAsJsonObject();
            // A userTypeId of 1 is stored as a Person through saveUserInfo. Any other value is
            // stored as a PersonWriter, together with the typed phone number. A missing "data"
            // object throws from getAsJsonObject.
            int type = object.get("userTypeId").getAsInt();
            if (type == 1) {
                JsonObject data = object.get("data").getAsJsonObject();
                Person person = JsonResolve.instance().getGson().fromJson(data, Person.class);
                SpUtils.saveUserInfo(person, QuickLoginActivity.this.getApplicationContext());
            } else {
                JsonObject data = object.get("data").getAsJsonObject();
                PersonWriter person = JsonResolve.instance().getGson().fromJson(data, PersonWriter.class);
                SpUtils.saveWriterInfo(person, QuickLoginActivity.this.getApplicationContext(),
                        QuickLoginActivity.this.mEdtLoginAccount.getText().toString());
            }
            ToastUtils.show("登录成功！");
            // Runs after the account is saved, so subscribers can read it. Push setup follows, and
            // then the jump, which always finishes this screen.
            EventBus.getDefault().post(new LoginMessageEvent());
            BaseApplication.getInstance().initPush();
            QuickLoginActivity.this.jumpToTargetAction();
        }

        @Override
        public void onErrorExecute(String msg) {
            // Clears loading before showing the server or network message.
            QuickLoginActivity.this.dismissLoading();
            ToastUtils.show(msg);
        }
    }

    private void jumpToTargetAction() {
        // Reads the target class name from LoginCarrier.mTargetAction. If the bundle or carrier is
        // missing, the caught NullPointerException means nothing is started, but finally still
        // closes the screen.
        try {
            LoginCarrier carrier = (LoginCarrier) getIntent().getBundleExtra(QUICK_LOGIN_EXTRA).getSerializable("login_carrier");
            Intent intent = new Intent();
            intent.setClassName(this, carrier.mTargetAction);
            startActivity(intent);
        } catch (NullPointerException e) {
        } finally {
            finish();
        }
    }
}
