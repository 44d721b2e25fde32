/*
 * Exercises the task-center and wine-coin screens reached from the Mine tab under Robolectric.
 * Coin balances, orders, stock and request counts are checked in the AppTestBase `server` state.
 * Flows covered: daily sign-in, claiming task rewards and following the go buttons, the timed
 * active box, banners and prize pages, and a gift exchange from the mall with its address form and
 * its refusal once coins run short. Also covered are the exchange and prize records, invitation
 * and ad sharing, and the home red packet for a signed-in user and for a guest. Taps go through
 * `click`, which advances the clock before each tap. Lists are measured and laid out by hand so
 * their child rows exist to be found.
 */
package com.eldario.main.taskCenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bluteam.customview.convenientbanner.ConvenientBanner;
import com.eldario.bean.GeoArea;
import com.eldario.main.invate.InviteAdsActivity;
import com.eldario.main.invate.InviteFriendsActivity;
import com.eldario.myview.dialog.ExpressDialog;
import com.eldario.myview.dialog.GiftSuccessDialog;
import com.eldario.myview.dialog.RedPacketAnimDialog;
import com.eldario.myview.dialog.RedPacketOpenDialog;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task center, the wine-coin mall, invitations and the home red packet, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterJobsTest extends AppTestBase {
    /**
     * Set by `fromMine` or by the red-packet tests; later steps start activities from it.
     */
    private MainActivity main;

    /**
     * Runs before each test, so every activity built here starts with the agreement recorded as
     * accepted.
     */
    @Before
    public void agreementAccepted() {
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Drains the work the last taps posted, so it still runs within the test that caused it.
     */
    @After
    public void runQueuedClicks() {
        ShadowLooper.idleMainLooper();
    }

    /** Signs in, starts MainActivity on its Mine tab and taps one of its rows. */
    private Activity fromMine(String phone, String password, int row) throws Exception {
        signIn(phone, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        // Lets the tab switch settle before the row is tapped.
        ShadowLooper.idleMainLooper();
        return tap(main, row);
    }

    /** Taps a view and starts the activity it asks for. */
    private static Activity tap(Activity from, int id) throws Exception {
        click(from.findViewById(id));
        return start(from);
    }

    /** Taps a view a second after the last tap (the app ignores quicker ones). */
    private static void click(View view) {
        // Idling for 1100 ms moves the looper clock forward, so consecutive taps are more than a
        // second apart. The idle after the click runs what the click posted.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Activity start(Activity from) throws Exception {
        // Consumes the recorded intent and builds its target with it. If nothing was started, the
        // intent is null and this throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static int layout(View list) {
        // Lists create their row views only during layout, so the view is measured and laid out at
        // exactly 1080×1920. Returns the child count, or 0 for a view that is not a `ViewGroup`.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list instanceof ViewGroup ? ((ViewGroup) list).getChildCount() : 0;
    }

    /** The row of the task list whose name is given. */
    private static View task(Activity center, String name) {
        // Only rows laid out within the 1920 px height are searched. A task further down is
        // reported with `AssertionError` as missing.
        ListView list = (ListView) center.findViewById(R.id.ls_task_center_tasks);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_item_task_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no task " + name);
    }

    private static Dialog shownDialog() {
        // Null when no dialog was shown or the latest one is no longer showing. Dialogs shown
        // earlier are not considered.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void signInAddsTodaysCoinsUnderTheWinnersTicker() throws Exception {
        final Activity center = fromMine("13800000001", "reader123", R.id.v_mine_task_center);
        // The count reads 0 before signing; the balance is read only after this detail has loaded.
        waitUntil("the sign detail", () -> text(center, R.id.txt_sign_in_value).equals("0"));
        int gold = server.state().account(1001).gold;
        assertEquals("累计签到30天,可以领取", text(center, R.id.txt_sign_in_day_reward));
        final TextSwitcher winners = (TextSwitcher) center.findViewById(R.id.txt_task_center_ads_value);
        // The ticker's current view must show a winner line before the sign button is tapped.
        waitUntil("the winners", () -> ((TextView) winners.getCurrentView()).getText().toString().contains("刚刚领取了签到大奖"));
        click(center.findViewById(R.id.progress_btn_tip));
        waitUntil("signed", () -> shownDialog() != null);
        assertEquals("1", text(center, R.id.txt_sign_in_value));
        // Non-digits are stripped from the dialog's coin text, so "X5" would give "5". The balance
        // must grow by exactly that amount, which is at least 5.
        String coins = text(shownDialog(), R.id.txt_dialog_sign_get_wine_coin).replaceAll("\\D", "");
        assertEquals(gold + Integer.parseInt(coins), server.state().account(1001).gold);
        assertTrue(Integer.parseInt(coins) >= 5);
    }

    @Test
    public void taskRewardsAreClaimedAndGoButtonsLeadOn() throws Exception {
        final Activity center = fromMine("13800000002", "writer123", R.id.v_mine_task_center);
        // Seven laid-out rows means every task row is present for lookup by name.
        waitUntil("the tasks", () -> layout(center.findViewById(R.id.ls_task_center_tasks)) == 7);
        int gold = server.state().account(2001).gold;
        View login = task(center, "每日登录");
        assertEquals("立即领取", ((TextView) login.findViewById(R.id.facybtn_item_todo_task)).getText().toString());
        // Claiming the login task pays 10 coins and shows a toast. The row is looked up again
        // afterwards, since the list rebinds it as completed.
        click(login.findViewById(R.id.facybtn_item_todo_task));
        waitUntil("the reward", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold + 10, server.state().account(2001).gold);
        assertEquals(View.VISIBLE, task(center, "每日登录").findViewById(R.id.img_item_task_completed).getVisibility());
        // Go buttons navigate: the invite task starts `InviteFriendsActivity`, while the reading
        // task finishes the center.
        click(task(center, "邀请好友").findViewById(R.id.facybtn_item_todo_task));
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        click(task(center, "阅读文章").findViewById(R.id.facybtn_item_todo_task));
        assertTrue(center.isFinishing());
    }

    @Test
    public void activeBoxOpensThenCountsDown() throws Exception {
        final Activity center = fromMine("13800000001", "reader123", R.id.v_mine_task_center);
        // The box is ready once its label shows the claim text and the task detail has been
        // requested at least once.
        waitUntil("the box", () -> text(center, R.id.txt_activity_time).equals("领取奖励") && server.count("/api/app/task/detail") > 0);
        int gold = server.state().account(1001).gold;
        click(center.findViewById(R.id.v_active_box));
        waitUntil("the box opened", () -> shownDialog() != null);
        assertEquals("获得 X5酒币", text(shownDialog(), R.id.txt_dialog_sign_get_wine_coin));
        // Opening pays 5 coins. A second tap during the countdown shows the next reward of 10 and
        // a remaining value of 29.
        assertEquals(gold + 5, server.state().account(1001).gold);
        shownDialog().dismiss();
        click(center.findViewById(R.id.v_active_box));
        assertEquals("+10酒币", text(shownDialog(), R.id.txt_next_can_value));
        assertEquals("29", text(shownDialog(), R.id.txt_active_minute));
    }

    @Test
    public void bannersAndThePrizePagesOpen() throws Exception {
        final Activity center = fromMine("13800000001", "reader123", R.id.v_mine_task_center);
        final ConvenientBanner banner = (ConvenientBanner) center.findViewById(R.id.cbanner_task_center);
        // The banner's first child is its `RecyclerView`, whose holders exist only after layout.
        waitUntil("the banner", () -> banner.getVisibility() == View.VISIBLE && layout(banner.getChildAt(0)) > 0);
        click(((RecyclerView) banner.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView);
        // The first banner item opens a web screen at the server's `/wineCoin/totalSignIn`; the
        // lucky-draw image opens `/wineCoin/luckyDraw`.
        assertEquals(server.url() + "/wineCoin/totalSignIn", loadedUrl(start(center)));
        assertEquals(server.url() + "/wineCoin/luckyDraw", loadedUrl(tap(center, R.id.img_lucky_draw)));
    }

    private static String loadedUrl(Activity web) {
        // The last URL the shadow `WebView` was asked to load. The web screens here share this
        // view id.
        return shadowOf((WebView) web.findViewById(R.id.local_wine_detaill_webview)).getLastLoadedUrl();
    }

    /** The task center's mall and the detail of its first gift. */
    private Activity firstGift(String phone, String password) throws Exception {
        final Activity mall = tap(fromMine(phone, password, R.id.v_mine_task_center), R.id.img_wine_coin_mall);
        final RecyclerView goods = (RecyclerView) mall.findViewById(R.id.xrecy_wine_coin_mall);
        // Waits until all three goods are bound and laid out, taps the first item's card, then
        // waits for the detail's name.
        waitUntil("the goods", () -> goods.getAdapter().getItemCount() == 3 && layout(goods) > 0);
        click(goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_item_wine_coin_goods));
        final Activity gift = start(mall);
        waitUntil("the gift", () -> text(gift, R.id.txt_wine_gift_name).equals("不锈钢开瓶器"));
        return gift;
    }

    @Test
    public void mallListsGoodsAndOpensAGift() throws Exception {
        Activity gift = firstGift("13800000001", "reader123");
        // The first gift costs 50 coins and its image counter starts at 1 of 2.
        assertEquals("50", text(gift, R.id.txt_wine_gift_coin_price));
        assertEquals("1/2", text(gift, R.id.txt_wine_gift_img));
    }

    /** Taps exchange and confirms. */
    private static void exchange(Activity gift) {
        click(gift.findViewById(R.id.facybtn_exchange));
        // The confirmation's right button is pressed directly, with no tap delay, while the dialog
        // is still showing.
        shownDialog().findViewById(R.id.txt_dialog_right).performClick();
    }

    @Test
    public void exchangeTakesCoinsAsksForAnAddressAndRefusesWhenCoinsRunShort() throws Exception {
        final Activity gift = firstGift("13800000002", "writer123");
        int gold = server.state().account(2001).gold;
        exchange(gift);
        // The first exchange starts an address form instead of ending at once.
        waitUntil("the address asked for", () -> shadowOf(gift).peekNextStartedActivity() != null);
        final Activity address = start(gift);
        ((EditText) address.findViewById(R.id.edt_exchange_address_name)).setText("王先生");
        ((EditText) address.findViewById(R.id.edt_exchange_address_phone)).setText("13800000002");
        ((EditText) address.findViewById(R.id.edt_exchange_address_detail)).setText("文三路100号");
        // The area row starts a picker. Its answer is faked with a `GeoArea` carrying only a full
        // name under `"address_res"` and result code 1.
        click(address.findViewById(R.id.txt_exchange_address_area));
        GeoArea area = new GeoArea();
        area.setFullName("浙江省杭州市西湖区");
        shadowOf(address).receiveResult(shadowOf(address).getNextStartedActivity(), 1, new Intent().putExtra("address_res", area));
        click(address.findViewById(R.id.txt_exchange_address_confirm));
        // Confirming places the order: 50 coins leave the balance and the name is saved as the
        // account's address.
        waitUntil("the order", address::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(gold - 50, server.state().account(2001).gold);
        assertEquals("王先生", server.state().address(2001).get("name").getAsString());

        // The second exchange goes straight to `GiftSuccessDialog` with no address form and takes
        // 50 more coins. Stock then reads 3 and there are two orders.
        exchange(gift);
        waitUntil("the gift dialog", () -> shownDialog() instanceof GiftSuccessDialog);
        assertEquals("扣除酒币50个", text(shownDialog(), R.id.txt_gift_wine_coin));
        assertEquals(gold - 100, server.state().account(2001).gold);
        assertEquals(3, server.state().goods(1).get("stock").getAsInt());
        assertEquals(2, server.state().ordersOf(2001).size());

        shownDialog().dismiss();
        // The third attempt is refused with a coin toast, and the balance and order count stay as
        // they were.
        exchange(gift);
        waitUntil("the refusal", () -> "酒币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold - 100, server.state().account(2001).gold);
        assertEquals(2, server.state().ordersOf(2001).size());
    }

    @Test
    public void exchangeRecordsShowTheParcelAndThePrizes() throws Exception {
        Activity center = fromMine("13800000001", "reader123", R.id.v_mine_task_center);
        // Exchange records open from the mall; prizes open from the task center, which is still
        // alive as the caller.
        final Activity records = tap(tap(center, R.id.img_wine_coin_mall), R.id.txt_coin_of_recoder);
        final ListView list = (ListView) records.findViewById(R.id.xls_exchange_record);
        // Child 1 is read, so more than two entries must be both in the adapter and laid out.
        waitUntil("the records", () -> list.getAdapter().getCount() > 2 && layout(list) > 2);
        click(list.getChildAt(1).findViewById(R.id.facybtn_logistics));
        waitUntil("the parcel", () -> shownDialog() instanceof ExpressDialog);
        // The logistics button's dialog shows the parcel's tracking number from the order.
        assertEquals("SF1234567890", text(shownDialog(), R.id.txt_express_number_value));
        final ListView prizes = (ListView) tap(center, R.id.txt_reward_recoder).findViewById(R.id.xls_exchange_record);
        waitUntil("the prizes", () -> prizes.getAdapter().getCount() > 2 && layout(prizes) > 2);
        assertEquals("精选干红一瓶", ((TextView) prizes.getChildAt(1).findViewById(R.id.txt_item_gift_name)).getText().toString());
    }

    @Test
    public void invitationsCooperationAndInvitationAdsOpenFromMine() throws Exception {
        final Activity invite = fromMine("13800000002", "writer123", R.id.v_mine_app_writer_invitation);
        // Opening the invitation requests the QR-code data once and its image once.
        waitUntil("the invitation", () -> server.count("/api/app/activity/qrcode") == 1 && server.count("/invite/qrcode.png") == 1);
        click(invite.findViewById(R.id.txt_invite_friends_share));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(server.url() + "/thematic/activityNotes", loadedUrl(tap(invite, R.id.txt_invite_friends_rules)));
        // `main` is still on the Mine tab, so the cooperation row opens from it.
        assertEquals(server.url() + "/thematic/merchants", loadedUrl(tap(main, R.id.v_mine_zs_hezuo)));
        final ConvenientBanner banner = (ConvenientBanner) main.findViewById(R.id.cbanner_ads);
        waitUntil("the Mine banner", () -> layout(banner.getChildAt(0)) > 0);
        click(((RecyclerView) banner.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView);
        Activity adPage = start(main);
        WebView ad = (WebView) adPage.findViewById(R.id.web_invite_ads);
        assertEquals(server.url() + "/thematic/invite", shadowOf(ad).getLastLoadedUrl());
        // `activityId` is private to `InviteAdsActivity`, so it is read by reflection. It fills in
        // asynchronously, hence the wait for 31.
        Field activityId = InviteAdsActivity.class.getDeclaredField("activityId");
        activityId.setAccessible(true);
        waitUntil("the activity's id, which a share reports", () -> activityId.getInt(adPage) == 31);
        click(adPage.findViewById(R.id.txt_invite_ads_share));
        RecyclerView platforms = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recyler_shares);
        layout(platforms);
        // After the popup's list is laid out, the second platform is tapped, and the share must be
        // reported to the server exactly once.
        click(platforms.getChildAt(1));
        waitUntil("the share counted for the share task", () -> server.count("/api/app/activity/share") == 1);
    }

    @Test
    public void homeRedPacketOpensOnceAndTheLoginRewardIsPaid() throws Exception {
        // The red packet is switched on in the server's task-center data before `MainActivity`
        // starts, so the home screen shows it.
        server.taskCenter().addProperty("redPacketOpen", true);
        signIn("13800000001", "reader123");
        int gold = server.state().account(1001).gold;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the red packet", () -> shownDialog() instanceof RedPacketAnimDialog);
        assertTrue(ShadowToast.showedToast("10"));
        click(shownDialog().findViewById(R.id.img_open_red_pack));
        // A toast with "10" appears, and the balance grows by 10 for the login plus 88 from the
        // packet.
        waitUntil("the coins", () -> shownDialog() instanceof RedPacketOpenDialog && server.state().account(1001).gold == gold + 10 + 88);
        assertEquals("88酒币", text(shownDialog(), R.id.txt_red_pack_wine_coin_value));
        // The packet dialog's button leads on to `WineCoinMallActivity`.
        click(shownDialog().findViewById(R.id.img_index_red_pack_btn));
        assertEquals(WineCoinMallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redPacketAsksAGuestToLogIn() throws Exception {
        server.taskCenter().addProperty("redPacketOpen", true);
        // No sign-in here, so the packet shows for a guest.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("the red packet", () -> shownDialog() instanceof RedPacketAnimDialog);
        click(shownDialog().findViewById(R.id.img_open_red_pack));
        // Opening it as a guest shows a login toast and starts `QuickLoginActivity` instead of
        // paying coins.
        assertEquals("非常抱歉，登录后才可以开启红包~", ShadowToast.getTextOfLatestToast());
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
