/*
 * Shows the signed-in user's wallet. It asks a WalletPresenter2 for wallet data, keeps the result
 * in mWalletVo and writes the balance, remaining withdrawal count and total earnings into the
 * header views. A two-page ViewPager holds an income-detail fragment and a withdrawal-detail
 * fragment. Tab clicks and page swipes both go through resetTabs and selectTab, so the tab
 * highlight and the ScrollableLayout's current scroll child follow the visible page. Event-bus
 * messages either reload the data or apply a finished withdrawal locally, and the scroll position
 * switches the title bar between a transparent style and a white style.
 */
package com.eldario.main.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.event.OnCashOutSuccessEvent;
import com.eldario.bean.event.RefershWalletDataEvent;
import com.eldario.bean.vo.WailletVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.WalletPresenter2;
import com.eldario.view.WalletDetailView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.FragmentListPagerAdapter;
import com.eldario.main.wallet.fragment.CashDetailsFragment;
import com.eldario.main.wallet.fragment.IncomeDetailsFragment;
import com.eldario.myview.scorlltablayout.ScrollHelper;
import com.eldario.myview.scorlltablayout.ScrollableLayout;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;

import java.math.BigDecimal;
import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own page-change listener, wallet view for the presenter and scroll listener, so all
 * three kinds of callback update the same view fields.
 */
