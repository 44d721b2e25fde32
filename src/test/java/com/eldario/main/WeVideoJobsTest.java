package com.eldario.main;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.fragments.item.WeVideoFragment;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.utils.SpUtils;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeVideoJobsTest extends AppTestBase {

    /** On Wi-Fi: on mobile data the player asks first (its own warning dialog). */
    @Before
    public void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The video tab as MainActivity shows it. */
    private WeVideoFragment openVideoTab(MainActivity[] main) throws Exception {
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        main[0].findViewById(R.id.view_tab_video).performClick();
        ShadowLooper.idleMainLooper();
        final WeVideoFragment tab = (WeVideoFragment) main[0].getCurrentFragment();
        final RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.xrecy_we_video);
        waitUntil("the videos in the grid", () -> grid.getAdapter().getItemCount() == 2 && layout(grid) > 0);
        return tab;
    }

    private static int layout(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildCount();
    }

    /** Taps the first video of the tab and builds the detail screen with the intent the tab starts. */
    private WeVideoDetailActivity openFirstVideo(MainActivity main, WeVideoFragment tab) throws Exception {
        RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.xrecy_we_video);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_we_video_item).performClick();
        final Intent[] started = new Intent[1];
        waitUntil("the detail screen to start", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(WeVideoDetailActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(WeVideoDetailActivity.class, started[0]).setup().get();
    }

    @Test
    public void browseTheTabThenWatchLikeAndCountThePlay() throws Exception {
        signIn("13800000001", "reader123");
        MainActivity[] main = new MainActivity[1];
        WeVideoFragment tab = openVideoTab(main);
        RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.xrecy_we_video);
        TextView title = (TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_we_video_title);
        assertEquals("糖酒会现场直击", title.getText().toString());

        WeVideoDetailActivity detail = openFirstVideo(main[0], tab);
        waitUntil("the play to be counted", () -> server.count("/api/app/mv/play") == 1);
        final View page = currentPage(detail);
        page.findViewById(R.id.v_we_video_thumb).performClick();
        waitUntil("the like to show", () -> "31".equals(((TextView) page.findViewById(R.id.txt_dianzan_num)).getText().toString()));
        assertEquals(1, server.weVideo(601, 1001).get("isThumb").getAsInt());
        assertEquals(561, server.weVideo(601, 1001).get("playCount").getAsInt());
    }

    @Test
    public void ownVideoIsCollectedSharedAndDeletedThenTheNextAuthorFollowed() throws Exception {
        signIn("13800000002", "writer123");
        MainActivity[] main = new MainActivity[1];
        WeVideoFragment tab = openVideoTab(main);
        WeVideoDetailActivity detail = openFirstVideo(main[0], tab);
        waitUntil("the video info", () -> server.count("/api/app/mv/info") >= 1);
        View page = currentPage(detail);

        page.findViewById(R.id.v_we_video_share).performClick();
        action("收藏").performClick();
        waitUntil("the collect to be stored", () -> server.weVideo(601, 2001).get("isCollection").getAsInt() == 1);

        page.findViewById(R.id.v_we_video_share).performClick();
        RecyclerView platforms = (RecyclerView) latestPopup().getContentView().findViewById(R.id.recyler_shares);
        layout(platforms);
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the share and its task", () -> server.weVideo(601, 2001).get("shareCount").getAsInt() == 3
                && server.count("/api/app/task/complete") == 1);

        page.findViewById(R.id.v_we_video_share).performClick();
        action("删除").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the video to be deleted", () -> server.weVideo(601, 2001) == null);
        waitUntil("the next video to show", () -> "葡萄酒日报".equals(((TextView) currentPage(detail).findViewById(R.id.txt_we_video_pulisername)).getText().toString()));

        currentPage(detail).findViewById(R.id.ptn_top_attention).performClick();
        waitUntil("the author to be followed", () -> server.weVideo(602, 2001).get("isAttention").getAsInt() == 1);
    }

    @Test
    public void commentLikeReplyAndDelete() throws Exception {
        signIn("13800000001", "reader123");
        MainActivity[] main = new MainActivity[1];
        WeVideoFragment tab = openVideoTab(main);
        WeVideoDetailActivity detail = openFirstVideo(main[0], tab);
        currentPage(detail).findViewById(R.id.v_input_we_video_comment).performClick();
        ShadowLooper.idleMainLooper();
        View comments = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("we_video_comment")).getView();
        ((EditText) comments.findViewById(R.id.edit_reply_content)).setText("现场好热闹");
        comments.findViewById(R.id.txt_post_reply).performClick();
        final ListView list = (ListView) comments.findViewById(R.id.xls_we_video_comments);
        waitUntil("the comment in the list", () -> rows(list) > 0 && list.findViewById(R.id.txt_comment_content) != null);
        assertEquals("现场好热闹", server.weVideoComments().get(0).get("content").getAsString());
        assertEquals(5, server.weVideo(601, 1001).get("commentCount").getAsInt());

        list.findViewById(R.id.v_thumb_comment).performClick();
        waitUntil("the comment's like", () -> "1".equals(((TextView) list.findViewById(R.id.txt_praise_num)).getText().toString()));

        int commentId = server.weVideoComments().get(0).get("id").getAsInt();
        list.performItemClick(list.getChildAt(1), 1, 0);
        ShadowLooper.idleMainLooper();
        View reply = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("we_video_reply" + commentId)).getView();
        ((EditText) reply.findViewById(R.id.edit_reply_content)).setText("同感");
        reply.findViewById(R.id.txt_post_reply).performClick();
        waitUntil("the reply to be stored", () -> server.weVideoComments().size() == 2);
        assertEquals(commentId, server.weVideoComments().get(1).get("parentId").getAsInt());

        list.findViewById(R.id.txt_del_comment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the comment and its reply to be deleted", () -> server.weVideoComments().isEmpty());
        assertEquals(4, server.weVideo(601, 1001).get("commentCount").getAsInt());
    }

    private static int rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The share popup's action (collect, delete) labelled text. */
    private static View action(String text) {
        ArrayList<View> found = new ArrayList<View>();
        latestPopup().getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static View currentPage(WeVideoDetailActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }
}
