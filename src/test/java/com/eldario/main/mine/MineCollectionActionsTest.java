/*
 * The test seeds two collections on the server, opens the Mine tab and then the collections
 * screen, and waits until five entries are listed. It picks the dynamic row and the video row by
 * their content type codes. Working on row views built straight from the adapter, it likes the
 * dynamic, follows the video's author, and shares the video through the first platform in the
 * share popup. After each action it polls until the server state reflects it.
 */
package com.eldario.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.bean.vo.CollectVo;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.MineCollectAdapter;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A dynamic and a short video in the Mine collections, liked, followed and shared from their rows. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectionActionsTest extends AppTestBase {

    @Test
    public void collectedDynamicAndVideoAreListedLikedFollowedAndShared() throws Exception {
        // Stores the agreement flag before MainActivity is built.
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        signIn("13800000001", "reader123");
        server.state().collect("ttn", 1001, 501, true); // as the dynamic's and the video's own screens do
        server.state().collect("mv", 1001, 602, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        // Runs the work the tab click queued, so the Mine views take the next click.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.v_mine_collect).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity host = Robolectric.buildActivity(MineCollectOrReadActivity.class, next).setup().get();
        final ListView list = (ListView) host.findViewById(R.id.ls_mine_collects);
        // Five entries: the two added above and the three the server already holds for user 1001.
        waitUntil("the collections", () -> list.getAdapter() != null && adapter(list).getCount() == 5);
        final MineCollectAdapter adapter = adapter(list);
        // Type code 4 finds the dynamic and 5 the video; position returns -1 when no entry has the
        // code, which would fail at getItem.
        final int dynamic = position(adapter, 4), video = position(adapter, 5);
        assertEquals(501, ((CollectVo) adapter.getItem(dynamic)).getContentId());
        assertEquals("葡萄酒日报", text(adapter.getView(video, null, list), R.id.txt_writer_name));

        // Every getView call inflates a fresh row, so each check builds it again instead of
        // keeping the old view.
        adapter.getView(dynamic, null, list).findViewById(R.id.v_thumb_wedynamic).performClick();
        waitUntil("the like", () -> "13".equals(text(adapter.getView(dynamic, null, list), R.id.txt_thumb_num)));
        // The shown count and the server's thumbCount for 501 must both read 13 after the single
        // like.
        assertEquals(13, server.state().dynamic(501).get("thumbCount").getAsInt());

        adapter.getView(video, null, list).findViewById(R.id.ptn_top_attention).performClick();
        // Both the server's follow list for 1001 and the collection item's own isAttention field
        // must show the follow.
        waitUntil("the follow", () -> server.state().followsOf(1001).contains(2002)
                && ((CollectVo) adapter.getItem(video)).getIsAttention() == 1);

        adapter.getView(video, null, list).findViewById(R.id.v_share_dynamic).performClick();
        RecyclerView platforms = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyler_shares);
        // The popup's RecyclerView is never laid out in the test, so it is measured and laid out
        // at 1080 by 1920 to create a view holder for position 0.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        platforms.layout(0, 0, 1080, 1920);
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The share is counted per user on the server: one share of video 602 by user 1001.
        waitUntil("the share", () -> server.weVideo(602, 1001).get("shareCount").getAsInt() == 1);
    }

    private static MineCollectAdapter adapter(ListView list) {
        // A ListView wraps its adapter in a HeaderViewListAdapter once it has headers or footers;
        // the cast unwraps it to the collection adapter.
        return (MineCollectAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Returns the first index whose item carries the given content type code, or -1.
     */
    private static int position(MineCollectAdapter adapter, int typeCode) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((CollectVo) adapter.getItem(i)).getContentTypeCode() == typeCode) {
                return i;
            }
        }
        return -1;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
