/*
 * Makes sure a required app is installed before the host continues. start checks the app id in the
 * manifest, then either reports finished or asks the user to install. The install button branches
 * on network state to a mobile-data warning, a network-settings prompt or a download. A
 * DialogDownloadListener watches the download and later opens a check dialog offering "done" or
 * "reinstall". Only one dialog is tracked at a time, in the dialog field, and the callback fires
 * at most once through notifyFinished; release drops both.
 */
package com.baidu.soleagencysdk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.soleagencysdk.api.SdkCallback;
import com.baidu.soleagencysdk.config.AppConfig;
import com.baidu.soleagencysdk.downloadapk.ApkDownloadManager;
import com.baidu.soleagencysdk.downloadapk.CompleteReceiver;
import com.baidu.soleagencysdk.log.ActionLogger;
import com.baidu.soleagencysdk.util.AppContext;
import com.baidu.soleagencysdk.util.ConnectionUtils;
import com.baidu.soleagencysdk.util.Logger;
import com.baidu.soleagencysdk.util.NetworkUtils;
import com.baidu.soleagencysdk.util.PackageUtils;

public class InstallController {
    private Context context;
    private Dialog dialog;
    private SdkCallback callback;
    private DialogDownloadListener downloadListener;

    /**
     * Every prompt builds on the context stored here. An invalid app id ends in a dialog with no
     * buttons.
     */
    public void start(Context context, SdkCallback callback) {
        this.context = context;
        this.callback = callback;

        if (!checkAppId(context)) {
            showInvalidAppId();
            return;
        }

        ActionLogger.recordAction(2001);

        if (PackageUtils.isAppSearchInstalled(context)) {
            ActionLogger.recordAction(2002);
            notifyFinished();
        } else {
            ActionLogger.recordAction(2003);
            showInstallPrompt();
        }
    }

    /**
     * Only the context that started the flow can release it, so a call from another context does
     * nothing. Afterwards showInstalledCheck returns early, because context is null.
     */
    public void release(Context context) {
        if(context==this.context) {
            dismissDialog();
            this.callback = null;
            this.context = null;
        }
    }

