/*
 * Drives the Mine-tab screens under Robolectric from start to finish. After each user action it
 * checks what the AppTestBase `server` state now holds. The flows are a cropped avatar upload, a
 * region picked in two levels, an introduction that must pass a length check, a news tip that
 * carries an uploaded image, and another user's page with its three tabs. Robolectric records
 * started activities without launching them, so `start` builds whatever activity the last click
 * asked for; the next screen exists only after that call. Every check that depends on a server
 * reply sits behind a `waitUntil` condition.
 */
package com.eldario.main.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.stubserver.State;
import com.eldario.utils.SpUtils;
import com.google.gson.JsonArray;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile avatar, region and introduction, news tips with images, a user page's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MineMoreJobsTest extends AppTestBase {
    /**
     * Set by `mineTab`. `profile` and the news-tip test click through it, so `mineTab` must run
     * before them.
     */
    private MainActivity main;
    /**
     * Account 1001 from the server state. The tests read its fields after each action to see what
     * was saved.
     */
    private State.Account me;

    /** Signed in as the reader, on MainActivity's Mine tab. */
    private void mineTab() {
        signIn("13800000001", "reader123");
        me = server.state().account(1001);
        // Recorded before `MainActivity` is built, as the other test classes do in their
        // `@Before`, so the activity starts with the agreement already accepted.
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        // Runs the main looper's queued work so the tab switch is complete before callers click
        // rows on it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes and removes the intent the last click recorded, loads its target class by name, and
     * builds and resumes that activity with the same intent so its extras reach it. If nothing was
     * started, `next` is null and the call throws `NullPointerException`.
     */
    private static Activity start(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Hands the finished screen's result to its caller. */
    private static void returnTo(Activity caller, Activity finished) {
        // Pops the caller's next for-result intent and delivers the finished screen's result code
        // and data to the caller, the step the platform would take when that screen closes. The
        // for-result intent must not have been consumed already.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Mine tab "my page" -> "edit" -> UserInfoActivity, loaded. */
    private Activity profile() throws Exception {
        mineTab();
        main.findViewById(R.id.v_mine_userinfo).performClick();
        Activity page = start(main);
        ShadowLooper.idleMainLooper();
        // The edit button lives on the user page, not on the Mine tab, so two activities are
        // started in turn.
        page.findViewById(R.id.fcbtn_edt_info).performClick();
        final Activity info = start(page);
        // Waits until the loaded name appears, so the edits start from a screen filled from the
        // server.
        waitUntil("the profile", () -> text(info, R.id.txt_writer_user_name).equals("读者小王"));
        return info;
    }

    private File png(File file) throws Exception {
        // Creates the parent folders, then writes the server state's sample PNG bytes to the file,
        // replacing any earlier content.
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), server.state().samplePng());
        return file;
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        // The permission and a mounted external store are set before the profile opens, because
        // the avatar flow writes and reads image files on external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity info = profile();
        File photo = png(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png"));
        info.findViewById(R.id.img_cirle_header).performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Accepting the picture makes the screen start a crop request. Its `"output"` extra names
        // the file the cropped image must land in, so a PNG is written there before success is
        // reported with no data.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        png(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload and the profile save follow the crop result. The saved head path must contain
        // the upload folder prefix, and a file must then exist at that path on the server.
        waitUntil("the new avatar saved", () -> me.headSculpture != null && me.headSculpture.contains("tjtt_head_img/TX"));
        assertTrue(server.hasFile(me.headSculpture));
    }

    @Test
    public void regionIsPickedAndSaved() throws Exception {
        Activity info = profile();
        info.findViewById(R.id.v_writer_user_area).performClick();
        Activity region = start(info);
        region.findViewById(R.id.v_user_detail_adderss).performClick();
        final Activity picker = start(region);
        // Provinces come first, then the cities of the picked province. Each level's adapter
        // appears only once its list has loaded, so each one is awaited before its first row is
        // clicked. Picking the city finishes the picker.
        for (final int level : new int[]{R.id.lv_address_shen, R.id.lv_address_shi}) {
            waitUntil("the areas", () -> ((ListView) picker.findViewById(level)).getAdapter() != null);
            ((ListView) picker.findViewById(level)).performItemClick(null, 0, 0);
        }
        assertTrue(picker.isFinishing());
        // The picker's result goes back to the region screen before saving, otherwise the save
        // would have no region to send.
        returnTo(region, picker);
        region.findViewById(R.id.txt_save).performClick();
        waitUntil("the region saved", region::isFinishing);
        // The first province and its first city give geoId 330100 and the joined name checked
        // below.
        assertEquals(330100, me.geoId);
        returnTo(info, region);
        assertEquals("浙江省杭州市", text(info, R.id.txt_writer_user_area));
    }

    @Test
    public void introductionIsCheckedAndSaved() throws Exception {
        Activity info = profile();
        info.findViewById(R.id.v_writer_user_info).performClick();
        Activity intro = start(info);
        EditText edit = (EditText) intro.findViewById(R.id.edt_writer_introduce_input);
        // A three-character text is refused: a popup shows and the screen stays open.
        edit.setText("太短了");
        intro.findViewById(R.id.txt_save).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        String about = "爱喝黄酒也爱读新闻的人";
        edit.setText(about);
        intro.findViewById(R.id.txt_save).performClick();
        // The longer text passes the check and the screen finishes. Only then is its result handed
        // back to the profile row.
        waitUntil("the introduction saved", intro::isFinishing);
        assertEquals(about, me.introduction);
        returnTo(info, intro);
        assertEquals(about, text(info, R.id.txt_writer_user_info));
    }

    @Test
    public void newsTipWithImagesUploadsThemFirst() throws Exception {
        mineTab();
        main.findViewById(R.id.v_mine_baoliao).performClick();
        Activity tip = start(main);
        ((GridView) tip.findViewById(R.id.grid_bao_liao_images)).performItemClick(null, 0, 0);
        Intent pick = shadowOf(tip).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
        picked.add(new ImageItem());
        // A single picked item pointing at a real PNG under the app's external files folder, so
        // the upload has bytes to send.
        picked.get(0).path = png(new File(tip.getExternalFilesDir(null), "a.png")).getAbsolutePath();
        picked.get(0).mimeType = "image/png";
        // The picker's answer is delivered with result code 1004 and the items under
        // `"extra_result_items"`.
        shadowOf(tip).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        ((EditText) tip.findViewById(R.id.edt_bao_liao_detail)).setText("某酒厂新品上市");
        ((EditText) tip.findViewById(R.id.edt_bao_liao_phone)).setText("13800000001");
        tip.findViewById(R.id.txt_bao_liao_submit).performClick();
        waitUntil("the tip stored", tip::isFinishing);
        // The stored tip's `imageList` holds one path, and the server holds a file at that path,
        // so the tip refers to an uploaded image.
        JsonArray images = server.state().newsTips().get(0).getAsJsonArray("imageList");
        assertEquals(1, images.size());
        assertTrue(server.hasFile(images.get(0).getAsString()));
    }

    @Test
    public void aUserPageShowsTheirWeDynamicsAndVideosTabs() throws Exception {
        server.state().dynamic(503).addProperty("status", 1); // the reader's dynamic passed review
        // Signed in as the writer account, the page is opened directly for user 1001 with
        // `visitor_mode` 1.
        signIn("13800000002", "writer123");
        Intent visit = new Intent(RuntimeEnvironment.getApplication(), OrdinaryUserIndexActivity.class)
                .putExtra("visitor_mode", 1).putExtra("pid", 1001);
        final Activity page = Robolectric.buildActivity(OrdinaryUserIndexActivity.class, visit).setup().get();
        final ViewPager pager = (ViewPager) page.findViewById(R.id.v_pager_ordianry_user);
        // The adapter is set once the page has loaded, with three tabs.
        waitUntil("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1);
        // A tab's view is null until its fragment has been created and laid out, so the null case
        // simply keeps polling until the list shows three rows.
        waitUntil("the we-dynamics", () -> {
            View tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
            ListView list = tab == null ? null : (ListView) tab.findViewById(R.id.xls_common);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        pager.setCurrentItem(2);
        // For the third tab, only a request for the video list is checked, not its contents.
        waitUntil("the videos asked for", () -> server.count("/api/app/mv/listV3") >= 1);
    }
}
