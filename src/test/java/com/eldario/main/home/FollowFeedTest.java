package com.eldario.main.home;

import android.view.View;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.fragments.item.IndexAttentionFragment;
import com.eldario.main.fragments.item.RecommdFragment;
import com.eldario.myview.listview.XListView;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.row;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static com.eldario.main.home.HomeFeedTest.tapTab;
import static com.eldario.main.home.HomeFeedTest.waitForRows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FollowFeedTest extends AppTestBase {

    @Test
    public void followFeedShowsTheNewContentDotLikesAndShares() throws Exception {
        signIn("13800000001", "reader123"); // follows 2001
        MainActivity main = startMain();
        page(main, RecommdFragment.class);
        View dot = main.findViewById(R.id.v_tab_main_tip_attent);
        // The dot is shown while the recommend page is open, before the follow tab is visited.
        waitUntil("the new-content dot", () -> dot.getVisibility() == View.VISIBLE);

        tapTab(main, "关注");
        IndexAttentionFragment follow = page(main, IndexAttentionFragment.class);
        XListView list = (XListView) follow.getView().findViewById(R.id.recy_attention_ls);
        waitForRows(list, "601,501,301,201,302,303,901"); // video, dynamic and contents, newest first
        waitUntil("the dot to clear", () -> dot.getVisibility() == View.GONE);
        // Opening the feed records this publisher date in SpUtils.
        assertEquals("2024-03-20 11:00:00", SpUtils.getPublisherDate(main));

        cell(list, 501, R.id.v_thumb_wedynamic).performClick(); // like the dynamic
        // A like raises the dynamic's count by one, from 12 to 13; the cell is rebound on every
        // poll, so the wait sees fresh adapter data.
        waitUntil("the dynamic's like", () -> "13".contentEquals(((TextView) cell(list, 501, R.id.txt_thumb_num)).getText()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // video likes are throttled
        cell(list, 601, R.id.v_thumb_wedynamic).performClick(); // like the short video
        waitUntil("the video's like", () -> "31".contentEquals(((TextView) cell(list, 601, R.id.txt_thumb_num)).getText()));
        cell(list, 501, R.id.v_share_dynamic).performClick();
        // Both checks are needed because the sheet's RecyclerView can be on screen before its
        // platform rows are bound.
        waitUntil("the share sheet", () -> shareSheet() != null && shareSheet().getChildCount() > 0);
        shareSheet().getChildAt(0).findViewById(R.id.v_item_share_context).performClick(); // the share stand-in reports success
        // server.count counts the requests made to that path, so exactly one share must have been
        // reported.
        waitUntil("the share to be counted", () -> server.count("/api/app/ttn/share") == 1);

        // Lets delayed main-looper work run out before the reload starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        follow.tryAutoRefresh(); // what tapping the open tab does; the server kept both likes
        // Two requests means the first load plus this reload.
        waitUntil("the reload", () -> server.count("/api/app/attenClass/v3") == 2);
        waitUntil("the kept likes", () -> "13".contentEquals(((TextView) cell(list, 501, R.id.txt_thumb_num)).getText())
                && "31".contentEquals(((TextView) cell(list, 601, R.id.txt_thumb_num)).getText()));
    }

    /** The platforms of the share sheet on screen, or null. */
    @SuppressWarnings("unchecked")
    private static RecyclerView shareSheet() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : (java.util.List<View>) views.get(global)) {
            View sheet = root.findViewById(R.id.recyler_shares);
            if (sheet != null && sheet.isShown()) {
                return (RecyclerView) sheet;
            }
        }
        return null;
    }

    /** The view with id in a freshly bound row of the item with this content id. */
    private static View cell(ListView list, int contentId, int id) {
        // Binding through getView with a null convert view builds a new row even when that row is
        // off screen, and clicks on it reach the listeners the adapter set on it.
        int position = row(list, contentId);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }
}