    /**
     * Clearing callback makes onFinished fire at most once, however many paths reach here.
     */
    public void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
            callback = null;
        }
    }

    /**
     * Both BDAPPID and BDAPPKEY must be present and non-empty in the application meta-data, but
     * only the id is stored, as the channel. A missing metaData bundle or a failed package lookup
     * lands in the catch and counts as invalid.
     */
    private boolean checkAppId(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object v1= appInfo.metaData.get("BDAPPID");
            Object v2 = appInfo.metaData.get("BDAPPKEY");
            String appId = v1!=null?v1.toString():null;
            String appKey = v2!=null?v2.toString():null;
            if(isNullOrEmpty(appId) || isNullOrEmpty(appKey)) {
                Logger.log("not found appid & appkey in meta-data");
                return false;
            } else {
                AppConfig.setChannel(appId);
                return true;
            }
        } catch(Exception ex) {
            Logger.log("failed to find appid & appkey in meta-data, with exception :");
            Logger.logException(ex);
            return false;
        }
    }

    private boolean isNullOrEmpty(String str) {
        return (str==null || str.isEmpty());
    }

    private AlertDialog.Builder createBuilder() {
        AlertDialog.Builder builder;
        // From API 21 the light Material alert theme is applied; older versions use the context's
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        return builder;
    }

    /**
     * Every prompt is modal: touch outside and back cannot cancel it. Back instead sends the user
     * to the home screen while the dialog stays up. The shown dialog becomes the tracked one; an
     * earlier one is not dismissed here.
     */
    private AlertDialog showDialog(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        dialog.show();
        this.dialog = dialog;
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showInvalidAppId() {
        AlertDialog.Builder builder = createBuilder();
        builder.setTitle("接入失败");
        builder.setMessage("无法找到接入的APPID信息");
        showDialog(builder);
    }

    private void showInstallPrompt() {
        AlertDialog.Builder builder = createBuilder();
        String appName = AppContext.getAppName();
        String prompt = null;
        // One product code selects a message saying the app cannot be used without the required
        // app; any other code shows a softer request to install it first.
        if(AppConfig.getProductCode().equals("1012490l"))
            prompt = appName + "为百度手机助手独家合作应用，您的设备中并未检测到百度手机助手，无法使用本应用";
        else
            prompt = appName + "和百度手机助手合作，为了您能有一个稳定的使用环境，请先安装百度手机助手。";
        builder.setMessage(prompt);
        builder.setPositiveButton("立即安装", createInstallListener());
        showDialog(builder);
    }

    /**
     * The new dialog is shown before dismissDialog closes the old tracked one, and it is assigned
     * only afterwards. Swapping these steps would close the download dialog itself.
     */
    private DownloadDialog showDownloadDialog() {
        DownloadDialog dialog = new DownloadDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dismissDialog();
        this.dialog = dialog;
        return dialog;
    }

    private void showWifiPrompt() {
        ActionLogger.recordAction(2007);

        AlertDialog.Builder builder = createBuilder();
        builder.setMessage("未使用wifi联网，下载百度手机助手将使用数据流量");
        builder.setPositiveButton("继续下载", createContinueListener());
        showDialog(builder);
    }

    private void showNetworkPrompt() {
        AlertDialog.Builder builder = createBuilder();
        builder.setMessage("设备未联网，请联网下载百度手机助手");
        builder.setPositiveButton("网络配置", null);
        AlertDialog dialog = showDialog(builder);
        // The button's click listener is replaced after show, so a click does not close the
        // dialog. The user can open the Wi-Fi settings, return and press again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(createNetworkSettingsListener());
    }

    private DialogInterface.OnClickListener createContinueListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActionLogger.recordAction(2008);

                if (PackageUtils.isAppSearchInstalled(context)) {
                    dismissDialog();
                    notifyFinished();
                } else {
                    startDownload();
                }
            }
        };
    }

    private DialogInterface.OnClickListener createInstallListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ActionLogger.recordAction(2004);

                // The checks run in this order: already installed finishes, Wi-Fi downloads at
                // once, another network warns about mobile data, and no network opens the settings
                // prompt. The button click has already closed this prompt before the next dialog
                // appears.
                if (PackageUtils.isAppSearchInstalled(context)) {
                    dismissDialog();
                    notifyFinished();
                } else if (ConnectionUtils.isWifiConnected(context)) {
                    startDownload();
                } else if (NetworkUtils.isNetworkConnected()) {
                    showWifiPrompt();
                } else {
                    ActionLogger.recordAction(2005);
                    showNetworkPrompt();
                }
            }
        };
    }

    private View.OnClickListener createNetworkSettingsListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionLogger.recordAction(2006);

                // This prompt does not close on its own, so it is dismissed explicitly before
                // moving on. With still no network, the Wi-Fi settings screen opens and the prompt
                // waits for the next press.
                if (ConnectionUtils.isWifiConnected(context)) {
                    dismissDialog();
                    startDownload();
                } else if (NetworkUtils.isNetworkConnected()) {
                    dismissDialog();
                    showWifiPrompt();
                } else {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    context.startActivity(intent);
                }
            }
        };
    }

    public Context getContext() {
        // Prefers the context of the tracked dialog and falls back to the stored one, which is
        // null after release.
        return dialog!=null?dialog.getContext():context;
    }

    /**
     * Each download gets a fresh listener, which replaces the one the reinstall button reads. The
     * package name is passed as the file name, which ApkDownloadManager later matches against
     * newly installed packages.
     */
    private void startDownload() {
        DownloadDialog downloadDialog = showDownloadDialog();
        downloadListener = new DialogDownloadListener(this, downloadDialog);

        ActionLogger.recordAction(2009);
        ApkDownloadManager.getInstance().startDownload(context, AppConfig.getDownloadUrl(), "com.baidu.appsearch", downloadListener);
    }

    /**
     * Both buttons get their listeners after show, so a press that finds nothing installed keeps
     * the dialog open.
     */
    public void showInstalledCheck() {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = createBuilder();
        builder.setMessage("请安装百度手机助手后，继续使用");
        builder.setPositiveButton("已完成安装", null);
        builder.setNegativeButton("重新安装", null);
        AlertDialog dialog = showDialog(builder);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(createInstalledListener());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(createReinstallListener());
    }

    private View.OnClickListener createInstalledListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PackageUtils.isAppSearchInstalled(context)) {
                    dismissDialog();
                    notifyFinished();
                } else {
                    Toast.makeText(dialog!=null?dialog.getContext():context, "未检测到百度手机助手", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    private View.OnClickListener createReinstallListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the APK from the last download still exists, it is handed to the installer
                // again; otherwise a new download starts.
                if (downloadListener.file != null && downloadListener.file.exists()) {
                    ActionLogger.recordAction(2004);
                    CompleteReceiver.openApk(getContext(), downloadListener.uri);
                } else {
                    startDownload();
                }
            }
        };
    }
}
