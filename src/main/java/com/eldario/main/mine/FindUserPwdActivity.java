/*
 * Runs the first step of password recovery: the user enters a mobile number, requests an SMS code,
 * then submits that code. Requesting a code is a chain of calls. CheckAccountTask confirms the
 * number is registered, then checkImageCodeAndSendSms asks the server whether an image code is
 * needed, and then either SendCodeTask sends the SMS at once or showImageCodeDialog collects an
 * image code first. A successful send starts countDownTimer, whose onTick and onFinish lock and
 * unlock the get-code view. Submitting runs CheckPhoneCodeTask, which on a match hands phone and
 * code to FindUserSetPwdActivity inside a UserParam.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.eldario.net.request.CheckEmailOrPhoneRequest;
import com.eldario.net.request.CheckPhoneCodeRequest;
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
 * 找回密码
 */
public class FindUserPwdActivity extends BaseActivity implements CountDownHelper.CountDownListener {

    /**
     * These views are injected by ButterKnife.bind in onCreate through
     * FindUserPwdActivity_ViewBinding, so they are null until that call has run.
     */
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.edt_find_pwd_account)
    ClearEditText mEdtFindPwdAccount;
    @BindView(R.id.edt_find_pwd_yzm)
    ClearEditText mEdtFindPwdYzm;
    @BindView(R.id.facybtn_next_find_pwd)
    FancyButton mFacybtnNextFindPwd;
    @BindView(R.id.txt_find_pwd_xie_yi)
    TextView mTxtFindPwdXieYi;
    @BindView(R.id.txt_find_pwd_get_yzm)
    TextView mTxtFindPwdGetYzm;
    @BindView(R.id.v_find_pwd_get_yzm)
    RelativeLayout mVFindPwdGetYzm;//获取验证码布局

    /**
     * Created in onCreate, started only after SendCodeTask reports success, and cancelled in
     * finish.
     */
    private CountDownHelper countDownTimer;
    /**
     * Set to empty when the server needs no image code, and passed to SendCodeTask as the
     * image-code argument.
     */
    private String imageCodeValue = "";
    private Observable<BaseDataResponse<String>> subscription = null;
    /**
     * Created in onCreate. Both checkImageCodeAndSendSms and refreshImageCode call
     * checkIsNeedImageCode on it.
     */
    private SmsService smsService = null;
    /**
     * Kept so the confirm handler can dismiss the dialog and refreshImageCode can check that it is
     * still showing before it updates the image.
     */
    private ImageCodeDialog imageCodeDialog = null;

    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_user_pwd);
        // Binding looks views up in the window's decor view, so it must run after setContentView.
        ButterKnife.bind(this);

        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // The second init applies the chained settings: a white status bar with dark icons, and
        // content fitted below the bar.
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.white)
                .init();

        mImgCommonHeaderLeft.setVisibility(View.VISIBLE);
        initCountDownTimer();
        // This must be assigned before any click can reach the server calls that use it.
        smsService = NetRetrofit2.instance().getRetrofit().create(SmsService.class);
    }

    /**
     * 初始化验证码倒计时（60秒，每秒回调）
     */
    private void initCountDownTimer() {
        // The timer runs 60000 ms in total and calls back every 1000 ms. onTick receives the
        // remaining milliseconds, and onFinish runs at the end.
        countDownTimer = new CountDownHelper(60000L, 1000L, this);
    }

    @OnClick({R.id.img_common_header_left, R.id.facybtn_next_find_pwd, R.id.txt_find_pwd_xie_yi, R.id.v_find_pwd_get_yzm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.facybtn_next_find_pwd:
                String phone = mEdtFindPwdAccount.getText().toString();
                String code = mEdtFindPwdYzm.getText().toString();
                // The loading indicator is shown before validation, so each rejecting branch below
                // must dismiss it again.
                showLoadingMessage("");
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show("账号不能为空！");
                    dismissLoading();
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不能为空！");
                    dismissLoading();
                    return;
                }
                // A non-empty account still has to pass the mobile check; other input stops here
                // with a toast and no request.
                if (PhoneUtils.isMobile(phone)) {
                    new CheckPhoneCodeTask().request(getAppContext(), phone, code);
                } else {
                    dismissLoading();
                    ToastUtils.show("请输入正确的手机号!");
                }
                break;
            case R.id.txt_find_pwd_xie_yi:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.v_find_pwd_get_yzm:
                showLoadingMessage("");
                String account = mEdtFindPwdAccount.getText().toString();
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.show("账号不能为空！");
                    dismissLoading();
                } else {
                    if (PhoneUtils.isMobile(account)) {
                        // Starts the get-code chain. Loading stays visible until a later step
                        // dismisses it, opens the dialog, or fails.
                        new CheckAccountTask().request(getAppContext(), account);
                    } else {
                        dismissLoading();
                        ToastUtils.show("请输入正确的手机号!");
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 马上获取验证码时间计时器
     */
    @Override
    public void onTick(long millisUntilFinished) {

        mTxtFindPwdGetYzm.setTextColor(getResources().getColor(R.color.txt_content));
        // The remaining time is shown in whole seconds by integer division, for example 42750 /
        // 1000 = 42, giving "42s".
        mTxtFindPwdGetYzm.setText(millisUntilFinished / 1000L + "s");
        // Disabling the layout, not the text, blocks a second code request while the countdown
        // runs.
        mVFindPwdGetYzm.setClickable(false);

    }

    @Override
    public void onFinish() {

        mTxtFindPwdGetYzm.setTextColor(getResources().getColor(R.color.txt_index_tab));
        mTxtFindPwdGetYzm.setText(getResources().getString(R.string.re_get));
        // Makes the get-code layout clickable again once the 60 seconds have passed.
        mVFindPwdGetYzm.setClickable(true);

    }


    /**
     * 检测账号是否存在任务
     */
    private class CheckAccountTask extends CheckEmailOrPhoneRequest {

        @Override
        public void onPostExecute(Object result) {
            handleAccountCheckResult((CheckResponse) result);
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            ToastUtils.show(error);
        }

        public void handleAccountCheckResult(CheckResponse result) {

            // isData true means the number is registered. The field is read and checked again,
            // because its text may have changed while the request was running.
            if (result.isData()) {
                String phoneNum = mEdtFindPwdAccount.getText().toString();
                if (PhoneUtils.isMobile(phoneNum)) {
                    checkImageCodeAndSendSms(phoneNum);
                } else {
                    dismissLoading();
                    ToastUtils.show("请输入正确的手机号！");
                }
            } else {
                dismissLoading();
                ToastUtils.show("该手机号还没注册哦！");
            }


        }

    }

    /**
     * Asks the server whether this phone needs an image code. Empty data sends the SMS at once.
     * Non-empty data is decrypted and shown in the image-code dialog. Any error or failure
     * response hides loading and shows a toast.
     */
    private void checkImageCodeAndSendSms(final String phone) {
        // The request runs on the IO thread and results arrive on the main thread, so the handlers
        // below can touch views.
        smsService.checkIsNeedImageCode(phone)
                .subscribeOn(Schedulers.io())               // 指定运行请求在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定回调处理在主线程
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
                        // The subscriber is raw, so each emitted item is cast to the response type
                        // the service returns.
                        handleResponse((BaseDataResponse<String>) o);
                    }


                    public void handleResponse(BaseDataResponse<String> result) {
                        if (result.isOk()) {
                            if (StringUtils.isEmpty(result.getData())) {
                                //无需图片验证码
                                imageCodeValue = "";
                                // The SMS is sent with an empty image code and the same fixed
                                // string argument that the dialog's confirm path uses.
                                new SendCodeTask().request(FindUserPwdActivity.this, phone, imageCodeValue, "SMS_94835119");
                            } else {
                                dismissLoading();
                                // Loading is hidden first, so the dialog is not covered while the
                                // user types.
                                showImageCodeDialog(result.getData(), phone);
                            }
                        } else {
                            dismissLoading();
                            ToastUtils.show(result.getMessage());
                        }
                    }

                });
    }


    /**
     * Verifies phone and SMS code together. On a match it opens FindUserSetPwdActivity; otherwise
     * it reports a wrong number or code.
     */
    private class CheckPhoneCodeTask extends CheckPhoneCodeRequest {
        @Override
        public void onPostExecute(Object result) {
            handleCheckResult((CheckResponse) result);
        }

        public void handleCheckResult(CheckResponse result) {
            // Loading is hidden up front because both outcomes end the wait.
            dismissLoading();
            if (result.isData()) {
                // Phone and code are trimmed here, although the earlier empty checks used the
                // untrimmed text.
                String phone = mEdtFindPwdAccount.getText().toString().trim();
                String _code = mEdtFindPwdYzm.getText().toString().trim();

                Intent intent = new Intent(FindUserPwdActivity.this, FindUserSetPwdActivity.class);
                UserParam userParam = new UserParam();
                userParam.setPhone(phone);
                userParam.setCode(_code);
                // The key "user_param" must match the key FindUserSetPwdActivity reads in
                // onCreate.
                intent.putExtra("user_param", userParam);
                startActivity(intent);
            } else {
                ToastUtils.show("手机号或者验证码不对！");
            }

        }

        @Override
        public void onErrorExecute(String error) {
            super.onErrorExecute(error);
            dismissLoading();
            ToastUtils.show(error);
        }


    }


    /**
     * Sends the SMS code and is used by both the no-image-code path and the dialog confirm path.
     * Only success starts the countdown.
     */
    private class SendCodeTask extends GetPhoneCodeRequest {
        @Override
        public void onPostExecute(Object result) {
            handleSendResult((GetPhoneCodeResponse) result);
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            ToastUtils.show(error);
        }


        public void handleSendResult(GetPhoneCodeResponse resp) {
            dismissLoading();
            // The countdown starts only after a successful send, so a failed send leaves the
            // get-code view clickable.
            countDownTimer.start();
        }
    }


    /**
     * Cancelling the timer here stops ticks from updating views after the activity begins to
     * close.
     */
    @Override
    public void finish() {
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * 刷新图片验证码，更换图片事件
     */
    private void refreshImageCode(final ImageCodeTextView textView) {
        // Asks checkIsNeedImageCode again for the current number to get a fresh image code, and
        // updates the given view only while the dialog is open. It never shows or hides the
        // loading indicator.
        String phone = mEdtFindPwdAccount.getText().toString();

        smsService.checkIsNeedImageCode(phone)
                .subscribeOn(Schedulers.io())               // 指定运行请求在IO线程
                .observeOn(AndroidSchedulers.mainThread()) // 指定回调处理在主线程
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<String>) o);
                    }


                    public void handleResponse(BaseDataResponse<String> result) {
                        if (result.isOk()) {
                            if (!StringUtils.isEmpty(result.getData())) {
                                //需要图片验证码
                                if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
                                    try {
                                        // If decryption fails, the exception is only logged and
                                        // the old image stays in place.
                                        String imageCodeUrlPrefix = CryptoUtils.decrypt(result.getData());
                                        textView.setmCodeString(imageCodeUrlPrefix);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Empty data is treated as a failure to change the image, not as
                                // permission to skip the image code.
                                ToastUtils.show("更换图片验证码失败，请稍后再试！");
                            }
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                });
    }

    /**
     * Decrypts the server data and builds a dialog from it. Confirm compares the two codes the
     * dialog supplies: on a match it closes the dialog and sends the SMS; otherwise it refreshes
     * the image and clears the input.
     */
    private void showImageCodeDialog(final String imageUrlCode, final String phone) {
        try {
            // If decryption throws, the catch below only logs it, so no dialog appears, and the
            // caller has already hidden loading.
            final String imageCodeUrlPrefix = CryptoUtils.decrypt(imageUrlCode);
            imageCodeDialog = new ImageCodeDialog.Builder(this)
                    .setMessage("").setTitle("提示")
                    .setLeftButton("取消", new ImageCodeDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .setRightButton("确定", new ImageCodeDialog.Builder.ConfirmListener() {
                        @Override
                        public void onConfirm(String imageCode1, String imageCode2, ImageCodeTextView textView, EditText editText) {

                            // Equal strings close the dialog and send the SMS with imageCode2. Any
                            // difference keeps the dialog open with a new image.
                            if (imageCode2.equals(imageCode1)) {
                                //确定
                                imageCodeDialog.dismiss();
                                showLoadingMessage("");
                                // Loading is shown again because it was hidden before the dialog
                                // opened.
                                new SendCodeTask().request(getApplicationContext(), phone, imageCode2, "SMS_94835119");

                            } else {
                                //提示验证码错误
                                ToastUtils.show(getString(R.string.tip_img_code_error));
                                //刷新图片验证码
                                refreshImageCode(textView);
                                //清空数据
                                editText.setText("");
                            }
                        }
                    })
                    .setImageChangeListener(new ImageCodeDialog.Builder.ImageChangeListener() {
                        @Override
                        public void onChange(ImageCodeTextView textView) {
                            //刷新图片验证码
                            refreshImageCode(textView);
                        }
                    }).create(imageCodeUrlPrefix);

            imageCodeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the status-bar helper set up in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != subscription) {
            subscription = null;
        }
        if (null != smsService) {
            smsService = null;
        }
        if (imageCodeDialog != null) {
            imageCodeDialog = null;
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
