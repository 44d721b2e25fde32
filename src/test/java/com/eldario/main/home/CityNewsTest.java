/*
 * Tests the local-city page. After fine location is granted, the test opens the 本地 tab and taps
 * reload so that CityFragment registers its location listener, reads that listener by reflection,
 * and hands it a made-up AMapLocation. It checks the located city's items, opens
 * SelectAreaActivity from the list, checks the area order and the side-bar jump, and then picks
 * another city. It ends when a new CityFragment replaces the old one on the tab and shows the
 * picked city's items, with the stored location code and channel version checked afterwards.
 */
package com.eldario.main.home;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.eldario.AppTestBase;
import com.eldario.bean.GeoArea;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.SelectAreaActivity;
import com.eldario.main.fragments.item.CityFragment;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static com.eldario.main.home.HomeFeedTest.tapTab;
import static com.eldario.main.home.HomeFeedTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityNewsTest extends AppTestBase {

    @Test
    public void locatingLoadsTheCitysNewsAndPickingAnotherCitySwapsTheTab() throws Exception {
        // Robolectric denies every permission until it is granted on the shadow application, so
        // the grant has to come before the page starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startMain();
        tapTab(main, "本地");
        CityFragment city = page(main, CityFragment.class);
        // Not located yet: the page asks for a fix; the test plays the device and hands one over.
        city.getView().findViewById(R.id.facybtn_reload_data).performClick();
        // The field stays null until the page asks for a location, so the reflective read is
        // polled.
        waitUntil("the location request", () -> listener(city) != null);
        AMapLocation fix = new AMapLocation("gps");
        // In AMapLocation, error code 0 means a successful fix.
        fix.setErrorCode(0);
        fix.setCity("杭州市");
        fix.setAdCode("330100");
        listener(city).onLocationChanged(fix);
        ListView list = (ListView) city.getView().findViewById(R.id.xls_news_city);
        waitForRows(list, "901");

        list.performItemClick(null, 1, 0); // the pick-a-city row
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("本地", intent.getStringExtra("cityName")); // the tab's name until a city is picked
        SelectAreaActivity select = Robolectric.buildActivity(SelectAreaActivity.class, intent).setup().get();
        ListView areas = (ListView) select.findViewById(R.id.recy_select_area);
        // Three entries are expected: the located city and then two from the server's list.
        waitUntil("the areas", () -> areas.getAdapter().getCount() == 3);
        assertEquals("杭州,成都,杭州", names(areas)); // the located city first, then by pinyin
        View sideBar = select.findViewById(R.id.sidebar_area);
        // 7.5/27 of the height is the middle of the eighth of 27 equal letter slots on the bar.
        float y = sideBar.getHeight() * 7.5f / 27; // the side bar's "H"
        // Only a down event is sent, at x=5 inside the bar, because the selection is expected to
        // jump on touch.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // Position 2 is the second 杭州, the first entry under the letter after the located city at
        // the top.
        assertEquals(2, areas.getSelectedItemPosition());

        // Child 1 is 成都, the second name in the order asserted above.
        areas.getChildAt(1).findViewById(R.id.txt_city_name).performClick(); // 成都
        waitUntil("the city to be kept", select::isFinishing);
        // The old fragment object is compared by identity, so the wait ends only once a new
        // CityFragment is on the page.
        waitUntil("the swapped tab", () -> page(main, CityFragment.class) != city);
        ListView swapped = (ListView) page(main, CityFragment.class).getView().findViewById(R.id.xls_news_city);
        waitForRows(swapped, "902");
        // The stored location code is still the located one and is not changed by picking a city
        // by hand.
        assertEquals("330100", SpUtils.getLocationCode(main));
        assertEquals(4, SpUtils.getChannelVersionId(main)); // the version the server gave the new choice
    }

    private static String names(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(i > 0 ? "," : "").append(((GeoArea) list.getAdapter().getItem(i)).getShortName());
        }
        return b.toString();
    }

    /**
     * Reads the fragment's locationListener field by reflection; if that field is renamed,
     * getDeclaredField throws NoSuchFieldException and the test fails here.
     */
    private static AMapLocationListener listener(CityFragment city) throws Exception {
        Field field = CityFragment.class.getDeclaredField("locationListener");
        field.setAccessible(true);
        return (AMapLocationListener) field.get(city);
    }
}
