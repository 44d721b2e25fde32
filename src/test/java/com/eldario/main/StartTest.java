/*
 * Drives the app's start-up screens under Robolectric. On a first launch the test grants location
 * and phone permissions, feeds SplashActivity's location listener one fix, and follows the splash
 * through the guide to MainActivity's home tab. On a later launch, with a guide version and splash
 * info already stored, it checks that the countdown shows and that the splash then starts
 * MainActivity. Each step builds the next activity from the Intent the previous one started, so
 * the builds must happen in this order.
 */
package com.eldario.main;

import android.Manifest;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.eldario.AppTestBase;
import com.eldario.bean.vo.SplashVo;
import com.eldario.main.fragments.IndexFragment;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideThenMainActivityOnTheHomeTab() throws Exception {
        // Both permissions are granted before the splash is built, so its setup already runs with
        // them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The listener field stays null until the splash has asked for a location. The test waits
        // for it before reaching into it by reflection and calling it.
        waitUntil("the location request", () -> listener(splash) != null);
        // The test plays the device's location service: one fix for the listener the client got.
        AMapLocation fix = new AMapLocation("gps");
        // Error code 0 makes this a successful fix. Its ad code is the value the next assertion
        // expects SpUtils to have stored.
        fix.setErrorCode(0);
        fix.setCity("杭州市");
        fix.setAdCode("330100");
        listener(splash).onLocationChanged(fix);
        assertEquals("330100", SpUtils.getLocationCode(splash));
        final org.robolectric.shadows.ShadowActivity shadowSplash = shadowOf(splash);
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the lambda captures it in the
        // one-element array for the assertion and for the next build.
        waitUntil("the splash to move on", () -> (next[0] = shadowSplash.getNextStartedActivity()) != null);
        assertEquals(ColdBootActivity.class.getName(), next[0].getComponent().getClassName());

        // The guide is built from the exact Intent the splash started, so any extras the splash
        // put on it reach ColdBootActivity.
        ColdBootActivity guide = Robolectric.buildActivity(ColdBootActivity.class, next[0]).setup().get();
        guide.findViewById(R.id.btn_cold_boot_enter).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Runs the pending main-looper work so the tab's fragment transaction has committed before
        // the tab and fragment are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getCurrentTab());
        assertTrue(activity.getCurrentFragment() instanceof IndexFragment);
        assertTrue(activity.getCurrentFragment().isVisible());
    }

    /**
     * Reads SplashActivity's private locationListener by reflection. It returns null until the
     * splash has set the field, which is what the wait above polls for.
     */
    private static AMapLocationListener listener(SplashActivity splash) throws Exception {
        Field field = SplashActivity.class.getDeclaredField("locationListener");
        field.setAccessible(true);
        return (AMapLocationListener) field.get(splash);
    }

    @Test
    public void laterStartShowsTheStoredSplashAndSkipsToMainActivity() throws Exception {
        // A stored cold version plus stored splash info make this a later launch, so the splash is
        // expected to go straight to MainActivity rather than to ColdBootActivity. canSkip 0 and
        // time 3 give the three-second countdown label checked below.
        SpUtils.saveColdVersion(RuntimeEnvironment.getApplication(), 2);
        SplashVo vo = new SplashVo();
        vo.setImage(server.url() + "/img/splash.png");
        vo.setCanSkip(0);
        vo.setTime(3);
        SpUtils.saveSplashInfo(vo, RuntimeEnvironment.getApplication());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Half a second into the countdown the label still reads three seconds and no activity has
        // started. The wait then lets the countdown run out.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("跳过3s", splash.mTxtItemVideoDuration.getText().toString());
        final org.robolectric.shadows.ShadowActivity shadowSplash = shadowOf(splash);
        assertNull(shadowSplash.peekNextStartedActivity());
        waitUntil("the countdown to end", () -> shadowSplash.peekNextStartedActivity() != null);
        Intent next = shadowSplash.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
