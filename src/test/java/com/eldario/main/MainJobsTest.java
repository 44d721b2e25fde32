package com.eldario.main;

import android.support.v4.view.ViewPager;

import com.eldario.AppTestBase;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppTestBase {

    @Test
    public void tappingTheCurrentTabReloadsItsList() throws Exception {
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager channels = (ViewPager) activity.findViewById(R.id.v_pager_index_news);
        waitUntil("the channels", () -> channels.getAdapter().getCount() > 3);
        channels.setCurrentItem(3); // swiped to the channel 行业
        waitUntil("the channel's list", () -> server.count("/api/app/contents") == 1);
        activity.findViewById(R.id.view_tab_index).performClick();
        waitUntil("the channel's reload", () -> server.count("/api/app/contents") == 2);

        int[] tabs = {R.id.view_tab_dynamic, R.id.view_tab_video, R.id.view_tab_zhibo};
        String[] lists = {"/api/app/ttn/list", "/api/app/mv/listV3", "/api/app/liveBroadcast/playingList"};
        for (int i = 0; i < tabs.length; i++) {
            final String list = lists[i];
            activity.findViewById(tabs[i]).performClick();
            waitUntil("the first " + list, () -> server.count(list) == 1);
            activity.findViewById(tabs[i]).performClick();
            waitUntil("the reload of " + list, () -> server.count(list) == 2);
        }
    }
}
