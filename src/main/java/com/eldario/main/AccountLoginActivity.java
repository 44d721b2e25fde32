/*
 * Lets a user sign in with a phone number and a password. onViewClicked checks the two fields,
 * builds a signed UserParam and hands it to a new LoginTask. The task's onPostExecute parses the
 * JSON reply and stores a Person or a PersonWriter depending on userTypeId. It then posts a
 * LoginMessageEvent and calls jumpToTargetActivity. The Bundle under ACCOUNT_LOGIN_KEY in the
 * starting intent carries the screen to open after login, and it is passed on to
 * QuickLoginActivity when the user switches to SMS login. Two text watchers keep the login
 * button's color in step with whether both fields hold text, and a checkbox toggles whether the
 * password is visible.
 */
package com.eldario.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.ActivityStack;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.LoginCarrier;
import com.eldario.bean.LoginMessageEvent;
import com.eldario.bean.Person;
import com.eldario.bean.PersonWriter;
import com.eldario.bean.UserParam;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WeVideoPresenter;
import com.eldario.main.mine.FindUserPwdActivity;
import com.eldario.main.mine.RegisterActivity;
import com.eldario.main.mine.UserAgreementActivity;
import com.eldario.myview.ClearEditText;
import com.eldario.net.JsonResolve;
import com.eldario.net.request.LoginRequest;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.SignUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.EmptyCallback;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号登录
 */
public class AccountLoginActivity extends BaseMvpActivity implements EmptyCallback {
    /**
     * These four fields are filled by AccountLoginActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and they are null before that and after unbind.
     */
    @BindView(R.id.edt_login_account)
    ClearEditText mEdtLoginAccount;
    @BindView(R.id.img_login_pwd_status)
    CheckBox mImgLoginPwdStatus;
    @BindView(R.id.edt_input_password)
    ClearEditText mEdtInputPassword;
    @BindView(R.id.facybtn_login)
    FancyButton mFacybtnLogin;

