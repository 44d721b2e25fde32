/*
 * Runs the app's main screen: five tab fragments share one container and are switched by showing
 * one and hiding the rest, while the bottom bar and the status bar are restyled to match the
 * chosen tab. onCreate binds the views, registers with EventBus, builds the tabs, fires the
 * HomePresenter start-up requests, follows a launch intent and gates the app behind the agreement
 * dialog. The presenter answers through the AppStartView callbacks, which drive the update,
 * splash, push, message-count and red packet dialogs. Tab switches asked for by other screens are
 * only recorded as pending and are applied in onResume. The fragments list, currentTab and the
 * pending fields are the state all of these paths share.
 */
package com.eldario.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.agreement.AgreementDialog;
import com.eldario.appservice.UpdateCacheService;
import com.eldario.appservice.UpdateVersionService;
import com.eldario.base.ActivityStack;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseMvpISupportActivity;
import com.eldario.bean.AppVersion;
import com.eldario.bean.IndexRedPackage;
import com.eldario.bean.PushMessage;
import com.eldario.bean.event.IndexChangeTabEvent;
import com.eldario.bean.event.IndexWeVideoEvent;
import com.eldario.bean.event.RIndexCutTabEvent;
import com.eldario.bean.event.RefreshIndexWeDyEvent;
import com.eldario.bean.event.UpdateIndexZhiBoEvent;
import com.eldario.bean.vo.LoginRewardVo;
import com.eldario.bean.vo.SplashVo;
import com.eldario.main.detail.ContentDetailActivity;
import com.eldario.main.detail.ImagesDetailActivity;
import com.eldario.main.detail.VideoPlayerActivity;
import com.eldario.main.fragments.DynamicFragment;
import com.eldario.main.fragments.IndexFragment;
import com.eldario.main.fragments.WriterIndexFragment;
import com.eldario.main.fragments.event.MsgNotifyEvent;
import com.eldario.main.fragments.model.Triple;
import com.eldario.main.fragments.item.WeVideoFragment;
import com.eldario.main.fragments.item.ZhiBoFragment;
import com.eldario.main.mine.UserAgreementActivity;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.dialog.RedPacketAnimDialog;
import com.eldario.myview.dialog.RedPacketOpenDialog;
import com.eldario.myview.dialog.UpdateVersionDialog;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.HomePresenter;
import com.eldario.utils.ApkCacheUtils;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.FileUtils;
import com.eldario.utils.ImageUrlUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.NetworkUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SessionManager;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.AppStartView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AppStartView so that HomePresenter results come back through the show* and
 * cacheSplash methods below.
 */
public class MainActivity extends BaseMvpISupportActivity implements AppStartView {
    /**
     * Read from the launching intent's extras in handleJumpIntent; only the value ACT_TYPE_WEB
     * leads anywhere.
     */
    public static final String ACT_TYPE_KEY = "act_type";//启动页面的参数
    public static final int ACT_TYPE_WEB = 1;//闪屏页面的参数 WebView

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before that call, so
     * nothing that styles the tabs may run earlier.
     */
    @BindView(R.id.img_tab_index)
    ImageView mImgTabIndex;
    @BindView(R.id.txt_tab_index)
    TextView mTxtTabIndex;
    /**
     * Bound to the zhibo tab views; updateTabStyle uses it for tab position 3.
     */
    @BindView(R.id.img_tab_zhibo)
    ImageView mImgTabAttention;
    @BindView(R.id.txt_tab_zhibo)
    TextView mTxtTabAttention;
    @BindView(R.id.img_tab_video)
    ImageView mImgTabVideo;
    @BindView(R.id.txt_tab_video)
    TextView mTxtTabVideo;
    @BindView(R.id.img_tab_dynamic)
    ImageView mImgTabDynamic;
    @BindView(R.id.txt_tab_dynamic)
    TextView mTxtTabDynamic;
    @BindView(R.id.img_tab_mine)
    ImageView mImgTabMine;
    /**
     * Unread message badge on the mine tab: showMsgCount shows 1 to 9 as a number and anything
     * above 9 as "9+".
     */
    @BindView(R.id.txt_tab_mine_msg_num)
    TextView mTxtTabMineMsgNum;
    @BindView(R.id.txt_tab_mine)
    TextView mTxtTabMine;
    @BindView(R.id.tab_content)
    FrameLayout mTabContent;
    /**
     * Small dot on the tab bar, switched by showAttentionTip and by Triple events whose first
     * value is 4.
     */
    @BindView(R.id.v_tab_main_tip_attent)
    View mVTabMainTipAttent;

