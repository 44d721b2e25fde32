/*
 * Downloads and installs an app update described by the AppVersion passed in the start intent, and
 * shows progress in one notification. onCreate builds that notification and registers a receiver
 * for packages being added or removed. onStartCommand either installs a cached, valid APK at once
 * or downloads the APK with OkHttp into the APK cache directory, updating the notification as
 * bytes arrive. Once the file is written it launches the installer and turns the notification into
 * a tap-to-install prompt. When the receiver reports through the handler with 200, the
 * notification is cancelled, the APK is deleted and the service stops.
 */
package com.eldario.appservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.eldario.bean.AppVersion;
import com.eldario.broadcast.InstalledReceiver;
import com.eldario.main.R;
import com.eldario.myview.progress.ProgressHelper;
import com.eldario.net.AppServer;
import com.eldario.myview.progress.ProgressListener;
import com.eldario.utils.ApkCacheUtils;
import com.eldario.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class UpdateVersionService extends Service {


    /**
     * Callers put the Serializable AppVersion under this key. A start without it does nothing.
     */
    public static final String APP_VERSION_EXTRA = "service.intent.APP_VERSION";
    /**
     * This prefix and the version number go to FileUtils.buildApkName to form the cached APK file
     * name.
     */
    public static final String APP_PREFIX = "Tjtt";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These two calls undo what initNotification set up during onCreate. Unregistering a
        // receiver that was never registered throws.
        notificationManager.cancel(NOTIFICATION_ID);
        unregisterReceiver(installedReceiver);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The OkHttp callback uses this field to find the APK directory.
        this.context = this;
        initNotification();
    }

    private Context context;
    private String downloadUrl;
    private String fileName = "";
    private boolean fileExists = false;
    /**
     * The id is chosen once per process load. Every update from this service therefore replaces
     * the same entry, and cancel removes it.
     */
    private static final int NOTIFICATION_ID = UUID.randomUUID().hashCode();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            appVersion = (AppVersion) intent.getSerializableExtra(APP_VERSION_EXTRA);
            if (appVersion != null) {
                downloadUrl = appVersion.getAppUrl();
                fileName = FileUtils.buildApkName(APP_PREFIX, appVersion.getVersionNumber());
                fileExists = ApkCacheUtils.hasApkFile(getApplicationContext(), fileName);
                boolean verify = ApkCacheUtils.isValidApkArchive(getApplicationContext(), fileName);
                // The APK is installed directly only when the file exists and passes the archive
                // check. Otherwise a download deletes and rewrites it.
                if (fileExists && verify) {
                    installApk();
                    showDownloadedNotification();
                } else {
                    downloadApk();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showDownloadedNotification() {
        notificationBuilder.setContentText("已下载，点击安装");
        notificationBuilder.setProgress(100, 100, false);
        notificationBuilder.setContentIntent(getInstallPendingIntent());
        Notification notification = notificationBuilder.build();
        // Assigning flags replaces the ongoing flag from setOngoing(true). This final notification
        // can therefore be swiped away, and it disappears once tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    private AppVersion appVersion;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle((CharSequence) String.format("%s", "发现新的版本,请立即更新"))
                .setTicker("资讯速递新版本诚邀体验").setOngoing(true).setWhen(System.currentTimeMillis());
        //加载图标
        Drawable appIcon = getAppIcon(this);
        Bitmap appBitmap = null;
        if (appIcon != null) {
            appBitmap = drawableToBitmap(appIcon);
        }
        // A large icon is set only when the app icon converts to a bitmap. Otherwise the small
        // icon comes from the application info.
        if (appBitmap != null) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(appBitmap);
        } else {
            notificationBuilder.setSmallIcon(getApplicationInfo().icon);
        }

        installedReceiver = new InstalledReceiver(handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package: data Uri, so the filter needs this
        // scheme to match them.
        filter.addDataScheme("package");
        registerReceiver(installedReceiver, filter);

    }

    /**
     * The handler is created without a looper while the service is constructed, so it uses the
     * main thread's looper. The receiver is given this handler to report back.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 200 triggers cleanup: the notification is cancelled, the cached APK is
            // deleted and the service stops.
            if (msg.what == 200) {
                notificationManager.cancel(NOTIFICATION_ID);
                deleteApk();
                stopSelf();
            }
        }
    };

    private void downloadApk() {
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder();
        request.url(AppServer.rewrite(downloadUrl));
        request.get();
        // enqueue returns at once, and both callbacks run on an OkHttp background thread. The
        // install and notification calls in onResponse therefore happen off the main thread. A
        // failure is only printed, and the notification stays as it was.
        client.newCall(request.build()).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx reply is closed without writing anything.
                        if (!response.isSuccessful()) {
                            response.close();
                            return;
                        }
                        // Wrapping the body makes reads from this source report progress to the
                        // listener while readAll pulls the bytes.
                        BufferedSource source = ProgressHelper.addProgressResponseListener(response.body(),
                                new ProgressListener() {
                                    int lastProgress = 0;
                                    @Override
                                    public void onProgressStart(long totalBytesRead) {
                                        super.onProgressStart(totalBytesRead);
                                    }

                                    @Override
                                    public void onProgressChanged(long totalBytesRead, long contentLength, float percent, float speed) {
                                        // A percent of 0.456 gives 45.6, which is cast down to 45.
                                        // The notification is re-posted only when this integer
                                        // changes, so further chunks within the same whole percent
                                        // post nothing.
                                        int progress = (int) (percent * 100);
                                        if (progress != lastProgress) {
                                            showProgressNotification(progress);
                                        }
                                        lastProgress = progress;
                                    }

                                    @Override
                                    public void onProgressFinish() {
                                        super.onProgressFinish();
                                    }
                                }).source();
                        String dir = ApkCacheUtils.getApkDir(context.getApplicationContext());
                        File file = new File(dir, fileName);
                        // Any earlier or partial file is removed first, the directory is created
                        // if missing, and then an empty file is made for the sink.
                        file.delete();
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        source.readAll(sink);
                        sink.flush();
                        sink.close();
                        source.close();
                        // The installer starts only after the sink is flushed and closed, so it
                        // reads the complete file.
                        installApk();
                        showDownloadCompleteNotification();
                    }
                });
    }

    private void showProgressNotification(int progress) {
        // A progress of 45 is shown as "正在下载:45%".
        notificationBuilder.setContentText(String.format("正在下载:%1$d%%", progress));
        notificationBuilder.setProgress(100, progress, false);
        // While the download runs, the notification's content intent wraps an empty Intent. It
        // shares request code 1 with the install intent, but the two intents differ, so they
        // remain separate PendingIntents.
        PendingIntent pendingIntent = createEmptyPendingIntent();
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    private void showDownloadCompleteNotification() {
        notificationBuilder.setContentText("下载完成,点击安装");
        notificationBuilder.setProgress(100, 100, false);
        notificationBuilder.setContentIntent(getInstallPendingIntent());
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    public PendingIntent createEmptyPendingIntent() {
        Intent intent = new Intent();
        return PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getInstallPendingIntent() {
        // With request code 1 and FLAG_UPDATE_CURRENT, each repost reuses the same PendingIntent,
        // refreshed with the current install intent.
        return PendingIntent.getActivity(this, 1, createInstallIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void reset() {
    }

    private InstalledReceiver installedReceiver;

    private void installApk() {
        // Called from onStartCommand or the download callback. It does nothing when the APK file
        // cannot be located.
        if (createInstallIntent() != null) {
            startActivity(createInstallIntent());
        }
    }

    private Intent createInstallIntent() {
        File target = ApkCacheUtils.getApkFile(getApplicationContext(), fileName);
        if (target == null) {
            return null;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity starts from a service context rather than an
        // activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            install.setDataAndType(Uri.fromFile(target), "application/vnd.android.package-archive");
        } else {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.blueteam.ui.fileprovider", target);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        return install;
    }

    private void deleteApk() {
        // Called from the handler on the main thread, so the Toast can be shown directly.
        File target = ApkCacheUtils.getApkFile(getApplicationContext(), fileName);
        if (target != null && target.exists()) {
            boolean result = target.delete();
            if (result) {
                Toast.makeText(this, "安装包已删除", Toast.LENGTH_LONG).show();
            } else {
                Log.i("TEST", "安装包删除失败");
            }
        } else {
            Log.i("TEST", "安装包不存在");
        }
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The drawable is drawn at its intrinsic size. Non-opaque drawables get ARGB_8888 to keep
        // their alpha, and opaque ones use RGB_565, which takes 2 bytes per pixel instead of 4.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public Drawable getAppIcon(Context context) {
        // Returns null when the package manager cannot find this package. initNotification then
        // falls back to the application info icon.
        try {
            // 获取图标
            return context.getPackageManager().getApplicationIcon(
                    context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
