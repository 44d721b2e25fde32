/*
 * Tests the home feed's recommend and channel pages, and holds static helpers that the other home
 * tests import. startMain builds MainActivity, page finds the pager's current fragment of a given
 * type, tapTab clicks a channel tab by its text, and row, ids and waitForRows read a list's
 * ContentVo rows as content ids. tap clicks a row and reports which activity was started. The
 * tests check the order of pinned, hot, ad and batch rows, which activity each content type opens,
 * load-more and refresh, the cached start order, and per-channel pages.
 */
package com.eldario.main.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.eldario.AppTestBase;
import com.eldario.bean.vo.ContentVo;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.fragments.IndexFragment;
import com.eldario.main.fragments.VideoNewsFragment;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.main.fragments.item.RecommdFragment;
import com.eldario.myview.listview.XListView;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends AppTestBase {

    static MainActivity startMain() {
        // The agreement-shown flag is set to true before the activity is built, so every start
        // sees the same value.
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The shown page (the pager's current one) of type on the home tab, once its view exists. */
    static <T extends Fragment> T page(MainActivity activity, Class<T> type) throws Exception {
        // A one-element array is used because the lambda can only capture an effectively final
        // local, yet it has to hand the match back.
        final Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // getUserVisibleHint singles out the pager's current page among the fragments it
                // keeps; if several match, the last one in the manager's list wins.
                if (type.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The list position of the row whose content id is id (ad rows: advFlag 1 when id is 0), or -1. */
    static int row(ListView list, int id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // When id is 0, the first row with advFlag 1 matches, whatever its contentId is.
            if (item instanceof ContentVo && (id == 0 ? ((ContentVo) item).getAdvFlag() == 1 : ((ContentVo) item).getContentId() == id)) {
                return i;
            }
        }
        return -1;
    }

    /** The content ids of the list's rows, ads as 0. */
    static String ids(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContentVo) {
                // Items that are not ContentVo are skipped, so they leave no gap in the ids
                // string.
                b.append(b.length() > 0 ? "," : "").append(((ContentVo) item).getAdvFlag() == 1 ? 0 : ((ContentVo) item).getContentId());
            }
        }
        return b.toString();
    }

    /** Waits until the list shows these rows; on a timeout fails with what it shows. */
    static void waitForRows(ListView list, String expected) throws Exception {
        // If waitUntil times out, the AssertionError is caught and replaced by assertEquals, whose
        // message shows the expected and the actual ids side by side.
        try {
            waitUntil(expected, () -> expected.equals(ids(list)));
        } catch (AssertionError e) {
            assertEquals(expected, ids(list));
        }
    }

    static String tap(MainActivity activity, ListView list, int id) {
        // The row is clicked with a null view and id 0; getNextStartedActivity removes the
        // recorded intent, and if nothing was started, next is null and the following line throws.
        list.performItemClick(null, row(list, id), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // For example, an ad row gives BaseWebActivity's class name, a space, and the URL from the
        // TAG extra.
        return next.getComponent().getClassName() + (next.hasExtra(BaseWebActivity.TAG) ? " " + next.getStringExtra(BaseWebActivity.TAG) : "");
    }

    static void tapTab(MainActivity activity, String name) throws Exception {
        IndexFragment index = (IndexFragment) activity.getCurrentFragment();
        android.support.v7.widget.RecyclerView tabs = (android.support.v7.widget.RecyclerView) index.getView().findViewById(R.id.v_index_recyler_bar);
        // Tabs exist only once the bar is laid out, so the search waits for at least one child.
        waitUntil("the channel tabs", () -> tabs.getChildCount() > 0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            android.widget.TextView tab = (android.widget.TextView) tabs.getChildAt(i).findViewById(R.id.txt_index_bar_tab);
            if (name.contentEquals(tab.getText())) {
                tab.performClick();
                return;
            }
        }
        // On a miss, the error lists the tab texts that are shown and the bar's width, and a width
        // of 0 points to a bar that was never laid out.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) b.append(((android.widget.TextView) tabs.getChildAt(i).findViewById(R.id.txt_index_bar_tab)).getText()).append(",");
        throw new AssertionError("no tab " + name + " in " + b + " w=" + tabs.getWidth());
    }

    @Test
    public void recommendPageShowsPinnedItemsAndAnAdAndOpensEachByType() throws Exception {
        MainActivity activity = startMain();
        ListView list = (ListView) page(activity, RecommdFragment.class).getView().findViewById(R.id.xls_news_commont);
        // The ad appears as 0 in the ids string.
        waitForRows(list, "301,302,401,201,0,402"); // pinned, hot, the batch with an ad as the fifth row
        assertEquals(ContentDetailActivity.class.getName(), tap(activity, list, 402));
        assertEquals(ImagesDetailActivity.class.getName(), tap(activity, list, 401));
        assertEquals(VideoPlayerActivity.class.getName(), tap(activity, list, 201));
        assertEquals(BaseWebActivity.class.getName() + " http://m.newsportal.example/thematic/springFair", tap(activity, list, 0));
    }

    @Test
    public void recommendPageRefreshesLoadsMoreAndStartsFromItsCacheNextTime() throws Exception {
        MainActivity activity = startMain();
        RecommdFragment recommend = page(activity, RecommdFragment.class);
        XListView list = (XListView) recommend.getView().findViewById(R.id.xls_news_commont);
        // Waiting for row 402 means the first batch has arrived before more content is added.
        waitUntil("the first batch", () -> row(list, 402) > 0);
        // Item 311 has an older publish date, so load-more appends it at the end.
        server.addContent("{\"contentId\":311,\"classificationId\":3,\"recommend\":1,\"contentTypeCode\":3,\"contentTitle\":\"旧\",\"contentDetail\":\"\",\"pid\":2001,\"publishDate\":\"2024-03-01 08:00:00\",\"readCount\":0}");
        // onLoadMore is called directly, which stands in for the footer tap.
        recommend.onLoadMore(); // the footer's tap
        waitForRows(list, "301,302,401,201,0,402,311");
        server.addContent("{\"contentId\":310,\"classificationId\":3,\"recommend\":1,\"contentTypeCode\":3,\"contentTitle\":\"新\",\"contentDetail\":\"\",\"pid\":2001,\"publishDate\":\"2024-03-21 08:00:00\",\"readCount\":0}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the first refresh's header closes
        list.autoRefresh();
        // Item 310 is newer, so the refresh puts it right after the pinned 301 and 302.
        waitForRows(list, "301,302,310,401,201,0,402,311");

        Thread.sleep(1100); // the cache serves rows stored before the page opened
        MainActivity again = startMain();
        ListView cached = (ListView) page(again, RecommdFragment.class).getView().findViewById(R.id.xls_news_commont);
        // The server hands a device each item once: below the pinned ones, recommend_ls's rows, last stored first.
        waitForRows(cached, "301,302,310,402,0,201,401");
    }

    @Test
    public void channelPagesListTheirOwnItems() throws Exception {
        MainActivity activity = startMain();
        page(activity, RecommdFragment.class);
        tapTab(activity, "行业");
        // Each channel page has its own fragment type and list id, so the lookup differs per tab.
        ListView news = (ListView) page(activity, NewsCommonFragment.class).getView().findViewById(R.id.xls_news_commont);
        waitForRows(news, "301,302,303");
        assertEquals(ContentDetailActivity.class.getName(), tap(activity, news, 303));

        tapTab(activity, "视频");
        ListView videos = (ListView) page(activity, VideoNewsFragment.class).getView().findViewById(R.id.xls_news_video);
        waitForRows(videos, "201,202");
        assertEquals(VideoPlayerActivity.class.getName(), tap(activity, videos, 202));
    }
}
