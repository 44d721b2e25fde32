package com.eldario.main;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.appservice.UpdateCacheService;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.SplashVo;
import com.eldario.database.DatabaseHelper;
import com.eldario.database.DatabaseManager;
import com.eldario.main.mine.UserAgreementActivity;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tappingTheSplashOpensItsLinkInTheWebScreen() throws Exception {
        SpUtils.saveColdVersion(app, 2);
        SpUtils.saveAgreeInfoShow(app, true);
        SplashVo vo = new SplashVo();
        vo.setImage(server.url() + "/img/splash.png");
        vo.setTime(3);
        vo.setJoinUrl(server.url() + "/thematic/springFair");
        SpUtils.saveSplashInfo(vo, app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        splash.findViewById(R.id.img_splash).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, web).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.local_wine_detaill_webview);
        assertEquals(vo.getJoinUrl(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aNewSplashWithoutALinkOpensNotTheOldOnesLink() throws Exception {
        SpUtils.saveColdVersion(app, 2);
        SpUtils.saveAgreeInfoShow(app, true);
        SplashVo old = new SplashVo();
        old.setImage(server.url() + "/img/splash.png");
        old.setTime(3);
        old.setJoinUrl(server.url() + "/thematic/springFair");
        SpUtils.saveSplashInfo(old, app);
        SplashVo vo = new SplashVo();
        vo.setImage(server.url() + "/img/splash.png");
        vo.setTime(3);
        SpUtils.saveSplashInfo(vo, app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        splash.findViewById(R.id.img_splash).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusingTheAgreementClosesTheAppWithoutConsent() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.txt_agreement_refuse).performClick();
            fail("the app should exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(SpUtils.isAgreeInfoShow(app));
        assertTrue(server.dauDevices().isEmpty());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_agreement_link).performClick();
        assertTrue(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.web_user_agreement);
        assertEquals(server.url() + "/thematic/userAgreement", shadowOf(webView).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.txt_common_header)).getText().toString());
    }

    @Test
    public void tappingTheCurrentTabReloadsItsList() throws Exception {
        SpUtils.saveAgreeInfoShow(app, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager channels = (ViewPager) activity.findViewById(R.id.v_pager_index_news);
        waitUntil("the channels", () -> channels.getAdapter().getCount() > 3);
        channels.setCurrentItem(3); // swiped to the channel 行业
        waitUntil("the channel's list", () -> server.count("/api/app/contents") == 1);
        activity.findViewById(R.id.view_tab_index).performClick();
        waitUntil("the channel's reload", () -> server.count("/api/app/contents") == 2);

        int[] tabs = {R.id.view_tab_dynamic, R.id.view_tab_video, R.id.view_tab_zhibo};
        String[] lists = {"/api/app/ttn/list", "/api/app/mv/listV3", "/api/app/liveBroadcast/playingList"};
        for (int i = 0; i < tabs.length; i++) {
            final String list = lists[i];
            activity.findViewById(tabs[i]).performClick();
            waitUntil("the first " + list, () -> server.count(list) == 1);
            activity.findViewById(tabs[i]).performClick();
            waitUntil("the reload of " + list, () -> server.count(list) == 2);
        }
    }

    @Test
    public void signingInShowsTheUnreadCountOnTheMineTab() throws Exception {
        SpUtils.saveAgreeInfoShow(app, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final TextView badge = (TextView) controller.get().findViewById(R.id.txt_tab_mine_msg_num);
        assertEquals(View.GONE, badge.getVisibility());
        for (int i = 0; i < 8; i++) {
            server.addNotification(1001, "通知" + i); // ten unread with the two of data.json
        }
        signIn("13800000001", "reader123");
        controller.pause().resume(); // back from the login screen
        waitUntil("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("9+", badge.getText().toString());
    }

    @Test
    public void cacheUpkeepUpdatesReadCountsAndDropsOldRows() throws Exception {
        DatabaseManager db = DatabaseManager.getInstance(app);
        db.openWritable();
        ArrayList<ContentVo> rows = new ArrayList<ContentVo>();
        for (int id : new int[]{202, 303}) {
            ContentVo vo = new ContentVo();
            vo.setContentId(id);
            rows.add(vo);
        }
        db.insertContents(rows);
        db.close();
        ContentValues old = new ContentValues();
        old.put(DatabaseHelper.COL_CACHE_DATE, "2000-01-01 08:00:00");
        new DatabaseHelper(app).getWritableDatabase().update(DatabaseHelper.TABLE_RECOMMEND, old,
                DatabaseHelper.COL_CONTENT_ID + "=?", new String[]{"303"});
        long day = 24L * 3600 * 1000;
        SpUtils.saveClearRecommendTime(app, DateTimeUtils.formatDateMinute(new Date(System.currentTimeMillis() - 3 * day)));
        SpUtils.saveCacheUpdateTime(app, DateTimeUtils.formatDate(new Date(System.currentTimeMillis() - 2 * day)));
        SpUtils.saveAgreeInfoShow(app, true);
        server.setReadCount(202, 4321); // neither is in the recommended feed the home tab caches

        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the old row dropped", () -> cached(303) == null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateCacheService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(UpdateCacheService.class, service).create().handleIntent();
        waitUntil("the read count stored", () -> cached(202).getCount() == 4321);
        assertEquals(1, server.count("/api/app/recommend/readCounts"));
        assertEquals(DateTimeUtils.formatDate(new Date()), SpUtils.getCacheUpdateTime(app).substring(0, 10));
    }

    private ContentVo cached(int contentId) {
        DatabaseManager db = DatabaseManager.getInstance(app);
        try {
            db.openReadable();
            for (ContentVo vo : db.queryContents(0, 100, new Date(System.currentTimeMillis() + 60000))) {
                if (vo.getContentId() == contentId) {
                    return vo;
                }
            }
            return null;
        } finally {
            db.close();
        }
    }
}
