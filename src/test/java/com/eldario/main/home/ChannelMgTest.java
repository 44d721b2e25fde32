package com.eldario.main.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.database.DatabaseManager;
import com.eldario.main.ChannelMgActivity;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.fragments.IndexFragment;
import com.eldario.main.fragments.item.RecommdFragment;
import com.eldario.stubserver.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelMgTest extends AppTestBase {

    @Test
    public void dragAddAndRemoveChannelsKeepsTheChoiceLocallyAndOnTheServer() throws Exception {
        MainActivity main = startMain();
        page(main, RecommdFragment.class);
        IndexFragment index = (IndexFragment) main.getCurrentFragment();
        index.getView().findViewById(R.id.ic_more_channel_mg).performClick();
        // Robolectric only records started activities, so the intent is taken from the shadow and
        // the screen is built from it, which keeps its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChannelMgActivity screen = Robolectric.buildActivity(ChannelMgActivity.class, intent).setup().get();
        GridView mine = (GridView) screen.findViewById(R.id.dgrid_channel_mg);
        GridView more = (GridView) screen.findViewById(R.id.grid_wait_add_channel);
        // Counting child views rather than adapter items makes sure both grids are laid out, since
        // getChildAt and the view coordinates used for the drag below depend on that.
        waitUntil("both channel lists", () -> mine.getChildCount() == 6 && more.getChildCount() == 2);
        assertEquals("关注,推荐,视频,行业,葡萄酒,本地", names(mine));
        assertEquals("啤酒,收藏", names(more));

        // A long press starts the edit mode and drags 行业 onto 视频's place.
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(3), 3, 3);
        assertEquals("完成", ((TextView) screen.findViewById(R.id.txt_edt_channel)).getText().toString());
        // Child 2 is 视频; a move and then a lift one pixel inside its top-left corner drop the
        // dragged 行业 there, so the two swap.
        View target = mine.getChildAt(2);
        touch(mine, MotionEvent.ACTION_MOVE, target.getLeft() + 1, target.getTop() + 1);
        touch(mine, MotionEvent.ACTION_UP, target.getLeft() + 1, target.getTop() + 1);
        waitUntil("the drop", () -> names(mine).equals("关注,推荐,行业,视频,葡萄酒,本地"));
        // After the swap, position 4 holds 葡萄酒.
        mine.performItemClick(mine.getChildAt(4), 4, 4); // in edit mode a tap removes 葡萄酒
        // The removed 葡萄酒 goes to the front of the second grid, giving 葡萄酒,啤酒,收藏, so 收藏 is now at
        // position 2.
        more.performItemClick(more.getChildAt(2), 2, 2); // and 收藏 (after the removed one) is added
        waitUntil("the edits", () -> names(mine).equals("关注,推荐,行业,视频,本地,收藏") && names(more).equals("葡萄酒,啤酒"));

        // Closing the screen is what saves the choice; the activity finishing marks that the save
        // path has run.
        screen.findViewById(R.id.img_close_channel_mg).performClick();
        waitUntil("the saved choice", () -> screen.isFinishing());
        android.support.v7.widget.RecyclerView shown = (android.support.v7.widget.RecyclerView) index.getView().findViewById(R.id.v_index_recyler_bar);
        waitUntil("the new tabs", () -> tabNames(shown).equals("关注,推荐,行业,视频,本地,收藏"));
        // The stored channels are read straight from DatabaseManager and joined the same way as
        // names(), so both orders compare as one string.
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        db.openReadable();
        StringBuilder stored = new StringBuilder();
        for (ContentClassification c : db.getChannels()) {
            stored.append(stored.length() > 0 ? "," : "").append(c.getContentClassificationName());
        }
        db.close();
        assertEquals("关注,推荐,行业,视频,本地,收藏", stored.toString());
        assertTrue(server.seen().contains("POST /api/app/update/classification"));

        // The server keeps it: the next start gets the same channels.
        MainActivity again = startMain();
        page(again, RecommdFragment.class);
        android.support.v7.widget.RecyclerView tabs = (android.support.v7.widget.RecyclerView) again.getCurrentFragment().getView().findViewById(R.id.v_index_recyler_bar);
        waitUntil("the next start's tabs", () -> tabNames(tabs).equals("关注,推荐,行业,视频,本地,收藏"));
    }

    @Test
    public void theChannelButtonBeforeAnyChannelHasLoadedOpensNothing() throws Exception {
        server.route(StandInServer.API + "app/v3/classification", ex -> new MockResponse().setResponseCode(500));
        MainActivity main = startMain();
        // The toast is the sign that the failed request has been handled before the button is
        // tapped.
        waitUntil("the failed channel list", () -> ShadowToast.getLatestToast() != null);
        main.getCurrentFragment().getView().findViewById(R.id.ic_more_channel_mg).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Sends one single-pointer event with down time and event time both set to now, and recycles
     * it afterwards because MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Reads the adapter rather than the child views, so rows that are not laid out still count.
     */
    private static String names(GridView grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            b.append(i > 0 ? "," : "").append(((ContentClassification) grid.getAdapter().getItem(i)).getContentClassificationName());
        }
        return b.toString();
    }

    /**
     * Reads the laid-out children of the tab bar, so a tab scrolled out of view is missing from
     * the result.
     */
    private static String tabNames(android.support.v7.widget.RecyclerView tabs) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            b.append(i > 0 ? "," : "").append(((TextView) tabs.getChildAt(i).findViewById(R.id.txt_index_bar_tab)).getText());
        }
        return b.toString();
    }
}
