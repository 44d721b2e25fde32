/*
 * Robolectric tests that drive the dynamic tab end to end: each test signs in, opens MainActivity
 * on the tab, taps real views and then checks both the rendered text and the server state exposed
 * by the base class. Helpers build every further screen from the intent the previous screen
 * started, so the chain of activities matches what the app launches. openDynamicTab stores the
 * built MainActivity in main, and openPublisher and openDetail read that field, so they only work
 * after it. Row and comment views are rebound on every lookup, which is why conditions are re-read
 * inside waitUntil lambdas instead of held as view references.
 */
package com.eldario.main.dynamic;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.eldario.AppTestBase;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dynamic tab: WeDynamicFragment's list, entered from MainActivity's bottom tab. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobsTest extends AppTestBase {
    /**
     * The Robolectric application, used as the context for preferences, files, popups and the
     * media provider.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openDynamicTab; null until a test calls it.
     */
    protected MainActivity main;

    /**
     * Runs before every test, so each activity starts with the agree-info flag already saved as
     * true.
     */
    @Before
    public void agreed() {
        SpUtils.saveAgreeInfoShow(app, true);
    }

    /** MainActivity on the dynamic tab, once its list shows rows. */
    protected ListView openDynamicTab() throws Exception {
        // setup() takes the activity through create, start and resume, so the tab view exists and
        // accepts the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_dynamic).performClick();
        // Runs the work the click posted to the main looper before the list is looked up.
        ShadowLooper.idleMainLooper();
        final ListView list = (ListView) main.findViewById(R.id.xls_we_dynamic);
        // Visibility alone is not enough; the wait also needs at least one data row, so the helper
        // returns only after the first load has bound items.
        waitUntil("the dynamics", () -> list.getVisibility() == View.VISIBLE && rows(list) > 0);
        return list;
    }

    /**
     * Counts only data rows: with 5 items, 1 header and 1 footer, it returns 3.
     */
    protected static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row i of the list as the adapter binds it; its listeners act on row i. */
    protected static View row(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        // Shifts the data index past the headers, so row(list, 0) is the first data row even when
        // the list has a header. Passing null as the convertView binds a fresh view each call, so
        // callers fetch the row again to see updated text.
        return adapter.getView(i + list.getHeaderViewsCount(), null, list);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the most recent dialog and presses its positive button. This holds only when that
     * dialog is a support AlertDialog, and the cast fails otherwise.
     */
    protected static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps share platform i (0 WeChat moments) of the share sheet shown last. */
    protected static PopupWindow sharePopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if the last popup was dismissed, instead of letting a later lookup fail
        // without context.
        assertTrue(popup.isShowing());
        return popup;
    }

    protected static void tapPlatform(PopupWindow popup, int i) {
        RecyclerView platforms = (RecyclerView) popup.getContentView().findViewById(R.id.recyler_shares);
        // A RecyclerView creates its item views only during layout, so without this measure and
        // layout getChildAt(i) would return null. The width is fixed at 1080 and the height capped
        // at 300.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        platforms.layout(0, 0, 1080, platforms.getMeasuredHeight());
        platforms.getChildAt(i).performClick();
    }

    /** The action of the share sheet with this label (collect, delete). */
    protected static View action(PopupWindow popup, String label) {
        // Assumes the first child of pop_layout is a row whose children are all TextViews; the
        // label is compared with their text exactly.
        ViewGroup row = (ViewGroup) ((ViewGroup) popup.getContentView().findViewById(R.id.pop_layout)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (label.equals(((TextView) row.getChildAt(i)).getText().toString())) {
                return row.getChildAt(i);
            }
        }
        // Fails the test when no action has that label, rather than returning null.
        throw new AssertionError("no action " + label);
    }

    @Test
    public void browseLikeFollowShareAndDeleteOnesOwnInTheDynamicTab() throws Exception {
        // Signs in as the reader; 1001 in the follow and collect checks below is this account on
        // the server.
        signIn("13800000001", "reader123");
        final ListView list = openDynamicTab();
        // Newest first: the writers' two, then the reader's own one that failed review.
        assertEquals(3, rows(list));
        assertEquals("酒业观察", text(row(list, 0), R.id.txt_writer_title));

        // Liking row 1 moves its count to 6 on screen and on dynamic 502 on the server; the wait
        // rebinds the row until the label changes.
        row(list, 1).findViewById(R.id.v_thumb_wedynamic).performClick();
        waitUntil("the like", () -> "6".equals(text(row(list, 1), R.id.txt_thumb_num)));
        assertEquals(6, server.state().dynamic(502).get("thumbCount").getAsInt());

        // The follow button on row 1 becomes 已关注, and the server then lists 2002 among 1001's
        // follows.
        row(list, 1).findViewById(R.id.ptn_top_attention).performClick();
        waitUntil("the follow", () -> "已关注".equals(text(row(list, 1).findViewById(R.id.ptn_top_attention), R.id.txt_show)));
        assertTrue(server.state().followsOf(1001).contains(2002));

        // Sharing row 0 through platform 1 raises dynamic 501's share count to 2.
        row(list, 0).findViewById(R.id.v_share_dynamic).performClick();
        tapPlatform(sharePopup(), 1);
        waitUntil("the share count", () -> server.state().dynamic(501).get("shareCount").getAsInt() == 2);

        // Row 2 is the reader's own dynamic 503; its menu popup offers v_delete, and after
        // confirming, the list drops from 3 to 2 rows and the server no longer has 503.
        row(list, 2).findViewById(R.id.img_dynmic_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.v_delete).performClick();
        confirm();
        waitUntil("the row to go", () -> rows(list) == 2);
        assertNull(server.state().dynamic(503));
    }

    @Test
    public void publishADynamicWithImagesKeepingTheDraftOnBack() throws Exception {
        signIn("13800000001", "reader123");
        final ListView list = openDynamicTab();
        // The media provider must be set up before the picker opens, because the picker reads the
        // images on start.
        deviceImages("a.png", "b.png");
        PublisherDynamicActivity publisher = openPublisher();
        EditText content = (EditText) publisher.findViewById(R.id.edt_wedynamic_content);
        // Inserts 205 copies of one character; the field keeps only 200, and the counter below
        // reads 200/200, showing that the cap also applies to inserted text, not just to typing.
        content.getText().insert(0, new String(new char[205]).replace('\0', '酒')); // pasted at the cursor
        assertEquals(200, content.length());
        assertEquals("200/200", text(publisher, R.id.txt_input_content_num));
        // Replaces the capped text with the draft content checked after reopening.
        content.setText("新到的两瓶好酒");
        pickImages(publisher, 2);
        publisher.onBackPressed();
        // Presses txt_dialog_right on the dialog that back opens; the publisher then finishes with
        // the text and both images kept for next time.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_right).performClick();
        waitUntil("the draft to be saved", publisher::isFinishing);

        publisher = openPublisher();
        assertEquals("新到的两瓶好酒", text(publisher, R.id.edt_wedynamic_content));
        // Two restored images plus the add tile make 3 grid items; an empty publisher shows only
        // the tile, so 1.
        assertEquals(3, ((GridView) publisher.findViewById(R.id.grid_add_img)).getAdapter().getCount());
        // Records the server's count before publishing, so the wait below looks for exactly one
        // new dynamic.
        final int before = server.state().dynamicCount();
        publisher.findViewById(R.id.txt_publish).performClick();
        waitUntil("the dynamic to be published", () -> server.state().dynamicCount() == before + 1);
        JsonObject published = server.state().newestDynamic();
        assertEquals("新到的两瓶好酒", published.get("content").getAsString());
        assertEquals(2, published.getAsJsonArray("images").size());
        String path = published.getAsJsonArray("images").get(0).getAsJsonObject().get("path").getAsString();
        // Cuts the image path down to its /wedynamic/1001/ part and checks the server stored a
        // file there, so the upload went under the signed-in user. The full path is the failure
        // message.
        assertTrue(path, server.state().hasFile(path.substring(path.indexOf("/wedynamic/1001/"))));
        waitUntil("the publisher to close", publisher::isFinishing);
        assertEquals("发布动态成功！", ShadowToast.getTextOfLatestToast());
        // The tab list, still alive in MainActivity, gains the new dynamic as row 0, going from 3
        // rows to 4.
        waitUntil("the new dynamic in the tab", () -> rows(list) == 4
                && "新到的两瓶好酒".equals(text(row(list, 0), R.id.txt_we_dynamic_content)));
        // Publishing used the draft up: the publisher opens empty.
        publisher = openPublisher();
        // After a successful publish the editor opens empty and the grid holds only the add tile.
        assertEquals("", text(publisher, R.id.edt_wedynamic_content));
        assertEquals(1, ((GridView) publisher.findViewById(R.id.grid_add_img)).getAdapter().getCount());
    }

    /** PNG files offered by the device's media store (its provider, "media"), newest first. */
    private void deviceImages(String... names) throws Exception {
        // The cursor has the columns the picker reads: display name, file path and MIME type.
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
        for (String name : names) {
            // Each name becomes a real file in the app's external files directory holding the
            // server's sample PNG bytes, so the picker can load a file at the listed path.
            File file = new File(app.getExternalFilesDir(null), name);
            FileOutputStream out = new FileOutputStream(file);
            out.write(server.state().samplePng());
            out.close();
            images.addRow(new Object[]{name, file.getAbsolutePath(), "image/png"});
        }
        // Registers the provider under the authority "media", the one MediaStore URIs use, so the
        // picker's query reaches this cursor. The cursor is attached after the provider is
        // created.
        Robolectric.setupContentProvider(MediaStoreImages.class, "media").images = images;
    }

    /** The device's media store, holding the images of one test. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * Stays null until deviceImages assigns it, so a query before then returns null.
         */
        MatrixCursor images;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and sort order and returns the same cursor
            // for every query.
            return images;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The write methods change nothing: insert returns null, and delete and update report 0
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The publish menu of the dynamic tab, then its "dynamic" entry. */
    private PublisherDynamicActivity openPublisher() {
        // The publish control opens a popup menu; its v_put_wedynamic entry starts the publisher.
        main.findViewById(R.id.v_publisher_wedynamic).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.v_put_wedynamic).performClick();
        // getNextStartedActivity removes the intent from the queue, so each call to openPublisher
        // reads the intent its own taps started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PublisherDynamicActivity.class, intent).setup().get();
    }

    /** Taps the add tile, picks the first n images in the picker's grid and hands its result back. */
    private void pickImages(PublisherDynamicActivity publisher, int n) throws Exception {
        GridView tiles = (GridView) publisher.findViewById(R.id.grid_add_img);
        // Item 0 is the add tile; tapping it starts the picker for a result.
        tiles.performItemClick(tiles.getAdapter().getView(0, null, tiles), 0, 0);
        Intent pick = shadowOf(publisher).getNextStartedActivityForResult().intent;
        // The picker is built from the exact intent the publisher sent, so it sees the same
        // options.
        final Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        final GridView grid = findGrid((ViewGroup) picker.findViewById(android.R.id.content));
        // Waits for exactly n images, so the device must offer as many images as the test picks.
        waitUntil("the device images", () -> grid.getAdapter().getCount() == n);
        for (int i = 0; i < n; i++) {
            // Selects items 0 to n-1 in turn; here the two files written by deviceImages.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        ((ViewGroup) grid.getParent()).getChildAt(0).performClick();
        // Robolectric does not pass a result between activities built separately, so the picker's
        // result code and intent are handed to the publisher by hand with the original request.
        shadowOf(publisher).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Searches depth first and returns the first GridView at any depth, or null if the tree has
     * none.
     */
    private static GridView findGrid(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof GridView) {
                return (GridView) child;
            }
            if (child instanceof ViewGroup && findGrid((ViewGroup) child) != null) {
                return findGrid((ViewGroup) child);
            }
        }
        return null;
    }

    /** Taps row i of the dynamic tab and opens the detail screen it starts. */
    protected WeDynamicDetailActivity openDetail(ListView list, int i) throws Exception {
        // Clicks at the adapter position, which includes headers, so the list's item listener sees
        // the same position a real tap would report.
        list.performItemClick(row(list, i), i + list.getHeaderViewsCount(), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        final WeDynamicDetailActivity detail = Robolectric.buildActivity(WeDynamicDetailActivity.class, intent).setup().get();
        final ListView comments = (ListView) detail.findViewById(R.id.lv_comments);
        // The screen becomes visible before its data arrives, so the wait also needs the writer
        // title to change from the placeholder 作者 and at least one comment to be listed.
        waitUntil("the dynamic and its comments", () -> detail.findViewById(R.id.scroll_contentview).getVisibility() == View.VISIBLE
                && !"作者".equals(text(detail, R.id.txt_writer_title)) && comments.getAdapter().getCount() > 0); // the view shows before the answer
        return detail;
    }

    @Test
    public void readADynamicAndLikeFollowCommentDeleteTheCommentCollectAndShare() throws Exception {
        signIn("13800000001", "reader123");
        final ListView list = openDynamicTab();
        // Row 0 is dynamic 501 by the writer 酒业观察, with two listed comments.
        final WeDynamicDetailActivity detail = openDetail(list, 0);
        assertEquals("酒业观察", text(detail, R.id.txt_writer_title));
        final ListView comments = (ListView) detail.findViewById(R.id.lv_comments);
        assertEquals(2, comments.getAdapter().getCount());

        detail.findViewById(R.id.v_dz_we_dynamic).performClick();
        waitUntil("the like", () -> "13".equals(text(detail, R.id.txt_thumb_num)));
        assertEquals(13, server.state().dynamic(501).get("thumbCount").getAsInt());
        // The tab's row 0 shows 13 too, so a like on the detail reaches the list behind it.
        assertEquals("13", text(row(list, 0), R.id.txt_thumb_num));

        // The reader already follows 2001, so this tap unfollows: the button reads 关注 and the
        // server drops the follow.
        detail.findViewById(R.id.ptn_content_attention).performClick();
        waitUntil("the unfollow", () -> "关注".equals(text(detail.findViewById(R.id.ptn_content_attention), R.id.txt_show)));
        assertFalse(server.state().followsOf(1001).contains(2001));

        ((EditText) detail.findViewById(R.id.edit_comment_wdynamic)).setText("我也想去");
        detail.findViewById(R.id.txt_post_comment).performClick();
        // The listed comments go from 2 to 3, while the header and the server count go to 4; the
        // count also includes the existing reply.
        waitUntil("the comment", () -> comments.getAdapter().getCount() == 3);
        assertEquals("评论 4", text(detail, R.id.txt_comment_count));
        assertEquals(4, server.state().dynamic(501).get("commentCount").getAsInt());
        // The new comment is newest, so it is item 0, and being the reader's own it offers delete;
        // removing it brings the list back to 2 and the count to 3.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.txt_del_comment).performClick();
        confirm();
        waitUntil("the comment to go", () -> comments.getAdapter().getCount() == 2);
        assertEquals(3, server.state().dynamic(501).get("commentCount").getAsInt());

        detail.findViewById(R.id.img_common_right_menu).performClick();
        // The detail's right menu shows the share popup with the collect action; the toast text is
        // awaited before checking the server.
        action(sharePopup(), "收藏").performClick();
        waitUntil("the collect", () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state().collected(1001, 501));

        detail.findViewById(R.id.v_share_dynamic).performClick();
        // Platform 0 from the detail also counts as a share on 501, raising it to 2.
        tapPlatform(sharePopup(), 0);
        waitUntil("the share count", () -> server.state().dynamic(501).get("shareCount").getAsInt() == 2);
    }

    @Test
    public void deleteOnesOwnDynamicFromItsDetail() throws Exception {
        // Signs in as the writer, who sees 2 rows; the reader's unreviewed 503 is not listed for
        // this account.
        signIn("13800000002", "writer123");
        final ListView list = openDynamicTab();
        assertEquals(2, rows(list));
        WeDynamicDetailActivity detail = openDetail(list, 0);
        detail.findViewById(R.id.img_common_right_menu).performClick();
        action(sharePopup(), "删除").performClick();
        confirm();
        // Deleting from the detail finishes that screen, and the tab behind it drops to 1 row.
        waitUntil("the detail to close", detail::isFinishing);
        assertNull(server.state().dynamic(501));
        assertEquals(1, rows(list));
    }

    @Test
    public void aCommentThreadShowsRepliesAndTakesLikesRepliesAndDeletes() throws Exception {
        signIn("13800000001", "reader123");
        ListView list = openDynamicTab();
        WeDynamicDetailActivity detail = openDetail(list, 0);
        ListView comments = (ListView) detail.findViewById(R.id.lv_comments);
        // Newest first: 7002, then the reader's own 7001 with the author's reply.
        comments.performItemClick(comments.getAdapter().getView(1, null, comments), 1, 0);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        final WeDyCommentDetailActivity thread = Robolectric.buildActivity(WeDyCommentDetailActivity.class, intent).setup().get();
        final ListView replies = (ListView) thread.findViewById(R.id.ls_comment_replys);
        // The thread lists one reply, 7003.
        waitUntil("the comment and its replies", () -> replies.getAdapter().getCount() == 1);
        assertEquals("现场气氛真不错", text(thread, R.id.txt_comment_context));
        assertEquals("全部回复 1", text(thread, R.id.txt_reply_title));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen ignores taps in quick succession
        thread.findViewById(R.id.img_praise_comment).performClick();
        waitUntil("the comment's like", () -> "3".equals(text(thread, R.id.txt_praise_num)));
        assertEquals(3, server.state().dynamicComment(7001).get("thumbCount").getAsInt());
        // Waits again before the next tap, so the quick-tap guard does not drop it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.img_praise_reply).performClick();
        waitUntil("the reply's like", () -> server.state().dynamicComment(7003).get("thumbCount").getAsInt() == 2);

        // Replying through a reply's txt_reply targets that reply, so the saved comment has parent
        // 7001 and beId 7003.
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.txt_reply).performClick();
        ((EditText) thread.findViewById(R.id.edit_reply_wdynamic)).setText("好的，一定去");
        thread.findViewById(R.id.txt_post_reply).performClick();
        waitUntil("the reply", () -> replies.getAdapter().getCount() == 2);
        assertEquals("全部回复 2", text(thread, R.id.txt_reply_title));
        JsonObject reply = server.state().dynamicComment(server.state().newestDynamicCommentId());
        assertEquals(7001, reply.get("parentId").getAsInt());
        assertEquals(7003, reply.get("beId").getAsInt());
        // The detail screen heard of the new reply.
        assertEquals("评论 4", text(detail, R.id.txt_comment_count));

        // The new reply is item 0, and being the reader's own it has delete; after confirming, the
        // list and title go back to 1.
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.txt_del_reply).performClick();
        confirm();
        waitUntil("the reply to go", () -> replies.getAdapter().getCount() == 1);
        assertEquals("全部回复 1", text(thread, R.id.txt_reply_title));
        assertNull(server.state().dynamicComment(reply.get("id").getAsInt()));

        // A reply after the delete is listed once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) thread.findViewById(R.id.edit_reply_wdynamic)).setText("下次再聚");
        thread.findViewById(R.id.txt_post_reply).performClick();
        waitUntil("the second reply", () -> "全部回复 2".equals(text(thread, R.id.txt_reply_title)));
        // The second post shows 2 replies, not 3, so the deleted reply leaves no extra row behind.
        assertEquals(2, replies.getAdapter().getCount());
    }

    @Test
    public void onesOwnDynamicThatFailedReviewCanBeRepliedToSharedAndDeleted() throws Exception {
        signIn("13800000001", "reader123");
        // As the user's own dynamic list opens it (UserWeDynamicLsAdapter).
        Intent open = new Intent(app, UnPassedDynamicActivity.class).putExtra("wedynamic_id", 503);
        final UnPassedDynamicActivity unpassed = Robolectric.buildActivity(UnPassedDynamicActivity.class, open).setup().get();
        final ListView comments = (ListView) unpassed.findViewById(R.id.lv_comments);
        // Waits for the single comment 7004 and for the content, which begins with 审核未通过.
        waitUntil("the dynamic and its comment", () -> comments.getAdapter().getCount() == 1
                && text(unpassed, R.id.txt_we_dynamic_content).startsWith("审核未通过"));

        // A tap on a comment here opens a popup instead of the thread; its reply action then
        // starts WeDyCommentDetailActivity.
        comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.txt_reply_comment).performClick();
        Intent thread = shadowOf(unpassed).getNextStartedActivity();
        assertEquals(WeDyCommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        // The thread receives the comment as a serializable WeDynamiCommentExtra under
        // wedy_comment, carrying id 7004.
        assertEquals(7004, ((com.eldario.bean.extra.WeDynamiCommentExtra) thread.getSerializableExtra("wedy_comment")).getmCommentId());

        unpassed.findViewById(R.id.img_share_dynamic).performClick();
        tapPlatform(sharePopup(), 1);
        // Sharing still counts on a dynamic that failed review: 503 goes from 0 to 1.
        waitUntil("the share count", () -> server.state().dynamic(503).get("shareCount").getAsInt() == 1);

        unpassed.findViewById(R.id.img_common_right_menu).performClick();
        action(sharePopup(), "删除").performClick();
        confirm();
        // Deleting through the right menu finishes the screen, and the server removes 503.
        waitUntil("the screen to close", unpassed::isFinishing);
        assertNull(server.state().dynamic(503));
    }
}