    private ImmersionBar immersionBar;
    /**
     * Intent extra key for a Bundle that may hold a LoginCarrier under "login_carrier". It is read
     * both when switching to SMS login and after a successful login.
     */
    public static final String ACCOUNT_LOGIN_KEY = "account_login";

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createAccountLoginPresenter so that a subclass can override that method to
        // supply a different WeVideoPresenter.
        return createAccountLoginPresenter();
    }

    protected WeVideoPresenter createAccountLoginPresenter() {
        return new WeVideoPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_login);
        // Must come after setContentView so the annotated views can be found; initListeners below
        // needs these fields to be non-null.
        ButterKnife.bind(this);

        // The bar is initialised once with defaults and again after the system-window fitting, the
        // dark status-bar font and the white status-bar color are set. onDestroy releases it.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.white)
                .init();

        initListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // immersionBar is only assigned in onCreate, so the check covers a destroy that happens
        // before it is set.
        if (null != immersionBar) {
            immersionBar.destroy();
        }
    }

    @OnClick({R.id.v_close_page, R.id.txt_to_register, R.id.txt_sms_login, R.id.facybtn_login,
            R.id.txt_register_xie_yi, R.id.txt_to_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_close_page:
                finish();
                break;
            case R.id.txt_to_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.txt_sms_login:
                // Passes the same post-login bundle on under "quick_login_activity", then closes
                // this screen so the user moves to the SMS login screen instead of stacking both.
                Bundle bdle = getIntent().getBundleExtra(ACCOUNT_LOGIN_KEY);
                Intent intent = new Intent(this, QuickLoginActivity.class);
                intent.putExtra("quick_login_activity", bdle);
                startActivity(intent);
                finish();
                break;
            case R.id.facybtn_login:
                String accounts = mEdtLoginAccount.getText().toString();
                String password = mEdtInputPassword.getText().toString();
                // The loading indicator is shown before validation, so each early return below has
                // to dismiss it again.
                showLoadingMessage("");
                hideKeyboard();

                if (StringUtils.isEmpty(accounts)) {
                    ToastUtils.show("请输入手机号！");
                    dismissLoading();
                    return;
                }

                if (StringUtils.isEmpty(password)) {
                    ToastUtils.show("请输入您的密码！");
                    dismissLoading();
                    return;
                }

                // Only input that PhoneUtils.isMobile accepts is sent to the server; anything else
                // is rejected here with a toast.
                if (PhoneUtils.isMobile(accounts)) {
                    UserParam code = new UserParam();
                    code.setPhone(accounts);
                    code.setPassword(password);
                    // The key is SignUtils.sign over the fields in a fixed order. For phone A and
                    // password B, it signs "phone=A&password=B&key=" followed by
                    // SignUtils.SIGN_KEY.
                    code.setKey(SignUtils.sign(
                            "phone=" + accounts + "&password=" + password + "&key=" + SignUtils.SIGN_KEY));
                    // A new task is created for each tap, and the reply comes back through its
                    // onPostExecute or onErrorExecute.
                    new LoginTask().request(this, code);
                } else {
                    dismissLoading();
                    ToastUtils.show("请输入正确的账号！");
                }

                break;
            case R.id.txt_register_xie_yi:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.txt_to_forget_pwd:
                startActivity(new Intent(this, FindUserPwdActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        mImgLoginPwdStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After the input type changes, the selection is moved to the end of the text so
                // that typing continues after the last character.
                if (isChecked) {
                    mEdtInputPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mEdtInputPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                CharSequence text = mEdtInputPassword.getText();
                if (text != null && text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });

        // The button gets the focused color only when both the account and the password are
        // non-empty. s is this field's new text, and the other field is read directly.
        mEdtLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mEdtInputPassword.getText().toString();
                if (StringUtils.isEmpty(s.toString()) || StringUtils.isEmpty(str)) {
                    mFacybtnLogin
                            .setBackgroundColor(getResources().getColor(R.color.btn_login_default));
                } else {
                    mFacybtnLogin
                            .setBackgroundColor(getResources().getColor(R.color.btn_login_focused));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the account watcher, with the roles of the two fields swapped.
                String str = mEdtLoginAccount.getText().toString();
                if (StringUtils.isEmpty(s.toString()) || StringUtils.isEmpty(str)) {
                    mFacybtnLogin
                            .setBackgroundColor(getResources().getColor(R.color.btn_login_default));
                } else {
                    mFacybtnLogin
                            .setBackgroundColor(getResources().getColor(R.color.btn_login_focused));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * An inner class, so it can reach the activity's dismissLoading, getApplicationContext and the
     * account field. The result passed to onPostExecute is cast to String, so any other type
     * throws.
     */
    private class LoginTask extends LoginRequest {
        @Override
        public void onPostExecute(Object result) {
            handleLoginResponse(((String) result));
        }

        public void handleLoginResponse(String json) {
            // Dismissed first, so the indicator is hidden even if the parsing below throws.
            dismissLoading();

            // The reply must be a JSON object with an int "userTypeId" and an object "data". With
            // Gson, get returns null for a missing key, so the call after it would throw.
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();

            // A userTypeId of 1 stores "data" as a Person. Any other value stores it as a
            // PersonWriter, together with the account text typed on this screen.
            if (jsonObject.get("userTypeId").getAsInt() == 1) {
                JsonObject infoObject = jsonObject.get("data").getAsJsonObject();
                SpUtils.saveUserInfo(JsonResolve.instance().getGson().fromJson(infoObject, Person.class),
                        getApplicationContext());
            } else {
                JsonObject infoObject = jsonObject.get("data").getAsJsonObject();
                SpUtils.saveWriterInfo(
                        JsonResolve.instance().getGson().fromJson(infoObject, PersonWriter.class),
                        getApplicationContext(), mEdtLoginAccount.getText().toString());
            }

            ToastUtils.show("登录成功！");
            // Posted while this activity is still open, before jumpToTargetActivity finishes it.
            EventBus.getDefault().post(new LoginMessageEvent());

            BaseApplication.getInstance().initPush();

            // Navigation comes last, after the user info is saved and the event is posted.
            jumpToTargetActivity();
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            ToastUtils.show(error);
        }
    }

    /**
     * Opens the activity whose class name is in LoginCarrier.mTargetAction. If the intent has no
     * bundle, or the bundle has no carrier, the NullPointerException is caught and nothing is
     * started. Either way, the finally block closes any QuickLoginActivity on the ActivityStack
     * and then this screen.
     */
    private void jumpToTargetActivity() {
        try {
            Bundle bdle = getIntent().getBundleExtra(ACCOUNT_LOGIN_KEY);
            LoginCarrier carrier = (LoginCarrier) bdle.getSerializable("login_carrier");
            Intent intent = new Intent();
            intent.setClassName(this, carrier.mTargetAction);
            startActivity(intent);
        } catch (NullPointerException exp) {
            //do nothing...
        } finally {
            ActivityStack.getInstance().finishActivity(QuickLoginActivity.class);
            finish();
        }
    }

}
