/*
 * Drives one ad row from the recommended feed into the in-app browser screen and checks what that
 * screen does for its page: the URL and client header it loads, what each JavaScript bridge method
 * starts or changes, the photo chooser popup for a file input, which origins get geolocation or
 * open from a deep link, and a follow answer that arrives after the screen is destroyed. The steps
 * run in order on one BaseWebActivity, except the deep-link loop, which builds its own screens.
 * The call helper runs each bridge method on a separate thread and then drains the main looper, so
 * UI work posted by the bridge has run before the next assertion.
 */
package com.eldario.main.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.eldario.myview.window.SharePopupWindow2;
import mehdi.sakout.fancybuttons.FancyButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static com.eldario.main.home.HomeFeedTest.page;
import static com.eldario.main.home.HomeFeedTest.row;
import static com.eldario.main.home.HomeFeedTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTestBase {

    @Test
    public void anAdOpensTheBrowserWhoseBridgeActsAndWhoseUploadShowsThePhotoChooser() throws Exception {
        MainActivity main = startMain();
        ListView list = (ListView) page(main, RecommdFragment.class).getView().findViewById(R.id.xls_news_commont);
        // The click is made only once row(list, 0) is positive, which shows the feed has loaded;
        // clicking earlier would start no activity.
        waitUntil("the ad row", () -> row(list, 0) > 0);
        list.performItemClick(null, row(list, 0), 0);
        // The intent the click started builds a real BaseWebActivity brought through setup, so its
        // WebView has already loaded the page when the shadow is read.
        ActivityController<BaseWebActivity> screen = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        BaseWebActivity web = screen.get();
        WebView view = (WebView) web.findViewById(R.id.local_wine_detaill_webview);
        ShadowWebView page = shadowOf(view);
        assertEquals("http://m.newsportal.example/thematic/springFair", page.getLastLoadedUrl());
        assertEquals("com.example.client", page.getLastAdditionalHttpHeaders().get("appclient"));

        // The page's script calls the bridge.
        Object bridge = page.getJavascriptInterface("appJs");
        // The arguments are the content id and two flags; only the id, 301, is checked, as the
        // comment screen's content-id extra.
        call(bridge, "moreNewsCommentWithIsDianZhanWithIsAttetion", 301, 1, 0);
        Intent comments = shadowOf(web).getNextStartedActivity();
        assertEquals(CommentLsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(301, comments.getIntExtra(CommentLsActivity.EXTRA_CONTENT_ID, 0));
        call(bridge, "redirectToLogin");
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // The page's share and full-screen calls act on the UI thread.
        call(bridge, "doShare", "http://m.newsportal.example/thematic/springFair", "", "春糖会", "现场");
        // doShare builds its popup on the UI thread, so it exists only after call has idled the
        // main looper; the application shadow keeps the latest popup shown.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof SharePopupWindow2 && share.isShowing());
        share.dismiss();
        call(bridge, "log");
        // The bridge's log method is the full-screen call: after it the screen asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());

        // A file input: the chooser is shown; cancelled, the page hears that nothing was picked and
        // may ask again; picking from the gallery hands the page the image.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the device has storage
        // One-slot arrays let the lambda store what the page would receive; answers counts
        // callbacks, so a second answer to one request would show as 2.
        final Uri[][] uploaded = new Uri[1][];
        final int[] answers = new int[1];
        ValueCallback<Uri[]> input = value -> {
            uploaded[0] = value;
            answers[0]++;
        };
        // Only the mode and accept types matter here: one file, images only, capture off.
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        page.getWebChromeClient().onShowFileChooser(view, input, images);
        // photoPopup is private, so it is read by reflection; renaming the field makes this lookup
        // throw NoSuchFieldException.
        Field popupField = BaseWebActivity.class.getDeclaredField("photoPopup");
        popupField.setAccessible(true);
        PopupWindow chooser = (PopupWindow) popupField.get(web);
        // Cancel must answer the callback exactly once, with null, so the page's input is released
        // and can ask again.
        chooser.getContentView().findViewById(R.id.txt_select_ic_cance).performClick();
        assertEquals(1, answers[0]);
        assertNull(uploaded[0]);
        // The same callback is offered again, and the same popup instance must show again.
        page.getWebChromeClient().onShowFileChooser(view, input, images);
        assertTrue(chooser.isShowing());
        chooser.getContentView().findViewById(R.id.txt_select_ic_from_photo).performClick();
        Intent pick = shadowOf(web).getNextStartedActivity();
        // The gallery choice starts a chooser-wrapped intent; its RESULT_OK result with the image
        // as data reaches the callback as a one-element array.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, uploaded[0][0]);

        // Only the app's own pages get the location, and only they open from a deep link.
        final boolean[] allowed = new boolean[2];
        // Each prompt writes its allow flag to its own slot: 0 for the outside origin, 1 for the
        // app's own host.
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://ads.example", (origin, allow, retain) -> allowed[0] = allow);
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.newsportal.example", (origin, allow, retain) -> allowed[1] = allow);
        assertFalse(allowed[0]);
        assertTrue(allowed[1]);
        for (String link : new String[] {"http://ads.example/win", "http://m.newsportal.example/thematic/springFair"}) {
            // The target is URL-encoded into the url parameter of an eldario-scheme link; for the
            // outside host nothing loads, so the last loaded URL is the empty string.
            Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("eldario://web?url=" + Uri.encode(link)));
            WebView linked = (WebView) Robolectric.buildActivity(BaseWebActivity.class, deepLink).setup().get().findViewById(R.id.local_wine_detaill_webview);
            assertEquals(link.contains("ads") ? "" : link, shadowOf(linked).getLastLoadedUrl());
        }

        // The publisher followed from the page's bar, and the page closed before the answer: it
        // comes to a closed page without an error.
        signIn("13800000001", "reader123");
        // The bridge fills the top bar with a publisher: name, empty head URL, product id 31 and
        // attention flag "0", so the button starts unfollowed.
        call(bridge, "setAttentionInfoWithnameWithheadUrlWithproductIdWithisAttention", "茅台", "", 31L, "0");
        FancyButton follow = (FancyButton) web.findViewById(R.id.fbtn_top_attention);
        follow.performClick();
        call(bridge, "doClosePage");
        assertTrue(web.isFinishing());
        // Destroying the screen before the follow reply makes that reply land on a destroyed
        // activity; the test passes only if the button text still updates and no app_error toast
        // is shown.
        screen.pause().stop().destroy();
        waitUntil("the follow's answer", () -> "已关注".equals(follow.getText().toString()));
        assertNotEquals(RuntimeEnvironment.getApplication().getString(R.string.app_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Calls the bridge as the page's script does, on the page's own thread (the bridge class is
     * private to the screen), then lets the UI thread run what it was handed.
     */
    private static void call(Object bridge, String name, Object... args) throws Exception {
        // getMethods lists public methods only, inherited ones included; the first with a matching
        // name is called, so overloads are not told apart by argument types.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                Throwable[] failed = new Throwable[1];
                // A fresh thread mirrors WebView calling the bridge off the UI thread; anything
                // invoke throws, a method's own exception arriving wrapped in
                // InvocationTargetException, is kept and rethrown after join.
                Thread script = new Thread(() -> {
                    try {
                        m.invoke(bridge, args);
                    } catch (Throwable e) {
                        failed[0] = e;
                    }
                });
                script.start();
                script.join();
                if (failed[0] != null) {
                    throw new AssertionError(name + " failed on the page's thread", failed[0]);
                }
                // Bridge methods hand UI work to the main looper; idling it makes that work run
                // before the caller asserts.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached when no public method has the given name.
        throw new AssertionError("no bridge method " + name);
    }
}
