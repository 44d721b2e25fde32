/*
 * Robolectric tests that drive the short-video features end to end: the video tab in MainActivity,
 * the detail pages with likes, collects, shares, deletes and follows, comments and replies,
 * publishing a device video with a cover, and shooting with beauty and filter settings. Each test
 * stores its actions on the `server` inherited from AppTestBase and checks its records, its
 * request counts and what the screens show. Robolectric does not start activities on its own, so
 * each started Intent is read from the shadow and the next screen is built from it by hand;
 * results are fed back with receiveResult. Screen state is read through private fields by
 * reflection, and the publish flow reads its device gallery from the DeviceVideos provider.
 */
package com.eldario.main;

import android.Manifest;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.view.Surface;
import android.graphics.SurfaceTexture;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.fragments.item.WeVideoFragment;
import com.blueteam.alithirdtools.shortVideo.crop.AliyunVideoCropActivity;
import com.eldario.main.wevideo.PublisherWeVideoActivity;
import com.eldario.main.wevideo.RecordingWeVideoActivity;
import com.eldario.main.wevideo.SelectLocalWeVideoActivity;
import com.eldario.main.wevideo.SelectVideoCoverActivity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.main.wevideo.WeVideoPlayerFragment;
import com.eldario.main.wevideo.fragment.BeautySettingDialog;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Paths;
import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.lang.reflect.Method;
import java.lang.ref.WeakReference;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeVideoJobsTest extends AppTestBase {

    /** On Wi-Fi: on mobile data the player asks first (its own warning dialog). */
    @Before
    public void onWifi() {
        // Runs before every test, so each screen starts on a connected Wi-Fi network (type
        // TYPE_WIFI, subtype 0, available) unless a test changes it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The video tab as MainActivity shows it. */
    private WeVideoFragment openVideoTab(MainActivity[] main) throws Exception {
        // Stored before MainActivity is built so the flag is already in place while the activity
        // starts.
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        // The activity is handed back through main[0] because this method returns the tab; the
        // one-element array lets callers and their lambdas use both.
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        main[0].findViewById(R.id.view_tab_video).performClick();
        // Runs the tasks posted by the tab click, so the fragment switch has happened before
        // getCurrentFragment is read.
        ShadowLooper.idleMainLooper();
        final WeVideoFragment tab = (WeVideoFragment) main[0].getCurrentFragment();
        final RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.xrecy_we_video);
        // Robolectric never lays views out by itself; until layout(grid) attaches children,
        // findViewHolderForAdapterPosition finds nothing. So the wait needs both two adapter items
        // and at least one laid-out child.
        waitUntil("the videos in the grid", () -> grid.getAdapter().getItemCount() == 2 && layout(grid) > 0);
        return tab;
    }

    /**
     * Measures and lays the list out at an exact 1080x1920 size and returns how many children it
     * attached. Callers use it inside wait conditions, where a count of 0 means the rows are not
     * yet bound.
     */
    private static int layout(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildCount();
    }

    /** Taps the first video of the tab and builds the detail screen with the intent the tab starts. */
    private WeVideoDetailActivity openFirstVideo(MainActivity main, WeVideoFragment tab) throws Exception {
        RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.xrecy_we_video);
        // Assumes the grid was laid out, as openVideoTab ensures; otherwise the view holder at
        // position 0 is null.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_we_video_item).performClick();
        final Intent[] started = new Intent[1];
        // The lambda stores each polled Intent in started[0], since a lambda cannot assign a
        // local; getNextStartedActivity consumes the Intent, so the last non-null value is the one
        // kept.
        waitUntil("the detail screen to start", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(WeVideoDetailActivity.class.getName(), started[0].getComponent().getClassName());
        // The tab only asks to start the activity, so the detail screen is built here from that
        // exact Intent, with the extras the tab put in it.
        return Robolectric.buildActivity(WeVideoDetailActivity.class, started[0]).setup().get();
    }

    @Test
    public void browseTheTabThenWatchLikeAndCountThePlay() throws Exception {
        // Sets up the reader account used by this test; the server checks below look up the video
        // record with the arguments 601 and 1001.
        signIn("13800000001", "reader123");
        MainActivity[] main = new MainActivity[1];
        WeVideoFragment tab = openVideoTab(main);
        RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.xrecy_we_video);
        TextView title = (TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_we_video_title);
        assertEquals("糖酒会现场直击", title.getText().toString());

        WeVideoDetailActivity detail = openFirstVideo(main[0], tab);
        // Opening the detail page alone must send exactly one play request.
        waitUntil("the play to be counted", () -> server.count("/api/app/mv/play") == 1);
        // An answer to the page's info shown after the like's would show the count from before it.
        waitUntil("the video's info", () -> infoShown(detail));
        // Captured once: the like is tapped and read on this same page view.
        final View page = currentPage(detail);
        page.findViewById(R.id.v_we_video_thumb).performClick();
        waitUntil("the like to show", () -> "31".equals(((TextView) page.findViewById(R.id.txt_dianzan_num)).getText().toString()));
        // After the tap the server's record carries isThumb 1 and the play count 561, showing the
        // like and the single play were both stored.
        assertEquals(1, server.weVideo(601, 1001).get("isThumb").getAsInt());
        assertEquals(561, server.weVideo(601, 1001).get("playCount").getAsInt());
    }

    @Test
    public void ownVideoIsCollectedSharedAndDeletedThenTheNextAuthorFollowed() throws Exception {
        // The writer account is used so that the share popup offers the delete action on this
        // video.
        signIn("13800000002", "writer123");
        MainActivity[] main = new MainActivity[1];
        WeVideoFragment tab = openVideoTab(main);
        WeVideoDetailActivity detail = openFirstVideo(main[0], tab);
        // At least one info request must have arrived before the page is used, so the actions
        // below work on loaded data.
        waitUntil("the video info", () -> server.count("/api/app/mv/info") >= 1);
        View page = currentPage(detail);

        page.findViewById(R.id.v_we_video_share).performClick();
        // action() finds the button in the most recently shown popup, which is the one the share
        // button just opened.
        action("收藏").performClick();
        waitUntil("the collect to be stored", () -> server.weVideo(601, 2001).get("isCollection").getAsInt() == 1);

        page.findViewById(R.id.v_we_video_share).performClick();
        // Each press of the share button shows a new popup, so latestPopup() is read right after
        // the press.
        RecyclerView platforms = (RecyclerView) latestPopup().getContentView().findViewById(R.id.recyler_shares);
        // The platform list has to be laid out before it has a view holder at position 0.
        layout(platforms);
        platforms.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A share counts on the video (shareCount reaches 3) and also completes exactly one task
        // request; both must hold at the same poll.
        waitUntil("the share and its task", () -> server.weVideo(601, 2001).get("shareCount").getAsInt() == 3
                && server.count("/api/app/task/complete") == 1);

        page.findViewById(R.id.v_we_video_share).performClick();
        action("删除").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the video to be deleted", () -> server.weVideo(601, 2001) == null);
        // After deletion the detail screen moves on to another page, found again through
        // currentPage, whose publisher name must be the expected one.
        waitUntil("the next video to show", () -> "葡萄酒日报".equals(((TextView) currentPage(detail).findViewById(R.id.txt_we_video_pulisername)).getText().toString()));

        // currentPage is looked up again because the page shown before the delete is gone.
        currentPage(detail).findViewById(R.id.ptn_top_attention).performClick();
        // The follow is checked on the record reached with 602 and 2001, a different video from
        // the deleted one.
        waitUntil("the author to be followed", () -> server.weVideo(602, 2001).get("isAttention").getAsInt() == 1);
    }

    @Test
    public void commentLikeReplyAndDelete() throws Exception {
        signIn("13800000001", "reader123");
        MainActivity[] main = new MainActivity[1];
        WeVideoFragment tab = openVideoTab(main);
        WeVideoDetailActivity detail = openFirstVideo(main[0], tab);
        currentPage(detail).findViewById(R.id.v_input_we_video_comment).performClick();
        // Runs the posted fragment transaction, so the comment dialog can be found by its tag.
        ShadowLooper.idleMainLooper();
        View comments = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("we_video_comment")).getView();
        // The first page's answer (no comments stored yet: the list is hidden), which would replace the list after the comment posted.
        waitUntil("the comments' first page", () -> comments.findViewById(R.id.xls_we_video_comments).getVisibility() == View.GONE);
        ((EditText) comments.findViewById(R.id.edit_reply_content)).setText("现场好热闹");
        comments.findViewById(R.id.txt_post_reply).performClick();
        final ListView list = (ListView) comments.findViewById(R.id.xls_we_video_comments);
        // rows() lays the list out; a content view must be present before the like and delete
        // controls can be clicked.
        waitUntil("the comment in the list", () -> rows(list) > 0 && list.findViewById(R.id.txt_comment_content) != null);
        // The first stored comment has the typed text, and the video's commentCount is 5 after it.
        assertEquals("现场好热闹", server.weVideoComments().get(0).get("content").getAsString());
        assertEquals(5, server.weVideo(601, 1001).get("commentCount").getAsInt());

        list.findViewById(R.id.v_thumb_comment).performClick();
        // Its like count changes to 1 on screen once the like request is answered.
        waitUntil("the comment's like", () -> "1".equals(((TextView) list.findViewById(R.id.txt_praise_num)).getText().toString()));

        // The comment's server id makes up the reply dialog's tag, "we_video_reply" followed by
        // that id.
        int commentId = server.weVideoComments().get(0).get("id").getAsInt();
        // The replies opened and closed at once: their answers come to a closed dialog unheard.
        list.performItemClick(list.getChildAt(1), 1, 0);
        // Carries out the dialog's pending transaction at once, so its view exists for the close
        // click on the next line.
        detail.getFragmentManager().executePendingTransactions();
        ((DialogFragment) detail.getFragmentManager().findFragmentByTag("we_video_reply" + commentId)).getView().findViewById(R.id.img_close_channel_mg).performClick();
        detail.getFragmentManager().executePendingTransactions();
        // The dialog must already be gone before its requests are answered.
        assertNull(detail.getFragmentManager().findFragmentByTag("we_video_reply" + commentId));
        // The latest toast is kept so the check below proves that the closed dialog's answers
        // showed no new toast.
        String toast = ShadowToast.getTextOfLatestToast();
        // Exactly one children request and one info request each: the requests the closed dialog
        // made.
        waitUntil("the closed dialog's answers", () -> server.count("/api/app/mv/comment/children/v2") == 1 && server.count("/api/app/mv/commentInfo") == 1);
        Thread.sleep(500); // the answers arrive; the list takes taps half a second apart
        ShadowLooper.idleMainLooper();
        // Passes if the latest toast is still the one read before the answers arrived.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());

        // The same row opens the reply dialog again; this time it stays open.
        list.performItemClick(list.getChildAt(1), 1, 0);
        ShadowLooper.idleMainLooper();
        View reply = ((DialogFragment) detail.getFragmentManager().findFragmentByTag("we_video_reply" + commentId)).getView();
        ((EditText) reply.findViewById(R.id.edit_reply_content)).setText("同感");
        reply.findViewById(R.id.txt_post_reply).performClick();
        // The reply becomes the second stored comment, and its parentId must be the comment's id.
        waitUntil("the reply to be stored", () -> server.weVideoComments().size() == 2);
        assertEquals(commentId, server.weVideoComments().get(1).get("parentId").getAsInt());
        // A reply to that reply begun and put away, then the bar below: it goes to the comment.
        ListView replies = (ListView) reply.findViewById(R.id.xls_we_video_comments);
        // The reply row must be laid out and bound before its reply button exists.
        waitUntil("the reply's row", () -> rows(replies) > 0 && replies.findViewById(R.id.txt_reply) != null);
        replies.findViewById(R.id.txt_reply).performClick();
        reply.findViewById(R.id.img_close_channel_mg).performClick();
        // Whatever the reply button and the close button did, the post made from this bar has to
        // carry the comment's id as parent.
        reply.findViewById(R.id.v_comment_static_reply).performClick();
        ((EditText) reply.findViewById(R.id.edit_reply_content)).setText("再顶");
        reply.findViewById(R.id.txt_post_reply).performClick();
        waitUntil("the second reply to be stored", () -> server.weVideoComments().size() == 3);
        // The third record's parent is checked against the comment's id, not the reply's.
        assertEquals(commentId, server.weVideoComments().get(2).get("parentId").getAsInt());

        // Deletes through the comment row's own delete control, then confirms with the dialog's
        // positive button.
        list.findViewById(R.id.txt_del_comment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends only when no comment remains, so the comment's two replies go with it; the
        // count drops from 5 to 4.
        waitUntil("the comment and its reply to be deleted", () -> server.weVideoComments().isEmpty());
        assertEquals(4, server.weVideo(601, 1001).get("commentCount").getAsInt());
    }

    @Test
    public void publishALocalVideoWithItsCoverThenItUploadsFromTheTab() throws Exception {
        signIn("13800000002", "writer123");
        // The clip is 4096 zero bytes; the screens are never asked to decode it, because the
        // metadata, player info and frames below are supplied by the shadows.
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[4096]);
        out.close();
        // The provider's static path is set before the provider is set up and queried, and it
        // stays set for later tests in the same JVM.
        DeviceVideos.path = clip.getAbsolutePath();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Registers DeviceVideos under the authority "media", which is MediaStore's, so the
        // picker's MediaStore queries are answered with its one row.
        Robolectric.setupContentProvider(DeviceVideos.class, "media");
        // The retriever reports a duration of 8000 ms for the clip's path.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        // The player treats the clip as 8000 ms long with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // The same 16x16 bitmap is registered at each of these times in microseconds: 0, 1 and
        // every 2 s up to 8 s. A frame lookup at any of those times therefore gets an image.
        for (long us : new long[]{1, 0, 2000000, 4000000, 6000000, 8000000}) {
            ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), us, frame);
        }
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        // The controller is kept, unlike in openVideoTab, so MainActivity can be paused and
        // resumed after publishing.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.view_tab_video).performClick();
        ShadowLooper.idleMainLooper();
        WeVideoFragment tab = (WeVideoFragment) main.getCurrentFragment();
        tab.getView().findViewById(R.id.v_publisher_wedynamic).performClick();
        // The publish popup offers a local-video choice; this starts the picker.
        latestPopup().getContentView().findViewById(R.id.v_local_video).performClick();

        SelectLocalWeVideoActivity select = Robolectric.buildActivity(SelectLocalWeVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // One item, matching the single row that DeviceVideos returns.
        waitUntil("the device's video to load", () -> ((RecyclerView) select.findViewById(R.id.aliyun_gallery_media)).getAdapter().getItemCount() == 1);
        RecyclerView gallery = (RecyclerView) select.findViewById(R.id.aliyun_gallery_media);
        // Expected height: screen height, minus status bar height, minus navigation bar height,
        // minus it again when hasNavigationBar is true, minus 90 dp. For example a 1920 screen
        // with a 60 status bar, a 0 navigation bar and 90 dp of 270 gives 1920 - 60 - 0 - 0 - 270
        // = 1590.
        assertEquals(ScreenUtils.getScreenHeight(select) - ScreenUtils.getStatusBarHeight(select) - ScreenUtils.getNavigationBarHeight(select)
                - (ScreenUtils.hasNavigationBar(select) ? ScreenUtils.getNavigationBarHeight(select) : 0) - ScreenUtils.dp2px(select, 90), gallery.getLayoutParams().height);
        // The video picked and played at once: the player is asked nothing its state refuses.
        shadowOf((MediaPlayer) field(select, "mediaPlayer")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        layout(gallery);
        // The gallery was laid out on the line above, so child 0 exists to pick the clip.
        gallery.getChildAt(0).performClick();
        select.findViewById(R.id.img_play_btn).performClick();
        ShadowLooper.idleMainLooper();
        select.findViewById(R.id.fac_next).performClick();
        // The picker starts the crop screen for a result; that Intent is read here.
        Intent crop = shadowOf(select).getNextStartedActivityForResult().intent;
        // The crop screen is built from the picker's Intent; the result code and Intent it sets
        // are then passed back to the picker.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(AliyunVideoCropActivity.class, crop).setup().get());
        // receiveResult delivers that result to the picker's onActivityResult, which then starts
        // the publisher for a result.
        shadowOf(select).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());

        Intent publish = shadowOf(select).getNextStartedActivityForResult().intent;
        PublisherWeVideoActivity publisher = Robolectric.buildActivity(PublisherWeVideoActivity.class, publish).setup().get();
        publisher.findViewById(R.id.v_select_cover).performClick();
        // The cover picker runs the same way as the crop: build it from the Intent, press
        // complete, and pass its result back.
        Intent coverIntent = shadowOf(publisher).getNextStartedActivityForResult().intent;
        SelectVideoCoverActivity cover = Robolectric.buildActivity(SelectVideoCoverActivity.class, coverIntent).setup().get();
        cover.findViewById(R.id.txt_complete).performClick();
        shadowOf(publisher).receiveResult(coverIntent, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());

        ((EditText) publisher.findViewById(R.id.edt_input_content)).setText("我的开瓶视频");
        // Lets tasks posted by the text change run before the post button is pressed.
        ShadowLooper.idleMainLooper();
        publisher.findViewById(R.id.txt_post_we_video).performClick();
        // The post finishes both the publisher and the picker once the cover upload is done.
        waitUntil("the cover upload and the flow to close", () -> publisher.isFinishing() && select.isFinishing());
        // MainActivity is paused and resumed; the add request is awaited only after this cycle.
        mainController.pause().resume();
        // Exactly one add request.
        waitUntil("the video to be published", () -> server.count("/api/app/mv/add") == 1);
        List<JsonObject> videos = server.weVideos();
        // The newly published video is taken to be the last record the server holds.
        JsonObject added = videos.get(videos.size() - 1);
        assertEquals("我的开瓶视频", added.get("title").getAsString());
        // Both the cover ("pic") and the video ("url") must name files the server has received.
        assertTrue(server.hasFile(added.get("pic").getAsString()) && server.hasFile(added.get("url").getAsString()));
        final RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.xrecy_we_video);
        // The tab's grid is laid out again on each poll, until its first row shows the new title.
        waitUntil("the published video in the tab", () -> layout(grid) > 0 && grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_we_video_title) != null
                && "我的开瓶视频".equals(((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_we_video_title)).getText().toString()));
    }

    @Test
    public void shootAVideoWithBeautyAndFilterThenItGoesToPublishing() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only one camera, id 0, facing back, is on the device.
        ShadowCamera.addCameraInfo(0, back);
        // The microphone hands over silence at about its own pace.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Each read waits 10 ms and reports the whole requested size as read, so the recorder
            // receives steady silence instead of an empty or racing source.
            @Override public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that sleep cleared, so the reading thread can
                    // still see it.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        MainActivity[] main = new MainActivity[1];
        WeVideoFragment tab = openVideoTab(main);
        tab.getView().findViewById(R.id.v_publisher_wedynamic).performClick();
        latestPopup().getContentView().findViewById(R.id.v_put_wevideo).performClick();
        // Built from the Intent the popup's shoot action started; this test does not sign in.
        RecordingWeVideoActivity recording = Robolectric.buildActivity(RecordingWeVideoActivity.class, shadowOf(main[0]).getNextStartedActivity()).setup().get();
        // The window system hands the page's SurfaceView its surface.
        SurfaceView view = (SurfaceView) recording.findViewById(R.id.surface_shot_we_video);
        // The shadow's holder has no real Surface, so a proxy returns a SurfaceTexture-backed
        // Surface from getSurface and passes every other call to that holder.
        SurfaceHolder fake = shadowOf(view).getFakeSurfaceHolder();
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder window = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : method.invoke(fake, args));
        // Iterates over a copy, so a callback that adds or removes callbacks does not disturb the
        // loop. Each callback gets created, then changed with RGBA_8888 at 1080x1920.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(window);
            callback.surfaceChanged(window, PixelFormat.RGBA_8888, 1080, 1920);
        }
        Fragment shot = recording.getSupportFragmentManager().findFragmentById(R.id.v_recording_we_video_container);
        // Frames reach the renderer once the texture has its listener, which it gets after the page has the texture.
        waitUntil("the camera's preview", () -> (Boolean) field(shot, "previewing")
                && field(field(shot, "surfaceTexture"), "mOnFrameAvailableHandler") != null);
        // The camera is reached through the fragment's camera field and then that object's own
        // camera field.
        Camera camera = field(field(shot, "camera"), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        SurfaceTexture texture = field(shot, "surfaceTexture");

        recording.findViewById(R.id.txt_shot_we_video_beauty).performClick();
        ShadowLooper.idleMainLooper();
        BeautySettingDialog settings = (BeautySettingDialog) recording.getFragmentManager().findFragmentByTag("beauty");
        settings.getView().findViewById(R.id.txt_tab_recoder_beauty).performClick();
        // Sets beauty level 5, which the recording later reports as "beauty 5".
        settings.getView().findViewById(R.id.txt_beauty_level_five).performClick();
        settings.getView().findViewById(R.id.txt_tab_recoder_filter).performClick();
        RecyclerView filters = (RecyclerView) settings.getView().findViewById(R.id.vrecy_filter_list);
        // Adapter items and laid-out children are both needed before position 1 can be clicked.
        waitUntil("the filters a fresh install ships", () -> filters.getAdapter().getItemCount() == 4 && layout(filters) > 0);
        // The filter at position 1 is the one whose path under files/filter the recording names.
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        settings.dismiss();

        TextView record = (TextView) recording.findViewById(R.id.txt_shot_we_video_record);
        // Starts recording; the button text changes to the stop label at once.
        record.performClick();
        assertEquals("停止", record.getText().toString());
        // The camera delivers three frames.
        Method frame = SurfaceTexture.class.getDeclaredMethod("postEventFromNative", WeakReference.class);
        frame.setAccessible(true);
        for (int i = 0; i < 3; i++) {
            frame.invoke(null, new WeakReference<>(texture));
        }
        // The fragment's output file; the test reads it as UTF-8 text.
        String path = field(shot, "outputPath");
        // Three recorded frames give three "\nframe " separators, so split yields 4 pieces, e.g.
        // "head\nframe 0…\nframe 1…\nframe 2…" splits into "head" and three frame parts.
        waitUntil("the frames to be recorded", () -> new String(Files.readAllBytes(Paths.get(path)), "UTF-8").split("\nframe ").length == 4);
        // The second click stops recording and starts the publisher with the output path as
        // EXTRA_VIDEO_PATH.
        record.performClick();
        Intent publish = shadowOf(recording).getNextStartedActivity();
        assertEquals(PublisherWeVideoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(path, publish.getStringExtra(PublisherWeVideoActivity.EXTRA_VIDEO_PATH));
        String video = new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
        String filter = new File(RuntimeEnvironment.getApplication().getFilesDir(), "filter/冷色").getAbsolutePath();
        // Frame 0 must name beauty 5 and the chosen filter's absolute path, and the file must
        // report 3 frames in total.
        assertTrue(video, video.contains("\nframe 0 beauty 5 effect " + filter + "\n") && video.contains("\nframes 3\n"));
        // (?s) lets "." span line breaks; the pattern asks for an "audio 44100" line followed by a
        // positive integer with no leading zero.
        assertTrue(video, video.matches("(?s).*\naudio 44100 [1-9][0-9]*\n.*"));
    }

    @Test
    public void withoutABackCameraTheShootingPageSaysSoAndRecordsNothing() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Only a front-facing camera at id 0, so no back camera can be opened.
        ShadowCamera.addCameraInfo(0, front);
        RecordingWeVideoActivity recording = Robolectric.buildActivity(RecordingWeVideoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The failure shows the camera-permission toast once the looper has run.
        assertEquals("无法打开相机，请检查相机权限~", ShadowToast.getTextOfLatestToast());
        TextView record = (TextView) recording.findViewById(R.id.txt_shot_we_video_record);
        record.performClick();
        // The record button keeps its shooting label and starts no screen.
        assertEquals("拍摄", record.getText().toString());
        assertNull(shadowOf(recording).getNextStartedActivity());
    }

    @Test
    public void withNoVideoOnTheDeviceThePickerIsLeftAndComeBackTo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // No content provider is set up in this test, so the picker finds no videos.
        ActivityController<SelectLocalWeVideoActivity> select = Robolectric.buildActivity(SelectLocalWeVideoActivity.class).setup();
        RecyclerView gallery = (RecyclerView) select.get().findViewById(R.id.aliyun_gallery_media);
        // The adapter is set only after the picker's load finishes; until then it is null.
        waitUntil("the gallery", () -> gallery.getAdapter() != null);
        // As in the publish test, any player call in a refused state fails the test.
        shadowOf((MediaPlayer) field(select.get(), "mediaPlayer")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Takes the picker through a full background and return, pause to resume, with no video to
        // play.
        select.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        // The gallery stays empty after coming back.
        assertEquals(0, gallery.getAdapter().getItemCount());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class of owner, not its superclasses, so a
        // field declared higher up throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked: a mismatch with the caller's expected type shows up as a
        // ClassCastException where the value is used.
        return (T) field.get(owner);
    }

    /** The device's MediaStore with one video. */
    public static class DeviceVideos extends ContentProvider {
        /**
         * Static and shared: whatever path a test sets here is what every query returns until it
         * is set again.
         */
        static String path;

        @Override public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // The three values are placed by position in the requested columns;
            // MatrixCursor.addRow throws if the projection does not have exactly three columns.
            cursor.addRow(new Object[]{1L, path, 8000L});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static int rows(ListView list) {
        // The same exact 1080x1920 measure and layout as layout(), for a ListView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the most recently shown popup window per application; each call
        // returns whichever popup was shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The share popup's action (collect, delete) labelled text. */
    private static View action(String text) {
        ArrayList<View> found = new ArrayList<View>();
        // Matches views whose text contains the label, ignoring case; found.get(0) throws if the
        // popup has no such view.
        latestPopup().getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static View currentPage(WeVideoDetailActivity detail) {
        return currentFragment(detail).getView();
    }

    private static Fragment currentFragment(WeVideoDetailActivity detail) {
        // The list can hold null entries, which are skipped; the first visible fragment that has a
        // view counts as the shown page.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Whether the shown page has the server's info: showVideo replaces the list's copy the page was given. */
    private static boolean infoShown(WeVideoDetailActivity detail) throws Exception {
        Fragment page = currentFragment(detail);
        Field video = WeVideoPlayerFragment.class.getDeclaredField("weVideo");
        video.setAccessible(true);
        // A reference comparison: true once weVideo holds a different object from the one passed
        // in the fragment's arguments.
        return video.get(page) != page.getArguments().getSerializable(WeVideoPlayerFragment.WE_VIDEO_KEY);
    }
}
