package com.eldario.main;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.bean.LoginMessageEvent;
import com.eldario.main.mine.AccountSecurityActivity;
import com.eldario.main.mine.FindUserPwdActivity;
import com.eldario.main.mine.FindUserSetPwdActivity;
import com.eldario.main.mine.InitUserPwdActivity;
import com.eldario.main.mine.RegisterActivity;
import com.eldario.main.mine.RegisterSetPwdActivity;
import com.eldario.main.mine.SettingActivity;
import com.eldario.main.mine.UserAgreementActivity;
import com.eldario.main.mine.UserBindAccountActivity;
import com.eldario.main.mine.UserBindNewUserPhoneActivity;
import com.eldario.main.mine.UserFeedbackActivity;
import com.eldario.main.mine.UserUPhoneConfirmActivity;
import com.eldario.main.mine.UserUpdatePwdActivity;
import com.eldario.myview.dialog.MsgDialog;
import com.eldario.myview.dialog.ImageCodeDialog;
import com.eldario.myview.dialog.ImageCodeDialog2;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.QuickLoginService;
import com.eldario.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestBase {
    /**
     * The Robolectric application whose preferences SpUtils reads and writes; every session check
     * goes through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts LoginMessageEvents while this test object is registered on EventBus; only the SMS
     * login test registers, so the count stays 0 in the others.
     */
    private int loginEvents;
    /**
     * Set by codeAfterCaptcha to the dialog that asked for the captcha, so a test can check which
     * dialog class its screen uses.
     */
    private Dialog captchaShown;

    @Subscribe
    public void onLogin(LoginMessageEvent event) {
        loginEvents++;
    }

    /** MainActivity on its Mine tab. */
    private ActivityController<MainActivity> mineTab() {
        // Stored before the activity is built, so MainActivity's setup already reads the flag.
        SpUtils.saveAgreeInfoShow(app, true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The click's work goes through the main looper; idling lets the tab switch finish before
        // the caller looks up the tab's views.
        main.get().findViewById(R.id.view_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Mine tab, signed in, once the hub has its portal answer: the settings screen it opens. */
    private SettingActivity settings(final String name) throws Exception {
        final MainActivity main = mineTab().get();
        // Polls until the hub shows the expected name, which is how the test knows the answer for
        // this session has been applied to the tab.
        waitUntil("the hub", () -> name.equals(text(main, R.id.txt_writer_name)));
        main.findViewById(R.id.v_system_setting).performClick();
        return next(main, SettingActivity.class);
    }

    /** From the account-security screen to the password or phone screen. */
    private <T extends Activity> T security(SettingActivity settings, int row, Class<T> screen) {
        settings.findViewById(R.id.v_account_security).performClick();
        AccountSecurityActivity security = next(settings, AccountSecurityActivity.class);
        // row is a view id on the security screen, such as R.id.v_update_pwd or R.id.v_bind_phone;
        // it decides which screen class the caller expects.
        security.findViewById(row).performClick();
        return next(security, screen);
    }

    /** Asks the screen for an SMS code with the view `send` and waits for the server to issue it. */
    private String code(Activity screen, int send, final String phone) throws Exception {
        // The code already on record for this phone, or null. Waiting for a different non-null
        // value ties the returned code to this click and not to an earlier one; with before null,
        // equals(before) is false, so any issued code ends the wait.
        final String before = server.lastSmsCode(phone);
        screen.findViewById(send).performClick();
        waitUntil("an SMS code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        return server.lastSmsCode(phone);
    }

    /** Builds the activity that from started last, with the Intent it used. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen can be taken only once; tests that only need to see that a start happened use
        // peekNextStartedActivity first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the same Intent, so its extras reach it; setup runs create,
        // start, postCreate, resume and visible.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Two codes, each after the 60 s countdown; the server asks a captcha for the third, which is
     * answered in the dialog the screen shows. The countdown (text view `timer`) starts when the
     * screen has the server's answer, after the server has issued the code.
     */
    private String codeAfterCaptcha(final Activity screen, int send, int timer, final String phone) throws Exception {
        // Each round asks one code, waits for countdown text such as 59s to show the screen has
        // the answer, then moves the main looper clock 61 s so the countdown has run out and the
        // send view takes clicks again. Two rounds leave two codes on the server for this phone.
        for (int i = 0; i < 2; i++) {
            code(screen, send, phone);
            waitUntil("the countdown", () -> text(screen, timer).matches("\\d+s"));
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        }
        // Kept to tell the third code from the second once the captcha is answered.
        final String second = server.lastSmsCode(phone);
        screen.findViewById(send).performClick();
        // The latest dialog must also contain the image-code field, so another dialog that happens
        // to be showing does not end the wait.
        waitUntil("the captcha", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edt_common_image_code) != null);
        captchaShown = ShadowDialog.getLatestDialog();
        ((EditText) captchaShown.findViewById(R.id.edt_common_image_code)).setText(server.lastCaptcha(phone).toLowerCase());
        captchaShown.findViewById(R.id.txt_dialog_right).performClick();
        // second comes from the earlier rounds and is not null, so the comparison runs on it while
        // lastSmsCode still returns that same code.
        waitUntil("a third code", () -> !second.equals(server.lastSmsCode(phone)));
        // A fresh countdown shows the screen received the answer, not only that the server issued
        // the code.
        waitUntil("the countdown", () -> text(screen, timer).matches("\\d+s"));
        return server.lastSmsCode(phone);
    }

    @Test
    public void smsLoginFromTheMineTabAsksACaptchaOnTheThirdCodeAndOpensTheCarriersTarget() throws Exception {
        // Tapping the feedback entry while signed out leads to QuickLoginActivity; after login the
        // screen started is UserFeedbackActivity, checked further down.
        MainActivity main = mineTab().get();
        main.findViewById(R.id.v_feed_back).performClick();
        QuickLoginActivity login = next(main, QuickLoginActivity.class);
        final String phone = "13800000001";
        type(login, R.id.edt_login_account, phone);
        // On this screen the send view is also the countdown view, so the same id is passed for
        // both.
        String code = codeAfterCaptcha(login, R.id.txt_get_yzm, R.id.txt_get_yzm, phone);
        assertTrue(captchaShown instanceof ImageCodeDialog2);
        // Another 61 s ends the third countdown, after which the view shows the re_get string.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(login.getString(R.string.re_get), text(login, R.id.txt_get_yzm));

        // Registered only around the login click, so loginEvents counts just that login.
        EventBus.getDefault().register(this);
        type(login, R.id.edt_input_yzm, code);
        login.findViewById(R.id.facybtn_login).performClick();
        waitUntil("the session", () -> !SpUtils.getAccessToken(app).isEmpty());
        EventBus.getDefault().unregister(this);
        // The stored token must map on the server to pid 1001, the existing account of this phone,
        // not to a newly made one.
        assertEquals(1001, server.state().accountByToken(SpUtils.getAccessToken(app)).pid);
        assertEquals(1, loginEvents);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The screen chosen by the first tap is started as the login screen finishes.
        assertEquals(UserFeedbackActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The login service's own SMS login reaches the server too (which wants a signature it has no field for).
        QuickLoginService service = NetRetrofit2.instance().getRetrofit().create(QuickLoginService.class);
        assertTrue(service.smsLogin(phone, code).toBlocking().first().string().contains("签名错误"));
    }

    @Test
    public void passwordLoginFromQuickLoginStoresTheWritersSession() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.v_un_login).performClick();
        QuickLoginActivity quick = next(main, QuickLoginActivity.class);
        // On QuickLoginActivity this view leads to AccountLoginActivity, the password login.
        quick.findViewById(R.id.txt_sms_login).performClick();
        AccountLoginActivity login = next(quick, AccountLoginActivity.class);
        type(login, R.id.edt_login_account, "13800000002");
        type(login, R.id.edt_input_password, "writer123");
        login.findViewById(R.id.facybtn_login).performClick();
        waitUntil("the session", () -> !SpUtils.getAccessToken(app).isEmpty());
        assertEquals(2001, server.state().accountByToken(SpUtils.getAccessToken(app)).pid);
        // The stored user type for this account is 2; the phone stored is the one typed.
        assertEquals(2, SpUtils.getUserType(app));
        assertEquals("13800000002", SpUtils.getUserPhone(app));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerANewPhoneWithCaptchaSmsCodeAndPassword() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.v_un_login).performClick();
        QuickLoginActivity quick = next(main, QuickLoginActivity.class);
        quick.findViewById(R.id.txt_to_register).performClick();
        RegisterActivity register = next(quick, RegisterActivity.class);
        String phone = "13900000011";
        type(register, R.id.edt_register_account, phone);
        // The SMS code comes from codeAfterCaptcha, so registering this new phone also passes
        // through the captcha on its third code.
        type(register, R.id.edt_register_yzm, codeAfterCaptcha(register, R.id.v_register_get_yzm, R.id.txt_register_get_yzm, phone));
        assertTrue(captchaShown instanceof ImageCodeDialog);
        register.findViewById(R.id.facybtn_next_register).performClick();
        // peek leaves the Intent queued, so next() can still take it and check its class.
        waitUntil("the code checked", () -> shadowOf(register).peekNextStartedActivity() != null);
        RegisterSetPwdActivity setPwd = next(register, RegisterSetPwdActivity.class);
        type(setPwd, R.id.edt_register_pwd, "abc12345");
        setPwd.findViewById(R.id.facybtn_confirm_register).performClick();
        waitUntil("the session", () -> !SpUtils.getAccessToken(app).isEmpty());
        assertEquals("abc12345", server.state().accountByToken(SpUtils.getAccessToken(app)).password);
        assertEquals(phone, SpUtils.getUserPhone(app));
        assertEquals("注册成功，已自动登录！", ShadowToast.getTextOfLatestToast());
        // All three screens of the sign-up path finish once the session is saved.
        assertTrue(setPwd.isFinishing() && register.isFinishing() && quick.isFinishing());
    }

    @Test
    public void resetAForgottenPasswordLogsInWithTheNewOne() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.v_un_login).performClick();
        QuickLoginActivity quick = next(main, QuickLoginActivity.class);
        quick.findViewById(R.id.txt_sms_login).performClick();
        AccountLoginActivity login = next(quick, AccountLoginActivity.class);
        login.findViewById(R.id.txt_to_forget_pwd).performClick();
        FindUserPwdActivity find = next(login, FindUserPwdActivity.class);
        String phone = "13800000001";
        type(find, R.id.edt_find_pwd_account, phone);
        // A single code is asked here, so there is no countdown wait and no captcha.
        type(find, R.id.edt_find_pwd_yzm, code(find, R.id.v_find_pwd_get_yzm, phone));
        find.findViewById(R.id.facybtn_next_find_pwd).performClick();
        waitUntil("the code checked", () -> shadowOf(find).peekNextStartedActivity() != null);
        FindUserSetPwdActivity setPwd = next(find, FindUserSetPwdActivity.class);
        type(setPwd, R.id.edt_find_pwd, "newpass88");
        setPwd.findViewById(R.id.facybtn_confirm_set_pwd).performClick();
        waitUntil("the session", () -> !SpUtils.getAccessToken(app).isEmpty());
        // The password is read back from the server's account, showing the reset reached it, and
        // the new session is for the same pid.
        assertEquals("newpass88", server.state().accountByPhone(phone).password);
        assertEquals(1001, SpUtils.getUserPid(app));
        assertTrue(find.isFinishing() && login.isFinishing());
    }

    @Test
    public void changeThePasswordFromAccountSecurity() throws Exception {
        // Signed in through the base helper; the settings helper then waits for the hub to show
        // this account's name.
        signIn("13800000001", "reader123");
        UserUpdatePwdActivity update = security(settings("读者小王"), R.id.v_update_pwd, UserUpdatePwdActivity.class);
        type(update, R.id.edt_old_pwd, "reader123");
        type(update, R.id.edt_new_pwd, "reader456");
        update.findViewById(R.id.btn_confirm_update_pwd).performClick();
        // The screen finishing is the sign that the server accepted the change.
        waitUntil("the change", () -> update.isFinishing());
        assertEquals("reader456", server.state().accountByPhone("13800000001").password);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountMadeBySmsLoginSetsItsInitialPassword() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.v_un_login).performClick();
        QuickLoginActivity quick = next(main, QuickLoginActivity.class);
        String phone = "13900000012";
        type(quick, R.id.edt_login_account, phone);
        // A phone with no account on the server; logging in by SMS code creates one without a
        // password.
        type(quick, R.id.edt_input_yzm, code(quick, R.id.txt_get_yzm, phone));
        quick.findViewById(R.id.facybtn_login).performClick();
        waitUntil("the session", () -> !SpUtils.getAccessToken(app).isEmpty());

        SettingActivity settings = settings("用户0012");
        // This row is visible because the new account has no password yet.
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.txt_init_pass_word).getVisibility());
        settings.findViewById(R.id.v_account_security).performClick();
        AccountSecurityActivity security = next(settings, AccountSecurityActivity.class);
        // Label of the row before an initial password exists; after InitUserPwdActivity finishes,
        // the same security screen is read again and shows the change-password label.
        assertEquals("初始密码设置", text(security, R.id.txt_bang_ding_update_pwd));
        security.findViewById(R.id.v_update_pwd).performClick();
        InitUserPwdActivity init = next(security, InitUserPwdActivity.class);
        // Both fields take the same value on the initial-password screen.
        type(init, R.id.edt_old_pwd, "first123");
        type(init, R.id.edt_new_pwd, "first123");
        init.findViewById(R.id.btn_confirm_update_pwd).performClick();
        waitUntil("the password set", () -> init.isFinishing());
        assertEquals("first123", server.state().accountByPhone(phone).password);
        assertEquals("修改密码", text(security, R.id.txt_bang_ding_update_pwd));
    }

    @Test
    public void changeTheBoundPhoneAfterTheOldPhonesCodeAndThePassword() throws Exception {
        signIn("13800000001", "reader123");
        UserUPhoneConfirmActivity confirm = security(settings("读者小王"), R.id.v_bind_phone, UserUPhoneConfirmActivity.class);
        // The old phone is shown with its first three and last four digits kept and the middle
        // four starred.
        assertEquals("138****0001", text(confirm, R.id.txt_old_phonenumber_value));
        type(confirm, R.id.edt_user_yzm, code(confirm, R.id.txt_get_yzm, "13800000001"));
        type(confirm, R.id.edt_login_pwd, "reader123");
        confirm.findViewById(R.id.facybtn_next).performClick();
        waitUntil("the password checked", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        UserBindNewUserPhoneActivity bind = next(confirm, UserBindNewUserPhoneActivity.class);
        String phone = "13900000013";
        type(bind, R.id.edt_bind_new_phone, phone);
        type(bind, R.id.edt_bind_new_phone_code, code(bind, R.id.txt_bind_new_phone_send_code, phone));
        bind.findViewById(R.id.txt_bind_new_phone_confirm).performClick();
        waitUntil("the phone bound", () -> bind.isFinishing());
        // The server now finds the same account, pid 1001, under the new phone, and the phone in
        // the stored session follows.
        assertEquals(1001, server.state().accountByPhone(phone).pid);
        assertEquals(phone, SpUtils.getUserPhone(app));
    }

    @Test
    public void settingsOpenTheUserAgreementAndTheAccountBindingScreen() throws Exception {
        signIn("13800000001", "reader123");
        SettingActivity settings = settings("读者小王");
        settings.findViewById(R.id.txt_tjtt_xieyi).performClick();
        UserAgreementActivity agreement = next(settings, UserAgreementActivity.class);
        // The agreement page comes from the server named by app.server, so its URL begins with
        // server.url().
        assertEquals(server.url() + "/thematic/userAgreement",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_user_agreement)).getLastLoadedUrl());
        settings.findViewById(R.id.v_account_bind).performClick();
        UserBindAccountActivity binding = next(settings, UserBindAccountActivity.class);
        assertEquals("138****0001", text(binding, R.id.txt_bind_account_phone));
        binding.findViewById(R.id.v_bind_account_phone).performClick();
        // next asserts the class, so reaching the confirm screen is the whole check.
        next(binding, UserUPhoneConfirmActivity.class);
    }

    @Test
    public void registrationOpensTheUserAgreement() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.v_un_login).performClick();
        QuickLoginActivity quick = next(main, QuickLoginActivity.class);
        quick.findViewById(R.id.txt_to_register).performClick();
        RegisterActivity register = next(quick, RegisterActivity.class);
        register.findViewById(R.id.txt_register_xie_yi).performClick();
        next(register, UserAgreementActivity.class);
    }

    @Test
    public void logOutFromSettingsClearsTheSessionAndTheMineTabShowsLoggedOut() throws Exception {
        signIn("13800000001", "reader123");
        ActivityController<MainActivity> main = mineTab();
        waitUntil("the hub", () -> "读者小王".equals(text(main.get(), R.id.txt_writer_name)));
        main.get().findViewById(R.id.v_system_setting).performClick();
        SettingActivity settings = next(main.get(), SettingActivity.class);
        settings.findViewById(R.id.v_exit_login).performClick();
        MsgDialog dialog = (MsgDialog) ShadowDialog.getLatestDialog();
        // The right button of the MsgDialog confirms; the asserts that follow need no wait, so the
        // session is cleared during the click.
        dialog.findViewById(R.id.v_dialog_right).performClick();
        assertEquals("", SpUtils.getAccessToken(app));
        assertEquals("退出登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // The Mine tab is checked after a pause and resume, as when the user comes back to it from
        // settings.
        main.pause().resume();
        assertEquals(android.view.View.VISIBLE, main.get().findViewById(R.id.v_un_login).getVisibility());
        assertEquals(android.view.View.GONE, main.get().findViewById(R.id.v_mine_userinfo).getVisibility());
        assertEquals("点击登录", text(main.get(), R.id.txt_un_login));
    }

    @Test
    public void anEmptyPhoneAWrongSmsCodeAndAWrongPasswordEndInTheAppsMessages() throws Exception {
        MainActivity main = mineTab().get();
        main.findViewById(R.id.v_un_login).performClick();
        QuickLoginActivity quick = next(main, QuickLoginActivity.class);
        // No phone typed: the app stops at its own check, so the server counts no checkCode
        // request.
        quick.findViewById(R.id.txt_get_yzm).performClick();
        assertEquals("请填写有效的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("/api/message/checkCode/login"));
        // Lets ButterKnife's posted re-enable of clicks run before the next click.
        ShadowLooper.idleMainLooper();

        quick.findViewById(R.id.txt_to_register).performClick();
        RegisterActivity register = next(quick, RegisterActivity.class);
        type(register, R.id.edt_register_account, "13900000014");
        String code = code(register, R.id.v_register_get_yzm, "13900000014");
        // Picks a code the server did not issue: if it issued 000000 the wrong code is 111111,
        // otherwise 000000.
        type(register, R.id.edt_register_yzm, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.facybtn_next_register).performClick();
        waitUntil("the code refused", () -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));

        // The same test then signs in and tries a password change with a wrong old password.
        signIn("13800000001", "reader123");
        UserUpdatePwdActivity update = security(settings("读者小王"), R.id.v_update_pwd, UserUpdatePwdActivity.class);
        type(update, R.id.edt_old_pwd, "wrong999");
        type(update, R.id.edt_new_pwd, "reader456");
        update.findViewById(R.id.btn_confirm_update_pwd).performClick();
        waitUntil("the change refused", () -> ShadowToast.getTextOfLatestToast().startsWith("修改密码失败！"));
        // After the refusal the server still holds the old password.
        assertEquals("reader123", server.state().accountByPhone("13800000001").password);
    }
}
