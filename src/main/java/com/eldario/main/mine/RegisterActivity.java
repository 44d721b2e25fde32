/*
 * Runs the account-registration screen: the user types a phone number or email and a verification
 * code, then moves on to the set-password screen. Tapping the get-code area validates the phone
 * number, then asks the server whether the account is already registered, then whether an image
 * code is needed. It may show an image-code dialog before the SMS request; a successful SMS
 * request starts a 60-second countdown that disables the get-code area. Tapping next sends account
 * and code to a check request; on success it opens RegisterSetPwdActivity. The loading indicator
 * is shown at the start of each tap and must be dismissed on every ending branch of these chained
 * callbacks.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseActivity;
import com.eldario.bean.UserParam;
import com.eldario.main.R;
import com.eldario.myview.ClearEditText;
import com.eldario.myview.dialog.ImageCodeDialog;
import com.eldario.myview.textview.ImageCodeTextView;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.request.CheckEmailCodeRequest;
import com.eldario.net.request.CheckEmailOrPhoneRequest;
import com.eldario.net.request.CheckPhoneCodeRequest;
import com.eldario.net.request.GetEmailCodeRequest;
import com.eldario.net.request.GetPhoneCodeRequest;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.GetPhoneCodeResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.SmsService;
import com.eldario.utils.CountDownHelper;
import com.eldario.utils.CryptoUtils;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The activity is the CountDownHelper listener, so the countdown's onTick and onFinish callbacks
 * update the get-code label and clickability directly.
 */
