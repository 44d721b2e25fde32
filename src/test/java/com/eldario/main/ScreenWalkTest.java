package com.eldario.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.eldario.AppTestBase;
import com.eldario.main.detail.ContentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start, by touch, on a phone of 360 by 740 dp: each screen's controls have a
 * size, lie on the screen and take the touch at their centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void theScreensFromTheStartAreReachedByTouch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the location request", () -> listener(splash) != null);
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setAdCode("330100");
        listener(splash).onLocationChanged(fix);
        Intent[] next = new Intent[1];
        waitUntil("the splash to move on", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        ColdBootActivity guide = Robolectric.buildActivity(ColdBootActivity.class, next[0]).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened(guide, R.id.btn_cold_boot_enter))
                .setup().get();
        settle();
        // The agreement dialog lies over the first screen till it is agreed to.
        View agree = shownInAWindow(R.id.txt_agreement_agree);
        checkControls(agree.getRootView());
        touch(agree);
        checkControls(main.getWindow().getDecorView());
        assertEquals(ChannelMgActivity.class.getName(),
                opened(main, R.id.ic_more_channel_mg).getComponent().getClassName());
        // A row of the feed opens its article.
        View home = main.getWindow().getDecorView();
        waitUntil("the feed", () -> {
            settle();
            return onScreen(home, R.id.xls_news_commont) != null;
        });
        ListView feed = (ListView) onScreen(home, R.id.xls_news_commont);
        Intent article = opened(main, feed.getChildAt(feed.getHeaderViewsCount()));
        assertEquals(ContentDetailActivity.class.getName(), article.getComponent().getClassName());
        ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, article).setup().get();
        settle();
        checkControls(detail.getWindow().getDecorView());

        int[] tabs = {R.id.view_tab_dynamic, R.id.view_tab_video, R.id.view_tab_zhibo, R.id.view_tab_mine};
        for (int tab = 0; tab < tabs.length; tab++) {
            touch(main.findViewById(tabs[tab]));
            settle();
            assertEquals(tab + 1, main.getCurrentTab());
            checkControls(main.getWindow().getDecorView());
        }
        Intent login = opened(main, R.id.v_un_login);
        assertEquals(QuickLoginActivity.class.getName(), login.getComponent().getClassName());
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class, login).setup().get();
        settle();
        checkControls(quick.getWindow().getDecorView());
    }

    /** Touches the view's centre and answers the screen that touch opened. */
    private Intent opened(Activity activity, int id) throws Exception {
        return opened(activity, activity.findViewById(id));
    }

    private Intent opened(Activity activity, View view) throws Exception {
        touch(view);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail("a touch on " + view + " opened nothing");
        }
        return intent;
    }

    /** The view with this id that lies on the screen; a pager's other pages hold one each too. */
    private static View onScreen(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View view) throws Exception {
        settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Lets the screen's answers arrive and its frames pass: each frame lays the windows out and
     * draws them, which moves a scrolling pager on.
     */
    private static void settle() throws Exception {
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                window.draw(canvas);
            }
            Thread.sleep(40);
        }
    }

    private static View shownInAWindow(int id) {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = window.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no window shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /**
     * Every control the window shows outside a list, a pager's other pages or a scrolling view has a
     * size, lies on the screen and is the one a touch at its centre reaches.
     */
    private static void checkControls(View root) {
        List<String> faults = new ArrayList<String>();
        collect(root, root, faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void collect(View root, View view, List<String> faults) {
        if (!view.isShown()) {
            return;
        }
        if (view.isClickable() && view.getId() != View.NO_ID) {
            Rect seen = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
            } else if (!view.getGlobalVisibleRect(seen) || !seen.contains(centre(view)[0], centre(view)[1])) {
                faults.add(name(view) + " lies off the screen");
            } else if (!reaches(root, view)) {
                faults.add(name(view) + " is covered");
            }
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof ScrollView)
                && !(view instanceof WebView) && !view.getClass().getSimpleName().endsWith("RecyclerView")) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof ViewPager && child.getLeft() != view.getScrollX()) {
                    continue;
                }
                collect(root, child, faults);
            }
        }
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** Whether the deepest view at the control's centre, the last drawn first, is it or inside it. */
    private static boolean reaches(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View hit = hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        for (Object v = hit; v instanceof View; v = ((View) v).getParent()) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view;
    }

    private static String name(View view) {
        return view.getResources().getResourceEntryName(view.getId());
    }

    private static AMapLocationListener listener(SplashActivity splash) throws Exception {
        Field field = SplashActivity.class.getDeclaredField("locationListener");
        field.setAccessible(true);
        return (AMapLocationListener) field.get(splash);
    }
}
