/*
 * Covers the article screens reached from the home tab's recommended feed. These are a text
 * article with its like, collect, follow, share and read task; comments, replies and deletes on an
 * article and in a comment thread; an image set with collecting, following and the paged comment
 * list; a video article's playback; and the tag search, image viewer, not-interested popup and
 * recommended links. openFromFeed waits for a given content id in the feed and taps it, and
 * openArticle builds ContentDetailActivity from that Intent and waits until the title,
 * recommendations and status have loaded. Assertions read the views and the server's recorded
 * state.
 */
package com.eldario.main.detail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.fragments.item.RecommdFragment;
import com.eldario.main.search.SearchActivity;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTestBase {

    /** MainActivity's home tab: waits for the recommended feed, taps the row of contentId, returns the Intent it starts. */
    Intent openFromFeed(int contentId) throws Exception {
        // Marks the agreement accepted, so MainActivity goes straight to the home tab's feed.
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView[] list = new ListView[1];
        final int[] row = {-1};
        // The pinned rows come before the recommended batch, so this waits for the row itself.
        waitUntil("the row of " + contentId, () -> {
            list[0] = feed(main);
            // Starts at 1 and stops before the last position, so the first and last adapter items
            // are never read as content. If the id appears twice, the last match wins.
            for (int i = 1; list[0] != null && i < list[0].getAdapter().getCount() - 1; i++) {
                if (((com.eldario.bean.vo.ContentVo) list[0].getAdapter().getItem(i)).getContentId() == contentId) {
                    row[0] = i;
                }
            }
            // row stays -1 until the id is found. It can never be 0, because the loop starts at 1.
            return row[0] > 0;
        });
        // The feed's click handler gets a null view and the position as both position and id.
        list[0].performItemClick(null, row[0], row[0]);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the list of the first RecommdFragment that has a view, or null while none has one.
     * The caller's loop treats null as not ready yet.
     */
    static ListView feed(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommdFragment && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.xls_news_commont);
            }
        }
        return null;
    }

    ContentDetailActivity openArticle(int contentId) throws Exception {
        Intent intent = openFromFeed(contentId);
        assertEquals(ContentDetailActivity.class.getName(), intent.getComponent().getClassName());
        ContentDetailActivity a = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        // The third check reads the praise count through the decor view. An empty count means the
        // article's status has not arrived.
        waitUntil("the article", () -> ((TextView) a.findViewById(R.id.txt_writer_title)).getText().length() > 0
                && ((ListView) a.findViewById(R.id.ls_content_recomment)).getCount() > 0
                && text(a.getWindow().getDecorView(), R.id.txt_content_praise_num).length() > 0); // and its status
        return a;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        // Runs the main looper after the click so work posted by the click settles before the next
        // step.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void readAnArticleLikeCollectFollowShareAndTheReadTask() throws Exception {
        signIn("13800000001", "reader123");
        ContentDetailActivity a = openArticle(301);
        assertEquals("春季糖酒会开幕，参展企业创新高", ((TextView) a.findViewById(R.id.txt_writer_title)).getText().toString());
        // The HTML loaded into the WebView must reference the bundled stylesheet.
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.web_content_detail)).getLastLoadDataWithBaseURL().data
                .contains("file:///android_asset/tjtt_content_1.0.0.css"));
        assertEquals(2, ((ListView) a.findViewById(R.id.ls_content_recomment)).getCount());
        // The reader already follows this author when the article opens, so the follow tap below
        // unfollows.
        assertEquals("已关注", text(a.findViewById(R.id.ptn_attention), R.id.txt_show));

        click(a.findViewById(R.id.v_praise));
        waitUntil("the like", () -> "1".equals(((TextView) a.findViewById(R.id.txt_content_praise_num)).getText().toString()));
        // Likes are keyed by kind, content id and user. Here that is an article like by user 1001
        // on 301.
        assertTrue(server.state().liked("content", 301, 1001));
        click(a.findViewById(R.id.img_content_collect)); // 301 is in the reader's collections: the tap takes it out
        waitUntil("the uncollect", () -> !server.state().articleCollected(1001, 301));
        click(a.findViewById(R.id.ptn_attention));
        waitUntil("the unfollow", () -> "关注".equals(text(a.findViewById(R.id.ptn_attention), R.id.txt_show)));
        assertFalse(server.state().followsOf(1001).contains(2001));

        click(a.findViewById(R.id.img_content_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView plats = (RecyclerView) share.getContentView().findViewById(R.id.recyler_shares);
        // With AT_MOST 400 the platform list takes its own height up to 400. The layout then uses
        // that height, so the first child exists to click.
        plats.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        plats.layout(0, 0, 480, plats.getMeasuredHeight());
        click(plats.getChildAt(0));
        waitUntil("the share task", () -> "分享任务已完成,去领取奖励吧~".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the share record", () -> !server.state().shares.isEmpty());
        // The share record joins user, content and link with colons.
        assertEquals("1001:301:http://m.newsportal.example/news/301", server.state().shares.get(0));

        View root = a.getWindow().getDecorView();
        // Laying the window out at 480x320 gives the scroll view a real height to scroll within
        // before scrollTo(0, 200).
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 320);
        a.findViewById(R.id.scroll_custom_view).scrollTo(0, 200);
        waitUntil("the read task", () -> "阅读任务已完成,去领取奖励吧~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentReplyAndDeleteOnAnArticle() throws Exception {
        signIn("13800000001", "reader123");
        ContentDetailActivity a = openArticle(301);
        ListView comments = (ListView) a.findViewById(R.id.ls_content_comment);
        // Content 301 starts with one comment in the list.
        waitUntil("the comments", () -> comments.getCount() == 1);
        click(a.findViewById(R.id.v_to_comment));
        ((TextView) a.findViewById(R.id.edt_content_detail_comment)).setText("今年去了，人很多");
        click(a.findViewById(R.id.txt_post_comment));
        waitUntil("the comment", () -> comments.getCount() == 2);
        // The shown count reads 3 after the post and 2 after the delete below.
        assertEquals("3", text(a.getWindow().getDecorView(), R.id.txt_content_comment_num));
        // The scroll to the comments also completes the read task, whose toast may come after this one.
        waitUntil("the comment task", () -> ShadowToast.showedToast("评论任务已完成,去领取奖励吧~"));

        // getView builds a row straight from the adapter without laying the list out. Position 1
        // holds the earlier comment, and position 0 holds the one just posted.
        View row = comments.getAdapter().getView(1, null, comments);
        click(row.findViewById(R.id.txt_comment_reply));
        Intent thread = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());

        View mine = comments.getAdapter().getView(0, null, comments);
        click(mine.findViewById(R.id.txt_del_comment));
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", () -> comments.getCount() == 1);
        // Two comments remain stored on the server after the delete.
        assertEquals(2, server.state().comments.size());
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.txt_content_comment_num));
    }

    @Test
    public void commentThreadLikeReplyAndDelete() throws Exception {
        signIn("13800000001", "reader123");
        ContentDetailActivity a = openArticle(301);
        ListView comments = (ListView) a.findViewById(R.id.ls_content_comment);
        waitUntil("the comments", () -> comments.getCount() == 1);
        // Opens the thread screen of the article's existing comment.
        click(comments.getAdapter().getView(0, null, comments).findViewById(R.id.txt_comment_detail));
        Intent intent = shadowOf(a).getNextStartedActivity();
        CommentDetailActivity t = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        View v = t.getWindow().getDecorView();
        ListView replies = (ListView) t.findViewById(R.id.ls_comment_replys);
        waitUntil("the thread", () -> replies.getCount() == 1);
        assertEquals("参展商确实比去年多", text(v, R.id.txt_comment_detail));

        click(t.findViewById(R.id.img_praise_comment));
        waitUntil("the like", () -> "1".equals(text(v, R.id.txt_comment_num)));
        // The thread's like is recorded under the kind news and comment id 901.
        assertTrue(server.state().liked("news", 901, 1001));

        ((TextView) t.findViewById(R.id.edit_reply_content)).setText("同感");
        click(t.findViewById(R.id.txt_post_reply));
        waitUntil("the reply", () -> replies.getCount() == 2);
        // The reply header shows the new total of two replies.
        assertEquals("全部回复 2", text(v, R.id.txt_comment_detail_reply));

        // Deletes the reply at position 0 of the thread, leaving one row and two stored comments.
        click(replies.getAdapter().getView(0, null, replies).findViewById(R.id.txt_del_reply));
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the delete", () -> replies.getCount() == 1);
        assertEquals(2, server.state().comments.size());
    }

    @Test
    public void imageSetArticleCollectFollowCommentAndThePagedComments() throws Exception {
        signIn("13800000001", "reader123");
        // Content 401 is an image set, so its Intent is built into ImagesDetailActivity.
        Intent intent = openFromFeed(401);
        ImagesDetailActivity a = Robolectric.buildActivity(ImagesDetailActivity.class, intent).setup().get();
        View v = a.getWindow().getDecorView();
        // The caption starts with 1/3 once the first of three images is shown.
        waitUntil("the images", () -> text(v, R.id.txt_img_desc).startsWith("1/3"));
        waitUntil("the status", () -> "关注".equals(text(a.findViewById(R.id.ptn_attention), R.id.txt_show)));

        click(a.findViewById(R.id.img_content_collect));
        waitUntil("the collect", () -> server.state().articleCollected(1001, 401));
        click(a.findViewById(R.id.ptn_attention));
        waitUntil("the follow", () -> "已关注".equals(text(a.findViewById(R.id.ptn_attention), R.id.txt_show)));
        assertTrue(server.state().followsOf(1001).contains(2002));
        ((TextView) a.findViewById(R.id.edt_img_detail_comment)).setText("风景真美");
        click(a.findViewById(R.id.txt_post_comment));
        waitUntil("the comment", () -> "1".equals(text(v, R.id.txt_content_comment_num)));

        click(a.findViewById(R.id.img_content_comment));
        CommentLsActivity ls = Robolectric.buildActivity(CommentLsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = (ListView) ls.findViewById(R.id.xls_comments);
        waitUntil("the comment list", () -> list.getAdapter().getCount() > 2); // past the list's header and footer rows
        // Item 1 is the first comment after the header row, which is the one just posted.
        assertEquals("风景真美", ((com.eldario.bean.vo.ContentCommentVo) list.getAdapter().getItem(1)).getNewsDetail());
    }

    @Test
    public void videoArticlePlaysPausesAndIsLiked() throws Exception {
        signIn("13800000001", "reader123");
        VideoPlayerActivity a = Robolectric.buildActivity(VideoPlayerActivity.class, openFromFeed(201)).setup().get();
        View v = a.getWindow().getDecorView();
        waitUntil("the video", () -> "视频：一分钟看懂白酒酿造".equals(text(v, R.id.txt_writer_title)));
        waitUntil("the related videos", () -> ((ListView) a.findViewById(R.id.ls_recommd_video)).getCount() == 1);
        // Reads the activity's private player field, whose play and pause state the assertions
        // check.
        com.eldario.main.detail.player.AliPlayerWrapper player = field(a, "player");
        // The test plays the display: the player's surface is created.
        android.view.SurfaceView surface = (android.view.SurfaceView) a.findViewById(R.id.video_payer);
        // Calls surfaceCreated on each callback with the view's own holder, standing in for the
        // display. The test then waits for isPlaying.
        for (android.view.SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        waitUntil("the playing", player::isPlaying);
        click(a.findViewById(R.id.img_controw_btn));
        // The control button toggles playback, so one tap on a playing video pauses it.
        assertTrue(player.isPaused());

        click(a.findViewById(R.id.v_praise));
        waitUntil("the like", () -> "1".equals(text(v, R.id.txt_content_praise_num)));
        assertTrue(server.state().liked("content", 201, 1001));
    }

    @Test
    public void tagImageRecommendedAndNotInterestedOpenTheirScreens() throws Exception {
        // Runs without signing in.
        ContentDetailActivity a = openArticle(301);
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.tag_content_detail);
        click(tags.getChildAt(0));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // A tag tap opens the search with category type 1.
        assertEquals(1, search.getIntExtra("categoryType", 0));
        ListView results = (ListView) Robolectric.buildActivity(SearchActivity.class, search).setup().get().findViewById(R.id.xls_search_result);
        // More than two items means at least one result besides the list's first and last rows.
        // Item 1 is the first result.
        waitUntil("the tag's search", () -> results.getAdapter().getCount() > 2);
        assertEquals(301, ((com.eldario.bean.vo.ContentVo) results.getAdapter().getItem(1)).getContentId());

        // The test plays the page's script: it reports the article's image, then a tap on it.
        Object bridge = shadowOf((android.webkit.WebView) a.findViewById(R.id.web_content_detail)).getJavascriptInterface("imagelistner");
        // The image is reported first, so the following open finds it in the image list handed to
        // ShowImgActivity.
        bridge.getClass().getMethod("readImageUrl", String.class).invoke(bridge, "http://oss.app.example/cover/301.png");
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, "http://oss.app.example/cover/301.png");
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowImgActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://oss.app.example/cover/301.png", image.getBundleExtra("bundle").getStringArrayList("list_image").get(0));

        click(a.findViewById(R.id.v_not_like));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.v_complete_not_like));
        // The toast uses a custom view whose last child holds the message.
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("已修改成功", ((TextView) toast.getChildAt(toast.getChildCount() - 1)).getText().toString());

        ListView recommended = (ListView) a.findViewById(R.id.ls_content_recomment);
        // Position 0 of the recommended list links to content 302.
        recommended.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(302, next.getIntExtra("contentId", 0));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // Like the helper in WeVideoJobsTest, this only sees fields declared on the object's
        // runtime class, not on its superclasses.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
