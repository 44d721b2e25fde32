/*
 * Binds a mobile number in two steps. sendSmsCode asks the server, through a Retrofit service
 * created in onCreate, to text a code to the number, and the confirm click hands the number and
 * code to BindPhoneTask. The send button stays disabled while a request is pending and during a
 * 60-second countdown after a successful send. Any failure, or the countdown's end, enables it
 * again. Only a successful bind saves the number to SpUtils and closes the screen; errors are
 * shown as a toast and leave the input for another try.
 */
package com.eldario.main.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldario.base.AppConfig;
import com.eldario.base.BaseActivity;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.request.BindEmailOrPhoneRequest;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.BindNewPhoneService;
import com.eldario.main.R;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Bind a (new) phone number to the account: an SMS code is sent to it, and the number with its
 * code is bound on the server and stored as the user's phone.
 */
public class UserBindNewUserPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeText;
    private CountDownTimer resendTimer;
    private BindNewPhoneService bindPhoneService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_new_phone);
        setNeedLogin(true);
        phoneEdit = (EditText) findViewById(R.id.edt_bind_new_phone);
        codeEdit = (EditText) findViewById(R.id.edt_bind_new_phone_code);
        sendCodeText = (TextView) findViewById(R.id.txt_bind_new_phone_send_code);
        sendCodeText.setOnClickListener(this);
        findViewById(R.id.txt_bind_new_phone_confirm).setOnClickListener(this);
        findViewById(R.id.img_bind_new_phone_back).setOnClickListener(this);
        bindPhoneService = NetRetrofit2.instance().getRetrofit().create(BindNewPhoneService.class);
        // The countdown runs sixty seconds and ticks each second. millisUntilFinished / 1000 gives
        // the whole seconds left, so 42500 ms shows 42.
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.setText(millisUntilFinished / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                sendCodeText.setEnabled(true);
                sendCodeText.setText("获取验证码");
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The phone is read on every click, including back, and each action checks it on its own.
        String phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.img_bind_new_phone_back:
                finish();
                break;
            case R.id.txt_bind_new_phone_send_code:
                // Only a mobile number can receive the code, so fixed-line numbers are rejected
                // here, unlike on the tip screen.
                if (!PhoneUtils.isMobile(phone)) {
                    ToastUtils.show("请输入正确的手机号码！");
                    return;
                }
                sendSmsCode(phone);
                break;
            case R.id.txt_bind_new_phone_confirm:
                String code = codeEdit.getText().toString().trim();
                if (!PhoneUtils.isMobile(phone)) {
                    ToastUtils.show("请输入正确的手机号码！");
                } else if (StringUtils.isEmpty(code) || code.length() < 6) {
                    ToastUtils.show("验证码错误！");
                } else {
                    showLoadingMessage("");
                    // The task gets the phone twice: once kept for saving on success, and once for
                    // the request itself.
                    new BindPhoneTask(phone).request(getApplicationContext(), phone, code);
                }
                break;
        }
    }

    private void sendSmsCode(String phone) {
        // The button is disabled before the request so repeated taps cannot send several codes,
        // and every failure path below enables it again.
        sendCodeText.setEnabled(false);
        bindPhoneService.getPhoneNumerCode(phone, "", AppConfig.SMS_TEMPLATE_THREE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendCodeText.setEnabled(true);
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(CheckResponse response) {
                        // A code counts as sent only when the response is ok and its isData check
                        // passes. The countdown then keeps the button disabled.
                        if (response.isOk() && response.isData()) {
                            ToastUtils.show("验证码已发送");
                            resendTimer.start();
                        } else {
                            sendCodeText.setEnabled(true);
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    /**
     * This is an inner class so its callbacks can use the activity's loading dialog, preferences
     * and finish.
     */
    private class BindPhoneTask extends BindEmailOrPhoneRequest {
        private String phone;

        BindPhoneTask(String phone) {
            this.phone = phone;
        }

        @Override
        public void onPostExecute(Object result) {
            dismissLoading();
            // The phone saved is the one checked at confirm time and held by the task; it is not
            // read again from the field.
            SpUtils.saveUserPhone(getApplicationContext(), phone);
            ToastUtils.show("绑定手机成功");
            finish();
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            ToastUtils.show(error);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the label after the screen is gone.
        resendTimer.cancel();
        super.onDestroy();
    }
}
