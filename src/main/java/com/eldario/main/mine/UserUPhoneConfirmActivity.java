/*
 * Lets a logged-in user prove they own their current phone number before changing it. The screen
 * shows the stored number. The "get code" tap first asks the server whether an image captcha is
 * needed, shows the captcha dialog if so, then requests an SMS code and starts a 60-second resend
 * countdown. The "next" tap checks the typed SMS code and then the login password, in that order,
 * and opens the new-phone binding screen only when both pass. phoneNumber, read once in initView,
 * is used by every request, and each request chain dismisses the loading indicator at whichever
 * step ends it.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.bean.vo.UserRole;
import com.eldario.main.R;
import com.eldario.myview.ClearEditText;
import com.eldario.myview.dialog.ImageCodeDialog;
import com.eldario.myview.textview.ImageCodeTextView;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.BaseResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.BindNewPhoneService;
import com.eldario.net.service.SmsService;
import com.eldario.utils.CryptoUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 选择原来的手机号并且发送验证码
 * 进行验证
 */

public class UserUPhoneConfirmActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null until then and are cleared
     * again by the binding's unbind.
     */
    @BindView(R.id.txt_common_header)
    TextView mTxtCommonHeader;

    @BindView(R.id.txt_old_phonenumber_value)
    TextView mTxtOldPhonenumberValue;

    @BindView(R.id.txt_get_yzm)
    TextView mTxtGetYzm;

    @BindView(R.id.edt_user_yzm)
    EditText mEdtUserYzm;

    @BindView(R.id.edt_login_pwd)
    ClearEditText mEdtLoginPwd;

    @BindView(R.id.img_login_pwd_status)
    CheckBox mImgLoginPwdStatus;

    @BindView(R.id.facybtn_next)
    FancyButton mFacybtnNext;


    /**
     * Created in onCreate and used for sending the SMS code, checking it and checking the
     * password.
     */
    BindNewPhoneService bindPhoneService;

    /**
     * Loaded in initView and passed to every SMS, captcha and check request, so it must be set
     * before any click is handled.
     */
    private String phoneNumber;
    /**
     * 60 seconds in 1-second ticks; onTick writes the remaining seconds into mTxtGetYzm, so it may
     * only be started after the views are bound.
     */
    private ResendTimer resendTimer = new ResendTimer(60 * 1000, 1000);
    private String code = "";


    private Observable<BaseDataResponse<String>> subscription = null;

    /**
     * Used only for the captcha check and the captcha refresh.
     */
    private SmsService smsService = null;


    //图片验证码对话框
    private ImageCodeDialog imageCodeDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_uphone_confirm);
        // Binding has to come before initView, which writes to the bound views.
        ButterKnife.bind(this);

        bindPhoneService = NetRetrofit2.instance().getRetrofit().create(BindNewPhoneService.class);
        initView();
        smsService = NetRetrofit2.instance().getRetrofit().create(SmsService.class);
    }


    private void initView() {
        mTxtCommonHeader.setText("更换手机号码");
        // The number comes from SpUtils storage rather than from the intent, so this screen works
        // on whatever account is stored locally.
        phoneNumber = SpUtils.getUserPhone(getAppContext());
        mTxtOldPhonenumberValue.setText("" + StringUtils.formatPhone(phoneNumber));


        //显示密码
        mImgLoginPwdStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches between plain text and masked input; both variants keep TYPE_CLASS_TEXT
                // so the keyboard type does not change.
                if (isChecked) {
                    mEdtLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mEdtLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Puts the cursor back after the last character once the input type has switched,
                // so the user keeps typing at the end.
                CharSequence text = mEdtLoginPwd.getText();
                if (text != null) {
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                }

            }
        });
    }


    @OnClick({R.id.txt_get_yzm, R.id.facybtn_next, R.id.img_common_header_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_get_yzm:
                // Writer accounts get only a toast here and never reach the captcha or SMS
                // requests.
                if (SpUtils.getUserType(getAppContext()) == UserRole.WRITER.getCode()) {
                    ToastUtils.show("作家号暂时不支持该方式修改手机号！");
                } else {
                    // This loading indicator stays up through checkNeedImageCode and sendSmsCode,
                    // and is dismissed by whichever step ends the chain.
                    showLoadingMessage("");
                    checkNeedImageCode(phoneNumber);
                }
                break;
            case R.id.facybtn_next:
                String yzm = mEdtUserYzm.getText().toString();
                String pwd = mEdtLoginPwd.getText().toString();

                // The checks run in order: empty code, code shorter than 6, empty password,
                // password outside 6..18 characters. For example, code "12345" gives "验证码错误", and
                // a 19-character password gives "密码错误". The network check starts only when all of
                // them pass.
                if (StringUtils.isEmpty(yzm)) {
                    ToastUtils.show("请检查验证码！");
                } else if (yzm.length() < 6) {
                    ToastUtils.show("验证码错误！");
                } else if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.show("请检查密码!");
                } else if (pwd.length() < 6 || pwd.length() > 18) {
                    ToastUtils.show("密码错误!");
                } else {
                    // 检查短信验证码、登录密码
                    checkSmsAndPassword(yzm, pwd);
                }
                break;
            case R.id.img_common_header_left:
                finish();
                break;
        }
    }

    private void sendSmsCode(String imageCode) {
        // Template identifier that is sent to the server unchanged with every SMS request from
        // this screen.
        String templateCode = "SMS_94835115";

        // imageCode is "" when no captcha was required. Work runs on the io scheduler and results
        // arrive on the main thread, so the handlers can update views.
        bindPhoneService.getPhoneNumerCode(phoneNumber, imageCode, templateCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtils.show(ExceptionHandler.resolveException(e));
            }

            @Override
            public void onNext(Object o) {
                handleSmsCodeResponse((CheckResponse) o);
            }

            public void handleSmsCodeResponse(CheckResponse res) {
                dismissLoading();
                // isData true means the SMS was sent, so the countdown starts and onTick
                // immediately disables the resend text.
                if (res.isData()) {
                    resendTimer.start();
                } else {
                    ToastUtils.show("非常抱歉，验证码发送失败！");
                }
            }
        });
    }

    /**
     * Chains two requests: the SMS code is checked first, and checkPassword runs only if the
     * server accepts it. The loading shown here stays up across both calls.
     */
    private void checkSmsAndPassword(String yzm, final String pwd) {
        showLoadingMessage("");
        bindPhoneService.checkSmsCode(phoneNumber, yzm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleCheckSmsResponse((CheckResponse) o);
                    }

                    public void handleCheckSmsResponse(CheckResponse response) {
                        // isOk reports whether the request itself succeeded, and isData carries
                        // the verdict on the code. The two failures get different messages.
                        if (response.isOk()) {
                            if (response.isData()) {
                                checkPassword(pwd);
                            } else {
                                dismissLoading();
                                ToastUtils.show("验证码错误！");
                            }
                        } else {
                            dismissLoading();
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });

    }

    /**
     * Runs only after the SMS code passed. On success it opens the new-phone screen without
     * finishing this one, so going back returns here.
     */
    private void checkPassword(String password) {
        bindPhoneService.checkPassWordIsSuccess(password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtils.show(ExceptionHandler.resolveException(e));
            }

            @Override
            public void onNext(Object o) {
                handlePasswordResponse((BaseResponse) o);
            }

            public void handlePasswordResponse(BaseResponse response) {
                // Ends the loading that checkSmsAndPassword started, whatever the outcome.
                dismissLoading();
                if (response.isOk()) {
                    if (response.isSuccess()) {
                        startActivity(new Intent(UserUPhoneConfirmActivity.this, UserBindNewUserPhoneActivity.class));
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel stops the ticks, onFinish is called directly so the loading indicator is
        // dismissed and the resend text is reset.
        resendTimer.cancel();
        resendTimer.onFinish();
        if (subscription != null) {
            subscription = null;
        }
        if (smsService != null) {
            smsService = null;
        }
        if (imageCodeDialog != null) {
            imageCodeDialog = null;
        }
    }

    // 重发短信计时器
    class ResendTimer extends CountDownTimer {
        View resendButton;
        long millisInFuture;
        long countDownInterval;

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
            this.countDownInterval = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59 400 ms left shows "59s".
            mTxtGetYzm.setText(millisUntilFinished / 1000 + "s");
            // Disabling the click stops the user from starting another captcha/SMS chain while the
            // countdown runs.
            mTxtGetYzm.setClickable(false);
            mTxtGetYzm.setTextColor(getResources().getColor(R.color.txt_login_statuts));
        }

        @Override
        public void onFinish() {
            dismissLoading();
            // Re-enables the text so the next tap runs the full captcha check again.
            mTxtGetYzm.setClickable(true);
            mTxtGetYzm.setText("重新发送");
            mTxtGetYzm.setTextColor(getResources().getColor(R.color.txt_red_post));
        }
    }

    /**
     * An empty data field means no captcha is needed, so the SMS is requested at once and the
     * loading stays up. A non-empty value is the encrypted captcha, which is shown in the dialog
     * after the loading is dismissed.
     */
    private void checkNeedImageCode(final String phone) {
        smsService.checkIsNeedImageCode(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                ToastUtils.show(ExceptionHandler.resolveException(e));
            }

            @Override
            public void onNext(Object o) {
                handleNeedImageCodeResponse((BaseDataResponse) o);
            }

            public void handleNeedImageCodeResponse(BaseDataResponse<String> res) {
                if (res.isOk()) {
                    if (StringUtils.isEmpty(res.getData())) {
                        sendSmsCode("");
                    } else {
                        dismissLoading();
                        showImageCodeDialog(res.getData(), phone);
                    }
                } else {
                    dismissLoading();
                    ToastUtils.show(res.getMessage());
                }
            }
        });
    }

    /**
     * Calls the same endpoint as checkNeedImageCode to get a new captcha. It applies the result
     * only while the dialog is still showing, and never touches the loading indicator.
     */
    private void refreshImageCode(final ImageCodeTextView codeTextView) {
        smsService.checkIsNeedImageCode(phoneNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(ExceptionHandler.resolveException(e));
            }

            @Override
            public void onNext(Object o) {
                handleRefreshImageCodeResponse((BaseDataResponse) o);
            }

            public void handleRefreshImageCodeResponse(BaseDataResponse<String> res) {
                if (res.isOk()) {
                    if (!StringUtils.isEmpty(res.getData())) {
                        if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                            try {
                                // If decryption throws, the exception is printed and the old
                                // captcha stays on screen.
                                String base64Code = CryptoUtils.decrypt(res.getData());
                                // 设置新的图形码
                                codeTextView.setmCodeString(base64Code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ToastUtils.show("更换图片验证码失败，请稍后再试！");
                    }
                } else {
                    ToastUtils.show(res.getMessage());
                }
            }
        });
    }

    // 图片验证码显示对话框
    private void showImageCodeDialog(String imgCode, final String phone) {
        try {
            // If decryption or building the dialog throws, nothing is shown; the loading was
            // already dismissed by the caller.
            String base64Code = CryptoUtils.decrypt(imgCode);
            // set the message to display
            imageCodeDialog = new ImageCodeDialog.Builder(this)
                    .setMessage("当前直播正在其它端口进行中，是否跳转观看？")
                    .setTitle("提示")
                    .setLeftButton("取消", new ImageCodeDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {

                        }
                    })
                    .setRightButton("确定", new ImageCodeDialog.Builder.ConfirmListener() {
                        @Override
                        public void onConfirm(String code, String inputCode, ImageCodeTextView mCodeText, EditText imgCodeEdit) {
                            // The typed text is compared locally with the dialog's current code. A
                            // match closes the dialog and sends that text as the captcha with the
                            // SMS request. A mismatch fetches a new image and clears the input.
                            if (inputCode.equals(code)) {
                                // 隐藏输入框
                                imageCodeDialog.dismiss();
                                showLoadingMessage("");
                                sendSmsCode(inputCode);
                            } else {
                                ToastUtils.show(getString(R.string.tip_img_code_error));
                                refreshImageCode(mCodeText);
                                imgCodeEdit.setText("");
                            }
                        }
                    }).setImageChangeListener(new ImageCodeDialog.Builder.ImageChangeListener() {
                        @Override
                        public void onChange(ImageCodeTextView codeTextView) {
                            // Tapping the image only asks for a new captcha; it does not reset the
                            // typed text.
                            refreshImageCode(codeTextView);
                        }
                    })
                    .create(base64Code);
            imageCodeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