public class RegisterActivity extends BaseActivity implements CountDownHelper.CountDownListener {
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_common_header)
    TextView mTxtCommonHeader;
    @BindView(R.id.edt_register_account)
    ClearEditText mEdtRegisterAccount;
    @BindView(R.id.txt_register_get_yzm)
    TextView mTxtRegisterGetYzm;
    @BindView(R.id.v_register_get_yzm)
    RelativeLayout mVRegisterGetYzm;
    @BindView(R.id.edt_register_yzm)
    ClearEditText mEdtRegisterYzm;
    @BindView(R.id.facybtn_next_register)
    FancyButton mFacybtnNextRegister;
    @BindView(R.id.txt_register_xie_yi)
    TextView txtRegister;
    /**
     * Cleared to empty right before an SMS request that needs no image code, and passed as that
     * request's third argument.
     */
    private String sessionToken = "";

    /**
     * Built in initInputWatchers, started once an SMS or email code has been sent, and cancelled
     * in finish so ticks stop touching views.
     */
    private CountDownHelper countDownTimer;
    private Observable<BaseDataResponse<String>> subscription = null;
    private SmsService smsService = null;
    /**
     * Held so refreshImageCode can check whether the dialog is still showing and so the confirm
     * listener can dismiss it.
     */
    private ImageCodeDialog imageCodeDialog = null;
    private ImmersionBar immersionBar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // The chained settings only take effect on this second init call: dark status bar text and
        // a white bar, with content fitted below it.
        immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.3f).statusBarColor(R.color.white).init();
        mImgCommonHeaderLeft.setVisibility(View.VISIBLE);
        mTxtCommonHeader.setText("注册");
        initInputWatchers();
        // Created after the views are bound; both checkImageCodeNeeded and refreshImageCode use
        // this service.
        smsService = NetRetrofit2.instance().getRetrofit().create(SmsService.class);

    }

    private void initInputWatchers() {
        // 60000 ms in total with a tick every 1000 ms, which gives roughly sixty onTick calls
        // before onFinish.
        countDownTimer = new CountDownHelper(60000, 1000, this);
        mEdtRegisterAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher reads the other field, so the next button only turns to the focused
                // colour when both fields are non-empty. For example, an account of "138..." with
                // an empty code keeps the default colour.
                String str = mEdtRegisterYzm.getText().toString();
                if (StringUtils.isEmpty(s.toString()) || StringUtils.isEmpty(str)) {
                    mFacybtnNextRegister.setBackgroundColor(getResources().getColor(R.color.btn_login_default));
                } else {
                    mFacybtnNextRegister.setBackgroundColor(getResources().getColor(R.color.btn_login_focused));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdtRegisterYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mEdtRegisterAccount.getText().toString();
                if (StringUtils.isEmpty(s.toString()) || StringUtils.isEmpty(str)) {
                    mFacybtnNextRegister.setBackgroundColor(getResources().getColor(R.color.btn_login_default));
                } else {
                    mFacybtnNextRegister.setBackgroundColor(getResources().getColor(R.color.btn_login_focused));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves all four bound views; it is dispatched by view id from the generated
     * binding.
     */
    @OnClick({R.id.img_common_header_left, R.id.facybtn_next_register, R.id.v_register_get_yzm, R.id.txt_register_xie_yi})
    public void onClick(View v) {
        String account = null;
        String code = null;

        switch (v.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.txt_register_xie_yi:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.facybtn_next_register:
                account = mEdtRegisterAccount.getText().toString();
                code = mEdtRegisterYzm.getText().toString();
                // The loading indicator is shown before validation, so every early break below
                // must dismiss it again.
                showLoadingMessage("");
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.show("账号不能为空！");
                    dismissLoading();
                    break;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不能为空！");
                    dismissLoading();
                    break;
                }
                // Mobile numbers go to the phone-code check and email addresses to the email-code
                // check; anything else is rejected here without a request.
                if (PhoneUtils.isMobile(account)) {
                    new CheckPhoneCodeTask().request(getAppContext(), account, code);
                } else if (PhoneUtils.isEmail(account)) {
                    new CheckEmailCodeTask().request(getAppContext(), account, code);
                } else {
                    dismissLoading();
                    ToastUtils.show("请输入正确的手机号!");
                }
                break;
            case R.id.v_register_get_yzm:
                showLoadingMessage("");
                account = mEdtRegisterAccount.getText().toString();
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.show("账号不能为空！");
                    dismissLoading();
                    break;
                }
                // Only mobile numbers can request a code here, so an email account stops at this
                // check.
                if (PhoneUtils.isMobile(account)) {
                    new CheckAccountTask().request(getAppContext(), account);
                } else {
                    dismissLoading();
                    ToastUtils.show("请输入正确的手机号!");

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTxtRegisterGetYzm.setTextColor(getResources().getColor(R.color.txt_content));
        mTxtRegisterGetYzm.setText(millisUntilFinished / 1000 + "s");
        // Keeping the area unclickable during the countdown blocks repeated code requests until
        // onFinish.
        mVRegisterGetYzm.setClickable(false);
    }

    @Override
    public void onFinish() {
        mTxtRegisterGetYzm.setTextColor(getResources().getColor(R.color.txt_index_tab));
        mTxtRegisterGetYzm.setText(getResources().getString(R.string.re_get));
        mVRegisterGetYzm.setClickable(true);
    }

    @Override
    public void finish() {
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //  判断手机是否需要进行图形验证
    private void checkImageCodeNeeded(final String phone) {
        // The request runs on the io scheduler and its callbacks arrive on the main thread, so
        // views and dialogs can be touched in onNext.
        smsService.checkIsNeedImageCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<String> response) {
                        if (response.isOk()) {
                            // Empty data means no image code is required, so the SMS request is
                            // sent straight away with an empty token and the loading indicator
                            // stays up until PhoneCodeTask finishes.
                            if (StringUtils.isEmpty(response.getData())) {
                                sessionToken = "";
                                new PhoneCodeTask().request(RegisterActivity.this, phone, sessionToken, "SMS_94835115");
                            } else {
                                dismissLoading();
                                // Non-empty data is an encrypted image code; loading is dismissed
                                // first because the dialog waits for user input.
                                showImageCodeDialog(response.getData(), phone);
                            }
                        } else {
                            dismissLoading();
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    //  刷新图形验证码
    private void refreshImageCode(final ImageCodeTextView imageCodeTextView) {
        // The refresh reads the account field again rather than reusing the phone passed to the
        // dialog.
        String account = mEdtRegisterAccount.getText().toString();
        smsService.checkIsNeedImageCode(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<String> response) {
                        if (response.isOk()) {
                            if (!StringUtils.isEmpty(response.getData())) {
                                // The new code is applied only while the dialog is still on
                                // screen; a decryption failure is only printed and the old code
                                // stays.
                                if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                    try {
                                        String codeString = CryptoUtils.decrypt(response.getData());
                                        imageCodeTextView.setmCodeString(codeString);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                ToastUtils.show("更换图片验证码失败，请稍后再试！");
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }


    //  图形验证码
    private void showImageCodeDialog(String code, final String phone) {

        try {
            // If decryption or dialog creation throws, the exception is only printed and no dialog
            // appears; loading was already dismissed by the caller.
            String codeString = CryptoUtils.decrypt(code);
            imageCodeDialog = new ImageCodeDialog.Builder(this)
                    .setMessage("")
                    .setTitle("提示")
                    .setLeftButton("取消", new ImageCodeDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {

                        }
                    })
                    .setRightButton("确定", new ImageCodeDialog.Builder.ConfirmListener() {
                        @Override
                        public void onConfirm(final String codeString, final String userCode, ImageCodeTextView imageCodeTextView, EditText editText) {
                            // The comparison ignores case, so typing "ab3k" matches a displayed
                            // "AB3K".
                            if (userCode.toLowerCase().equals(codeString.toLowerCase())) {
                                imageCodeDialog.dismiss();
                                showLoadingMessage("");
                                // The typed image code is passed in the same argument slot that
                                // receives sessionToken on the no-image path.
                                new PhoneCodeTask().request(getApplicationContext(), phone, userCode, "SMS_94835115");
                            } else {
                                ToastUtils.show(getString(R.string.tip_img_code_error));
                                // On a mismatch a new image code is fetched and the input is
                                // cleared, so the user retries against a fresh code.
                                refreshImageCode(imageCodeTextView);
                                editText.setText("");
                            }
                        }
                    })
                    .setImageChangeListener(new ImageCodeDialog.Builder.ImageChangeListener() {
                        @Override
                        public void onChange(ImageCodeTextView imageCodeTextView) {
                            refreshImageCode(imageCodeTextView);
                        }
                    }).create(codeString);
            imageCodeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ImmersionBar state and drops references to the service and dialog once the
        // activity is gone.
        super.onDestroy();
        if (subscription != null) {
            subscription = null;
        }
        if (smsService != null) {
            smsService = null;
        }
        if (imageCodeDialog != null) {
            imageCodeDialog = null;
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Handles the send-SMS response: on success it dismisses loading and starts the countdown, and
     * on error it shows the message.
     */
    private class PhoneCodeTask extends GetPhoneCodeRequest {

        @Override
        public void onPostExecute(Object object) {
            GetPhoneCodeResponse resp = (GetPhoneCodeResponse) object;
            handlePhoneCodeSent(resp);
        }

        @Override
        public void onErrorExecute(String msg) {
            dismissLoading();
            ToastUtils.show(msg);
        }

        /**
         * The response content is not inspected; reaching this callback alone starts the 60-second
         * countdown.
         */
        public void handlePhoneCodeSent(GetPhoneCodeResponse response) {
            dismissLoading();
            countDownTimer.start();
        }
    }

    /**
     * Mirrors PhoneCodeTask for email codes, and casts the result to the same GetPhoneCodeResponse
     * type.
     */
    private class EmailCodeTask extends GetEmailCodeRequest {
        @Override
        public void onPostExecute(Object o) {
            GetPhoneCodeResponse response = (GetPhoneCodeResponse) o;
            handleEmailCodeSent(response);
        }

        @Override
        public void onErrorExecute(String msg) {
            dismissLoading();
            ToastUtils.show(msg);
        }

        public void handleEmailCodeSent(GetPhoneCodeResponse response) {
            dismissLoading();
            countDownTimer.start();
        }
    }

    /**
     * Checks the entered phone code; on error it calls the base handler before dismissing loading
     * and showing the message.
     */
    private class CheckPhoneCodeTask extends CheckPhoneCodeRequest {
        @Override
        public void onPostExecute(Object o) {
            CheckResponse response = (CheckResponse) o;
            handlePhoneCheckResult(response);
        }

        @Override
        public void onErrorExecute(String msg) {
            super.onErrorExecute(msg);
            dismissLoading();
            ToastUtils.show(msg);
        }

        public void handlePhoneCheckResult(CheckResponse response) {
            dismissLoading();
            // A true isData means the code was accepted; the trimmed phone and code are passed to
            // the password step as a UserParam extra under "user_param".
            if (response.isData()) {
                String phone = mEdtRegisterAccount.getText().toString().trim();
                String code = mEdtRegisterYzm.getText().toString().trim();
                Intent intent = new Intent(RegisterActivity.this, RegisterSetPwdActivity.class);
                UserParam userParam = new UserParam();
                userParam.setPhone(phone);
                userParam.setCode(code);
                intent.putExtra("user_param", userParam);
                startActivity(intent);
            } else {
                ToastUtils.show("验证码错误！");
            }
        }
    }

    private class CheckEmailCodeTask extends CheckEmailCodeRequest {
        @Override
        public void onPostExecute(Object o) {
            CheckResponse response = (CheckResponse) o;
            handleEmailCheckResult(response);
        }

        @Override
        public void onErrorExecute(String msg) {
            super.onErrorExecute(msg);
            dismissLoading();
            ToastUtils.show(msg);
        }

        public void handleEmailCheckResult(CheckResponse response) {
            dismissLoading();
            // The email address is stored through setPhone, so the next screen receives it in the
            // same field as a phone number.
            if (response.isData()) {
                String emial = mEdtRegisterAccount.getText().toString().trim();
                String code = mEdtRegisterYzm.getText().toString().trim();
                Intent intent = new Intent(RegisterActivity.this, RegisterSetPwdActivity.class);
                UserParam userParam = new UserParam();
                userParam.setPhone(emial);
                userParam.setCode(code);
                intent.putExtra("user_param", userParam);
                startActivity(intent);
            } else {
                ToastUtils.show("验证码错误！");
            }
        }
    }

    /**
     * Checks whether the account already exists; a true isData means it is registered.
     */
    private class CheckAccountTask extends CheckEmailOrPhoneRequest {
        @Override
        public void onPostExecute(Object o) {
            CheckResponse response = (CheckResponse) o;
            handleAccountCheckResult(response);
        }

        @Override
        public void onErrorExecute(String msg) {
            dismissLoading();
            ToastUtils.show(msg);
        }

        public void handleAccountCheckResult(CheckResponse response) {
            // An unregistered account that is a mobile number continues to the image-code check
            // and keeps the loading indicator up for that request.
            if (!response.isData()) {
                String account = mEdtRegisterAccount.getText().toString();
                if (PhoneUtils.isMobile(account)) {
                    checkImageCodeNeeded(account);
                } else {
                    ToastUtils.show("请输入正确的手机号！");
                }
            } else {
                dismissLoading();
                ToastUtils.show("该手机号已经注册！");
            }
        }
    }
}
