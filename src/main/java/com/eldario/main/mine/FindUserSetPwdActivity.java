/*
 * Runs the second step of password recovery: it takes the phone and verified code from the
 * previous screen, collects a new password, and sends the reset request. On success it parses the
 * JSON reply and stores either a Person or a PersonWriter, depending on userTypeId. It then posts
 * LoginMessageEvent, finishes the recovery and login screens through ActivityStack, and closes
 * itself. A checkbox switches the password field between hidden and visible text.
 */
package com.eldario.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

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
import com.eldario.net.request.GetRestPwdRequest;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置新密码
 */
public class FindUserSetPwdActivity extends BaseActivity {

    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.edt_find_pwd)
    ClearEditText mEdtFindPwd;
    @BindView(R.id.facybtn_confirm_set_pwd)
    FancyButton mFacybtnConfirmSetPwd;
    @BindView(R.id.img_login_pwd_status)
    CheckBox mImgLoginPwdStatus;
    /**
     * Comes from the launching intent, and onClick sets the password on this object before sending
     * it.
     */
    private UserParam userParam;
    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_user_set_pwd);
        ButterKnife.bind(this);

        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.white)
                .init();

        initPwdVisibilityToggle();

        // Requires the intent to carry extras with a serializable UserParam under "user_param", as
        // FindUserPwdActivity supplies.
        userParam = (UserParam) getIntent().getExtras().getSerializable("user_param");
        mImgCommonHeaderLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_common_header_left, R.id.facybtn_confirm_set_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.facybtn_confirm_set_pwd:
                String password = mEdtFindPwd.getText().toString();
                // Loading is shown before validation, so each rejecting branch dismisses it before
                // returning.
                showLoadingMessage("");
                if (StringUtils.isEmpty(password)) {
                    dismissLoading();
                    ToastUtils.show("密码不能为空！");
                    return;
                }
                // Validation checks the trimmed text, but the untrimmed password is what gets
                // stored in userParam and sent.
                if (!PhoneUtils.isValidPassword(password.trim())) {
                    dismissLoading();
                    ToastUtils.show("密码格式不对，为6-18位数字和字母组合！");
                    return;
                }
                userParam.setPassword(password);
                new ResetPwdTask().request(getApplicationContext(), userParam);
                break;
            default:
                break;
        }
    }


    /**
     * 初始化
     */
    private void initPwdVisibilityToggle() {
        // 密码是否可见checkbox监听
        mImgLoginPwdStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    //显示密码
                    mEdtFindPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    mEdtFindPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEdtFindPwd.getText();
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the text. For example, with six characters the selection is set to 6.
                if (charSequence != null) {
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                }
            }
        });
    }

    /**
     * Submits the reset request. Errors hide loading and show the message, and a reply string is
     * handled by handleResetResult.
     */
    private class ResetPwdTask extends GetRestPwdRequest {
        @Override
        public void onPostExecute(Object result) {
            handleResetResult((String) result);
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            ToastUtils.show(error);
        }


        public void handleResetResult(String response) {
            dismissLoading();
            // A null reply counts as failure. A non-null reply is parsed as a JSON object with
            // "userTypeId" and "data" fields.
            if (response != null) {
                JsonObject jo = new JsonParser().parse(response).getAsJsonObject();
                // A userTypeId of 1 stores "data" as a Person. Any other value stores it as a
                // PersonWriter, saved together with the phone from userParam.
                if (jo.get("userTypeId").getAsInt() == 1) {
                    JsonObject jsonObject = jo.get("data").getAsJsonObject();
                    Person person = JsonResolve.instance().getGson().fromJson(jsonObject, Person.class);
                    SpUtils.saveUserInfo(person, getApplicationContext());
                } else {
                    JsonObject jsonObject = jo.get("data").getAsJsonObject();
                    PersonWriter person = JsonResolve.instance().getGson().fromJson(jsonObject, PersonWriter.class);
                    SpUtils.saveWriterInfo(person, getApplicationContext(), userParam.getPhone());
                }
                ToastUtils.show("找回密码成功，已自动登录！");
                // Subscribers of LoginMessageEvent are told a login has happened.
                EventBus.getDefault().post(new LoginMessageEvent());

                // Closing these earlier screens keeps the back button from returning to login or
                // recovery after the automatic login.
                ActivityStack.getInstance().finishActivity(FindUserPwdActivity.class);
                ActivityStack.getInstance().finishActivity(AccountLoginActivity.class);
                ActivityStack.getInstance().finishActivity(QuickLoginActivity.class);

                finish();
            } else {
                ToastUtils.show("找回密码失败，请联系管理员！");
            }
        }

    }

    /**
     * Releases the status-bar helper created in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}
