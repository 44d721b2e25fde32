/*
 * Tests the writer side of the Mine tab: the writer homepage and its pager tabs, a visitor's
 * follow and unfollow, profile edits that wait for audit, email, region and shipping address,
 * listing, pinning and publishing works, and the checks that refuse bad input. Each test signs in,
 * builds MainActivity or a screen directly, and moves on by building the activity named by the
 * intent a click started; edit does the same for screens started for a result and delivers their
 * result back to the caller. Assertions compare screen text with the data read through
 * server.state(), and waitUntil waits out the asynchronous loads.
 */
package com.eldario.main.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.main.mine.fragment.WriterVisitorContentFragment;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.mine.writer.WriterPublishArticleActivity;
import com.eldario.main.mine.writer.WriterUpdateEmailActivity;
import com.eldario.main.mine.writer.WriterUserActivity;
import com.eldario.bean.vo.ContentManager;
import com.eldario.myview.listview.XListView;
import com.eldario.stubserver.State;
import com.google.gson.JsonObject;
import com.eldario.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A writer's homepage, profile edits and works, from the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WriterJobsTest extends AppTestBase {
    /**
     * Set by writerHub or the visitor test; the screen from which open starts the next one.
     */
    private MainActivity main;

    @Before
    public void agreementAccepted() {
        // Saved before each test and before any activity is built, so every screen starts with the
        // agreement flag already set.
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void runQueuedClicks() {
        // Runs clicks and other work still queued on the main looper once a test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Signed in as the writer 2001, MainActivity on its Mine tab, the hub loaded as a writer's. */
    private void writerHub() throws Exception {
        signIn("13800000002", "writer123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        // The writer-auth row turning visible is taken as the sign that the hub has loaded the
        // account as a writer's.
        waitUntil("the writer's hub", () -> main.findViewById(R.id.v_mine_app_writer_auth).getVisibility() == View.VISIBLE);
    }

    /** Clicks the view and starts the activity it asked for. */
    private static Activity open(Activity from, int id) throws Exception {
        // Idles first so pending posted work has run before the click; the started intent's class
        // is then built with that same intent, so its extras reach the new screen.
        ShadowLooper.idleMainLooper();
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view of the pager's tab i. */
    private static View tab(ViewPager pager, int i) {
        // Expects a FragmentStatePagerAdapter; the fragment's view can be null before the tab is
        // created, and rows counts that as zero, so waitUntil keeps waiting.
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Rows of a list with data (XListView counts its header and footer too). */
    private static int rows(View root, int id) {
        ListView list = root == null ? null : (ListView) root.findViewById(id);
        // For example, an XListView with one header, one footer and 5 items has an adapter count
        // of 7, giving 5; a missing root, list or adapter gives 0.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The writer 2001's contents of a type code (0 all); the dynamics add his we-dynamic and short video. */
    private int works(int typeCode) {
        // Counts the server contents whose pid is 2001, filtered by contentTypeCode unless
        // typeCode is 0; the tests use 3 for the articles tab and 2 for the videos tab.
        return (int) server.state().contents().stream().filter(c -> c.get("pid").getAsInt() == 2001
                && (typeCode == 0 || c.get("contentTypeCode").getAsInt() == typeCode)).count();
    }

    /** A text of row i of a list as its adapter binds it. */
    private static String rowText(View root, int listId, int i, int textId) {
        ListView list = (ListView) root.findViewById(listId);
        // Adding the header count turns i into an adapter position, so i = 0 binds the first data
        // row, with no view to reuse.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void writerHomepageShowsItsTabs() throws Exception {
        writerHub();
        final Activity page = open(main, R.id.v_mine_userinfo);
        waitUntil("the homepage", () -> text(page, R.id.txt_writer_name).equals("酒业观察"));
        // The edit button is visible on the writer's own page; the visitor test expects it GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fcbtn_edt_info).getVisibility());
        final ViewPager pager = (ViewPager) page.findViewById(R.id.v_pager_ordianry_user);
        assertEquals(5, pager.getAdapter().getCount());
        // The dynamics list holds every content of the writer plus two further rows, hence
        // works(0) + 2.
        waitUntil("the dynamics", () -> rows(tab(pager, 0), R.id.xls_writer_dynamic) == works(0) + 2);
        assertEquals("糖酒会现场直击", rowText(tab(pager, 0), R.id.xls_writer_dynamic, 0, R.id.txt_we_dynamic_content));
        // Each tab's fragment loads after it is selected, so its row count is waited for rather
        // than asserted at once.
        pager.setCurrentItem(1);
        waitUntil("the articles", () -> rows(tab(pager, 1), R.id.xls_writer_content) == works(3));
        assertEquals("春季糖酒会开幕，参展企业创新高", rowText(tab(pager, 1), R.id.xls_writer_content, 0, R.id.txt_news_title));
        pager.setCurrentItem(2);
        waitUntil("the videos", () -> rows(tab(pager, 2), R.id.xls_writer_content) == works(2));
        assertEquals("视频：一分钟看懂白酒酿造", rowText(tab(pager, 2), R.id.xls_writer_content, 0, R.id.txt_item_video_title));
    }

    @Test
    public void aVisitorOpensAWritersPageFromFollowsUnfollowsAndFollows() throws Exception {
        signIn("13800000001", "reader123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        final Activity records = open(main, R.id.v_mine_attent);
        final ListView follows = (ListView) records.findViewById(R.id.xls_fllows);
        // The reader follows exactly one writer.
        waitUntil("the follows", () -> rows(records.getWindow().getDecorView(), R.id.xls_fllows) == 1);
        // Position 1, because the list's header takes position 0.
        follows.performItemClick(null, 1, 0);
        Intent next = shadowOf(records).getNextStartedActivity();
        // The controller is kept so the same page can be recreated at the end.
        ActivityController<WriterIndexV2Activity> controller = Robolectric.buildActivity(WriterIndexV2Activity.class, next).setup();
        final Activity page = controller.get();
        waitUntil("the page", () -> text(page, R.id.txt_writer_name).equals("酒业观察"));
        assertEquals(View.GONE, page.findViewById(R.id.fcbtn_edt_info).getVisibility());
        // Opening the page as a visitor records exactly one visit on the server.
        waitUntil("the visit recorded", () -> server.state().visits().size() == 1);
        final ViewPager pager = (ViewPager) page.findViewById(R.id.v_pager_ordianry_user);
        waitUntil("the dynamics", () -> rows(tab(pager, 0), R.id.xls_writer_dynamic) == works(0) + 2);
        pager.setCurrentItem(1);
        waitUntil("the articles", () -> rows(tab(pager, 1), R.id.xls_writer_content) == works(3));

        // The page starts as followed, so the first click unfollows: reader 1001 loses 2001 from
        // the server's follows and the fan count shows 0; the second click follows again.
        assertEquals("已关注", text(page, R.id.txt_show));
        page.findViewById(R.id.ptn_top_attention).performClick();
        waitUntil("the unfollow", () -> !server.state().followsOf(1001).contains(2001));
        waitUntil("the count", () -> text(page, R.id.txt_fans_num).equals("0"));
        page.findViewById(R.id.ptn_top_attention).performClick();
        waitUntil("the follow", () -> server.state().followsOf(1001).contains(2001));
        waitUntil("the button", () -> text(page, R.id.txt_show).equals("已关注"));

        // recreated (e.g. turned), the page's tabs come back with the writer they show
        final FragmentActivity again = (FragmentActivity) controller.recreate().get();
        waitUntil("the articles again", () -> {
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                // Any content tab holding the article count passes; a content tab showing another
                // count does not.
                if (f instanceof WriterVisitorContentFragment && rows(f.getView(), R.id.xls_writer_content) == works(3)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Mine -> my page -> "edit": WriterUserActivity, loaded. */
    private Activity writerProfile() throws Exception {
        writerHub();
        final Activity page = open(main, R.id.v_mine_userinfo);
        waitUntil("the homepage", () -> text(page, R.id.txt_writer_name).equals("酒业观察"));
        final Activity info = open(page, R.id.fcbtn_edt_info);
        waitUntil("the profile", () -> text(info, R.id.txt_writer_user_name).equals("酒业观察"));
        return info;
    }

    /** Starts the screen the caller asked a result of, lets act fill it, and hands its result back. */
    private static Activity edit(Activity caller, int row, java.util.function.Consumer<Activity> act) throws Exception {
        // The row click must start an activity for a result; that screen is built from the intent,
        // act fills and saves it, and its result code and data are then delivered to the caller as
        // the framework would.
        caller.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName()).asSubclass(Activity.class), asked.intent).setup().get();
        act.accept(screen);
        // isFinishing shows the screen's save went through and it called finish; a refused save
        // leaves it open and this wait fails.
        waitUntil("the screen closed", screen::isFinishing);
        shadowOf(caller).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** Writes a small picture to file, as the gallery or the crop app would. */
    private static File picture(File file) throws Exception {
        // The folder is created first; an 8 by 8 ARGB PNG is enough for the app to read as an
        // image.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void avatarNameAndIntroductionAreSentForAudit() throws Exception {
        final Activity info = writerProfile();
        // The avatar path needs the storage permission granted and storage mounted before the
        // header click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.img_cirle_header).performClick();
        // The gallery pick comes first; its RESULT_OK answer makes the screen start the crop.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        File picked = picture(new File(Environment.getExternalStorageDirectory(), "DCIM/me.png"));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The crop intent names its output file in EXTRA_OUTPUT; writing a picture there does what
        // the crop app would.
        picture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // No result data: the screen reads the cropped file from the output path it chose.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // server.seen() lists requests as strings; a PUT whose path contains the head-image folder
        // shows the avatar was uploaded.
        waitUntil("the avatar uploaded", () -> server.seen().stream().anyMatch(r -> r.startsWith("PUT ") && r.contains("tjtt_head_img/TX")));

        edit(info, R.id.v_user_info_nick_name, name -> {
            ((EditText) name.findViewById(R.id.edt_writer_username_input)).setText("酒业观察家");
            name.findViewById(R.id.txt_save).performClick();
        });
        edit(info, R.id.v_writer_user_info, intro -> {
            ((EditText) intro.findViewById(R.id.edt_writer_introduce_input)).setText("关注酒业动态市场行情与新品发布");
            intro.findViewById(R.id.txt_save).performClick();
        });
        assertEquals("酒业观察家", text(info, R.id.txt_writer_user_name));
        // Saving asks for confirmation, and only the positive button sends the change.
        info.findViewById(R.id.txt_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The change is held as pending on the server; the account's own name stays the old one
        // until the audit.
        waitUntil("the change sent", () -> server.state().writerInfoPending(2001) != null);
        JsonObject change = server.state().writerInfoPending(2001);
        assertEquals("酒业观察家", change.get("name").getAsString());
        assertEquals("关注酒业动态市场行情与新品发布", change.get("introduction").getAsString());
        assertTrue(change.get("headSculpture").getAsString().contains("tjtt_head_img/TX"));
        waitUntil("shown as in audit", () -> info.findViewById(R.id.txt_writer_audting).getVisibility() == View.VISIBLE);
        assertEquals("酒业观察", server.state().account(2001).name);

        // Approving the audit applies the change; a freshly built profile screen then shows the
        // new name and no audit label.
        server.state().auditWriterInfo(2001, true);
        final Activity again = Robolectric.buildActivity(WriterUserActivity.class).setup().get();
        waitUntil("the new name", () -> text(again, R.id.txt_writer_user_name).equals("酒业观察家"));
        assertEquals(View.GONE, again.findViewById(R.id.txt_writer_audting).getVisibility());
    }

    @Test
    public void emailRegionAndShippingAddressAreSaved() throws Exception {
        final Activity info = writerProfile();
        // me is the server's account record, read again after each edit to see what was saved.
        final State.Account me = server.state().account(2001);
        edit(info, R.id.v_writer_user_email, email -> {
            ((EditText) email.findViewById(R.id.edt_writer_update_email)).setText("writer@example.com");
            email.findViewById(R.id.txt_writer_update_email_save).performClick();
        });
        // The email is saved straight to the account, without audit.
        assertEquals("writer@example.com", me.email);
        assertEquals("writer@example.com", text(info, R.id.txt_writer_user_email));

        edit(info, R.id.v_writer_user_area, area -> {
            // Consumer cannot throw checked exceptions, so the picker steps are wrapped and any
            // failure rethrown unchecked.
            try {
                area.findViewById(R.id.v_user_detail_adderss).performClick();
                ShadowActivity.IntentForResult asked = shadowOf(area).getNextStartedActivityForResult();
                final Activity picker = Robolectric.buildActivity(MineSelectAddressActivity.class, asked.intent).setup().get();
                // Province list, then city list; each level is waited for because it loads after
                // the previous choice, and the first row of each is chosen.
                for (final int level : new int[]{R.id.lv_address_shen, R.id.lv_address_shi}) {
                    waitUntil("the areas", () -> rows(picker.getWindow().getDecorView(), level) > 0);
                    ((ListView) picker.findViewById(level)).performItemClick(null, 0, 0);
                }
                shadowOf(area).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                area.findViewById(R.id.txt_save).performClick();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The stored name joins the chosen province and city.
        assertEquals("浙江省杭州市", me.geoAllName);
        assertEquals("浙江省杭州市", text(info, R.id.txt_writer_user_area));
        // Saving the region leaves the earlier email in place.
        assertEquals("writer@example.com", me.email);

        edit(info, R.id.v_writer_user_receiving_address, form -> {
            ((EditText) form.findViewById(R.id.edt_recevie_name)).setText("王作家");
            ((EditText) form.findViewById(R.id.edt_recevie_phone_num)).setText("13800000002");
            ((EditText) form.findViewById(R.id.edt_recevie_address)).setText("浙江省杭州市西湖区");
            ((EditText) form.findViewById(R.id.edt_recevie_detail_address)).setText("文三路90号");
            form.findViewById(R.id.facybtn_save).performClick();
        });
        // The shipping address is kept on the server per account, separately from the profile
        // fields.
        assertEquals("文三路90号", server.state().address(2001).get("addressDetail").getAsString());
        assertEquals("浙江省杭州市西湖区", text(info, R.id.txt_writer_user_receiving_address));
    }

    @Test
    public void worksAreListedPinnedAndANewArticlePublished() throws Exception {
        writerHub();
        final Activity works = open(main, R.id.v_mine_app_writer_auth);
        final ListView list = (ListView) works.findViewById(R.id.xls_writer_works);
        waitUntil("the works", () -> rows(works.getWindow().getDecorView(), R.id.xls_writer_works) == works(0));
        // Position 1 because of the list header; the works start with content 301.
        assertEquals(301, ((ContentManager) list.getItemAtPosition(1)).getContentId());
        // The pin button of the row at adapter position 4 is pressed and confirmed through the
        // popup's v_delete view; afterwards 303 heads the list and the row count is unchanged.
        list.getAdapter().getView(4, null, list).findViewById(R.id.v_top_zd).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.v_delete).performClick();
        waitUntil("pinned", () -> rows(works.getWindow().getDecorView(), R.id.xls_writer_works) == works(0) && ((ContentManager) list.getItemAtPosition(1)).getContentId() == 303);
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // The server marks content 303 as sticky with 1.
        assertEquals(1, server.state().content(303).get("sticky").getAsInt());

        // A refresh that fails ends its pull, so the next pull loads the works again.
        offline();
        ((XListView) list).autoRefresh();
        // The failed refresh shows the network-error view; it must also end the pull, otherwise
        // the next autoRefresh would load nothing.
        waitUntil("the refresh to fail", () -> works.findViewById(R.id.v_common_net_error).getVisibility() == View.VISIBLE);
        online();
        ((XListView) list).autoRefresh();
        waitUntil("the works again", () -> rows(works.getWindow().getDecorView(), R.id.xls_writer_works) == works(0));

        // The publish screen opens from the works screen's save button.
        final Activity publish = open(works, R.id.txt_save);
        ((EditText) publish.findViewById(R.id.edt_publish_article_title)).setText("清明节前白酒市场走势");
        ((EditText) publish.findViewById(R.id.edt_publish_article_detail)).setText("节前备货带动中高端白酒动销。");
        publish.findViewById(R.id.txt_publish_article_submit).performClick();
        waitUntil("published", publish::isFinishing);
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
        // The new article is the last content on the server, with 2001 as its pid.
        JsonObject article = server.state().contents().get(server.state().contents().size() - 1);
        assertEquals("清明节前白酒市场走势", article.get("contentTitle").getAsString());
        assertEquals(2001, article.get("pid").getAsInt());
    }

    @Test
    public void profileChangesWaitForTheAuditAndAreAllowedOnceAMonth() throws Exception {
        final Activity info = writerProfile();
        Activity intro = edit(info, R.id.v_writer_user_info, screen -> {
            ((EditText) screen.findViewById(R.id.edt_writer_introduce_input)).setText("太短");
            screen.findViewById(R.id.txt_save).performClick();
            // The introduction must be 10 to 30 characters; the first text has 2 and is refused
            // with a toast while the screen stays open.
            assertEquals("作家号简介应该在10-30个字之间", ShadowToast.getTextOfLatestToast());
            // Lets anything queued by the refused save run before retrying.
            ShadowLooper.idleMainLooper();
            ((EditText) screen.findViewById(R.id.edt_writer_introduce_input)).setText("每日酒业要闻与深度观察");
            // The second text has 11 characters, within range, so this save closes the screen.
            screen.findViewById(R.id.txt_save).performClick();
        });
        info.findViewById(R.id.txt_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("shown as in audit", () -> info.findViewById(R.id.txt_writer_audting).getVisibility() == View.VISIBLE);
        // While the change is in audit, opening a row is refused with a toast.
        info.findViewById(R.id.v_user_info_nick_name).performClick();
        assertEquals("资料审核中暂时不能修改！", ShadowToast.getTextOfLatestToast());

        // Rejecting the audit keeps the old name and introduction on the account.
        server.state().auditWriterInfo(2001, false);
        final Activity again = Robolectric.buildActivity(WriterUserActivity.class).setup().get();
        waitUntil("the profile", () -> text(again, R.id.txt_writer_user_name).equals("酒业观察"));
        assertEquals("关注酒业动态与市场行情", text(again, R.id.txt_writer_user_info));
        final int grey = again.getResources().getColor(R.color.txt_unlogin);
        // After a change has been submitted, the save text turns to the grey login colour and
        // opening the introduction row is refused with the once-a-month rule.
        waitUntil("saving shown as locked", () -> ((TextView) again.findViewById(R.id.txt_save)).getCurrentTextColor() == grey);
        again.findViewById(R.id.v_writer_user_info).performClick();
        assertEquals("头像、用户名、介绍每个月只能修改一次，且需要通过审核", ShadowToast.getTextOfLatestToast());
        // before the profile has loaded, the introduction screen opens empty
        assertEquals("", text(Robolectric.buildActivity(intro.getClass()).setup().get(), R.id.edt_writer_introduce_input));
    }

    @Test
    public void badEmailAndUntitledArticleAreRefused() throws Exception {
        final Activity info = writerProfile();
        info.findViewById(R.id.v_writer_user_email).performClick();
        // The email screen is built from the intent the row click started for a result.
        Activity email = Robolectric.buildActivity(WriterUpdateEmailActivity.class, shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) email.findViewById(R.id.edt_writer_update_email)).setText("writer.example.com");
        email.findViewById(R.id.txt_writer_update_email_save).performClick();
        // A text without "@" is refused with a format toast.
        assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());

        // Built directly, the publish screen refuses a missing title before sending anything.
        Activity publish = Robolectric.buildActivity(WriterPublishArticleActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.edt_publish_article_detail)).setText("正文");
        publish.findViewById(R.id.txt_publish_article_submit).performClick();
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
        // The account's email is still empty, so the refused address never reached the server.
        assertEquals("", server.state().account(2001).email);
    }
}
