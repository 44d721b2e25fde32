package com.eldario.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.bean.ChatMessage;
import com.eldario.bean.DirectSeeding;
import com.eldario.main.fragments.item.IndexYuGaoFragment;
import com.eldario.main.fragments.item.IndexZhiBoLsFragment;
import com.eldario.main.mine.fragment.MineUserYuGaoFragment;
import com.eldario.main.mine.fragment.WriterZhiBoLsFragment;
import com.eldario.main.mine.writer.WriterZhiBoMgActivity;
import com.eldario.main.zhibo.MineZhiBoStatusActivity;
import com.eldario.main.zhibo.PlayBackActivity;
import com.eldario.main.zhibo.PlayZhiBoActivity;
import com.eldario.main.zhibo.YuGaoDetailActivity;
import com.eldario.main.zhibo.ZhiBoActivity;
import com.eldario.main.zhibo.fragment.HotChatFragment;
import com.eldario.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tab, watching and chatting, replays, previews, one's own lives and pushing. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTestBase {

    /**
     * Application whose shadow grants permissions, holds the latest popup window and serves the
     * connectivity service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Screens a test opened; left (destroyed) after it, as a user leaves them, which closes their chat. */
    private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /**
     * JUnit runs this after the base class's startServer. The stored device id is device-1; the
     * extra viewers below join with device-2, a different key.
     */
    @Before
    public void wifiAndStorage() {
        SpUtils.saveAgreeInfoShow(app, true);
        SpUtils.saveDeviceId(app, "device-1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Wi-Fi by default; one test switches to mobile data to reach the player's warning dialog.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * JUnit runs this before the base class's stopServer, so the screens close their chat while
     * the server still runs.
     */
    @After
    public void leaveScreens() {
        // Controllers were added at index 0, so the newest screen is paused, stopped and destroyed
        // first.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // The list is static; emptied here so the next test does not destroy these screens again.
        opened.clear();
    }

    @Test
    public void aLiveFromTheLiveTabPlaysAndTwoViewersChat() throws Exception {
        signIn("13800000001", "reader123");
        final ListView list = list(liveTab(0), IndexZhiBoLsFragment.class, R.id.xls_zhibo);
        // The header with the count of upcoming lives appears along with the rows; both must be
        // there before its text is read.
        waitUntil("the lives and the top item", () -> row(list, 701) > 0 && list.findViewById(R.id.txt_zhibo_will_open_num) != null);
        assertEquals("3场直播即将开始", text(list, R.id.txt_zhibo_will_open_num)); // 702, 703, 705

        final PlayZhiBoActivity play = open(list, 701, PlayZhiBoActivity.class);
        // Playing has begun once the tip overlay is hidden and the definition label shows the HD
        // value.
        waitUntil("the stream to play", () -> !play.findViewById(R.id.v_play_zb_tip).isShown()
                && "高清".equals(text(play, R.id.txt_select_definition)));
        assertEquals("酒业观察", text(play, R.id.txt_writer_name));
        final List<String> heard = new CopyOnWriteArrayList<String>();
        // Room key live 701, pid 2001, device-2; this second viewer raises the participant count
        // shown on the player.
        WebSocket other = viewer("701/2001/device-2", heard);
        waitUntil("the second viewer counted", () -> "1322".equals(text(play, R.id.txt_zhibo_canyu_num)));
        other.send("大家好");
        // The player's chat lines are in HotChatFragment's list.
        final ListView chat = list(play, HotChatFragment.class, R.id.lv_hot_chat);
        waitUntil("the other viewer's line", () -> said(chat, "大家好") != null);
        // The other viewer is pid 2001, so its line carries that account's nickname, the same name
        // shown as this live's writer.
        assertEquals("酒业观察", said(chat, "大家好").getNickname());

        // Opens the input, types and posts; click idles after each tap so ButterKnife accepts the
        // next.
        click(play, R.id.v_to_post_message);
        ((TextView) play.findViewById(R.id.edt_chat_message)).setText("你好");
        click(play, R.id.txt_post_comment);
        // What the app posts reaches the other socket as JSON, with the sender's nickname followed
        // by its headImg field.
        waitUntil("the line to reach the other viewer", () -> heard.toString().contains("\"nickname\":\"读者小王\",\"headImg\""));
        assertTrue(heard.toString().contains("你好"));
    }

    @Test
    public void aLiveOpenedBeforeStorageIsAllowedPlaysOnceItIs() throws Exception {
        // Storage is denied first, so the player is opened before the permission exists.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final ListView list = list(liveTab(0), IndexZhiBoLsFragment.class, R.id.xls_zhibo);
        waitUntil("the lives", () -> row(list, 701) > 0);
        tap(list, 701);
        // TransitionActivity is built from the row tap's Intent; the Intent it starts in turn is
        // the player's.
        Intent next = started(build(TransitionActivity.class, started(list.getContext())));
        // Only create runs now; the rest of the lifecycle follows after storage is granted, as
        // when the system dialog was answered.
        ActivityController<PlayZhiBoActivity> c = Robolectric.buildActivity(PlayZhiBoActivity.class, next).create();
        // Added here because build() is not used; index 0 keeps the newest-first teardown.
        opened.add(0, c);
        // The user allows storage in the system's dialog; the screen resumes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final PlayZhiBoActivity play = c.start().postCreate(null).resume().visible().get();
        // The player created without storage and resumed with it stays open.
        assertFalse(play.isFinishing());
        waitUntil("the stream to play", () -> !play.findViewById(R.id.v_play_zb_tip).isShown()
                && "高清".equals(text(play, R.id.txt_select_definition)));
    }

    @Test
    public void aReplayFromThePreviewsTabPlaysPausesSeeksAndReplays() throws Exception {
        // Gives the replay's video a 10000 ms duration, so the length reads 00:10 and the progress
        // can be checked in whole seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("http://vod.app.example/live/704.mp4",
                new HashMap<String, String>()), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        final ListView list = list(liveTab(1), IndexYuGaoFragment.class, R.id.xls_yugao);
        waitUntil("the previews", () -> row(list, 704) > 0);
        PlayBackActivity back = open(list, 704, PlayBackActivity.class);
        SeekBar timeline = (SeekBar) back.findViewById(R.id.timeline);
        waitUntil("the replay's info", () -> !text(back, R.id.txt_writer_name).isEmpty()); // then it plays
        // Progress follows the looper clock: 2100 ms advanced reads 00:02.
        idle(2100);
        assertEquals("00:02", text(back, R.id.txt_video_player_progress));
        assertEquals("00:10", text(back, R.id.txt_video_max_size));

        // Paused: three more seconds leave the progress where it was; the second click resumes.
        click(back, R.id.img_controw_btn);
        idle(3000);
        assertEquals("00:02", text(back, R.id.txt_video_player_progress));
        click(back, R.id.img_controw_btn);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it as the end of
        // a drag would, seeking to 8000 ms.
        timeline.setProgress(8000);
        shadowOf(timeline).getOnSeekBarChangeListener().onStopTrackingTouch(timeline);
        idle(1100);
        assertEquals("00:08", text(back, R.id.txt_video_player_progress));

        // Two more seconds pass the 10 s end and the completion view shows; replay hides it and
        // restarts, so after 1.1 s the position is under 2000 ms.
        idle(2000);
        assertTrue(back.findViewById(R.id.v_play_oncompleted).isShown());
        click(back, R.id.v_repalyer);
        idle(1100);
        assertFalse(back.findViewById(R.id.v_play_oncompleted).isShown());
        assertTrue(timeline.getProgress() < 2000);
    }

    @Test
    public void aPreviewIsReservedCancelledSharedAndItsAnchorFollowed() throws Exception {
        signIn("13800000001", "reader123");
        final ListView list = list(liveTab(1), IndexYuGaoFragment.class, R.id.xls_yugao);
        waitUntil("the previews", () -> row(list, 703) > 0);
        final YuGaoDetailActivity detail = open(list, 703, YuGaoDetailActivity.class);
        // The preview starts with 17 bookings, and this reader already follows its anchor.
        assertEquals("17", text(detail, R.id.txt_yugao_yuyue_num));
        assertEquals("已关注", text(detail, R.id.ptn_top_attention));

        // With the server unreachable the booking fails; the wait is for the button to take clicks
        // again before retrying online.
        offline();
        click(detail, R.id.btn_cance_yuyue);
        waitUntil("the reservation to fail and the button to come back", () -> detail.findViewById(R.id.btn_cance_yuyue).isClickable());
        online();
        click(detail, R.id.btn_cance_yuyue);
        waitUntil("the reservation", () -> "取消提醒".equals(text(detail, R.id.btn_cance_yuyue)));
        // One booking takes the count from 17 to 18; the cancel brings the server's bespeakCount
        // back to 17.
        assertEquals("18", text(detail, R.id.txt_yugao_yuyue_num));
        assertTrue(server.booked(1001, 703));
        click(detail, R.id.btn_cance_yuyue);
        waitUntil("the cancellation", () -> "开播提醒".equals(text(detail, R.id.btn_cance_yuyue)));
        assertFalse(server.booked(1001, 703));
        assertEquals(17, server.live(703).get("bespeakCount").getAsInt());

        // Following toggles both ways: the server's follows of pid 1001 lose, then regain, 2001.
        click(detail, R.id.ptn_top_attention);
        waitUntil("the unfollow", () -> "关注".equals(text(detail, R.id.ptn_top_attention)));
        assertFalse(server.state().followsOf(1001).contains(2001));
        click(detail, R.id.ptn_top_attention);
        waitUntil("the follow", () -> "已关注".equals(text(detail, R.id.ptn_top_attention)));
        assertTrue(server.state().followsOf(1001).contains(2001));

        // The share is reported to the server, where shareCount appears on the live, and then the
        // share task toast shows.
        share(detail, R.id.img_video_menu);
        waitUntil("the share reported", () -> server.live(703).has("shareCount"));
        waitUntil("the share task", () -> "分享任务已完成,去领取奖励吧~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theWriterContinuesAnInterruptedLiveAndSeesHisBookings() throws Exception {
        signIn("13800000002", "writer123");
        // The pusher's permissions: asked for otherwise, and that request would be the next screen started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        WriterZhiBoMgActivity mg = liveManagement();
        final ListView mine = list(mg, WriterZhiBoLsFragment.class, R.id.xls_mine_zhibo);
        // Both 705 and 708 are in this writer's own list.
        waitUntil("my lives", () -> row(mine, 705) > 0 && row(mine, 708) > 0);
        tap(mine, 708);
        // Tapping 708 makes the app check its status; the dialog asks whether to continue the
        // interrupted live.
        waitUntil("the status check", () -> dialogSays("当前直播已中断是否继续直播？"));
        dialogClick(R.id.v_dialog_right);
        // Confirming starts TransitionActivity, which opens the push screen.
        through(started(mg), ZhiBoActivity.class);
        // The server clears the live's abnormal flag once pushing goes on.
        waitUntil("the live to go on", () -> server.live(708).get("abnormal").getAsInt() == 0);

        ((TabLayout) mg.findViewById(R.id.tab_mine_zhibos)).getTabAt(1).select();
        final ListView booked = list(mg, MineUserYuGaoFragment.class, R.id.xls_mine_yugao);
        waitUntil("my bookings", () -> row(booked, 702) > 0);
        // The adapter holds two items besides the bookings, so a count of 3 means one booking.
        assertEquals(1, booked.getAdapter().getCount() - 2);
        // The booked preview opens with its reminder button in the cancel state.
        assertEquals("取消提醒", text(open(booked, 702, YuGaoDetailActivity.class), R.id.btn_cance_yuyue));
    }

    @Test
    public void ownApplicationsAreCancelledDeletedOrStarted() throws Exception {
        signIn("13800000002", "writer123");
        final ListView mine = list(liveManagement(), WriterZhiBoLsFragment.class, R.id.xls_mine_zhibo);
        waitUntil("my lives", () -> row(mine, 706) > 0);
        // 706 is under review, so its bottom-right action is the cancel-application label.
        final MineZhiBoStatusActivity review = application(mine, 706, "取消申请");
        // The bottom-left view shows a dialog with a consult message.
        click(review, R.id.v_bttom_left);
        assertTrue(dialogSays("咨询QQ群：123456789"));
        // Bottom right, then the dialog's right button confirms; the server sets liveStatus 6 and
        // the list reloads without 706.
        click(review, R.id.v_bottom_right);
        dialogClick(R.id.v_dialog_right);
        waitUntil("the cancellation", review::isFinishing);
        assertEquals(6, server.live(706).get("liveStatus").getAsInt());
        waitUntil("the list without it", () -> row(mine, 706) < 0);

        // 707 offers deletion instead; it also ends at liveStatus 6.
        final MineZhiBoStatusActivity rejected = application(mine, 707, "删除申请");
        click(rejected, R.id.v_bottom_right);
        dialogClick(R.id.v_dialog_right);
        waitUntil("the deletion", rejected::isFinishing);
        assertEquals(6, server.live(707).get("liveStatus").getAsInt());

        // 705 is approved with 9 bookings; its bottom right starts the push screen directly,
        // without TransitionActivity.
        MineZhiBoStatusActivity approved = application(mine, 705, "开始直播");
        assertEquals("9", text(approved, R.id.txt_yugao_yuyue_num));
        share(approved, R.id.img_minezhibo_menu);
        waitUntil("the share reported", () -> server.live(705).has("shareCount"));
        click(approved, R.id.v_bottom_right);
        assertEquals(ZhiBoActivity.class.getName(), started(approved).getComponent().getClassName());
    }

    @Test
    public void theAnchorPushesChatsWithViewersAndCloses() throws Exception {
        signIn("13800000002", "writer123");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        final ListView mine = list(liveManagement(), WriterZhiBoLsFragment.class, R.id.xls_mine_zhibo);
        waitUntil("my lives", () -> row(mine, 705) > 0);
        MineZhiBoStatusActivity approved = application(mine, 705, "开始直播");
        click(approved, R.id.v_bottom_right);
        // Building ZhiBoActivity begins the push, after which the server's liveStatus is 3.
        final ZhiBoActivity live = build(ZhiBoActivity.class, started(approved));
        waitUntil("the push to begin", () -> server.live(705).get("liveStatus").getAsInt() == 3);
        // 2.1 s of looper time lets the push timer write its first value.
        idle(2100);
        waitUntil("the push timer", () -> !text(live, R.id.txt_zb_sj).isEmpty());

        // Pid 1001 joins room 705; the push screen's count then reads two people.
        WebSocket viewer = viewer("705/1001/device-2", new ArrayList<String>());
        waitUntil("the viewer counted", () -> "2人".equals(text(live, R.id.txt_live_person_num)));
        viewer.send("主播好");
        final ListView danmu = (ListView) live.findViewById(R.id.lv_chat_message);
        waitUntil("the viewer's line", () -> said(danmu, "主播好") != null);
        assertEquals("读者小王", said(danmu, "主播好").getNickname());

        // Light and camera switches; the not-yet-live toast must not appear, since the push is
        // running.
        click(live, R.id.img_live_light_btn);
        click(live, R.id.img_live_camra_back);
        assertFalse("还未开播，非法操作！".equals(ShadowToast.getTextOfLatestToast()));
        share(live, R.id.img_live_share_btn);
        waitUntil("the share reported", () -> server.live(705).has("shareCount"));
        // Closing asks for confirmation; here the left dialog button confirms, and the server then
        // marks the live 4.
        click(live, R.id.img_close_live_btn);
        dialogClick(R.id.txt_dialog_left);
        waitUntil("the live to stop", live::isFinishing);
        assertEquals("关闭直播成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.live(705).get("liveStatus").getAsInt());
    }

    @Test
    public void anAnchorWhoLeavesBeforeThePushBeganStillClosesTheLive() throws Exception {
        signIn("13800000002", "writer123");
        final ListView mine = list(liveManagement(), WriterZhiBoLsFragment.class, R.id.xls_mine_zhibo);
        waitUntil("my lives", () -> row(mine, 705) > 0);
        MineZhiBoStatusActivity approved = application(mine, 705, "开始直播");
        click(approved, R.id.v_bottom_right);
        Intent start = started(approved);
        // Toast count before building, so the wait below sees the toast of the failed push
        // request.
        int toasts = ShadowToast.shownToastCount();
        offline();
        // Built while offline, so the push request fails.
        final ZhiBoActivity live = build(ZhiBoActivity.class, start);
        waitUntil("the push request to fail", () -> ShadowToast.shownToastCount() > toasts);
        online();
        // Back key before the push began; the left dialog button confirms leaving.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogClick(R.id.txt_dialog_left);
        waitUntil("the screen to close", live::isFinishing);
        // Exactly one stop request reaches the server once it is reachable again.
        assertEquals(1, server.count("/api/app/liveBroadcast/stopMineBroadcast"));
    }

    @Test
    public void aLiveDeletedMeanwhileShowsTheDeletedViewAndMobileDataAsksBeforePlaying() throws Exception {
        final ListView list = list(liveTab(0), IndexZhiBoLsFragment.class, R.id.xls_zhibo);
        waitUntil("the lives", () -> row(list, 701) > 0 && row(list, 708) > 0);
        // The server marks 708 deleted after the list loaded, so the list still offers it.
        server.live(708).addProperty("liveStatus", "6");
        tap(list, 708);
        // The transition screen checks the live and shows its deleted view instead of opening the
        // player.
        final TransitionActivity t = build(TransitionActivity.class, started(list.getContext()));
        waitUntil("the deleted view", () -> t.findViewById(R.id.v_zhibo_haved_deleted).isShown());

        // On mobile data the player keeps its tip shown and asks first; the dialog's right button
        // lets it play.
        network(ConnectivityManager.TYPE_MOBILE);
        final PlayZhiBoActivity play = open(list, 701, PlayZhiBoActivity.class);
        waitUntil("the mobile data warning", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(play.findViewById(R.id.v_play_zb_tip).isShown());
        dialogClick(R.id.txt_dialog_right);
        waitUntil("the stream to play", () -> !play.findViewById(R.id.v_play_zb_tip).isShown());
    }

    // ---- helpers

    private void network(int type) {
        // Sets a connected active network of the given type on the shadow ConnectivityManager.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Another viewer's chat socket ("liveId/pid/key"), keeping what it hears. */
    private WebSocket viewer(String room, final List<String> heard) {
        // A new OkHttpClient per viewer; onMessage runs on OkHttp's thread, so a list the test
        // reads while the socket adds must take concurrent adds.
        return new OkHttpClient().newWebSocket(new Request.Builder().url(server.url() + "/chatServer/" + room).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        heard.add(text);
                    }
                });
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup runs create through visible; the controller goes first in opened for newest-first
        // teardown.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    /** MainActivity on its live tab, showing page 0 (lives) or 1 (previews). */
    private static MainActivity liveTab(int page) {
        // A null Intent gives MainActivity's default launch.
        MainActivity main = build(MainActivity.class, null);
        click(main, R.id.view_tab_zhibo);
        ((TabLayout) main.findViewById(R.id.tab_zhibos)).getTabAt(page).select();
        return main;
    }

    /** MainActivity's Mine tab, its live management entry, and the screen that opens. */
    private static WriterZhiBoMgActivity liveManagement() throws Exception {
        MainActivity main = build(MainActivity.class, null);
        click(main, R.id.view_tab_mine);
        click(main, R.id.v_direct_seeding_mg);
        // The management entry starts WriterZhiBoMgActivity directly, without TransitionActivity.
        return build(WriterZhiBoMgActivity.class, started(main));
    }

    /** One's own live opened from the management list, once its bottom-right action reads action. */
    private static MineZhiBoStatusActivity application(ListView mine, long liveId, final String action) throws Exception {
        final MineZhiBoStatusActivity a = open(mine, liveId, MineZhiBoStatusActivity.class);
        // The bottom-right label is filled from the server's answer, so waiting for it shows the
        // live's status has loaded.
        waitUntil(action, () -> action.equals(text(a, R.id.txt_bottom_right)));
        return a;
    }

    /** The list view id of the shown fragment of type. */
    private static ListView list(final FragmentActivity a, final Class<? extends Fragment> type, final int id) throws Exception {
        // A one-element array lets the lambda hand back the view; within a poll the last matching
        // fragment with a view wins.
        final ListView[] found = new ListView[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // A fragment without a view is skipped, so the wait goes on until one is laid out.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = (ListView) f.getView().findViewById(id);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Intent started(Object activity) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the Intent off the queue; the assignment inside the
        // condition keeps the one taken.
        waitUntil("a screen to start", () -> (next[0] = shadowOf((Activity) activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the row of liveId, then builds the TransitionActivity it starts and the screen that one opens. */
    private static <T extends Activity> T open(ListView list, long liveId, Class<T> screen) throws Exception {
        tap(list, liveId);
        return through(started(list.getContext()), screen);
    }

    private static <T extends Activity> T through(Intent transition, Class<T> screen) throws Exception {
        // Row taps go through TransitionActivity first; its build is kept in opened too.
        assertEquals(TransitionActivity.class.getName(), transition.getComponent().getClassName());
        Intent next = started(build(TransitionActivity.class, transition));
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return build(screen, next);
    }

    private static void tap(ListView list, long liveId) {
        int position = row(list, liveId);
        // A fresh row view from the adapter stands as the clicked view; the id argument is 0.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        ShadowLooper.idleMainLooper();
    }

    private static int row(ListView list, long liveId) {
        Adapter adapter = list.getAdapter();
        // A null adapter counts as no rows; -1 when liveId is absent. The waits test row(...) > 0,
        // so only positions from 1 up count as found.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items other than DirectSeeding are passed over.
            if (item instanceof DirectSeeding && ((DirectSeeding) item).getLiveId() == liveId) {
                return i;
            }
        }
        return -1;
    }

    private static ChatMessage said(ListView chat, String text) {
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            ChatMessage m = (ChatMessage) chat.getAdapter().getItem(i);
            // First line with exactly this text; null while none has arrived.
            if (text.equals(m.getMessage())) {
                return m;
            }
        }
        return null;
    }

    private static boolean dialogSays(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be showing and its message view must hold exactly message.
        return d != null && d.isShowing() && d.findViewById(R.id.txt_dialog_message) != null
                && message.equals(text(d.getWindow().getDecorView(), R.id.txt_dialog_message));
    }

    private static void dialogClick(int id) {
        // Clicks inside the latest dialog and idles so the click's work on the main looper runs.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the share sheet with the menu view and shares to WeChat friends (the share stand-in reports success). */
    private void share(Activity a, int menu) {
        click(a, menu);
        // The share sheet is the latest popup window; its platform RecyclerView has no layout in
        // the test, so it is measured and laid out at 1080 by 300 to create view holders.
        RecyclerView plats = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyler_shares);
        plats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        plats.layout(0, 0, 1080, 300);
        // Position 1 of the platform list; the holder exists only after the layout above.
        plats.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks a bound view; idles after, as ButterKnife takes one click per main-loop turn. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static String text(Activity a, int id) {
        // Goes through the decor view, so the same lookup serves activities and dialogs, as
        // dialogSays uses it.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of a TextView, or of a ProgressButton's label. */
    private static String text(View root, int id) {
        View v = root.findViewById(id);
        return ((TextView) (v instanceof TextView ? v : v.findViewById(R.id.txt_show))).getText().toString();
    }
}
