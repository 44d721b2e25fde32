/*
 * Runs the task center screen: daily sign-in, a task list, a timed reward box, an ads banner and a
 * rotating line of recent reward claims. onCreate binds the views and asks the presenter for the
 * sign-in detail and the ads, and onResume reloads the tasks and restarts the rotating line.
 * Presenter results return through the TaskCenterView callbacks, which refill the lists behind the
 * adapters and the banner. A CountDownHelper counts down to the next box reward and drives onTick,
 * onFinish and activeTimeLeft. A java.util.Timer picks the next reward record every two seconds on
 * a background thread and hands it to messageHandler, which shows it on the main thread.
 */
package com.eldario.main.taskCenter;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluteam.customview.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.ActivityTask;
import com.eldario.bean.AdsSubject;
import com.eldario.bean.RewardRecord;
import com.eldario.bean.SignRecoder;
import com.eldario.bean.data.ActiveData;
import com.eldario.bean.data.TaskDetailData;
import com.eldario.bean.event.IndexChangeTabEvent;
import com.eldario.bean.vo.Active;
import com.eldario.bean.vo.SignDetail;
import com.eldario.bean.vo.UserRole;
import com.eldario.main.R;
import com.eldario.main.fragments.holder.AdsSubjectHolder;
import com.eldario.main.invate.InviteFriendsActivity;
import com.eldario.main.taskCenter.adapter.SignRecoderAdapter;
import com.eldario.main.taskCenter.adapter.TaskDetailAdapter;
import com.eldario.main.taskCenter.view.TaskCenterView;
import com.eldario.main.taskCenter.presenter.TaskCenterPresenterImpl;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.dialog.ActiveFailDialog;
import com.eldario.myview.dialog.SignedSuccessDialog;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.scrollview.FadActionScrollview;
import com.eldario.myview.textview.AutoTextView;
import com.eldario.utils.CountDownHelper;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own listener for banner clicks, task row buttons, presenter callbacks and
 * countdown ticks, so all state changes arrive through the methods below.
 */
public class TaskCenterActivity extends BaseMvpActivity implements com.bluteam.customview.convenientbanner.listener.OnItemClickListener, TaskDetailAdapter.OnTaskActionListener, TaskCenterView, CountDownHelper.CountDownListener {

