package com.eldario.main.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldario.AppTestBase;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.MainActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.detail.CommentLsActivity;
import com.eldario.main.fragments.item.RecommdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.row;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTestBase {

    @Test
    public void anAdOpensTheBrowserWhoseBridgeActsAndWhoseUploadShowsThePhotoChooser() throws Exception {
        MainActivity main = startMain();
        ListView list = (ListView) page(main, RecommdFragment.class).getView().findViewById(R.id.xls_news_commont);
        waitUntil("the ad row", () -> row(list, 0) > 0);
        list.performItemClick(null, row(list, 0), 0);
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView view = (WebView) web.findViewById(R.id.local_wine_detaill_webview);
        ShadowWebView page = shadowOf(view);
        assertEquals("http://m.newsportal.example/thematic/springFair", page.getLastLoadedUrl());
        assertEquals("com.example.client", page.getLastAdditionalHttpHeaders().get("appclient"));

        // The page's script calls the bridge.
        Object bridge = page.getJavascriptInterface("appJs");
        call(bridge, "moreNewsCommentWithIsDianZhanWithIsAttetion", 301, 1, 0);
        Intent comments = shadowOf(web).getNextStartedActivity();
        assertEquals(CommentLsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(301, comments.getIntExtra(CommentLsActivity.EXTRA_CONTENT_ID, 0));
        call(bridge, "redirectToLogin");
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // A file input: the chooser is shown; picking from the gallery hands the page the image.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the device has storage
        final Uri[][] uploaded = new Uri[1][];
        page.getWebChromeClient().onShowFileChooser(view, value -> uploaded[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Field popupField = BaseWebActivity.class.getDeclaredField("photoPopup");
        popupField.setAccessible(true);
        PopupWindow chooser = (PopupWindow) popupField.get(web);
        assertTrue(chooser.isShowing());
        chooser.getContentView().findViewById(R.id.txt_select_ic_from_photo).performClick();
        Intent pick = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, uploaded[0][0]);

        // Only the app's own pages get the location, and only they open from a deep link.
        final boolean[] allowed = new boolean[2];
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://ads.example", (origin, allow, retain) -> allowed[0] = allow);
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.newsportal.example", (origin, allow, retain) -> allowed[1] = allow);
        assertFalse(allowed[0]);
        assertTrue(allowed[1]);
        for (String link : new String[] {"http://ads.example/win", "http://m.newsportal.example/thematic/springFair"}) {
            Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("eldario://web?url=" + Uri.encode(link)));
            WebView linked = (WebView) Robolectric.buildActivity(BaseWebActivity.class, deepLink).setup().get().findViewById(R.id.local_wine_detaill_webview);
            assertEquals(link.contains("ads") ? "" : link, shadowOf(linked).getLastLoadedUrl());
        }

        call(bridge, "doClosePage");
        assertTrue(web.isFinishing());
    }

    /** Calls the bridge as the page's script does (the bridge class is private to the screen). */
    private static void call(Object bridge, String name, Object... args) throws Exception {
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }
}
