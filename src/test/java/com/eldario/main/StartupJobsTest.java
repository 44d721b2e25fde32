/*
 * Checks the work MainActivity does when it starts. It fetches and stores the next splash info and
 * shows the agreement dialog, and the device's daily-use statistic is posted and the agreement
 * recorded only after the user taps agree. A second test taps each bottom tab in turn and checks
 * which fragment is shown and visible.
 */
package com.eldario.main;

import android.app.Application;
import android.app.Dialog;

import com.eldario.AppTestBase;
import com.eldario.agreement.AgreementDialog;
import com.eldario.main.fragments.DynamicFragment;
import com.eldario.main.fragments.IndexFragment;
import com.eldario.main.fragments.WriterIndexFragment;
import com.eldario.main.fragments.item.WeVideoFragment;
import com.eldario.main.fragments.item.ZhiBoFragment;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest extends AppTestBase {

    @Test
    public void mainActivityStoresTheNextSplashAndAcceptingTheAgreementPostsDailyUse() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The daily-use post is looked up by this device id in the server's records, so the id
        // must be saved before MainActivity starts.
        SpUtils.saveDeviceId(app, "device-1");
        Robolectric.buildActivity(MainActivity.class).setup();

        waitUntil("the splash info to be stored", () -> SpUtils.getSplashInfo(app) != null);
        assertEquals(server.splash().get("image").getAsString(), SpUtils.getSplashInfo(app).getImage());

        // No agreement flag was saved, so the latest dialog on this fresh start is expected to be
        // the agreement.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        // Nothing has been posted for the device before the tap, so the later wait shows that the
        // post follows the agreement.
        assertFalse(server.dauDevices().contains("device-1"));
        dialog.findViewById(R.id.txt_agreement_agree).performClick();
        assertFalse(dialog.isShowing());
        waitUntil("the daily-use statistic", () -> server.dauDevices().contains("device-1"));
        assertTrue(SpUtils.isAgreeInfoShow(app));
    }

    @Test
    public void bottomTabsSwitchTheShownFragment() throws Exception {
        // Marks the agreement as accepted, the state the first test reaches after its tap, before
        // MainActivity is built.
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs[i] pairs with shown[i]. The home tab comes last, so the loop leaves the starting
        // tab first and then returns to it.
        int[] tabs = {R.id.view_tab_dynamic, R.id.view_tab_video, R.id.view_tab_zhibo, R.id.view_tab_mine, R.id.view_tab_index};
        Class<?>[] shown = {DynamicFragment.class, WeVideoFragment.class, ZhiBoFragment.class, WriterIndexFragment.class, IndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Lets each click's fragment switch commit before the current fragment is checked.
            ShadowLooper.idleMainLooper();
            assertTrue(shown[i].isInstance(activity.getCurrentFragment()));
            assertTrue(activity.getCurrentFragment().isVisible());
        }
    }
}