    @BindView(R.id.scroll_task_center)
    FadActionScrollview mScollTaskCenter;
    @BindView(R.id.img_task_center_ads)
    ImageView imgTaskCenterAds;
    @BindView(R.id.cbanner_task_center)
    ConvenientBanner cbTaskCenterAds;
    @BindView(R.id.v_top_line)
    View mVLineTop;
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_task_center)
    TextView mTxtTaskCenter;
    @BindView(R.id.v_task_center_top)
    View mVTaskCenterTop;
    @BindView(R.id.txt_haved_sign_in)
    TextView txtHavedSignIn;
    @BindView(R.id.txt_sign_in_day_reward)
    TextView mTxtSignInDayReward;
    @BindView(R.id.txt_earn_win_coin)
    TextView txtEarnWinCoin;
    @BindView(R.id.v_sign_day)
    RelativeLayout vSignDay;
    @BindView(R.id.grid_task_center_week)
    NoScrollGridView mGridTaskCenterWeek;
    @BindView(R.id.ls_task_center_tasks)
    NoScrollListView mLsTaskCenterTasks;
    @BindView(R.id.img_task_center_box)
    ImageView mImgTaskCenterBox;
    @BindView(R.id.v_active_box)
    View mVActiveBox;
    @BindView(R.id.img_lucky_draw)
    ImageView mImgLuckyDraw;
    @BindView(R.id.img_wine_coin_mall)
    ImageView mImgWineCoinMall;
    @BindView(R.id.v_task_center_sign_detail)
    View mVTaskCenterSignDetail;
    @BindView(R.id.txt_sign_in_day_reward_name)
    TextView mTxtSignInDayRewardName;
    @BindView(R.id.txt_sign_in_value)
    TextView mTxtSignInValue;
    @BindView(R.id.txt_haved_sign_in_day)
    TextView txtHavedSignInDay;
    @BindView(R.id.progress_btn_tip)
    ProgressButton mProgressBtnTip;
    @BindView(R.id.txt_activity_time)
    TextView mTxtAciveTime;
    @BindView(R.id.txt_reward_recoder)
    TextView mTxtRewardRecoder;

    /**
     * The same bar is set up again on every scroll threshold crossing to swap the status bar
     * colour, and onDestroy releases it.
     */
    private ImmersionBar immersionBar;
    /**
     * Holds the last sign-in detail received; it stays null until onSignDetailLoaded gets a
     * non-null value, so the sign button does nothing before that.
     */
    private SignDetail signDetail;
    private SignRecoderAdapter signRecordAdapter;
    private TaskDetailAdapter taskDetailAdapter;
    private final int defaultTabIndex = 1;
    /**
     * The sign, task and ads lists are single instances whose contents are cleared and refilled,
     * because the adapters and the banner hold references to these exact lists.
     */
    private ArrayList<SignRecoder> signRecords = new ArrayList<>();
    private ArrayList<ActivityTask> activityTasks = new ArrayList<>();
    private ArrayList<AdsSubject> adsSubjects = new ArrayList<>();
    /**
     * Box reward state from the last task detail load: getActiveGift() of 1 means the reward can
     * be claimed now, 0 means the countdown is still running.
     */
    private Active active;
    /**
     * Both dialogs are built once and reused; later calls only push new values into them.
     */
    private ActiveFailDialog giftDialog;
    private SignedSuccessDialog rewardDialog;
    /**
     * A TimerTask cannot be scheduled again after cancel, so startRewardScroll throws away both
     * objects and builds new ones every time.
     */
    private Timer rewardTimer = null;
    private TimerTask rewardTimerTask = null;

    /**
     * Milliseconds left on the box countdown, written by onTick and onFinish and read when the
     * user taps the box before it is ready.
     */
    private volatile long activeTimeLeft;
    /**
     * Recent reward claims shown one at a time; the timer task reads this list from its own
     * thread.
     */
    private ArrayList<RewardRecord> rewardRecords = new ArrayList<>();
    private CountDownHelper activeCountDownTimer;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views even though the
     * messages come from the Timer thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; the timer task sends that code with "name" and "goods" in
            // the bundle.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                String userName = bundle.getString("name");
                String prizeName = bundle.getString("goods");
                String value = userName + "刚刚领取了签到大奖，获得了";
                // The prize name is placed after the fixed sentence, and only that tail is
                // coloured: with a 10-character prefix and a 4-character prize, the span covers
                // indexes 10 to 14.
                SpannableString spannableString = new SpannableString(value + prizeName);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E9361E"));
                spannableString.setSpan(foregroundColorSpan, value.length(), value.length() + prizeName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // A null check comes first, because a message that is already queued can be
                // handled while the view binding is unavailable.
                if (mTxtTaskCenterAdsValue != null) {
                    mTxtTaskCenterAdsValue.setText(spannableString);
                }
            }

        }
    };
    /**
     * Index of the record last shown; the timer task moves it forward before each read, and
     * volatile keeps that thread and others seeing the current value.
     */
    private volatile int rewardIndex = 0;
    @BindView(R.id.v_content_task_center_ads)
    View mContentTaskCenterAds;
    @BindView(R.id.txt_task_center_ads_value)
    AutoTextView mTxtTaskCenterAdsValue;

    @Override
    protected BasePresenter initPresenter() {
        // The base class stores this as presenter, and every presenter call below casts it back to
        // TaskCenterPresenterImpl.
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_task_center);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.fitsSystemWindows(true).statusBarDarkFont(false, 0.3f).statusBarColor(R.color.task_center).init();
        // Views and adapters are set up before the loads start, so any callback that arrives finds
        // the adapters in place.
        initViews();
        ((TaskCenterPresenterImpl) presenter).loadUserSignDetail();
        ((TaskCenterPresenterImpl) presenter).loadTaskSubject();
    }


    @Override
    protected void onResume() {
        super.onResume();
        ((TaskCenterPresenterImpl) presenter).loadTaskDetail();
        // Called before any records may have loaded; it then only builds the timer, and
        // onRewardRecordLoaded schedules it once data exists.
        startRewardScroll();
    }

    @Override
    public void onSignDetailFailed(int operateStatus, String info) {

    }

    private void initViews() {
        //奖励界面适配
        double rewardHeight = (ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 42)) / 2;
        RelativeLayout.LayoutParams rewardLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (rewardHeight * 0.43));
        mImgLuckyDraw.setLayoutParams(rewardLayoutParam);
        mImgWineCoinMall.setLayoutParams(rewardLayoutParam);

        //适配广告位
        double subjectHeight = ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 28);
        LinearLayout.LayoutParams subjectLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (subjectHeight * 0.24));
        subjectLayoutParam.topMargin = ScreenUtils.dp2px(getApplicationContext(), 10);
        cbTaskCenterAds.setLayoutParams(subjectLayoutParam);

        mScollTaskCenter.setOnScrollChangedListener(new FadActionScrollview.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Within the first 15dp of scroll (45px at density 3) the header stays transparent
                // with white text over the red top area; past that it turns white with dark text
                // and a divider line. Each scroll event sets these again, and the status bar
                // colour follows.
                if (y < ScreenUtils.dp2px(getApplicationContext(), 15)) {
                    mVTaskCenterTop.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mImgCommonHeaderLeft.setBackground(getResources().getDrawable(R.drawable.selector_btn_back));
                    mTxtTaskCenter.setTextColor(getResources().getColor(R.color.white));
                    mVLineTop.setVisibility(View.GONE);
                    mTxtRewardRecoder.setTextColor(getResources().getColor(R.color.white));
                    immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.3f).statusBarColor(R.color.txt_red_post).init();

                } else {
                    mVTaskCenterTop.setBackgroundColor(getResources().getColor(R.color.white));
                    mImgCommonHeaderLeft.setBackground(getResources().getDrawable(R.drawable.selector_btn_new_back));
                    mTxtTaskCenter.setTextColor(getResources().getColor(R.color.txt_title));
                    mTxtRewardRecoder.setTextColor(getResources().getColor(R.color.txt_title));
                    mVLineTop.setVisibility(View.VISIBLE);
                    immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.3f).statusBarColor(R.color.white).init();
                }
            }
        });

        Glide.with(this).load(R.drawable.ic_tjtt_task_center_box).into(mImgTaskCenterBox);
        // The adapter is bound to activityTasks, so onTaskDetailLoaded only has to refill that
        // list and call notifyDataSetChanged.
        taskDetailAdapter = new TaskDetailAdapter(this, activityTasks);
        mLsTaskCenterTasks.setAdapter(taskDetailAdapter);
        taskDetailAdapter.setListener(this);
    }

    protected TaskCenterPresenterImpl createPresenter() {
        return new TaskCenterPresenterImpl();
    }

    @OnClick({R.id.img_common_header_left, R.id.img_lucky_draw, R.id.v_active_box, R.id.img_wine_coin_mall, R.id.progress_btn_tip,R.id.txt_reward_recoder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.progress_btn_tip:
                // Signing starts only when the detail has loaded and today is not signed yet; the
                // loading state started here is stopped in onSignSuccess or onSignFailed.
                if (signDetail != null && !signDetail.isTodaySignFlag()) {
                    mProgressBtnTip.startLoading();
                    ((TaskCenterPresenterImpl) presenter).signIn();
                }
                break;
            case R.id.img_lucky_draw:
                startActivity(new Intent(TaskCenterActivity.this, LuckyDrawActivity.class));
                break;
            case R.id.v_active_box:
                // The box tap goes on only when LoginUtils.isClickAllowed(500) returns true and a
                // box state has been loaded.
                if (LoginUtils.isClickAllowed(500)) {
                    if (active != null) {
                        // A claimable box asks the presenter for the gold, and onActiveGoldLoaded
                        // follows. A box still counting down shows the dialog with the next amount
                        // and the milliseconds left, cast to int.
                        if (active.getActiveGift() == 1) {
                            ((TaskCenterPresenterImpl) presenter).loadActiveGold();
                        } else if (active.getActiveGift() == 0) {
                            showGiftDialog(active.getNextGold(), (int) activeTimeLeft);
                        }
                    }
                }
                break;
            case R.id.img_wine_coin_mall:
                startActivity(new Intent(TaskCenterActivity.this, WineCoinMallActivity.class));
                break;
            case R.id.txt_reward_recoder:
                Intent intent = new Intent(TaskCenterActivity.this, ExchangeRecordActivity.class);
                // Record type 3 is passed as the "record_type" extra to the record screen.
                intent.putExtra("record_type", 3);
                startActivity(intent);
                break;
        }
    }

    private void showGiftDialog(int gold, int time) {
        // The first call builds the dialog with the builder; later calls reuse it through setData,
        // which takes time first and gold second, the reverse of this method's parameters.
        if (giftDialog == null) {
            giftDialog = new ActiveFailDialog.Builder()
                    .setCoins(gold)
                    .setDuration(time)
                    .create(this);
        } else {
            giftDialog.setData(time, gold);
        }
        // The showing check keeps a repeat tap from calling show on a dialog that is already on
        // screen.
        if (!giftDialog.isShowing()) {
            giftDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops further onTick and onFinish calls after the views are
        // gone; any exception from cancel is swallowed so teardown goes on.
        try {
            if (activeCountDownTimer != null) {
                activeCountDownTimer.cancel();
                activeCountDownTimer = null;
            }
        } catch (Exception e) {

        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (rewardDialog != null) {
            rewardDialog = null;
        }
        if (messageHandler != null) {
            // Passing null removes every pending callback and message, so a ticker message queued
            // by the Timer thread is not handled after destroy.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSignDetailLoaded(SignDetail signDetail) {
        // Either way the top bar stays transparent; a null detail also hides the whole sign-in
        // section.
        if (signDetail == null) {
            mVTaskCenterSignDetail.setVisibility(View.GONE);
            mVTaskCenterTop.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            this.signDetail = signDetail;
            mVTaskCenterSignDetail.setVisibility(View.VISIBLE);
            mVTaskCenterTop.setBackgroundColor(getResources().getColor(R.color.transparent));
            updateSignViews();
            ((TaskCenterPresenterImpl) presenter).loadRewardRecord();
        }
    }

    private void updateSignViews() {
        // getTotalCount fills the number label, and getReduceCount is put into the "累计签到 N 天"
        // reward hint.
        mTxtSignInValue.setText("" + signDetail.getTotalCount());
        int remindCount = signDetail.getReduceCount();
        String remindText = "累计签到" + remindCount + "天,可以领取";
        mTxtSignInDayReward.setText(remindText);
        mTxtSignInDayRewardName.setText("" + signDetail.getAwardName());
        // A new adapter is bound on every call, and it wraps signRecords, which is then refilled
        // in place before the grid is notified.
        signRecordAdapter = new SignRecoderAdapter(this, signRecords);
        mGridTaskCenterWeek.setAdapter(signRecordAdapter);
        signRecords.clear();
        // A null day list leaves the grid empty, because the clear above has already run.
        if (signDetail.getDaySignVos() != null) {
            signRecords.addAll(signDetail.getDaySignVos());
            signRecordAdapter.notifyDataSetChanged();
        }
        // Only the signed case is styled here, with dimmed "已签到" text; the unsigned button keeps
        // its layout defaults.
        if (signDetail.isTodaySignFlag()) {
            mProgressBtnTip.setText("已签到");
            mProgressBtnTip.setTextAla(0.4f);
        }
    }

    @Override
    public void onSignSuccess(boolean refreshing) {
        mProgressBtnTip.stopLoading();
        if (refreshing) {
            if (signDetail != null)
                signDetail.setTodaySignFlag(true);
            mProgressBtnTip.setText("已签到");
            mProgressBtnTip.setTextColor(R.color.white);
            mProgressBtnTip.setTextAla(0.4f);
            // The total is raised by one locally, so the count matches the server without another
            // detail request.
            signDetail.setTotalCount(signDetail.getTotalCount() + 1);
            mTxtSignInValue.setText("" + signDetail.getTotalCount());
            if (signRecords == null) return;
            int gold = 0;
            // The first record whose getDayInWeek() is 0 is taken as today: its gold goes into the
            // dialog and it is marked signed with flag 1. If none matches, the dialog shows 0.
            for (int i = 0; i < signRecords.size(); i++) {
                SignRecoder recrod = signRecords.get(i);
                if (recrod.getDayInWeek() == 0) {
                    gold = recrod.getGold();
                    recrod.setSignFlag(1);
                    signRecordAdapter.notifyDataSetChanged();
                    break;
                }
            }
            showSignSuccessDialog(gold, "签到成功");
        } else {
            ToastUtils.show("签到失败，请稍后再试~");
        }
    }

    private void showSignSuccessDialog(int wineCoinAmount, String message) {
        // Like the gift dialog, this one is built once and reused, with only the amount and
        // message updated on later calls.
        if (rewardDialog == null) {
            rewardDialog = new SignedSuccessDialog.Builder()
                    .setMessage(message)
                    .setWineCoinAmount(wineCoinAmount)
                    .create(this);
        } else {
            rewardDialog.setWineCoinAmount(wineCoinAmount);
            rewardDialog.setMessage(message);
        }
        if (!rewardDialog.isShowing()) {
            rewardDialog.show();
        }
    }

    @Override
    public void onSignFailed(String message) {
        mProgressBtnTip.stopLoading();
        ToastUtils.show(message);
    }

    @Override
    public void onTaskDetailLoaded(TaskDetailData taskDetailData) {
        // The task list is replaced only when the response has at least one task, so an empty or
        // null list keeps the rows already shown.
        if (taskDetailData != null) {
            if (taskDetailData.getActivityGoldVos() != null && taskDetailData.getActivityGoldVos().size() > 0) {
                activityTasks.clear();
                activityTasks.addAll(taskDetailData.getActivityGoldVos());
                // getWx() is handed to the adapter along with the rows, before the rows are
                // redrawn.
                taskDetailAdapter.setReplyContent(taskDetailData.getWx());
                taskDetailAdapter.notifyDataSetChanged();
            }
            if (taskDetailData.getActive() != null) {
                mVActiveBox.setVisibility(View.VISIBLE);
                this.active = taskDetailData.getActive();
                // A claimable box shows "领取奖励" and starts no countdown; otherwise a countdown from
                // getActiveTime() in 1000ms steps drives the label through onTick.
                if (active.getActiveGift() == 1) {
                    mTxtAciveTime.setText("领取奖励");
                } else {
                    // The old helper is cancelled before it is replaced, so two countdowns never
                    // write to the same label at once.
                    if (activeCountDownTimer != null) {
                        try {
                            activeCountDownTimer.cancel();
                            activeCountDownTimer = null;
                        } catch (Exception e) {
                        }
                    }
                    activeCountDownTimer = new CountDownHelper(active.getActiveTime(), 1000, this);
                    activeCountDownTimer.start();
                }
            } else {
                // No active object hides the box; the active field keeps its last value, so taps
                // on the hidden view are not expected.
                mVActiveBox.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTaskDetailFailed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onTaskSubjectLoaded(ArrayList<AdsSubject> subjects) {
        if (subjects != null && subjects.size() > 0) {
            cbTaskCenterAds.setVisibility(View.VISIBLE);
            adsSubjects.clear();
            adsSubjects.addAll(subjects);
            // AdsSubjectHolder inflates holder_img_ads_subject for each page, and the banner turns
            // every 2000ms with a centred two-state indicator.
            cbTaskCenterAds.setPages(new com.bluteam.customview.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public com.bluteam.customview.convenientbanner.holder.Holder createHolder(View itemView) {
                    return new AdsSubjectHolder(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.holder_img_ads_subject;
                }
            }, adsSubjects)
                    .startTurning(2000L)
                    .setPageIndicator(new int[]{R.drawable.ic_ads_subject_page_indicator, R.drawable.ic_ads_subject_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // A single ad turns off looping and the indicator dots, because there is nothing to
            // page to; two or more turn both on.
            if (subjects.size() == 1) {
                cbTaskCenterAds.setCanLoop(false).setPointViewVisible(false);
            } else {
                cbTaskCenterAds.setCanLoop(true).setPointViewVisible(true);
            }
            cbTaskCenterAds.setOnItemClickListener(this);
        } else {
            cbTaskCenterAds.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskSubjectFailed(String message) {
        cbTaskCenterAds.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int index) {
        // Every banner page opens the same check-in screen whatever the index, since adsSubjects
        // is always non-null.
        if (adsSubjects != null) {
            new AdsSubject();
            startActivity(new Intent(this, AddUpCheckInActivity.class));
        }
    }

    @Override
    public void onTaskClaim(int activityId) {
        // When the click is allowed, the loading overlay is shown and the presenter is asked to
        // claim the task with that id.
        if (LoginUtils.isClickAllowed(500)) {
            // The loading state is cleared by dismissLoading in onTaskGoldFailed or onTaskGoldResult.
            showLoadingMessage("");
            ((TaskCenterPresenterImpl) presenter).loadTaskGold(activityId);
        }
    }

    @Override
    public void onTaskTodo(int activityId) {
        if (LoginUtils.isClickAllowed(500)) {
            // Ids 2, 3, 4 and 6 all post IndexChangeTabEvent(3) for the home screen to switch
            // tabs, then close this screen. Id 5 depends on the stored role. Id 7 opens an
            // external app. Any other id does nothing.
            switch (activityId) {
                case 6:
                    EventBus.getDefault().post(new IndexChangeTabEvent(3));
                    finish();
                    break;
                case 3:
                    EventBus.getDefault().post(new IndexChangeTabEvent(3));
                    finish();
                    break;
                case 4:
                    EventBus.getDefault().post(new IndexChangeTabEvent(3));
                    finish();
                    break;
                case 2:
                    EventBus.getDefault().post(new IndexChangeTabEvent(3));
                    finish();
                    break;
                case 5:
                    // Plain users get a toast saying author verification is required; writers open
                    // the invite screen, and other role codes do nothing.
                    int role = SpUtils.getUserType(getApplicationContext());
                    if (role == UserRole.USUER.getCode()) {
                        ToastUtils.show("认证作家后方可参与");
                    } else if (role == UserRole.WRITER.getCode()) {
                        startActivity(new Intent(TaskCenterActivity.this, InviteFriendsActivity.class));
                    }
                    break;
                case 7:
                    try {
                        Intent intent = new Intent();
                        // The external app's launcher activity is named explicitly; if it is not
                        // installed, startActivity throws ActivityNotFoundException and the catch
                        // shows the install prompt.
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(comp);
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.show("请确认是否安装微信！");
                    }
                    break;
            }
        }
    }

    @Override
    public void onTaskGoldFailed(String message) {
        dismissLoading();
        ToastUtils.show(message);
    }

    @Override
    public void onTaskGoldResult(int activityId, boolean enable) {
        dismissLoading();
        if (enable) {
            ToastUtils.show("领取成功");
            // The claimed row is found by comparing getType() with the id from the callback, and
            // the first match moves to flag 2 so its button shows as claimed without a reload.
            if (activityTasks != null && activityTasks.size() > 0) {
                for (int i = 0; i < activityTasks.size(); i++) {
                    ActivityTask item = activityTasks.get(i);
                    if (item.getType() == activityId) {
                        item.setFlag(2);
                        taskDetailAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            ToastUtils.show("领取失败，请稍后再试~");
        }
    }

    @Override
    public void onActiveGoldLoaded(ActiveData activeData) {
        if (activeData != null) {
            // After a claim the box goes back to the countdown state: the gift flag becomes 0, the
            // next amount is stored, and a new countdown runs from getTime().
            showSignSuccessDialog(activeData.getGold(), "领取成功");
            // active is the object set by onTaskDetailLoaded; this callback only follows a claim
            // started while that object was non-null.
            active.setActiveGift(0);
            active.setNextGold(activeData.getNextGold());
            if (activeCountDownTimer != null) {
                try {
                    activeCountDownTimer.cancel();
                    activeCountDownTimer = null;
                } catch (Exception e) {

                }
            }
            activeCountDownTimer = new CountDownHelper(activeData.getTime(), 1000, this);
            activeCountDownTimer.start();
        }
    }

    @Override
    public void onActiveGoldFailed(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onRewardRecordLoaded(ArrayList<RewardRecord> rewardRecords) {
        if (rewardRecords != null && rewardRecords.size() > 0) {
            mContentTaskCenterAds.setVisibility(View.VISIBLE);
            this.rewardRecords.clear();
            this.rewardRecords.addAll(rewardRecords);
            startRewardScroll();
        } else {
            mContentTaskCenterAds.setVisibility(View.GONE);
            cancelRewardTimer();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept in a field so a box tap before the countdown ends can show the time left in the
        // gift dialog.
        activeTimeLeft = millisUntilFinished;
        // The millisecond count is cast to int before formatting, so the formatter gets an int.
        mTxtAciveTime.setText(DateTimeUtils.formatMillisDurationChinese((int) millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activeTimeLeft = 0L;
        mTxtAciveTime.setText("领取奖励");
        if (active != null) {
            // When the countdown ends the box becomes claimable locally, so the next tap goes to
            // loadActiveGold without a reload.
            active.setActiveGift(1);
        }
    }

    private void initRewardTimer() {
        // Because the cancel runs first, both fields are always null afterwards, and the checks
        // below always build a new Timer and TimerTask.
        cancelRewardTimer();
        if (rewardTimer == null) {
            rewardTimer = new Timer();
        }
        if (rewardTimerTask == null) {
            rewardTimerTask = new TimerTask() {
                @Override
                public void run() {
                    final Message msg = new Message();
                    msg.what = 1;
                    // This runs on the Timer thread, moving to the next record before reading it:
                    // with 3 records it shows indexes 1, 2, 0, 1 and so on, and with 1 record the
                    // index drops back to 0 each time. An empty list sends nothing.
                    if (rewardRecords != null && rewardRecords.size() > 0) {
                        rewardIndex += 1;
                        int totalSize = rewardRecords.size();
                        if (rewardIndex >= totalSize) {
                            rewardIndex = 0;
                        }
                        RewardRecord record = rewardRecords.get(rewardIndex);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", record.getUserName());
                        bundle.putString("goods", record.getPrizeName());
                        msg.setData(bundle);
                        // Views cannot be touched from this thread, so the record is passed to
                        // messageHandler as a what 1 message.
                        messageHandler.sendMessage(msg);
                    }
                }
            };
        }
    }

    private void cancelRewardTimer() {
        // Each Timer and TimerTask is cancelled and then cleared, so startRewardScroll knows to
        // build new ones.
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
        if (rewardTimerTask != null) {
            rewardTimerTask.cancel();
            rewardTimerTask = null;
        }
    }

    private void startRewardScroll() {
        cancelRewardTimer();
        // cancelRewardTimer has just cleared both fields, so this condition always holds and a new
        // timer is built.
        if (rewardTimer == null || rewardTimerTask == null) {
            initRewardTimer();
        }
        // It is scheduled only when records exist, with no delay and a 2000ms period; otherwise
        // the new timer stays idle until onRewardRecordLoaded calls this method again.
        if (rewardRecords.size() > 0) {
            rewardTimer.schedule(rewardTimerTask, 0, 2000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the ticker here, and starting it again in onResume, keeps the Timer thread from
        // sending messages while the screen is hidden.
        cancelRewardTimer();
    }

    @Override
    public void onRewardRecordFailed(String message) {
    }
}
