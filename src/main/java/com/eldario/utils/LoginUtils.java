/*
 * Gathers app-wide helpers that read from BaseApplication or the given Context and keep no state
 * except the time of the last accepted click. Login checks read the token through SpUtils. toLogin
 * and logout both start QuickLoginActivity, but logout first clears the stored user and posts
 * ExitLoginEvent. Cache size and cache clearing walk the same two directories recursively, so
 * getCacheSize after clearCache counts only what could not be deleted.
 */
package com.eldario.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.eldario.base.BaseApplication;
import com.eldario.bean.LoginCarrier;
import com.eldario.bean.event.ExitLoginEvent;
import com.eldario.main.QuickLoginActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Login state, the login screen, click throttling, the soft keyboard and a few app facts. The
 * login state is the access token that the login screens store through SpUtils.
 */
public class LoginUtils {

    /**
     * Default gap between two accepted clicks.
     */
    private static final int CLICK_INTERVAL = 1000;
    /**
     * Shared by every caller, so one accepted click anywhere starts the interval for all of them.
     * It is only touched inside the synchronized isClickAllowed.
     */
    private static long lastClickTime = 0;

    /**
     * Logged in means an access token is stored.
     */
    public static boolean isLogin(Context context) {
        // Only the presence of a token is checked. A blank or whitespace-only token counts as
        // logged out, and the token is not checked against the server here.
        return !StringUtils.isEmpty(SpUtils.getAccessToken(context));
    }

    public static boolean isLogin() {
        // Uses the application instance, so it can be called where no Context is at hand.
        return isLogin(BaseApplication.getInstance());
    }

    /**
     * Opens the quick login screen. The carrier travels in a Bundle under
     * QuickLoginActivity.QUICK_LOGIN_EXTRA and names the screen opened after a successful login.
     */
    public static void toLogin(Activity activity, LoginCarrier carrier) {
        Intent intent = new Intent(activity, QuickLoginActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires LoginCarrier to be Serializable. Reading it back takes two
        // steps: getBundleExtra with QUICK_LOGIN_EXTRA, then getSerializable with
        // LoginCarrier.TAG.
        bundle.putSerializable(LoginCarrier.TAG, carrier);
        intent.putExtra(QuickLoginActivity.QUICK_LOGIN_EXTRA, bundle);
        activity.startActivity(intent);
    }

    /**
     * Used when the server rejects the token: the stored user is cleared, screens are told through
     * ExitLoginEvent, and the login screen is opened.
     */
    public static void logout(Context context) {
        // Storage is cleared before the event is posted, so subscribers handling ExitLoginEvent
        // already read the cleared values.
        SpUtils.clearUserInfo(context);
        EventBus.getDefault().post(new ExitLoginEvent());
        Intent intent = new Intent(context, QuickLoginActivity.class);
        // Required because context may be the application or a service rather than an activity;
        // starting an activity from a non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getDeviceId(Context context) {
        return SpUtils.getDeviceId(context);
    }

    /**
     * True when at least intervalMillis have passed since the last accepted click; the time of an
     * accepted click is remembered.
     */
    public static synchronized boolean isClickAllowed(int intervalMillis) {
        // elapsedRealtime counts from boot and does not move when the wall clock is changed, so
        // clock changes cannot shorten or stretch the gap.
        long now = SystemClock.elapsedRealtime();
        // Example with the default 1000: a click accepted at 5000 and a new one at 5600 gives 600
        // < 1000, so it is rejected. A rejected click leaves lastClickTime unchanged, so a click
        // at 6000 is accepted.
        if (now - lastClickTime < intervalMillis) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Uses the 1000 ms default.
     */
    public static boolean isClickAllowed() {
        return isClickAllowed(CLICK_INTERVAL);
    }

    public static void showKeyboard(View view) {
        // Focus is requested first because the soft keyboard opens for the focused view.
        // SHOW_IMPLICIT is a request that the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** view may be null: callers pass the activity's current focus, which is null when nothing has it. */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token names the window whose keyboard is hidden, so any view attached to
            // that window works; a detached view has a null token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isLandscape() {
        // Reads the application's current configuration, so the value follows rotation without
        // needing an activity.
        return BaseApplication.getInstance().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and having no active network both count as disconnected. isConnected
        // also excludes a network that is still connecting.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip label is null, and the text replaces whatever was on the clipboard.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * A meta-data value of the application from the manifest, or null when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // get returns an Object, so String.valueOf turns numeric or boolean meta-data into
            // text, e.g. an integer 5 gives "5". A missing key or missing meta-data gives null.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty name on lookup failure instead of propagating the exception.
            return "";
        }
    }

    /**
     * The versionCode of the installed app.
     */
    public static int getAppVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package lookup fails.
            return 0;
        }
    }

    /**
     * Size of the internal and external cache directories, e.g. "12.35MB".
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes everything inside the internal and external cache directories.
     */
    public static void clearCache(Context context) {
        // The cache directories themselves stay in place. delete's result is not checked, so a
        // file that cannot be removed stays without notice.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing file counts as 0, which covers an absent external cache.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            // Directories add only the sizes of their files; the directory entries themselves are
            // never counted.
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory that cannot be read, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty.
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                // Runs for files and for the now-empty directories alike.
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // Trace: 12,950,000 bytes is 12646.48 KB, then 12.35 MB, which is under 1 GB, so the
        // result is "12.35MB". Anything under 1024 bytes, including 0, prints "0K". String.format
        // uses the default locale, so some locales print a decimal comma.
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format("%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", gb);
    }
}
