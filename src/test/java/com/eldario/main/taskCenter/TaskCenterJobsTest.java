package com.eldario.main.taskCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task center, the wine-coin mall, invitations and the home red packet, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterJobsTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void agreementAccepted() {
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void runQueuedClicks() {
        ShadowLooper.idleMainLooper();
    }

    /** Signs in, starts MainActivity on its Mine tab and taps one of its rows. */
    private Activity fromMine(String phone, String password, int row) throws Exception {
        signIn(phone, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        return tap(main, row);
    }

    /** Taps a view (past the app's double-tap guard) and starts the activity it asks for. */
    private static Activity tap(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        return start(from);
    }

    private static void click(View view) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Activity start(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void signInAddsTodaysCoins() throws Exception {
        final Activity center = fromMine("13800000001", "reader123", R.id.v_mine_task_center);
        waitUntil("the sign detail", () -> text(center, R.id.txt_sign_in_value).equals("0"));
        assertEquals("精选干红一瓶", text(center, R.id.txt_sign_in_day_reward_name));
        click(center.findViewById(R.id.progress_btn_tip));
        waitUntil("signed", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", text(center, R.id.txt_sign_in_value));
        assertTrue(server.state().account(1001).gold > 20);
    }
}