    /**
     * Container the fragments are added into; set to R.id.tab_content in initTabs.
     */
    private int tabContainerId;
    /**
     * Set to this in initTabs; newTransaction goes through it, so it must be set before the first
     * showFragment call.
     */
    private FragmentActivity hostActivity;
    /**
     * The list position of each fragment is its tab position; the list is filled once in initTabs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the visible tab; it starts at 0, is changed only by hideFragmentsExcept, and
     * getCurrentFragment indexes the list with it.
     */
    private int currentTab;
    /**
     * Passed to IndexFragment.newInstance; it stays 0 when the stored location code cannot be
     * parsed.
     */
    private int userType;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long lastBackPressTime = 0L;
    /**
     * 上次记录的登录状态
     */
    private int lastLoginState = -1;

    /**
     * 用于延迟加载contentFragment
     */
    private boolean pendingTabSwitch = false;
    /**
     * Tab to show on the next onResume; -1 means none, and it goes back to -1 once used.
     */
    private int pendingTabPos = -1;

    private CommonDialog trafficDialog;//流量弹窗
    /**
     * Built in onCreate, reconfigured for each tab in updateTabStyle and destroyed in onDestroy.
     */
    private ImmersionBar immersionBar;//顶部状态栏颜色

    //拆红包的转圈动画弹窗
    private RedPacketAnimDialog redPacketDialog;
    //拆红包接口请求后的弹窗提示
    private RedPacketOpenDialog noticeDialog;

    //声明、隐私条款弹窗
    private AgreementDialog agreementDialog;

