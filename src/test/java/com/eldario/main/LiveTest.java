package com.eldario.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.bean.ChatMessage;
import com.eldario.bean.DirectSeeding;
import com.eldario.main.fragments.item.IndexYuGaoFragment;
import com.eldario.main.fragments.item.IndexZhiBoLsFragment;
import com.eldario.main.zhibo.PlayBackActivity;
import com.eldario.main.zhibo.PlayZhiBoActivity;
import com.eldario.main.zhibo.fragment.HotChatFragment;
import com.eldario.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void wifiAndStorage() {
        SpUtils.saveAgreeInfoShow(app, true);
        SpUtils.saveDeviceId(app, "device-1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aLiveFromTheLiveTabPlaysAndTwoViewersChat() throws Exception {
        signIn("13800000001", "reader123");
        final IndexZhiBoLsFragment lives = liveTab(IndexZhiBoLsFragment.class);
        final ListView list = (ListView) lives.getView().findViewById(R.id.xls_zhibo);
        waitUntil("the live list", () -> row(list, 701) > 0);
        assertTrue(text(lives.getView(), R.id.txt_zhibo_will_open_num).endsWith("场直播即将开始"));

        PlayZhiBoActivity play = open(lives.getActivity(), list, 701, PlayZhiBoActivity.class);
        waitUntil("the stream to play", () -> !play.findViewById(R.id.v_play_zb_tip).isShown()
                && "高清".equals(text(play, R.id.txt_select_definition)));
        assertEquals("酒业观察", text(play, R.id.txt_writer_name));

        final List<String> heard = new CopyOnWriteArrayList<String>();
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(server.url() + "/chatServer/701/2001/device-2").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(text);
            }
        });
        waitUntil("the second viewer counted", () -> "1322".equals(text(play, R.id.txt_zhibo_canyu_num)));
        other.send("大家好");
        final ListView chat = (ListView) fragment(play, HotChatFragment.class).getView().findViewById(R.id.lv_hot_chat);
        waitUntil("the other viewer's line", () -> said(chat, "大家好") != null);
        assertEquals("酒业观察", said(chat, "大家好").getNickname());

        click(play, R.id.v_to_post_message);
        ((TextView) play.findViewById(R.id.edt_chat_message)).setText("你好");
        click(play, R.id.txt_post_comment);
        waitUntil("the line to reach the other viewer", () -> heard.toString().contains("\"nickname\":\"读者小王\",\"headImg\""));
        assertTrue(heard.toString().contains("你好"));
        other.close(1000, null);
    }

    @Test
    public void aReplayFromThePreviewsTabPlaysPausesSeeksAndReplays() throws Exception {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("http://vod.app.example/live/704.mp4",
                new HashMap<String, String>()), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        IndexYuGaoFragment previews = liveTab(IndexYuGaoFragment.class);
        final ListView list = (ListView) previews.getView().findViewById(R.id.xls_yugao);
        waitUntil("the previews", () -> row(list, 704) > 0);
        final PlayBackActivity back = open(previews.getActivity(), list, 704, PlayBackActivity.class);
        SeekBar timeline = (SeekBar) back.findViewById(R.id.timeline);
        waitUntil("the replay's info", () -> !text(back, R.id.txt_writer_name).isEmpty()); // then it plays
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("00:02", text(back, R.id.txt_video_player_progress));
        assertEquals("00:10", text(back, R.id.txt_video_max_size));

        click(back, R.id.img_controw_btn);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("00:02", text(back, R.id.txt_video_player_progress));
        click(back, R.id.img_controw_btn);
        timeline.setProgress(8000);
        shadowOf(timeline).getOnSeekBarChangeListener().onStopTrackingTouch(timeline);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("00:08", text(back, R.id.txt_video_player_progress));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(back.findViewById(R.id.v_play_oncompleted).isShown());
        click(back, R.id.v_repalyer);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertFalse(back.findViewById(R.id.v_play_oncompleted).isShown());
        assertTrue(timeline.getProgress() < 2000);
    }

    // ---- helpers

    /** MainActivity on its live tab; the tab's page of the given class once it is shown. */
    private <T extends Fragment> T liveTab(Class<T> page) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_zhibo).performClick();
        ShadowLooper.idleMainLooper();
        if (page == IndexYuGaoFragment.class) {
            ((TabLayout) main.findViewById(R.id.tab_zhibos)).getTabAt(1).select();
        }
        return fragment(main, page);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Taps the row of liveId, then builds the TransitionActivity it starts and the screen that one opens. */
    static <T extends Activity> T open(Activity from, ListView list, long liveId, Class<T> screen) throws Exception {
        int position = row(list, liveId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return through(shadowOf(from).getNextStartedActivity(), screen);
    }

    /** Builds the TransitionActivity of the intent and the screen it routes to. */
    static <T extends Activity> T through(Intent transition, Class<T> screen) throws Exception {
        assertEquals(TransitionActivity.class.getName(), transition.getComponent().getClassName());
        TransitionActivity t = Robolectric.buildActivity(TransitionActivity.class, transition).setup().get();
        final Intent[] next = new Intent[1];
        waitUntil("the transition", () -> (next[0] = shadowOf(t).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    static int row(ListView list, long liveId) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof DirectSeeding && ((DirectSeeding) item).getLiveId() == liveId) {
                return i;
            }
        }
        return -1;
    }

    private static ChatMessage said(ListView chat, String text) {
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            ChatMessage m = (ChatMessage) chat.getAdapter().getItem(i);
            if (text.equals(m.getMessage())) {
                return m;
            }
        }
        return null;
    }

    /** Clicks a bound view; idles after, as ButterKnife takes one click per main-loop turn. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
