/*
 * Shows a user's own live broadcast application and lets them act on it according to its status.
 * onCreate reads the live id from the intent and asks DirectDetailPresenter for the details. The
 * presenter answers through the DirectSeedingListView callbacks: showSeedingInfo stores the result
 * in liveInfo and calls updateLiveView, which fills the status panel, the bottom buttons and the
 * tabs. Clicks then branch on liveInfo's status. Delete, cancel and start show a loading indicator
 * that a later presenter callback dismisses, and a successful delete or cancel posts
 * UpdateZhiStatusEvent and closes the screen.
 */
package com.eldario.main.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.bean.event.UpdateZhiStatusEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.zhibo.fragment.DistinguishedGuestFragment;
import com.eldario.main.zhibo.fragment.SponsorFragment;
import com.eldario.main.zhibo.fragment.SummaryFragment;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.dialog.MsgDialog;
import com.eldario.myview.dialog.SingleDialog;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.DirectSeedingInfoResponse;
import com.eldario.presenter.DirectDetailPresenter;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.DirectSeedingListView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineZhiBoStatusActivity extends BaseMvpActivity implements DirectSeedingListView,SlidingTabLayout.PagerController {


    /**
     * Intent extra key read in onCreate; callers put the live id under it as a long.
     */
    public final static String EXTRA_LIVE_ID = "live_id";

    /**
     * Stays 0 when the extra is missing, and that 0 is still passed to loadDirectDetail and to the
     * later delete, cancel and share-report calls.
     */
    public long liveId = 0;

    /**
     * Null until showSeedingInfo receives an ok response; the bottom-button handlers and
     * showShareDialog check it and do nothing while it is null.
     */
    private DirectSeedingInfo liveInfo;

    @BindView(R.id.tab_zhibo_status_detail)
    SlidingTabLayout mTabZhiboStatusDetail;

    @BindView(R.id.vpager_zhibo_status_detail)
    ViewPager mVpagerZhiboStatusDetail;

    @BindView(R.id.img_bottom_left)
    ImageView mImgBottomLeft;

    @BindView(R.id.txt_bottom_left)
    TextView mTxtBottomLeft;

    @BindView(R.id.img_bottom_right)
    ImageView mImgBottomRight;

    @BindView(R.id.txt_bottom_right)
    TextView mTxtBottomRight;

    @BindView(R.id.txt_yugao_yuyue_num)
    TextView mTxtYugaoYuyueNum;

    @BindView(R.id.txt_zhibo_time)
    TextView mTxtZhiboTime;

    @BindView(R.id.v_yugao_content)
    RelativeLayout mVYugaoContent;

    @BindView(R.id.v_auditing)
    RelativeLayout mVAuditing;

    @BindView(R.id.v_auditing_fail)
    RelativeLayout mVAuditingFail;

    @BindView(R.id.txt_video_name)
    TextView mTxtVideoName;
    @BindView(R.id.v_content_top)
    RelativeLayout mVContentTop;
    @BindView(R.id.img_content_bg)
    ImageView mImgContentBg;
    @BindView(R.id.img_minezhibo_menu)
    ImageView mImgZhiBoMenu;
    @BindView(R.id.v_jindiankankan)
    View mVJinDianKanKan;
    @BindView(R.id.txt_ads_name)
    TextView mTxtAdsName;

    protected ClassificationPagerAdapter pagerAdapter;
    /**
     * Parallel lists rebuilt by setupTabs: the title at index i labels the fragment at index i,
     * and both are handed to ClassificationPagerAdapter together.
     */
    protected ArrayList<ContentClassification> classifications = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createLivePresenter so a subclass can swap the presenter.
        return createLivePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine_zhibo_status);
        // Binding must come before any use of the @BindView fields, including the updateLiveView
        // call that the async load eventually triggers.
        ButterKnife.bind(this);
        // Registered so the @Subscribe method receives UpdateZhiStatusEvent on the main thread;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        try {
            // getExtras() returns null when the intent carries no extras; the resulting exception
            // is caught and liveId keeps its default 0.
            liveId = getIntent().getExtras().getLong(EXTRA_LIVE_ID);
        } catch (Exception e) {
        }
        // The only place details are requested; the screen shows no live data until
        // showSeedingInfo runs.
        loadLiveInfo();
    }

    /**
     * Whatever this returns must be a DirectDetailPresenter, because every presenter call in the
     * class casts to that type.
     */
    protected DirectDetailPresenter createLivePresenter() {
        return new DirectDetailPresenter();
    }



    @OnClick({R.id.img_common_header_left, R.id.v_bttom_left, R.id.v_bottom_right, R.id.v_jindiankankan, R.id.img_minezhibo_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.v_bttom_left:
                if (liveInfo != null) {
                    // Per the inline comments, status 1 is a failed review, 2 is the state that
                    // can be shared and started, and 5 is under review; any other status ignores
                    // the click.
                    switch (liveInfo.getLiveStatus()) {
                        case 1:   //直播不通过 ---- 问题咨询
                            showConsultDialog();
                            break;
                        case 2:         // 分享
                            showShareDialog();
                            break;
                        case 5:  //审核中 ---- 问题咨询
                            showConsultDialog();
                            break;

                    }
                }
                break;
            case R.id.v_bottom_right:
                if (liveInfo != null) {
                    switch (liveInfo.getLiveStatus()) {
                        case 1:   //直播不通过 ---- 删除申请
                            showDeleteApplyDialog();
                            break;
                        case 2:         // 开始直播
                            // Type 1 only shows an explanatory dialog, type 2 goes through the
                            // server-time check in startLive, and any other type does nothing.
                            if (liveInfo.getLiveType() == 1) {
                                showLiveTypeDialog();
                            }else if(liveInfo.getLiveType() == 2){
                                startLive();
                            }
                            break;
                        case 5:  //审核中 ---- 取消申请
                            showCancelApplyDialog();
                            break;
                    }
                }
                break;
            case R.id.v_jindiankankan:
                Intent it = new Intent(this, BaseWebActivity.class);
                // Opens the advertising page; updateLiveView only makes this entry visible when
                // liveInfo has a non-empty advUrl.
                it.putExtra(BaseWebActivity.TAG,liveInfo.getAdvUrl());
                startActivity(it);
                break;
            case R.id.img_minezhibo_menu:
                // The menu icon is shown only for status 2 by updateLiveView, and status 1 is
                // excluded here as well.
                if(liveInfo.getLiveStatus()!=1){
                    showShareDialog();
                }
                break;

        }
    }

    /**
     * The left button only closes the dialog; the right one shows loading and sends the cancel
     * request for liveId.
     */
    private void showCancelApplyDialog() {
        MsgDialog.Builder dialog = new MsgDialog.Builder(this);
        dialog.setMessage("是否取消该条直播申请？")
                .setLeftButton("我再想想", new MsgDialog.Builder.LeftClickListener() {
                    @Override
                    public void onClick() {

                    }
                }).setRightButton("取消申请", new MsgDialog.Builder.RightClickListener() {
            @Override
            public void onClick() {
                // Loading stays up until a presenter callback runs. showDeleteResult,
                // showCancelResult, showWarning, showCancelError, showServerTime and showLoadError
                // each dismiss it.
                showLoadingMessage("");
                cancelApply();
            }
        }).create().show();
    }

    /*分享结果回调*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the share SDK receives results returned by the apps it launched for
        // sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same two-button pattern as showCancelApplyDialog; confirming shows loading and asks the
     * presenter to delete the application for liveId.
     */
    private void showDeleteApplyDialog() {
        MsgDialog.Builder dialog = new MsgDialog.Builder(this);
        dialog.setMessage("确定删除该条直播申请？")
                .setLeftButton("我再想想", new MsgDialog.Builder.LeftClickListener() {
                    @Override
                    public void onClick() {

                    }
                }).setRightButton("确定", new MsgDialog.Builder.RightClickListener() {
            @Override
            public void onClick() {

                showLoadingMessage("");
                deleteApply();
            }
        }).create().show();
    }

    /**
     * Builds the share popup from the live's share URL and title and anchors it on the root view;
     * a successful share reports the reward, and finishing submits task 4 for a logged-in user.
     */
    private void showShareDialog() {
        if(liveInfo!=null){
            UMImage thumb = new UMImage(this, "http://static.example/ic_zb_share.png");
            new SharePopupWindow2.ShareBuilder()
                    .setUrl(liveInfo.getLiveShareUrl())
                   .setTitle(liveInfo.getLiveTitle())
                    .setContent(getString(R.string.share_zhibo_ing))
                    .setThumb(thumb)
                    .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                        @Override
                        public void onShareSuccess() {
                            submitShareReward();
                        }
                    })
                    .setFinishListener(new SharePopupWindow2.ShareFinishListener() {
                        @Override
                        public void onShareFinished() {
                            // Task 4 must match the value showTaskCompleted checks for its toast,
                            // and is only submitted when a user is logged in.
                            if(LoginUtils.isLogin(getApplicationContext())){
                                ((DirectDetailPresenter) presenter).addTask(4);
                            }
                        }
                    })
                    .build(MineZhiBoStatusActivity.this)
                    .show(findViewById(R.id.v_mine_zhibo_status));
        }
    }

    /*提交分享奖励*/
    private void submitShareReward() {
        ((DirectDetailPresenter) presenter).reportShare(SpUtils.getUserPid(getApplicationContext()), liveId);
    }

    /*显示咨询框*/
    private void showConsultDialog() {
        // Single-button dialog whose confirm listener is empty, so confirming only closes it.
        SingleDialog.Builder dialog = new SingleDialog.Builder(this);
        dialog.setMessage("咨询QQ群：123456789")
                .setConfirmButton("好的", new SingleDialog.Builder.ConfirmListener() {
                    @Override
                    public void onClick() {
                    }
                }).create().show();
    }

    /*直播时间未到提示*/
    private void showNotStartDialog() {
        SingleDialog.Builder dialog = new SingleDialog.Builder(this);
        dialog.setMessage("您的直播时间未到，请稍后再试~")
                .setConfirmButton("知道了", new SingleDialog.Builder.ConfirmListener() {
                    @Override
                    public void onClick() {

                    }
                }).create().show();
    }


    /**
     * Asynchronous; the details come back through showSeedingInfo.
     */
    private void loadLiveInfo() {
        ((DirectDetailPresenter) presenter).loadDirectDetail(liveId);
    }

    /**
     * Shown instead of starting when liveType is 1; the message comes from a string resource.
     */
    private void showLiveTypeDialog() {
        SingleDialog.Builder dialog = new SingleDialog.Builder(this);
        dialog.setMessage(getString(R.string.tip_tjtt_zhibo_type))
                .setConfirmButton("知道了", new SingleDialog.Builder.ConfirmListener() {
                    @Override
                    public void onClick() {
                    }
                }).create().show();
    }

    /**
     * Hides the menu icon first so that only status 2 turns it back on; each handled status then
     * reveals its own panel and sets the bottom icons and labels.
     */
    private void updateLiveView() {
        if (liveInfo != null) {
            mImgZhiBoMenu.setVisibility(View.GONE);
            switch (liveInfo.getLiveStatus()) {

                case 1:
                    mVAuditingFail.setVisibility(View.VISIBLE);
                    // A failed review uses a fixed background drawable instead of the live
                    // picture.
                    mImgContentBg.setBackground(getResources().getDrawable(R.drawable.bg_live_fail));
                    mImgBottomLeft.setBackground(getResources().getDrawable(R.drawable.ic_problem_consulting));
                    mImgBottomRight.setBackground(getResources().getDrawable(R.drawable.ic_zb_delete));
                    mTxtBottomLeft.setText("问题咨询");
                    mTxtBottomRight.setText("删除申请");
                    mImgZhiBoMenu.setVisibility(View.GONE);
                    break;
                case 2:
                    mVYugaoContent.setVisibility(View.VISIBLE);
                    // Glide is given the application context, so the image request follows the
                    // application's lifecycle rather than this activity's.
                    Glide.with(getAppContext()).load(liveInfo.getLivePicture()).into(mImgContentBg);
                    mImgBottomLeft.setBackground(getResources().getDrawable(R.drawable.ic_share_zb));
                    mImgBottomRight.setBackground(getResources().getDrawable(R.drawable.ic_open_live));
                    mTxtBottomLeft.setText("让更多人知道");
                    mTxtBottomRight.setText("开始直播");
                    mTxtZhiboTime.setText("" + DateTimeUtils.formatTimeOrMonthDay(liveInfo.getPreStartTime()));
                    // The empty-string prefix makes setText receive a String; were the count
                    // passed as an int, setText would treat it as a resource id.
                    mTxtYugaoYuyueNum.setText("" + liveInfo.getBespeakCount());
                    mImgZhiBoMenu.setBackground(getResources().getDrawable(R.drawable.ic_more_menu));
                    mImgZhiBoMenu.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mVAuditing.setVisibility(View.VISIBLE);
                    Glide.with(getAppContext()).load(liveInfo.getLivePicture()).into(mImgContentBg);
                    mImgBottomRight.setBackground(getResources().getDrawable(R.drawable.ic_cance_audting));
                    mImgBottomLeft.setBackground(getResources().getDrawable(R.drawable.ic_problem_consulting));
                    mTxtBottomLeft.setText("问题咨询");
                    mTxtBottomRight.setText("取消申请");
                    break;

            }
            // Tabs are rebuilt on every update so they match the current guest and sponsor lists.
            setupTabs();
            // The ad entry appears only with a non-empty advUrl; advName replaces the label only
            // when present, otherwise the layout's own text stays.
            if(!StringUtils.isEmpty(liveInfo.getAdvUrl())){
                mVJinDianKanKan.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(liveInfo.getAdvName())){
                    mTxtAdsName.setText(""+liveInfo.getAdvName());
                }
            }else{
                mVJinDianKanKan.setVisibility(View.GONE);
            }
        }
    }

    /*开始设置标签*/
    private void setupTabs() {
        // Clearing both lists first keeps repeat calls from duplicating tabs. The summary is
        // always tab 0, and guests and sponsors are added only when their lists are non-empty, so
        // with no guests and two sponsors the tabs are summary then sponsor.
        classifications.clear();
        fragments.clear();
        ContentClassification classification = new ContentClassification();
        classification.setContentClassificationName("简介");
        classifications.add(classification);
        fragments.add(SummaryFragment.newInstance(liveInfo));

        if(liveInfo.getGuestList()!=null && liveInfo.getGuestList().size()>0){
            ContentClassification classification1 = new ContentClassification();
            classification1.setContentClassificationName("嘉宾");
            classifications.add(classification1);
            fragments.add(DistinguishedGuestFragment.newInstance(liveInfo.getGuestList()));
        }

        if(liveInfo.getSponsorList()!=null && liveInfo.getSponsorList().size()>0){
            ContentClassification classification1 = new ContentClassification();
            classification1.setContentClassificationName("赞助");
            classifications.add(classification1);
            fragments.add(SponsorFragment.newInstance(liveInfo.getSponsorList()));
        }

        // A fresh adapter is created on each rebuild and set on the pager before the tab layout is
        // attached to it.
        pagerAdapter = new ClassificationPagerAdapter(getSupportFragmentManager(), getApplicationContext(), classifications, fragments);
        mVpagerZhiboStatusDetail.setAdapter(pagerAdapter);
        // Every tab shares the same colours; only the indicator thickness is converted from dp,
        // while the divider is a fixed 1 pixel.
        mTabZhiboStatusDetail.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.txt_red_post);
            }

            @Override
            public int getDividerColor(int position) {
                return getResources().getColor(R.color.dividColor);
            }

            @Override
            public int getIndicatorThickness() {
                return ScreenUtils.dp2px(getAppContext(), 15.0F);
            }

            @Override
            public int getDividerThickness() {
                return 1;
            }
        });

        mTabZhiboStatusDetail.setCustomTabView(R.layout.layout_top_tab_zhibo_stauts, 0);
        mTabZhiboStatusDetail.setViewPager(mVpagerZhiboStatusDetail);
        mTabZhiboStatusDetail.setmPagerControler(this);
        mTabZhiboStatusDetail.setSelectedColor(getResources().getColor(R.color.txt_red_post));
        mTabZhiboStatusDetail.setDefaultColor(getResources().getColor(R.color.txt_login_statuts));
        // Selecting item 0 last means the summary tab is shown after every rebuild.
        mTabZhiboStatusDetail.setCurentPagerItem(0);

    }

    private void deleteApply() {
        ((DirectDetailPresenter) presenter).deleteMineDirect(liveId);
    }

    private void cancelApply() {
        ((DirectDetailPresenter) presenter).cancelMineDirect(liveId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding and calling this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(UpdateZhiStatusEvent event) {

    }

    /**
     * Whether the start time has arrived is decided on the server's clock rather than the
     * device's; the answer comes back in showServerTime, which dismisses this loading indicator.
     */
    private void startLive() {
        showLoadingMessage("");

        ((DirectDetailPresenter) presenter).loadServerTime();

    }

    @Override
    public void showSeedingInfo(DirectSeedingInfoResponse response) {
        // On failure liveInfo keeps its previous value and only a toast is shown.
        if (response.isOk()) {
            liveInfo = response.getData();
            updateLiveView();
        } else {
            ToastUtils.show(response.getMessage());
        }
    }



    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showDeleteResult(BaseDataResponse response) {
        // Posting UpdateZhiStatusEvent before finishing lets other subscribers refresh their
        // lists; loading is dismissed on both paths.
        if (response.isSuccess()) {
            EventBus.getDefault().post(new UpdateZhiStatusEvent());
            finish();
        } else {
            ToastUtils.show(response.getMessage());
        }
        dismissLoading();
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.show(message);
        dismissLoading();

    }

    @Override
    public void showCancelResult(BaseDataResponse response) {
        // Mirrors showDeleteResult for a cancelled application.
        if (response.isSuccess()) {
            EventBus.getDefault().post(new UpdateZhiStatusEvent());
            finish();
        } else {
            ToastUtils.show(response.getMessage());
        }
        dismissLoading();
    }

    @Override
    public void showCancelError(String msg) {
        ToastUtils.show(msg);
        dismissLoading();
    }

    @Override
    public void showServerTime(String currentDate) {
        // Dismissed before any check, so the indicator from startLive always clears once the
        // server time arrives.
        dismissLoading();
        if(!StringUtils.isEmpty(currentDate)){
            // The date is parsed as a minute-precision time and compared with the scheduled
            // start. By the code's own comments, 0 or 1 means the time has come and -1 means not
            // yet. Other results, and an empty date, only dismiss loading.
            int compareTo = DateTimeUtils.compareToMinute(DateTimeUtils.parseMinute(currentDate), DateTimeUtils.parseMinute(liveInfo.getPreStartTime()));
            if(compareTo==0 || compareTo ==1) {//直播时间已到
                // The whole liveInfo is passed to ZhiBoActivity under direct_info, and this screen
                // finishes so going back does not return to it.
                Intent intent = new Intent(this, ZhiBoActivity.class);
                intent.putExtra("direct_info",liveInfo);
                startActivity(intent);
                this.finish();
            } else if(compareTo == -1){//直播时间未到
                showNotStartDialog();
            }
        }
    }

    @Override
    public void showLoadError(String message) {
        dismissLoading();
        ToastUtils.show(message);
    }

    @Override
    public void showTaskCompleted(int taskId) {
        // Only a taskId of 4 shows the hint. That is the same value sent with addTask after a
        // share.
        if(taskId == 4){
            ToastUtils.show("分享任务已完成,去领取奖励吧~");
        }
    }

    @Override
    public void onPagerControl() {

    }


}
