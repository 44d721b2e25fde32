/*
 * Drives the app's update, push, channel-gate and share-callback paths end to end under
 * Robolectric, with AppTestBase's server answering the network calls. Each test first primes
 * shared preferences and the server's JSON. It then builds MainActivity or a service and plays
 * both the user and the system: clicking dialogs, starting the services the app asked for, sending
 * the broadcasts a device would send, and idling the main looper so posted work runs. Assertions
 * read what the app left behind through Robolectric shadows: started intents, the latest dialog or
 * toast, notifications, DownloadManager requests and files in the cache.
 */
package com.eldario.main;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.soleagencysdk.downloadapk.CompleteReceiver;
import com.eldario.AppTestBase;
import com.eldario.appservice.TjttPushService;
import com.eldario.appservice.UpdateVersionService;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.mine.AboutUsActivity;
import com.eldario.main.mine.SettingActivity;
import com.eldario.main.wxapi.WXEntryActivity;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.dialog.UpdateVersionDialog;
import com.eldario.utils.ApkCacheUtils;
import com.eldario.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest extends AppTestBase {

    /**
     * Robolectric gives each test a fresh application, so shadow queues such as started activities
     * and services begin empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The update path from the version check to the install and its cleanup. The server advertises
     * version 52, so the main screen shows the update dialog, and everything after that follows
     * the user's clicks and the system's broadcasts.
     */
    @Test
    public void aNewerVersionIsDownloadedAndInstalledThroughTheFileProvider() throws Exception {
        // Every test that builds MainActivity first records the agreement as shown.
        SpUtils.saveAgreeInfoShow(app, true);
        // The advertised versionNumber 52 is what makes the check see a newer version. versionName
        // is shown with a V in front, so 3.3.0 becomes V3.3.0, as checked below.
        server.appVersion().addProperty("versionNumber", 52);
        server.appVersion().addProperty("versionName", "3.3.0");
        // The last path segment of appUrl, Tjtt_52.apk, is the file name that reappears in the
        // content URI and in the cache lookup below.
        server.appVersion().addProperty("appUrl", "http://download.app.example/apk/Tjtt_52.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V3.3.0", ((TextView) dialog.findViewById(R.id.txt_version_code)).getText().toString());
        dialog.findViewById(R.id.fbtn_right_to_update).performClick();
        // Robolectric's network is mobile data: the traffic warning comes first.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof CommonDialog);
        warning.findViewById(R.id.txt_dialog_right).performClick();

        // The confirm click only asks the system to start UpdateVersionService. Robolectric
        // records that intent without running the service, so the test builds the service from the
        // intent and delivers one start command (flags 0, startId 1).
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(UpdateVersionService.class, service).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the queue. The one-element
        // array keeps that intent out of the polling lambda, because a second call would return
        // null.
        waitUntil("the install screen", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        String uri = install[0].getData().toString(); // no external storage here: the internal cache
        // The apk is handed to the installer through the FileProvider authority with the cache/apk
        // path, not as a file: URI.
        assertEquals("content://com.blueteam.ui.fileprovider/cache/apk/Tjtt_52.apk", uri);
        File apk = ApkCacheUtils.getApkFile(app, "Tjtt_52.apk");
        // A zip, and so an apk, starts with the bytes PK. ISO-8859-1 maps every byte to one char,
        // so the check never depends on how the rest of the file decodes.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").substring(0, 2));

        // The system reports the install: InstalledReceiver has the apk removed.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        // Receivers run on the main looper, so the looper must be idled before the apk can be
        // gone.
        ShadowLooper.idleMainLooper();
        assertFalse(apk.exists());
    }

    /**
     * Same flow as the test above, except that the server refuses the /gone/ path. The download
     * therefore fails, and neither an install screen nor a cached apk may appear.
     */
    @Test
    public void anUpdateTheServerCannotServeIsNotInstalled() throws Exception {
        SpUtils.saveAgreeInfoShow(app, true);
        server.appVersion().addProperty("versionNumber", 52);
        server.appVersion().addProperty("versionName", "3.3.0");
        server.appVersion().addProperty("appUrl", "http://download.app.example/gone/Tjtt_52.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.fbtn_right_to_update).performClick();
        // Each lookup takes the latest dialog: first the update dialog, then the mobile-data
        // warning that it raises.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_right).performClick();
        Robolectric.buildService(UpdateVersionService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // One request for the apk path shows that the download was attempted, not skipped before
        // reaching the network.
        waitUntil("the refused download", () -> server.count("/gone/Tjtt_52.apk") == 1);
        // The request count rises before the app has handled the failed response. The pause and
        // the idle let that handling finish, because the absence checks below would also pass if
        // they ran too early.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        // getApkFile returns null for an apk that is not in the cache, unlike the existing File
        // that the first test reads.
        assertNull(ApkCacheUtils.getApkFile(app, "Tjtt_52.apk"));
    }

    /**
     * With no version properties set on the server, a manual check reached through Mine, Settings
     * and About us ends in the up-to-date toast.
     */
    @Test
    public void checkingInAboutUsWhenUpToDateSaysSo() throws Exception {
        SpUtils.saveAgreeInfoShow(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        // The tab switch runs through the main looper, so idling lets the Mine page exist before
        // its setting entry is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.v_system_setting).performClick();
        // Each screen is built by hand from the intent the previous one started, because
        // Robolectric records started activities without launching them.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.v_about_us).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.v_check_update).performClick();
        waitUntil("the answer", () -> "你已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Covers pushes from two sources: the service's notification, whose PendingIntent target
     * depends on typeCode and contentTypeCode, and the dialog that MainActivity shows for a queued
     * in-app push.
     */
    @Test
    public void pushMessagesOpenTheirTargetByType() throws Exception {
        // The push platform's stand-in delivers each message to the service named in BaseApplication.
        String[][] cases = {{"1", "3", ContentDetailActivity.class.getName()},
                {"2", "0", TransitionActivity.class.getName()}, {"3", "1", ImagesDetailActivity.class.getName()}};
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each case holds typeCode, contentTypeCode and the expected screen. For example, type 1
        // with content type 3 must open ContentDetailActivity, while type 2 with content type 0
        // opens TransitionActivity.
        for (String[] c : cases) {
            // The message is nested as the service reads it: the intent's body extra holds a JSON
            // object whose body.text is itself a JSON string carrying the message fields.
            String text = "{\"typeCode\":\"" + c[0] + "\",\"contentTypeCode\":" + c[1] + ",\"contentId\":701,\"content\":\"消息\"}";
            JsonObject body = new JsonObject();
            body.addProperty("text", text);
            JsonObject umeng = new JsonObject();
            umeng.add("body", body);
            Intent message = new Intent().putExtra("body", umeng.toString());
            // Cancelling first leaves only this case's notification, so index 0 below is the one
            // just posted.
            notifications.cancelAll();
            Robolectric.buildService(TjttPushService.class, message).create().startCommand(0, 1);
            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            // getSavedIntent reads the intent that the PendingIntent wraps without firing it.
            Intent target = shadowOf(shown.get(0).contentIntent).getSavedIntent();
            assertEquals(c[2], target.getComponent().getClassName());
        }

        // In-app push at MainActivity's start: the dialog's "立即查看" opens the target.
        SpUtils.saveAgreeInfoShow(app, true);
        // The queued push must lead to VideoPlayerActivity carrying contentId 201, as checked
        // below.
        server.queuePush("3", 2, 201, "视频上新");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the push dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_right).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("contentId", 0));
    }

    /**
     * With activity checking on, starting an intent that resolves to no activity throws. Reaching
     * the null check therefore shows that the click started nothing for content type 4.
     */
    @Test
    public void aPushOfAKindWithoutAScreenOpensNothing() throws Exception {
        SpUtils.saveAgreeInfoShow(app, true);
        server.queuePush("3", 4, 201, "直播上新");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the push dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        shadowOf(app).checkActivities(true); // as a device: an intent that names no screen throws
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_right).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The channel gate. With the channel metadata set to baidu, MainActivity shows a dialog that
     * cannot be cancelled and requires the store app; the test then plays the download, the
     * install and the launch.
     */
    @Test
    public void theBaiduChannelGateInstallsTheAppStoreBeforeTheAppGoesOn() throws Exception {
        SpUtils.saveAgreeInfoShow(app, true);
        // The baidu channel's build: its channel and the partner ids in the manifest.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // The metadata is changed in Robolectric's package record before MainActivity is built, so
        // the app reads these values at startup.
        meta.putString("UMENG_CHANNEL", "baidu");
        meta.putString("BDAPPID", "10001");
        meta.putString("BDAPPKEY", "key-10001");
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(gate).isCancelable());
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive click's follow-up is posted, so idling brings up the next dialog. Here that
        // is the mobile-data warning, because the network is not wifi.
        ShadowLooper.idleMainLooper();
        AlertDialog onMobileData = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("未使用wifi联网，下载百度手机助手将使用数据流量", shadowOf(onMobileData).getMessage().toString());
        onMobileData.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The test plays the platform's DownloadManager: fetch, store at the destination, report.
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The shadow assigns download ids and the test never sees them, so it probes upward from
        // 0. The count of one checked above means exactly one id has a request, which ends the
        // loop.
        long id = 0;
        while (shadowOf(downloads).getRequest(id) == null) {
            id++;
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals(server.url() + "/appsearch_AndroidPhone_1012490l.apk", request.getUri().toString());
        File file = new File(app.getCacheDir(), "downloads/com.baidu.appsearch.apk"); // no external storage: its own place
        file.getParentFile().mkdirs();
        // The completion handling reads the destination back from the request: the install
        // intent's data below must equal this file's URI.
        shadowOf(downloads).getRequest(id).setDestinationUri(Uri.fromFile(file));
        // The bytes come from the test server at the requested URL, so the file holds exactly what
        // the app asked for.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath());
        }
        // The status must read successful before the completion broadcast, because the receiver
        // looks the download up by the id in EXTRA_DOWNLOAD_ID.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(file), install.getData());
        // After starting the installer, the gate keeps a further dialog up until the store package
        // is installed.
        AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing()); // "请安装百度手机助手后，继续使用"

        // The store gets installed.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.baidu.appsearch";
        // Installing a PackageInfo alone gives the package no launcher. The MAIN/LAUNCHER filter
        // is added so that the app's launch of the store resolves to LauncherActivity.
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName launcher = new ComponentName("com.baidu.appsearch", "com.baidu.appsearch.LauncherActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // Robolectric leaves out the <data> of manifest receivers' filters: delivered as the system does.
        new CompleteReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.baidu.appsearch")));
        ShadowLooper.idleMainLooper();
        // The package-added delivery must close the waiting dialog and start the store's launcher.
        assertFalse(check.isShowing());
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
        // All six action codes must reach the server's action log; containsAll ignores their order
        // and any extra entries.
        waitUntil("the action logs", () -> server.recallActions().containsAll(Arrays.asList("2001", "2003", "2004", "2009", "2010", "2011")));
    }

    /**
     * Checks the manifest declarations. An explicit intent to the package's
     * .wxapi.WXEntryActivity, and the SDK request action limited to this package, must each
     * resolve to the expected activity. Both activities must finish at once when opened with no
     * extras.
     */
    @Test
    public void theShareCallbackScreensAreDeclared() throws Exception {
        Intent weChat = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(weChat, 0).activityInfo.name);
        Intent weibo = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(app.getPackageName());
        assertEquals(WBShareActivity.class.getName(), app.getPackageManager().resolveActivity(weibo, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, weChat).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, weibo).setup().get().isFinishing());
    }
}
