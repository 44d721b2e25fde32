/*
 * Robolectric tests for each Mine tab entry, checked against the test server's recorded state. The
 * entries covered are the hub, settings and cache, feedback, notifications, follows, fans and
 * visitors, collections and read history, the profile editor with its date, sex and name pickers,
 * the shipping address picker, and news tips. Tests sign in through AppTestBase, build
 * MainActivity on the Mine tab, tap a row, and build the screen that was asked for from the
 * recorded intent. Results of screens started for a result are carried back by hand with returnTo.
 * Assertions poll with waitUntil because the network answers arrive asynchronously.
 */
package com.eldario.main.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.mine.fragment.DatePickerFragment;
import com.eldario.stubserver.StandInServer;
import com.eldario.stubserver.State;
import com.eldario.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens its entries open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends AppTestBase {
    /**
     * Set by mineTab or by a test that builds MainActivity itself; open clicks on it, so one of
     * them must run before open.
     */
    private MainActivity main;

    @Before
    public void agreementAccepted() {
        // Every test starts with the agreement flag already stored.
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
    }

    /** Runs what the last clicks queued: ButterKnife re-enables all clicks (a static flag) from there. */
    @After
    public void runQueuedClicks() {
        ShadowLooper.idleMainLooper();
    }

    /** Starts MainActivity on its Mine tab. */
    private MainActivity mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        // Lets the tab click's queued work run, so later clicks on the hub are accepted.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps a row of the Mine tab and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int row) throws Exception {
        // Idles first, so a click queued earlier has re-enabled clicks before this one.
        ShadowLooper.idleMainLooper();
        main.findViewById(row).performClick();
        return (T) start(main);
    }

    /** Starts the activity that from last asked for. */
    private static Activity start(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is loaded by the name in the intent's component, so any screen can be built
        // without naming it; asSubclass throws if that class is not an Activity.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String text(Activity a, int id) {
        // Searches from the decor view, so the id is found anywhere in the window.
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void hubShowsTheProfileCoinsBannerAndUnreadBadge() throws Exception {
        signIn("13800000001", "reader123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The day's login reward is paid at the start; the hub asked for after it shows it.
        waitUntil("the login reward", () -> server.count("/api/app/task/login") == 1);
        main.findViewById(R.id.view_tab_mine).performClick();
        waitUntil("the profile", () -> text(main, R.id.txt_writer_name).equals("读者小王"));
        // The coin text must equal the account's gold as the server holds it after the reward was
        // paid.
        assertEquals(String.valueOf(server.state().account(1001).gold), text(main, R.id.txt_wine_coin_value));
        waitUntil("the badge", () -> main.findViewById(R.id.txt_mine_msg_num).getVisibility() == View.VISIBLE);
        // Once visible, the unread badge shows 2.
        assertEquals("2", text(main, R.id.txt_mine_msg_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cbanner_ads).getVisibility());
    }

    @Test
    public void loggedOutEntriesGoToLogin() throws Exception {
        mineTab();
        // Without a sign-in the hub shows the login prompt, and the message entry asks for
        // QuickLoginActivity.
        assertEquals("点击登录", text(main, R.id.txt_un_login));
        main.findViewById(R.id.v_mine_msg).performClick();
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        // 3 MiB of zeros are written into the cache directory, so the size shown starts with 3.
        out.write(new byte[3 * 1024 * 1024]);
        out.close();
        mineTab();
        final Activity setting = open(R.id.v_system_setting);
        waitUntil("the cache size", () -> text(setting, R.id.txt_cache_size).startsWith("3"));
        setting.findViewById(R.id.v_clear_cache).performClick();
        waitUntil("the cache cleared", () -> "清理缓存完成！".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing deletes the file itself, not only the size shown.
        assertFalse(junk.exists());
    }

    @Test
    public void feedbackChecksTheFormAndIsStored() throws Exception {
        signIn("13800000001", "reader123");
        mineTab();
        Activity feedback = open(R.id.v_feed_back);
        ((EditText) feedback.findViewById(R.id.edt_contact_phone_number)).setText("13800000001");
        feedback.findViewById(R.id.txt_save).performClick();
        // An empty content is refused even though the phone is valid.
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_context)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.edt_contact_phone_number)).setText("12345");
        feedback.findViewById(R.id.txt_save).performClick();
        // With content present, a five-digit phone fails the format check.
        assertEquals("联系电话格式错误，请输入正确的移动电话或者固定电话！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_contact_phone_number)).setText("13800000001");
        feedback.findViewById(R.id.txt_save).performClick();
        // The screen finishing marks a successful submit, after which the server's first feedback
        // holds the text.
        waitUntil("the feedback stored", feedback::isFinishing);
        assertEquals("希望增加夜间模式", server.state().feedbacks().get(0).get("feedbackDetail").getAsString());
    }

    @Test
    public void notificationsAreListedAndOpenTheirContent() throws Exception {
        signIn("13800000001", "reader123");
        mineTab();
        final Activity messages = open(R.id.v_mine_msg);
        final ListView list = (ListView) messages.findViewById(R.id.xls_system_notice);
        waitUntil("the notifications", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        // Opening the list marks the notifications read on the server, so user 1001's unread count
        // is 0.
        assertEquals(0, server.state().unread(1001));
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        // Position 1 opens content 301, passed as the contentId extra.
        assertEquals(301, next.getIntExtra("contentId", 0));
    }

    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** Rows of a list with data (XListView counts its header and footer too). */
    private static int rows(ListView list) {
        // No adapter yet counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void followsAreListedAndUnfollowed() throws Exception {
        signIn("13800000001", "reader123");
        mineTab();
        final Activity records = open(R.id.v_mine_attent);
        final ListView follows = list(records, R.id.xls_fllows);
        waitUntil("the follows", () -> rows(follows) == 1);
        // The child count includes the header, so a count above 1 means the data row is drawn, and
        // getChildAt(1) is that row.
        waitUntil("the row laid out", () -> follows.getChildCount() > 1);
        assertEquals("酒业观察", text(follows.getChildAt(1), R.id.txt_item_dynamic_name));
        follows.getChildAt(1).findViewById(R.id.txt_btn_cance).performClick();
        // Cancelling the follow removes the row, and the server keeps no follows for 1001.
        waitUntil("the unfollow", () -> rows(follows) == 0);
        assertTrue(server.state().followsOf(1001).isEmpty());
    }

    @Test
    public void fansAreListedAndTheirBadgeIsRead() throws Exception {
        signIn("13800000002", "writer123");
        mineTab();
        final Activity records = open(R.id.v_mine_fans);
        final ListView fans = list(records, R.id.ls_fans);
        waitUntil("the fans", () -> rows(fans) == 1);
        // Opening the fans list also posts the read-notify call, found among the requests the
        // server saw.
        waitUntil("the fans badge read", () -> server.seen().contains("POST /api/app/user/read/notify"));
        waitUntil("the row laid out", () -> fans.getChildCount() > 1);
        assertEquals("读者小王", text(fans.getChildAt(1), R.id.txt_item_fans_name));
    }

    @Test
    public void aVisitorFollowsFromTheUserPageAndIsListedAsVisitor() throws Exception {
        signIn("13800000002", "writer123");
        // visitor_mode 1 with pid 1001 opens user 1001's page as a visitor, while the second
        // account is signed in.
        Intent visit = new Intent(RuntimeEnvironment.getApplication(), OrdinaryUserIndexActivity.class)
                .putExtra("visitor_mode", 1).putExtra("pid", 1001);
        final Activity page = Robolectric.buildActivity(OrdinaryUserIndexActivity.class, visit).setup().get();
        waitUntil("the user page", () -> text(page, R.id.txt_writer_name).equals("读者小王"));
        page.findViewById(R.id.ptn_top_attention).performClick();
        // The follow is recorded under the visiting account 2001 and points at 1001.
        waitUntil("the follow", () -> server.state().followsOf(2001).contains(1001));

        // Signing in as 1001 shows that visit in that user's records.
        signIn("13800000001", "reader123");
        mineTab();
        final Activity records = open(R.id.v_mine_fans);
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.vpager_writer_records)).setCurrentItem(2);
        final ListView visitors = list(records, R.id.xls_visitors);
        waitUntil("the visitors", () -> rows(visitors) == 1);
        waitUntil("the visitor count", () -> "累计访问量：1".equals(text(records, R.id.txt_total_visitors_num))); // asked after the list
    }

    @Test
    public void collectionsOpenAndAreDeletedInEditMode() throws Exception {
        signIn("13800000001", "reader123");
        mineTab();
        final Activity host = open(R.id.v_mine_collect);
        final ListView collects = list(host, R.id.ls_mine_collects);
        waitUntil("the collections", () -> rows(collects) == 3);
        // Outside edit mode, tapping row 1 opens its content, 301.
        collects.performItemClick(null, 1, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(301, opened.getIntExtra("contentId", 0));

        // In edit mode the same tap selects the row instead, and delete removes only the
        // selection.
        host.findViewById(R.id.txt_collect_or_read_edit).performClick();
        collects.performItemClick(null, 1, 0);
        host.findViewById(R.id.txt_collect_or_read_delete).performClick();
        waitUntil("one deleted", () -> rows(collects) == 2);
        // The server keeps collections 902 and 903 in this order after the first one is deleted.
        assertEquals(java.util.Arrays.asList(902, 903), server.state().entries("collections", 1001));
        host.findViewById(R.id.txt_collect_or_read_delete_all).performClick();
        waitUntil("all deleted", () -> server.state().entries("collections", 1001).isEmpty());
    }

    @Test
    public void readHistoryShowsTodaysCountAndIsCleared() throws Exception {
        signIn("13800000001", "reader123");
        // Adds a read of content 303 for user 1001 to those the server already holds.
        server.addReadHistory(1001, 303);
        mineTab();
        final Activity host = open(R.id.v_mine_collect);
        // The read history is a second tab on the same host screen as the collections.
        host.findViewById(R.id.txt_collect_or_read_history).performClick();
        final ListView history = list(host, R.id.ls_read_history);
        waitUntil("the history", () -> rows(history) == 3);
        waitUntil("today's count", () -> "今天阅读了1篇文章".equals(text(host, R.id.txt_today_read_num))); // its own answer
        host.findViewById(R.id.txt_collect_or_read_edit).performClick();
        host.findViewById(R.id.txt_collect_or_read_delete_all).performClick();
        waitUntil("all deleted", () -> server.state().entries("readHistories", 1001).isEmpty());
    }

    /** Hub "my page" -> the user page's "edit" -> UserInfoActivity, loaded. */
    private Activity profile() throws Exception {
        signIn("13800000001", "reader123");
        mineTab();
        final Activity page = open(R.id.v_mine_userinfo);
        // Idles so that the click on the edit button is accepted.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.fcbtn_edt_info).performClick();
        final Activity info = start(page);
        waitUntil("the profile", () -> text(info, R.id.txt_writer_user_name).equals("读者小王"));
        return info;
    }

    /** Hands the result the finished screen set to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // Consumes the caller's recorded request. receiveResult matches its intent and request
        // code, and calls onActivityResult with the result code and data the finished screen set.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(asked, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void profileNicknameSexAndBirthdayAreSaved() throws Exception {
        final Activity info = profile();
        final State.Account me = server.state().account(1001);

        info.findViewById(R.id.v_writer_user_birthday).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is a DatePickerFragment added under the tag datePicker, and its dialog is
        // reached through that fragment.
        DatePickerDialog picker = (DatePickerDialog) ((DatePickerFragment) ((FragmentActivity) info)
                .getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        // DatePicker months are zero-based, so 4 is May and the stored birthday reads 1990-05-01.
        picker.updateDate(1990, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the birthday saved", () -> "1990-05-01".equals(me.birthday));
        waitUntil("the birthday shown", () -> text(info, R.id.txt_writer_user_birthday).equals("1990-05-01"));

        info.findViewById(R.id.v_writer_user_sex).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_select_nv).performClick();
        // Choosing txt_select_nv in the popup stores sex 1 on the server.
        waitUntil("the sex saved", () -> me.sex == 1);

        info.findViewById(R.id.v_user_info_user_name).performClick();
        // peek leaves the request queued, so returnTo can still consume it once the name screen
        // has finished.
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity name = Robolectric.buildActivity(UserNameUpdateActivity.class, asked).setup().get();
        ((EditText) name.findViewById(R.id.edt_writer_username_input)).setText("王小读");
        name.findViewById(R.id.txt_save).performClick();
        waitUntil("the name saved", () -> "王小读".equals(me.name));
        waitUntil("the name screen closed", name::isFinishing);
        returnTo(info, name);
        assertEquals("王小读", text(info, R.id.txt_writer_user_name));
        // Besides the label, the new name is written to the stored preferences.
        assertEquals("王小读", SpUtils.getUserName(info));
    }

    @Test
    public void aProfileThatFailedToLoadTakesNoBirthdayOrSex() throws Exception {
        signIn("13800000001", "reader123");
        mineTab();
        final Activity page = open(R.id.v_mine_userinfo);
        ShadowLooper.idleMainLooper();
        // From here the account lookup answers 500, so the profile screen gets no data.
        server.route(StandInServer.API + "user/getUserAccount", ex -> new MockResponse().setResponseCode(500));
        // Reset so that the wait below sees only the toast raised by the failed load.
        ShadowToast.reset();
        page.findViewById(R.id.fcbtn_edt_info).performClick();
        final Activity info = start(page);
        waitUntil("the failed profile", () -> ShadowToast.getLatestToast() != null);
        info.findViewById(R.id.v_writer_user_birthday).performClick();
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.v_writer_user_sex).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_select_nan).performClick();
        ShadowLooper.idleMainLooper();
        // Neither the birthday tap nor the sex choice sent an update to the server.
        assertEquals(0, server.count("/api/user/updateUserInfo"));
    }

    @Test
    public void shippingAddressIsPickedByProvinceCityDistrictAndSaved() throws Exception {
        final Activity info = profile();
        info.findViewById(R.id.v_user_receiving_address).performClick();
        final Activity form = start(info);
        form.findViewById(R.id.v_select_address).performClick();
        final Activity picker = start(form);
        // Each level, in order province, city and district, waits for its list from the server
        // before its first entry is picked, and the last pick finishes the picker.
        for (final int level : new int[]{R.id.lv_address_shen, R.id.lv_address_shi, R.id.lv_address_qu}) {
            waitUntil("the areas", () -> list(picker, level).getAdapter() != null && list(picker, level).getAdapter().getCount() > 0);
            list(picker, level).performItemClick(null, 0, 0);
        }
        assertTrue(picker.isFinishing());
        // The picked area is returned to the form; later the saved form is returned to the profile
        // screen.
        returnTo(form, picker);
        assertEquals("浙江省杭州市西湖区", text(form, R.id.edt_recevie_address));
        ((EditText) form.findViewById(R.id.edt_recevie_name)).setText("王小读");
        ((EditText) form.findViewById(R.id.edt_recevie_phone_num)).setText("13800000001");
        ((EditText) form.findViewById(R.id.edt_recevie_detail_address)).setText("文三路90号");
        form.findViewById(R.id.facybtn_save).performClick();
        waitUntil("the address saved", form::isFinishing);
        // The server's stored address for 1001 holds the detail typed into the form.
        assertEquals("文三路90号", server.state().address(1001).get("addressDetail").getAsString());
        returnTo(info, form);
        assertEquals("浙江省杭州市西湖区", text(info, R.id.txt_user_receiving_address_value));
    }

    @Test
    public void newsTipIsSubmitted() throws Exception {
        signIn("13800000001", "reader123");
        mineTab();
        Activity tip = open(R.id.v_mine_baoliao);
        ((EditText) tip.findViewById(R.id.edt_bao_liao_detail)).setText("某酒厂新品上市");
        ((EditText) tip.findViewById(R.id.edt_bao_liao_phone)).setText("123");
        tip.findViewById(R.id.txt_bao_liao_submit).performClick();
        // A three-digit phone fails the same format check as the feedback form.
        assertEquals("联系电话格式错误，请输入正确的移动电话或者固定电话！", ShadowToast.getTextOfLatestToast());
        ((EditText) tip.findViewById(R.id.edt_bao_liao_phone)).setText("13800000001");
        tip.findViewById(R.id.txt_bao_liao_submit).performClick();
        waitUntil("the tip stored", tip::isFinishing);
        // The stored tip holds the detail text once the screen finishes.
        assertEquals("某酒厂新品上市", server.state().newsTips().get(0).get("brokenewsDetail").getAsString());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
