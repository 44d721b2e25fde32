/*
 * Robolectric tests of the writer's wallet: each test signs a writer in, opens the Mine tab of
 * MainActivity, taps the wallet row and builds the MineWalletActivity from the Intent that tap
 * queued, then waits for the balance before acting. Robolectric only records started activities,
 * so each next screen is built by hand from the Intent the previous one queued. The inherited
 * server state is read to check what the app's requests did, and is changed directly to force a
 * refusal.
 */
package com.eldario.main.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldario.AppTestBase;
import com.eldario.main.MainActivity;
import com.eldario.main.R;
import com.eldario.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A writer's wallet from the Mine tab: balance and details, withdrawal, sharing the earnings. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTestBase {

    @After
    public void runQueuedClicks() {
        // Runs anything still posted on the main looper once each test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Signs the writer in, opens the Mine tab, taps the wallet row; waits for the balance. */
    private MineWalletActivity wallet() throws Exception {
        return wallet("13800000002", "writer123", "58.5");
    }

    private MineWalletActivity wallet(String phone, String password, final String balance) throws Exception {
        SpUtils.saveAgreeInfoShow(RuntimeEnvironment.getApplication(), true);
        signIn(phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_mine).performClick();
        // Lets the work posted by the tab click run before the wallet row is looked up; without it
        // that view may not be there yet.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.v_mine_app_writer_tixian).performClick();
        final MineWalletActivity wallet = (MineWalletActivity) start(main);
        // The balance is filled in after the wallet page is built, so its text is polled for the
        // expected value instead of being read at once.
        waitUntil("the balance", () -> text(wallet, R.id.txt_can_out_cash_value).equals(balance));
        return wallet;
    }

    /**
     * Builds whichever activity the last startActivity of from named, passing the Intent so its
     * extras arrive; setup runs create, start and resume, and this fails if nothing was started.
     */
    private static Activity start(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * ListView's count includes header and footer views, so they are taken off: for example one
     * header, three incomes and one footer give 5 - 1 - 1 = 3 rows.
     */
    private static int rows(Activity a, int list) {
        ListView l = (ListView) a.findViewById(list);
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    @Test
    public void walletShowsBalanceEarningsAndBothDetailLists() throws Exception {
        final MineWalletActivity wallet = wallet();
        // This value drops by one per withdrawal: 3 here, 2 after the one in the next test.
        assertEquals("3", text(wallet, R.id.txt_shengyu_tixian_value));
        assertEquals("累计收益88.5元，炫耀一下", text(wallet, R.id.fcbtn_share));
        waitUntil("the incomes", () -> rows(wallet, R.id.xls_income_detail) == 3);
        wallet.findViewById(R.id.v_tixian_mingxi).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) wallet.findViewById(R.id.vpager_mine_wallet)).getCurrentItem());
        waitUntil("the cash-outs", () -> rows(wallet, R.id.xls_cash_detail) == 1);
    }

    @Test
    public void withdrawingUpdatesServerBalanceAndWalletButNotEarnings() throws Exception {
        final MineWalletActivity wallet = wallet();
        wallet.findViewById(R.id.facbtn_out_cash).performClick();
        final Activity cash = start(wallet);
        waitUntil("the cash-out page", () -> text(cash, R.id.txt_cash_withdrawal_balance).equals("可提现余额：58.5元"));
        assertEquals("提现至：招商银行(尾号6789)", text(cash, R.id.txt_cash_withdrawal_account));
        EditText amount = (EditText) cash.findViewById(R.id.edt_cash_withdrawal_amount);
        amount.setText("60");
        // 60 is over the 58.5 shown, so the page itself refuses: the toast is there right after
        // the click, with no wait, and is worded unlike the server's refusal below.
        cash.findViewById(R.id.txt_cash_withdrawal_submit).performClick();
        assertEquals("提现金额不能超过可提现余额", ShadowToast.getTextOfLatestToast());
        amount.setText("20");
        cash.findViewById(R.id.txt_cash_withdrawal_submit).performClick();
        waitUntil("the withdrawal", cash::isFinishing);
        // The server's balance falls by the accepted 20, so 58.5 - 20 = 38.5, and the wallet shows
        // the same figure; the earnings line stays at 88.5.
        assertEquals(38.5, server.state().account(2001).balance, 0.001);
        assertEquals(1, server.state().cashOuts.get(0).get("cashStatus").getAsInt());
        assertEquals("38.5", text(wallet, R.id.txt_can_out_cash_value));
        assertEquals("2", text(wallet, R.id.txt_shengyu_tixian_value));
        assertEquals("累计收益88.5元，炫耀一下", text(wallet, R.id.fcbtn_share));
        waitUntil("the new cash-out listed", () -> rows(wallet, R.id.xls_cash_detail) == 2);
    }

    @Test
    public void serverRefusesMoreThanItsBalance() throws Exception {
        MineWalletActivity wallet = wallet();
        wallet.findViewById(R.id.facbtn_out_cash).performClick();
        final Activity cash = start(wallet);
        waitUntil("the cash-out page", () -> text(cash, R.id.txt_cash_withdrawal_balance).equals("可提现余额：58.5元"));
        // Lowered only after the page has shown 58.5, so the page's own check of 20 against 58.5
        // passes and the refusal can come only from the server.
        server.state().account(2001).balance = 10;
        ((EditText) cash.findViewById(R.id.edt_cash_withdrawal_amount)).setText("20");
        cash.findViewById(R.id.txt_cash_withdrawal_submit).performClick();
        waitUntil("the refusal", () -> "提现金额超过可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cash.isFinishing());
        assertEquals(10, server.state().account(2001).balance, 0.001);
        assertEquals(1, server.state().cashOuts.size());
    }

    @Test
    public void withoutPayoutAccountTheWithdrawalScreenStaysShut() throws Exception {
        // This writer has no payout bank card, so the cash-out button answers with a toast and
        // queues no Intent.
        MineWalletActivity wallet = wallet("13800000003", "writer456", "12.0");
        wallet.findViewById(R.id.facbtn_out_cash).performClick();
        assertEquals("您还没有设置用于提现的银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void sharingSendsTheEarningsAndLinkOnce() throws Exception {
        MineWalletActivity wallet = wallet();
        wallet.findViewById(R.id.fcbtn_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView platforms = (RecyclerView) popup.getContentView().findViewById(R.id.recyler_shares);
        // The list's rows exist only after layout, so the test measures it at 1080 wide and at
        // most 300 high and lays it out itself before calling getChildAt.
        platforms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        platforms.layout(0, 0, 1080, platforms.getMeasuredHeight());
        // The fifth platform closes the popup and starts an activity whose Intent carries
        // sms_body, the message text.
        platforms.getChildAt(4).performClick();
        assertFalse(popup.isShowing());
        String body = shadowOf(wallet).getNextStartedActivity().getStringExtra("sms_body");
        // 88.5 is the total earnings, and the inviter in the link is 2001, the same account id the
        // server state uses.
        assertEquals("偷偷告诉你，我已在快讯优选赚了88.5元，赶快一起来赚钱吧【快讯优选】http://m.app.example/thematic/invite?inviter=2001", body);
        platforms.getChildAt(1).performClick();
        waitUntil("the share reported", () -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
