package com.eldario.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.bean.LoginMessageEvent;
import com.eldario.main.mine.UserFeedbackActivity;
import com.eldario.myview.dialog.ImageCodeDialog2;
import com.eldario.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    private final Application app = RuntimeEnvironment.getApplication();
    private int loginEvents;

    @Subscribe
    public void onLogin(LoginMessageEvent event) {
        loginEvents++;
    }

    /** MainActivity on its Mine tab. */
    private MainActivity mineTab() {
        SpUtils.saveAgreeInfoShow(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Builds the activity that from started last, with the Intent it used. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void smsLoginFromTheMineTabAsksACaptchaOnTheThirdCodeAndOpensTheCarriersTarget() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.v_feed_back).performClick();
        QuickLoginActivity login = next(main, QuickLoginActivity.class);
        final String phone = "13800000001";
        type(login, R.id.edt_login_account, phone);
        for (int i = 0; i < 2; i++) {
            login.findViewById(R.id.txt_get_yzm).performClick();
            waitUntil("the countdown", () -> text(login, R.id.txt_get_yzm).endsWith("s"));
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
            assertEquals(login.getString(R.string.re_get), text(login, R.id.txt_get_yzm));
        }
        String second = server.lastSmsCode(phone);
        login.findViewById(R.id.txt_get_yzm).performClick();
        waitUntil("the captcha", () -> ShadowDialog.getLatestDialog() instanceof ImageCodeDialog2);
        ImageCodeDialog2 captcha = (ImageCodeDialog2) ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.edt_common_image_code)).setText(server.lastCaptcha(phone).toLowerCase());
        captcha.findViewById(R.id.txt_dialog_right).performClick();
        waitUntil("a third code", () -> !second.equals(server.lastSmsCode(phone)));

        EventBus.getDefault().register(this);
        type(login, R.id.edt_input_yzm, server.lastSmsCode(phone));
        login.findViewById(R.id.facybtn_login).performClick();
        waitUntil("the session", () -> !SpUtils.getAccessToken(app).isEmpty());
        EventBus.getDefault().unregister(this);
        assertEquals(1001, server.state().accountByToken(SpUtils.getAccessToken(app)).pid);
        assertEquals(1, loginEvents);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals(UserFeedbackActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