    /**
     * Supplies the base class presenter; every cast of presenter to HomePresenter in this class
     * relies on createPresenter returning that type.
     */
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the session mode is already set while the base
        // activity's onCreate runs.
        SessionManager.getInstance().setMode(1);
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.activity_main);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Binding must come before initTabs, because resetTabColors and updateTabStyle write to
        // the bound views.
        ButterKnife.bind(this);
        // Needed for the @Subscribe methods below; undone in onDestroy.
        EventBus.getDefault().register(this);
        try {
            // A missing or non-numeric code throws, the catch ignores it, and userType keeps its
            // default 0.
            userType = Integer.valueOf(SpUtils.getLocationCode(getApplicationContext()));
        } catch (Exception ex) {
        }

        // Builds the five fragments and shows tab 0, which also sets currentTab and the tab bar
        // styles.
        initTabs();
        initAnalytics();
        //处理启动页面的跳转
        handleJumpIntent();
        //检查用户读声明、隐私条款的记录
        checkUserAgreement();
    }

    /**
     * 检查用户读声明、隐私条款的记录
     */
    private void checkUserAgreement() {
        // When the stored flag is set, the daily-active report is sent at once; otherwise it waits
        // until the user taps agree in the dialog.
        boolean isAgree = SpUtils.isAgreeInfoShow(getApplicationContext());
        if (!isAgree) {
            //弹窗提示用户阅读声明
            agreementDialog = new AgreementDialog(this, new AgreementDialog.AgreementCallback() {
                @Override
                public void onResult(int type) {
                    // Result codes: 1 is disagree and ends the app, 2 is agree and is remembered,
                    // 3 opens the agreement text, and any other value just closes the dialog.
                    if (type == 1) { // 点击了不同意 （退出App）
                        if (agreementDialog != null && agreementDialog.isShowing()) {
                            agreementDialog.dismiss();
                            agreementDialog = null;
                        }
                        //退出应用
                        ActivityStack.getInstance().finishAll();
                        // Every activity on the stack has already been finished, so killing the
                        // process leaves no screen behind.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    } else if (type == 2) { // 点击了同意
                        if (agreementDialog != null && agreementDialog.isShowing()) {
                            agreementDialog.dismiss();
                            agreementDialog = null;
                        }
                        //记录了已同意
                        SpUtils.saveAgreeInfoShow(getApplicationContext(), true);
                        ((HomePresenter) presenter).reportDailyActive(LoginUtils.getDeviceId(MainActivity.this.getAppContext().getApplicationContext()));
                    } else if (type == 3) {// 点击了文本链接(打开新的activity)
                        // The dialog is not dismissed here, so after the agreement screen is
                        // closed the user still has to agree or disagree.
                        Intent intent = new Intent(MainActivity.this, UserAgreementActivity.class);
                        startActivity(intent);
                    } else {
                        // Nothing is saved on this path, so the dialog is shown again the next
                        // time onCreate runs.
                        if (agreementDialog != null && agreementDialog.isShowing()) {
                            agreementDialog.dismiss();
                            agreementDialog = null;
                        }
                    }
                }
            });
            agreementDialog.show();
        } else {
            ((HomePresenter) presenter).reportDailyActive(LoginUtils.getDeviceId(MainActivity.this.getAppContext().getApplicationContext()));
        }
    }

    /**
     * Sets the analytics scenario and sends the start-up presenter requests: daily active, update
     * check, splash, clearing expired content and, when logged in, the unread count; it ends with
     * the cache age check.
     */
    private void initAnalytics() {
        //友盟统计
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        String uid = String.valueOf(SpUtils.getUserPid(getApplicationContext()));
        // A daily-active report with the user pid is sent only while a user is logged in.
        if (!StringUtils.isEmpty(uid) && LoginUtils.isLogin(getApplicationContext())) {
            ((HomePresenter) presenter).reportDailyActive(uid);
        }
        ((HomePresenter) presenter).checkAppUpdate(LoginUtils.getAppVersionNumber(getApplicationContext()));
        ((HomePresenter) presenter).loadSplash(ScreenUtils.getScreenWidth(getApplicationContext()), ScreenUtils.getScreenHeight(getApplicationContext()));
        // The channel comes from the manifest meta-data UMENG_CHANNEL; the comparison is exact, so
        // only the value "baidu" shows the Baidu dialog.
        String channel = LoginUtils.getMetaData(getApplicationContext(), "UMENG_CHANNEL");
        if (!StringUtils.isEmpty(channel) && channel.equals("baidu")) {
            initBaiduSdk();
        }
        ((HomePresenter) presenter).clearExpiredContents();
        //检查登录
        if (LoginUtils.isLogin(getApplicationContext())) {
            ((HomePresenter) presenter).loadNotifyMsgNum();
        }
        //检查本地缓存
        checkCacheUpdate();
    }

    /**
     * 处理跳转
     */
    private void handleJumpIntent() {
        // A plain launch has no extras, so getExtras returns null and the next call throws; the
        // empty catch makes that case do nothing.
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // getInt returns 0 when the key is absent, which does not match ACT_TYPE_WEB.
            int act_type = extras.getInt(ACT_TYPE_KEY);
            if (act_type == ACT_TYPE_WEB) {
                // The joinUrl extra is passed on to BaseWebActivity under its TAG key.
                String url = extras.getString("joinUrl");
                Intent intent2 = new Intent(MainActivity.this, BaseWebActivity.class);
                intent2.putExtra(BaseWebActivity.TAG, url);
                startActivity(intent2);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The animation dialog is built once and reused; its open button checks the login state at the
     * moment it is tapped, not when the dialog was built.
     */
    private void showRedPacketDialog() {
        if (redPacketDialog == null) {
            redPacketDialog = new RedPacketAnimDialog.Builder()
                    .setListener(new RedPacketAnimDialog.OnOpenListener() {
                        @Override
                        public void onOpen() {
                            // A guest is sent to QuickLoginActivity; only a logged-in user reaches
                            // the presenter's open check.
                            if (!LoginUtils.isLogin(getApplicationContext())) {
                                ToastUtils.show("非常抱歉，登录后才可以开启红包~");
                                Intent intent = new Intent(MainActivity.this, QuickLoginActivity.class);
                                startActivity(intent);
                            } else {
                                ((HomePresenter) presenter).checkRedPackOnOpen();
                            }
                        }
                    })
                    .create(this, R.style.Dialog);
        }
        // Stops a second show call while the dialog is already on screen.
        if (!redPacketDialog.isShowing()) {
            redPacketDialog.show();
        }
    }

    /**
     * 显示获得酒币弹窗
     */
    private void showNoticeDialog(String value) {
        // The coin value is set only when the dialog is first built; later calls reuse that dialog
        // as it is.
        if (noticeDialog == null) {
            noticeDialog = new RedPacketOpenDialog.Builder()
                    .setWineCoinValue(value)
                    .create(this, R.style.Dialog);
        }
        if (!noticeDialog.isShowing()) {
            noticeDialog.show();
        }
    }

    private void initBaiduSdk() {
        // Shows the Baidu SDK dialog with an empty finish callback; onDestroy dismisses it.
        com.baidu.soleagencysdk.api.DialogManager.show(this, new com.baidu.soleagencysdk.api.SdkCallback() {
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Protected so that a subclass can supply a different presenter, which must still be a
     * HomePresenter for the casts to hold.
     */
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    private void showPushMessageDialog(final PushMessage pm) {
        // The default title is the one for code "1", so unknown type codes keep it.
        String title = getString(R.string.tip_gonggao);
        switch (pm.getTypeCode()) {
            case "1":
                title = getString(R.string.tip_gonggao);
                break;
            case "2":
                title = getString(R.string.tip_zp_message);
                break;
            case "3":
                title = getString(R.string.tip_yaowen_message);
                break;
            default:
                break;
        }

        // Ignore only closes the dialog; view now goes to the push target through
        // jumpToPushTarget.
        new CommonDialog.Builder(this)
                .setTitle(title).setMessage(pm.getContent() + "")
                .setLeftButton("忽略", new CommonDialog.Builder.LeftClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .setRightButton("立即查看", new CommonDialog.Builder.RightClickListener() {
                    @Override
                    public void onClick() {
                        jumpToPushTarget(pm);
                    }
                })
                .create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause for session tracking.
        MobclickAgent.onResume(this);
        //监听登录状态
        int loginState = SpUtils.getLoginState(getApplicationContext());
        // lastLoginState is first taken in initTabs, so the first resume after onCreate fires only
        // if the state changed in between; for example -1 is never seen here.
        if (lastLoginState != loginState) {
            lastLoginState = loginState;
            if (loginState == 1) {
                // This activity subscribes to MsgNotifyEvent itself, so a change to state 1 ends
                // in getMsgNotifyEvent reloading the unread count.
                EventBus.getDefault().post(new MsgNotifyEvent());
            }
        }
        ((HomePresenter) presenter).loadPushMessage();
        // Applies a switch recorded by changeIndexTabEvent; for example an event with tab 3 while
        // tab 1 is shown leaves pendingTabPos 0, and this block then shows the index tab.
        if (pendingTabSwitch == true) {
            //还原变量
            pendingTabSwitch = false;
            //执行加载指令
            updateTabStyle(pendingTabPos);
            showFragment(pendingTabPos);
            pendingTabPos = -1;
        }
        // The login reward is requested on every resume while logged in; showLoginReward decides
        // whether to show it.
        if (LoginUtils.isLogin(getApplicationContext())) {
            ((HomePresenter) presenter).loadLoginReward();
        }
    }

    /**
     * 初始化5个Tab
     */
    private void initTabs() {
        // The order of fragments fixes the tab indices: 0 index, 1 dynamic, 2 video, 3 zhibo, 4
        // writer. onClick, updateTabStyle, changeIndexTabEvent and the index-4 cast in
        // showMsgCount all depend on this order.
        hostActivity = this;
        // Clearing the list keeps a repeated call from stacking a second set of fragments behind
        // the first.
        tabContainerId = R.id.tab_content;
        fragments.clear();
        fragments.add(IndexFragment.newInstance(userType));
        fragments.add(new DynamicFragment());//微动态
        fragments.add(new WeVideoFragment());//微视频
        fragments.add(new ZhiBoFragment());
        // Taken here so that onResume compares against the state at creation time.
        lastLoginState = SpUtils.getLoginState(getApplicationContext());
        fragments.add(new WriterIndexFragment());

        // Tab 0 is styled and shown at once, which also sets currentTab to 0.
        resetTabColors();
        updateTabStyle(0);
        showFragment(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session that onResume started.
        MobclickAgent.onPause(this);
    }

    /**
     * pos must be 0 to 4. The previous fragment is paused before hideFragmentsExcept changes
     * currentTab; a fragment already added only gets onResume, and a new one is added to the
     * container in this transaction.
     */
    public void showFragment(int pos) {
        Fragment fragment = fragments.get(pos);
        FragmentTransaction transaction = newTransaction();
        getCurrentFragment().onPause();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            transaction.add(tabContainerId, fragment);
        }
        hideFragmentsExcept(pos);
        transaction.commit();
    }

    /**
     * layoutId is compared with list positions; each fragment gets its own transaction, the match
     * is shown and the rest are hidden, and currentTab is then set to layoutId.
     */
    private void hideFragmentsExcept(int layoutId) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = newTransaction();
            if (layoutId == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        currentTab = layoutId;
    }

    /**
     * A transaction can be committed only once, so every caller gets a new one.
     */
    private FragmentTransaction newTransaction() {
        return hostActivity.getSupportFragmentManager().beginTransaction();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Returns the fragment at currentTab, which is the tab still visible while showFragment runs.
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    /**
     * Tapping the tab that is already shown posts a refresh event instead of switching; for
     * example tapping video while currentTab is 2 posts IndexWeVideoEvent and returns. The mine
     * tab has no such event and is always shown again.
     */
    @OnClick({R.id.view_tab_index, R.id.view_tab_video, R.id.view_tab_dynamic, R.id.view_tab_zhibo, R.id.view_tab_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_tab_index:
                if (currentTab == 0) {
                    EventBus.getDefault().post(new RIndexCutTabEvent());
                    return;
                }
                updateTabStyle(0);
                showFragment(0);
                break;
            case R.id.view_tab_video:
                if (currentTab == 2) {
                    EventBus.getDefault().post(new IndexWeVideoEvent());
                    return;
                }
                updateTabStyle(2);
                showFragment(2);
                break;
            case R.id.view_tab_zhibo:
                if (currentTab == 3) {
                    EventBus.getDefault().post(new UpdateIndexZhiBoEvent());
                    return;
                }
                updateTabStyle(3);
                showFragment(3);
                break;
            case R.id.view_tab_dynamic:
                if (currentTab == 1) {
                    EventBus.getDefault().post(new RefreshIndexWeDyEvent());
                    return;
                }
                updateTabStyle(1);
                showFragment(1);
                break;
            case R.id.view_tab_mine:
                updateTabStyle(4);
                showFragment(4);
                break;
        }
    }

    /**
     * Puts every label in the unselected color and clears every icon's selected state; each case
     * of updateTabStyle calls it before marking one tab.
     */
    private void resetTabColors() {
        mTxtTabIndex.setTextColor(getResources().getColor(R.color.txt_unlogin));
        mTxtTabVideo.setTextColor(getResources().getColor(R.color.txt_unlogin));
        mTxtTabDynamic.setTextColor(getResources().getColor(R.color.txt_unlogin));
        mTxtTabAttention.setTextColor(getResources().getColor(R.color.txt_unlogin));
        mTxtTabMine.setTextColor(getResources().getColor(R.color.txt_unlogin));

        mImgTabIndex.setSelected(false);
        mImgTabVideo.setSelected(false);
        mImgTabDynamic.setSelected(false);
        mImgTabAttention.setSelected(false);
        mImgTabMine.setSelected(false);
    }

    /**
     * Marks tab v as selected. Tabs 0 and 3 use the txt_tab_pressed status bar with light icons,
     * while 1, 2 and 4 use a white bar with dark icons and 0.3f as the second argument; values
     * outside 0 to 4 change nothing.
     */
    private void updateTabStyle(int v) {
        switch (v) {
            case 0:
                resetTabColors();
                mTxtTabIndex.setTextColor(getResources().getColor(R.color.txt_red_post));
                mImgTabIndex.setSelected(true);
                immersionBar.fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.txt_tab_pressed).init();
                break;
            case 1:
                resetTabColors();
                mTxtTabDynamic.setTextColor(getResources().getColor(R.color.txt_red_post));
                mImgTabDynamic.setSelected(true);
                immersionBar.fitsSystemWindows(true).statusBarDarkFont(true,0.3f).statusBarColor(R.color.white).init();
                break;
            case 2:
                resetTabColors();
                mTxtTabVideo.setTextColor(getResources().getColor(R.color.txt_red_post));
                mImgTabVideo.setSelected(true);
                immersionBar.fitsSystemWindows(true).statusBarDarkFont(true,0.3f).statusBarColor(R.color.white).init();
                break;
            case 3:
                resetTabColors();
                mTxtTabAttention.setTextColor(getResources().getColor(R.color.txt_red_post));
                mImgTabAttention.setSelected(true);
                immersionBar.fitsSystemWindows(true).statusBarDarkFont(false).statusBarColor(R.color.txt_tab_pressed).init();
                break;
            case 4:
                resetTabColors();
                mTxtTabMine.setTextColor(getResources().getColor(R.color.txt_red_post));
                mImgTabMine.setSelected(true);
                immersionBar.fitsSystemWindows(true).statusBarDarkFont(true,0.3f).statusBarColor(R.color.white).init();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Double press to exit: the first press shows a toast and stores the time, and a press
        // within 2000 ms ends the app. For example a press at 10000 then one at 11500 exits, but a
        // second press at 12500 only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.exit_tips), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance().finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Returning true consumes the back key, so the base class never finishes the activity
            // on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁百度广告弹窗
        com.baidu.soleagencysdk.api.DialogManager.dismiss(MainActivity.this);
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Matches the register call in onCreate, so events no longer reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            // getMsgNotifyEvent checks presenter for null because of this line.
            presenter = null;
        }
    }


    @Override
    public void showPushMessage(PushMessage pm) {
        if (pm != null) {//通知弹框
            showPushMessageDialog(pm);
        }
    }

    @Override
    public void showAppVersion(AppVersion appVersion) {
        // 升级弹框
        if (appVersion != null) {
            showUpdateDialog(appVersion);
        }
    }

    /**
     * The message is not shown; an error only makes the presenter go on to the red packet activity
     * check.
     */
    @Override
    public void showError(String welcome) {
        ((HomePresenter) presenter).checkRedPackActivity();
    }

    @Override
    public void cacheSplash(final SplashVo splashVo) {//闪屏开屏页
        // Only the thread start is inside the try; an exception inside run is not caught here.
        try {
            if (splashVo != null && splashVo != null && !StringUtils.isEmpty(splashVo.getImage())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The image is cached when no time is stored yet, or when the new create
                        // time is non-empty and differs; a matching or empty new time leaves the
                        // cache as it is.
                        String date = SpUtils.getSplashCreateTime(getApplicationContext());
                        if (StringUtils.isEmpty(date)) {
                            cacheSplashImage(splashVo);
                        } else if (!StringUtils.isEmpty(splashVo.getCreateTime())
                                && !splashVo.getCreateTime().equals(date)) {
                            cacheSplashImage(splashVo);
                        }
                    }
                }).start();
            }
        } catch (Exception ex) {
        }
    }


    @Override
    public void showAttentionTip(boolean hasNew) {
        // Besides switching the dot, posts a Triple with first value 4, which
        // onChangeNotifyStatusEvent in this activity also receives.
        if (hasNew) {//显示小红点
            mVTabMainTipAttent.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new Triple(4, 1));
        } else {//关闭小红点提示
            mVTabMainTipAttent.setVisibility(View.GONE);
            EventBus.getDefault().post(new Triple(4, 0));
        }
    }

    @Override
    public void showMsgCount(int msgCount) {
        //更新我的未读信息数
        if (msgCount > 0) {
            mTxtTabMineMsgNum.setVisibility(View.VISIBLE);
            // Counts above 9 collapse to "9+", for example 12 shows "9+" and 7 shows "7".
            mTxtTabMineMsgNum.setText("" + (msgCount > 9 ? "9+" : msgCount));
            //通知UI切换消息状态
            try {
                // The cast relies on position 4 being WriterIndexFragment, as laid down in
                // initTabs.
                if (fragments != null && fragments.size() > 4) {
                    ((WriterIndexFragment) fragments.get(4)).setMsgCount(msgCount);
                }
                EventBus.getDefault().post(new Triple(3, msgCount, 1));
            } catch (Exception ex) {
            }
        } else {
            //通知UI切换消息状态
            EventBus.getDefault().post(new Triple(3, 0));
            mTxtTabMineMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRedPackActivity(boolean isOpen) {//红包刷新
        // For an open activity a logged-in user goes straight to the presenter check, while a
        // guest sees the animation dialog, whose open button asks them to log in.
        if (isOpen) {
            if (LoginUtils.isLogin(getApplicationContext())) {
                ((HomePresenter) presenter).checkRedPack();
            } else {//弹窗动画，开启
                showRedPacketDialog();
            }
        }
    }

    @Override
    public void showRedPackage(IndexRedPackage irp) {
        // The dialog shows only when the response is present and its flag is true.
        if (irp != null && irp.isFlag()) {
            showRedPacketDialog();
        }
    }

    @Override
    public void updateRedPackage(IndexRedPackage irp) {
        //关闭拆红包动画弹窗
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.dismiss();
        }
        //拆开后显示
        if (irp != null) {
            // Flag true: the presenter is told to open the packet and the gold amount is shown;
            // flag false: the user is told it was already claimed.
            if (irp.isFlag()) {
                ((HomePresenter) presenter).openRedPacket();
                //显示酒币
                showNoticeDialog(String.valueOf(irp.getGold()));
            } else {
                ToastUtils.show("你已领取过红包，请勿重复领取~");
            }
        }
    }

    @Override
    public void showInfo(String value) {
        ToastUtils.show(value);
    }

    @Override
    public void showLoginReward(LoginRewardVo vo) {//奖励
        // Only a flag of 1 shows the reward, as the gold value in a toast lasting 2000 ms.
        if (vo != null && vo.getFlag() == 1) {
            ToastUtils.showWithDuration(String.valueOf(vo.getGold()), 2000);
        }
    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * 缓存启动加载图片
     */
    private void cacheSplashImage(final SplashVo splashVo) {
        //缓存
        SpUtils.saveSplashInfo(splashVo, getApplicationContext());
        // Called from the worker thread in cacheSplash after the splash info is saved;
        // Integer.MIN_VALUE for both sides is Glide's original-size marker, so the image is
        // preloaded unscaled into Glide's cache.
        Glide.with(getApplicationContext())
                .load(ImageUrlUtils.appendOssImageScale(splashVo.getImage(), 100))
                .preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    //检查版本
    private void showUpdateDialog(final AppVersion appVersion) {
        // hasDownload becomes true only when the cached apk for this version exists and is newer
        // than the installed app; the dialog is then built with it.
        boolean hasDownload = false;
        //查询缓存路径
        final String destPath = FileUtils.buildApkName("Tjtt", appVersion.getVersionNumber());
        //检查本地apk要存的代号是否大于当前使用的版本号
        boolean checkVersionUseful = ApkCacheUtils.isNewerVersion(getApplicationContext(), destPath);
        //安装包是否存在
        boolean existFile = ApkCacheUtils.hasApkFile(getApplicationContext(), destPath);
        if (checkVersionUseful && existFile) {
            hasDownload = true;
        }
        new UpdateVersionDialog.Builder(this).setVersion(appVersion, hasDownload)
                .setUpdateListener(new UpdateVersionDialog.Builder.UpdateListener() {
                    @Override
                    public void onUpdate() {
                        //去更新
                        if (NetworkUtils.isMobile()) {// 是移动网络，提示用户继续下载，或者取消
                            // On a mobile network the download waits for the traffic warning; on
                            // any other network UpdateVersionService starts at once with the
                            // AppVersion as an extra.
                            showTrafficWarning(appVersion);
                        } else {
                            Toast.makeText(MainActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                            //直接下载
                            Intent intent = new Intent(MainActivity.this, UpdateVersionService.class);
                            intent.putExtra("service.intent.APP_VERSION", appVersion);
                            startService(intent);
                        }
                        ((HomePresenter) presenter).checkRedPackActivity();
                    }
                })
                .setCancelListener(new UpdateVersionDialog.Builder.CancelListener() {
                    @Override
                    public void onCancel() {
                        // Update flag 2 makes cancel end the whole app; any other flag only shows
                        // a toast and moves on to the red packet check.
                        if (appVersion.getUpdateFlag() == 2) {//强制更新
                            ToastUtils.show("此版本不可忽略，请务必更新！");
                            ActivityStack.getInstance().finishAll();
                            // 没有更新，点击取消直接退出应用程序
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        } else {
                            ToastUtils.show("已取消！");
                            ((HomePresenter) presenter).checkRedPackActivity();
                        }
                    }
                }).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to UMShareAPI so that share and social login flows receive it, then
        // lets the base class handle it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showTrafficWarning(final AppVersion appVersion) {
        // Built on first use and reused afterwards, so its buttons act on the AppVersion passed
        // when it was first built. Cancel with update flag 2 ends the app; continue starts
        // UpdateVersionService.
        if (trafficDialog == null) {
            trafficDialog = new CommonDialog.Builder(this)
                    .setTitle("流量提醒")
                    .setMessage("您正在使用移动网络，继续下载将消耗流量，请确认！")
                    .setLeftButton("取消下载", new CommonDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {
                            if (appVersion.getUpdateFlag() == 2) {//强制更新
                                ToastUtils.show("此版本不可忽略，请务必更新！");
                                ActivityStack.getInstance().finishAll();
                                // 没有更新，点击取消直接退出应用程序
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            } else {
                                ToastUtils.show("已取消！");
                            }
                        }
                    })
                    .setRightButton("继续下载", new CommonDialog.Builder.RightClickListener() {
                        @Override
                        public void onClick() {
                            Toast.makeText(MainActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                            //流量下载
                            Intent intent = new Intent(MainActivity.this, UpdateVersionService.class);
                            intent.putExtra("service.intent.APP_VERSION", appVersion);
                            startService(intent);
                        }
                    }).create();
            trafficDialog.show();
        } else {
            if (!trafficDialog.isShowing()) {
                trafficDialog.show();
            }
        }
    }

    /**
     * 根据消息类型跳转到界面
     */
    private void jumpToPushTarget(PushMessage pm) {
        Intent intent = new Intent();
        // Type code "1" opens ContentDetailActivity with the content id and content type code.
        // Code "2" opens the live transition screen with trans_type 3; code "3" opens the screen of
        // its content type.
        if (pm.getTypeCode().equals("1")) {//公告
            intent.setClass(this, ContentDetailActivity.class);
            intent.putExtra("contentTypeCode", pm.getContentTypeCode());
            intent.putExtra("contentId", pm.getContentId());//contentId
        } else if (pm.getTypeCode().equals("2")) {//直播
            intent.setClass(this, TransitionActivity.class);
            // The content id is sent as a Long under live_id for the transition screen.
            intent.putExtra("live_id", Long.valueOf(pm.getContentId()));//contentId
            intent.putExtra("trans_type", 3);
        } else if (pm.getTypeCode().equals("3")) {
            // Content type code 1 opens the images detail, 2 the video player and 3 the text
            // detail; any other code sets no target class.
            switch (pm.getContentTypeCode()) {
                case 1:
                    //图文详情
                    intent.setClass(this, ImagesDetailActivity.class);
                    intent.putExtra("contentId", pm.getContentId());//contentId
                    intent.putExtra("contentTypeCode", pm.getContentTypeCode());
                    break;
                case 2:
                    //视频播放
                    intent.setClass(this, VideoPlayerActivity.class);
                    intent.putExtra("contentId", pm.getContentId());//contentId
                    intent.putExtra("contentTypeCode", pm.getContentTypeCode());
                    break;
                case 3:
                    //文字详情
                    intent.setClass(this, ContentDetailActivity.class);
                    intent.putExtra("contentId", pm.getContentId());//contentId
                    intent.putExtra("contentTypeCode", pm.getContentTypeCode());
                    break;
                default:
                    break;
            }
        }
        // Unknown type or content codes leave the intent with no component, so nothing is started.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * Runs on a background thread and only records the request; the switch itself happens in
     * onResume. Event tab 1 maps to position 1, 2 to 2 and 3 to 0, and a request for the tab
     * already shown is ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void changeIndexTabEvent(IndexChangeTabEvent event) {
        switch (event.getTabPos()) {
            case 1:
                if (getCurrentTab() != 1) {//跳转到微动态
                    pendingTabSwitch = true;
                    pendingTabPos = 1;
                }
                break;
            case 2:
                if (getCurrentTab() != 2) {//点击小视频
                    pendingTabSwitch = true;
                    pendingTabPos = 2;
                }
                break;
            case 3:
                if (getCurrentTab() != 0) {//跳转到首页
                    pendingTabSwitch = true;
                    pendingTabPos = 0;
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsgNotifyEvent(final MsgNotifyEvent holder) {
        // presenter is null after onDestroy, so a late event is dropped.
        if (presenter != null) {
            ((HomePresenter) presenter).loadNotifyMsgNum();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeNotifyStatusEvent(Triple event) {
        // First value 3 can only hide the message badge, when the third value is 0; first value 4
        // shows or hides the dot from the third value. The view null checks cover events that
        // arrive while the views are not bound.
        switch (event.getFirst()) {
            case 3://切换消息通知
                if (event.getThird() == 0) {
                    if (mTxtTabMineMsgNum != null) {
                        mTxtTabMineMsgNum.setVisibility(View.GONE);
                    }
                }
                break;
            case 4://关注提示
                if (mVTabMainTipAttent != null) {
                    if (event.getThird() == 0) {
                        mVTabMainTipAttent.setVisibility(View.GONE);
                    } else {
                        mVTabMainTipAttent.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 校验缓存
     */
    public void checkCacheUpdate() {
        // The first run stores today's date; later runs start UpdateCacheService once 2 or more
        // days have passed since that date, for example 3 days gives days 3 and starts it. This
        // method does not update the stored date.
        String lastCheckTime = SpUtils.getCacheUpdateTime(BaseApplication.getInstance());
        if (StringUtils.isEmpty(lastCheckTime)) {
            //创建记录时间
            SpUtils.saveCacheUpdateTime(BaseApplication.getInstance(), DateTimeUtils.formatDate(new Date()));
        } else {
            //记录时间差
            int days = DateTimeUtils.daysBetween(DateTimeUtils.parseDate(lastCheckTime), new Date());
            if (days >= 2) {
                //创建后台服务，提供缓存清理
                Intent intent_update_cache = new Intent(MainActivity.this, UpdateCacheService.class);
                startService(intent_update_cache);
            }
        }
    }
}