public class MineWalletActivity extends BaseMvpActivity implements ViewPager.OnPageChangeListener, WalletDetailView, ScrollableLayout.OnScrollListener {

    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_writer_index_edt_info)
    TextView mTxtWriterIndexEdtInfo;
    @BindView(R.id.v_top_header)
    View mVOrdinaryHeader;
    @BindView(R.id.v_line_top)
    View mVLineTop;
    @BindView(R.id.txt_can_out_cash_value)
    TextView mTxtCanOutCashValue;
    @BindView(R.id.txt_shengyu_tixian_value)
    TextView mTxtShengYuTiXianValue;
    @BindView(R.id.facbtn_out_cash)
    TextView mTxtOutCash;
    @BindView(R.id.fcbtn_share)
    FancyButton mFcBtnShare;
    @BindView(R.id.v_shouyi_mingxi_bar)
    View mVShouyiMingxiBar;
    @BindView(R.id.v_tixian_mingxi_bar)
    View mVTixianMingxiBar;
    @BindView(R.id.txt_income)
    TextView mTxtIncome;
    @BindView(R.id.txt_cash_outs)
    TextView mTxtCashOuts;

    @BindView(R.id.vpager_mine_wallet)
    ViewPager mVpagerMineWallet;
    @BindView(R.id.sc_ordinary_user)
    ScrollableLayout scOrdinaryUser;

    private ImmersionBar mImmersionBar;

    private FragmentListPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Null until showWallet receives a non-null value; while it is null, the cash-out button, the
     * share button and the cash-out event all do nothing.
     */
    private WailletVo mWalletVo = null;
    /**
     * Replaced by a newly built popup on each share click.
     */
    private SharePopupWindow2 mSharePopup = null;

    @Override
    protected BasePresenter createPresenter() {
        // The activity casts presenter to WalletPresenter2 before loading, so whatever
        // newWalletPresenter returns must be that type.
        return newWalletPresenter();
    }


    /**
     * 初始化walletpresenter
     */
    protected WalletPresenter2 newWalletPresenter() {
        return new WalletPresenter2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it;
        // initViewPager below relies on those bound views.
        setContentView(R.layout.activity_mine_wallet);
        setNeedLogin(true);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events for the whole life of the activity.
        EventBus.getDefault().register(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        // Starts with the red status bar that matches the transparent header shown before any
        // scrolling.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.txt_red_post).init();
        // Loading starts only after the pager and views are ready, because the answer arrives
        // through showWallet, which writes into those views.
        initViewPager();

        ((WalletPresenter2) presenter).loadWallet();
    }

    private void initViewPager() {
        // Clearing first means a second call rebuilds the two fragments instead of appending two
        // more.
        mFragments.clear();
        initFragments();
        mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), mFragments);
        mVpagerMineWallet.setAdapter(mAdapter);
        mVpagerMineWallet.setCurrentItem(0);
        // Page 0 starts selected, so its fragment becomes the scroll child; each fragment must
        // implement ScrollHelper.ScrollableChild or this cast fails.
        scOrdinaryUser.getHelper().setCurrentScrollableContainer(((ScrollHelper.ScrollableChild) mFragments.get(0)));
        mVpagerMineWallet.addOnPageChangeListener(MineWalletActivity.this);

        // The header restyling in onScroll depends on this listener being set.
        scOrdinaryUser.setOnScrollListener(this);
    }

    private void initFragments() {
        // The add order sets the page index: 0 is income details and 1 is withdrawal details,
        // matching selectTab and the two tab views.
        mFragments.add(new IncomeDetailsFragment());
        mFragments.add(new CashDetailsFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Matches the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_common_header_left, R.id.facbtn_out_cash, R.id.fcbtn_share, R.id.v_shouyi_mingxi, R.id.v_tixian_mingxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.facbtn_out_cash:
                // The checks run in this order and each one stops the click: no wallet data yet
                // (silent), a zero or negative balance, zero withdrawals left this month, then no
                // bank card set. Only when all pass does CashWithdrawalActivity open. For example,
                // money 50 with count 0 shows the monthly-limit toast even if no card is set.
                if (mWalletVo == null) return;
                if (mWalletVo.getMoney() <= 0f) {
                    ToastUtils.show("可用提现余额为0，不可提现");
                    return;
                }
                if (mWalletVo.getCount() == 0) {
                    ToastUtils.show("当月剩余可用提现次数为0，请在次月再进行申请");
                } else {
                    if (!mWalletVo.isAccount()) {
                        ToastUtils.show("您还没有设置用于提现的银行卡");
                        return;
                    }
                    Intent outCashIntent = new Intent(this, CashWithdrawalActivity.class);
                    startActivity(outCashIntent);
                }
                break;
            case R.id.fcbtn_share:
                //分享好友
                showShareDialog();
                break;
            /*收益明细*/
            case R.id.v_shouyi_mingxi:
                // A tab click restyles the tabs directly and also moves the pager; when the page
                // changes, onPageSelected repeats the same restyling.
                resetTabs();
                selectTab(0);
                mVpagerMineWallet.setCurrentItem(0);
                break;
            /*提现明细*/
            case R.id.v_tixian_mingxi:
                resetTabs();
                selectTab(1);
                mVpagerMineWallet.setCurrentItem(1);
                break;
        }
    }

    /**
     * Returns both tabs to the unselected colour and hides both underline bars, so selectTab only
     * has to highlight one.
     */
    private void resetTabs() {
        mTxtCashOuts.setTextColor(getResources().getColor(R.color.txt_index_tab));
        mTxtIncome.setTextColor(getResources().getColor(R.color.txt_index_tab));
        mVShouyiMingxiBar.setVisibility(View.GONE);
        mVTixianMingxiBar.setVisibility(View.GONE);
    }

    /**
     * Only positions 0 and 1 are styled; because mFragments holds two fragments, any other
     * position makes the final get throw IndexOutOfBoundsException.
     */
    private void selectTab(int tab_position) {
        switch (tab_position) {
            case 0:
                mTxtIncome.setTextColor(getResources().getColor(R.color.txt_red_post));
                mVShouyiMingxiBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTxtCashOuts.setTextColor(getResources().getColor(R.color.txt_red_post));
                mVTixianMingxiBar.setVisibility(View.VISIBLE);
                break;
        }
        // Points the ScrollableLayout's helper at the fragment of the chosen page, so it tracks
        // the visible list.
        scOrdinaryUser.getHelper().setCurrentScrollableContainer(((ScrollHelper.ScrollableChild) mFragments.get(tab_position)));
    }

    @Override
    public void onPageSelected(int index) {
        // Runs on swipes as well as on page changes made by setCurrentItem, keeping the tab
        // highlight and the scroll child in step with the page.
        scOrdinaryUser.getHelper().setCurrentScrollableContainer(((ScrollHelper.ScrollableChild) mFragments.get(index)));
        resetTabs();
        selectTab(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onScroll(int currentY, int maxY) {
        // 滚动超过15dp后切换为白色标题栏
        if (currentY < ScreenUtils.dp2px(getApplicationContext(), 15.0f)) {
            mVOrdinaryHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
            mImgCommonHeaderLeft.setBackground(getResources().getDrawable(R.drawable.selector_btn_back));
            mTxtWriterIndexEdtInfo.setTextColor(getResources().getColor(R.color.white));
            mVLineTop.setVisibility(View.GONE);
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.3f)
                    .statusBarColor(R.color.txt_red_post).init();
        } else {
            mVOrdinaryHeader.setBackgroundColor(getResources().getColor(R.color.white));
            mImgCommonHeaderLeft.setBackground(getResources().getDrawable(R.drawable.selector_btn_new_back));
            mTxtWriterIndexEdtInfo.setTextColor(getResources().getColor(R.color.txt_title));
            mVLineTop.setVisibility(View.VISIBLE);
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.3f)
                    .statusBarColor(R.color.white).init();
        }
    }

    @Override
    public void showWallet(WailletVo walletVo) {
        // A null value is treated as a failed load and only shows a network-error toast, leaving
        // any earlier mWalletVo and its displayed values in place.
        if (walletVo != null) {
            mWalletVo = walletVo;
            mTxtCanOutCashValue.setText("" + walletVo.getMoney());
            mFcBtnShare.setText("累计收益" + walletVo.getTotalMoney() + "元，炫耀一下");
            mTxtShengYuTiXianValue.setText("" + walletVo.getCount());
            // A balance of 20000 or more also shows a toast warning against keeping large sums in
            // the wallet.
            if (walletVo.getMoney() >= 20000) {
                ToastUtils.show("为保障账户资金安全，钱包中不宜留存大量余额，请妥善保管您的账户密码、及时提现。");
            }
        } else {
            ToastUtils.show("获取相关信息失败，请检查网络再试~");
        }
    }

    @Override
    public void showLoadError(String msg, int code) {
        // 1002：清除用户信息并跳转登录
        if (code == 1002) {
            SpUtils.clearUserInfo(getApplicationContext());
            Intent login_intent = new Intent(this, QuickLoginActivity.class);
            startActivity(login_intent);
        }
        // Shown for every code, including 1002 after the login screen is started; this activity
        // itself is not finished.
        ToastUtils.show(msg);
    }


    /**
     * 提现成功更新钱包信息
     *
     * @param event OnCashOutSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashOutSuccessEvent(OnCashOutSuccessEvent event) {
        // Updates the cached wallet locally instead of reloading. The new balance is rounded
        // half-up to two decimals and the remaining withdrawal count drops by one: for example, a
        // new balance of 12.346 with count 3 becomes 12.35 and 2. Nothing happens if no wallet has
        // been loaded.
        if (mWalletVo != null) {
            BigDecimal b = new BigDecimal(event.getNewCanCashMoney());
            float newMoney = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            mWalletVo.setMoney(newMoney);
            mWalletVo.setCount(mWalletVo.getCount() - 1);
            // The null check skips the text updates when the views are no longer bound, but the
            // cached values above are still changed.
            if (mTxtCanOutCashValue != null) {
                mTxtCanOutCashValue.setText("" + mWalletVo.getMoney());
                mFcBtnShare.setText("累计收益" + mWalletVo.getTotalMoney() + "元，炫耀一下");
                mTxtShengYuTiXianValue.setText("" + mWalletVo.getCount());
            }
        }
    }

    /**
     * Asks the presenter for fresh data. The result comes back through showWallet or showLoadError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWalletDataEvent(RefershWalletDataEvent event) {
        ((WalletPresenter2) presenter).loadWallet();
    }


    private void showShareDialog() {
        // Sharing needs the loaded wallet for the total earnings in the message and for the link
        // it shares; without it the click does nothing.
        if (mWalletVo != null) {
            /*获取分享内容*/
            String shareWeb = "http://oss.share-app.example/img_share_app.png";
            StringBuilder builder = new StringBuilder();
            builder.append("偷偷告诉你，我已在快讯优选赚了");
            builder.append(mWalletVo.getTotalMoney());
            builder.append("元，赶快一起来赚钱吧");
            UMImage image = new UMImage(this, shareWeb);
            // The same text serves as the share content and the SMS title, and the SMS body
            // appends the wallet's link after it; the title uses the stored user name.
            mSharePopup = new SharePopupWindow2.ShareBuilder().setThumb(image)
                    .setUrl(mWalletVo.getUrl()).setContent(builder.toString()).setTitle(SpUtils.getUserName(BaseApplication.getInstance()) + "的邀请")
                    .setSmsTitle(builder.toString()).setSmsBody(builder + "【快讯优选】" + mWalletVo.getUrl())
                    .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                        @Override
                        public void onShareSuccess() {
                        }
                    }).build(this);
            // The popup is anchored to the view with id v_mine_wallet.
            mSharePopup.show(findViewById(R.id.v_mine_wallet));
        }
    }
}
