/*
 * Shows the detail screen for one upcoming live broadcast, built from a DirectSeedingInfo passed
 * in the launching intent. onCreate runs three steps: initTabs builds the pager pages, bindData
 * fills the header views and updateAttentionButton styles the follow button. showSeedingInfo
 * reruns the same three steps when fresh data arrives. Booking or cancelling the start reminder
 * calls IndexYuGaoService directly through RxJava, while follow, share reporting and task rewards
 * go through DirectDetailPresenter2, which answers through the DirectSeedingView callbacks below.
 * directSeedingInfo is the shared state: those callbacks change its openRemind, bespeakCount and
 * attention fields and then restyle the views from it.
 */
package com.eldario.main.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.bean.event.UpdateYuGaoLsEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.zhibo.fragment.DistinguishedGuestFragment;
import com.eldario.main.zhibo.fragment.SponsorFragment;
import com.eldario.main.zhibo.fragment.SummaryFragment;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.DirectSeedingInfoResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.IndexYuGaoService;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.DirectDetailPresenter2;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.DirectSeedingView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements DirectSeedingView so the presenter can report results here, and
 * SlidingTabLayout.PagerController, whose onPagerControl hook does nothing on this screen.
 */
public class YuGaoDetailActivity extends BaseMvpActivity implements DirectSeedingView, SlidingTabLayout.PagerController {


    /**
     * Intent extra key under which the launcher puts a Serializable DirectSeedingInfo; if onCreate
     * finds no such entry, no service, tabs or bound data are set up.
     */
    public static final String KEY_YUGAO_DETAIL = "yugao_detail";
    public static final String KEY_LIVE_ID="live_id";
    /**
     * Tab titles kept index-aligned with fragments: entry i labels page i, and initTabs clears and
     * refills both lists together.
     */
    protected ArrayList<ContentClassification> contentClassifications = new ArrayList<ContentClassification>();
    @BindView(R.id.txt_yugao_yuyue_num)
    TextView mTxtYugaoYuyueNum;
    @BindView(R.id.txt_zhibo_time)
    TextView mTxtZhiboTime;
    @BindView(R.id.btn_cance_yuyue)
    ProgressButton mBtnCanceYuyue;
    @BindView(R.id.img_circle_writer_header)
    CircleImageView mImgCircleWriterHeader;
    @BindView(R.id.txt_writer_name)
    TextView mTxtWriterName;
    @BindView(R.id.ptn_top_attention)
    ProgressButton mPtnTopAttention;
    @BindView(R.id.tab_yugao_detail)
    SlidingTabLayout mTabYugaoDetail;
    @BindView(R.id.vpager_yugao_detail)
    ViewPager mVpagerYugaoDetail;
    @BindView(R.id.v_jindiankankan)
    View mVJinDianKanKan;
    @BindView(R.id.txt_ads_name)
    TextView mTxtAdsName;
    @BindView(R.id.img_content_bg)
    ImageView mImgContentBg;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    /**
     * Replaced by a new adapter on every initTabs call.
     */
    protected ClassificationPagerAdapter tabAdapter;
    private DirectSeedingInfo directSeedingInfo;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created only in onCreate, and only when directSeedingInfo was found; addYuyue and
     * cancelYuyue use it.
     */
    private IndexYuGaoService yuGaoService;
    private long lastClickTime = 0;

    /**
     * Delegates to createDetailPresenter so a subclass can supply its own DirectDetailPresenter2;
     * the casts to DirectDetailPresenter2 in this class rely on that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createDetailPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yugao_detail);
        ButterKnife.bind(this);
        // A missing entry leaves directSeedingInfo null, and the null checks in the click handlers
        // then skip their actions.
        directSeedingInfo = (DirectSeedingInfo) getIntent().getExtras().getSerializable(KEY_YUGAO_DETAIL);
        if (null != directSeedingInfo) {
            yuGaoService = NetRetrofit2.instance().getRetrofit().create(IndexYuGaoService.class);
            initTabs();
            bindData();
            updateAttentionButton();
        }
    }

    protected DirectDetailPresenter2 createDetailPresenter() {
        return new DirectDetailPresenter2();
    }

    /**
     * Builds the pages. The summary page always comes first, a guest page is added only for a
     * non-empty guest list, and a sponsor page only for a non-empty sponsor list, so there are one
     * to three tabs. Example: no guests and two sponsors give tabs [summary, sponsor], with the
     * sponsor page at index 1. Clearing the lists first lets showSeedingInfo rebuild the pages
     * from new data without duplicates.
     */
    private void initTabs() {
        contentClassifications.clear();
        fragments.clear();
        ContentClassification contentClassification = new ContentClassification();
        contentClassification.setContentClassificationName("简介");
        contentClassifications.add(contentClassification);
        fragments.add(SummaryFragment.newInstance(directSeedingInfo));
        if (null != directSeedingInfo.getGuestList() && directSeedingInfo.getGuestList().size() > 0) {
            ContentClassification contentClassification1 = new ContentClassification();
            contentClassification1.setContentClassificationName("嘉宾");
            contentClassifications.add(contentClassification1);
            fragments.add(DistinguishedGuestFragment.newInstance(directSeedingInfo.getGuestList()));
        }
        if (null != directSeedingInfo.getSponsorList() && directSeedingInfo.getSponsorList().size() > 0) {
            ContentClassification contentClassification2 = new ContentClassification();
            contentClassification2.setContentClassificationName("赞助");
            contentClassifications.add(contentClassification2);
            fragments.add(SponsorFragment.newInstance(directSeedingInfo.getSponsorList()));
        }
        // A fresh adapter is set on each call, so the pager shows the lists as they were just
        // rebuilt.
        tabAdapter = new ClassificationPagerAdapter(getSupportFragmentManager(), getApplicationContext(), contentClassifications, fragments);
        mVpagerYugaoDetail.setAdapter(tabAdapter);
        mTabYugaoDetail.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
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
                // 15 dp converted to pixels for the current screen density.
                return ScreenUtils.dp2px(getContext(), 15.0F);
            }

            @Override
            public int getDividerThickness() {
                return 1;
            }
        });
        // The tab layout and colours are configured before setViewPager attaches the pager.
        mTabYugaoDetail.setCustomTabView(R.layout.layout_top_tab_yu_gao, 0);
        mTabYugaoDetail.setViewPager(mVpagerYugaoDetail);
        mTabYugaoDetail.setmPagerControler(this);
        mTabYugaoDetail.setSelectedColor(getResources().getColor(R.color.txt_red_post));
        mTabYugaoDetail.setDefaultColor(getResources().getColor(R.color.txt_login_statuts));
        // Starts on the first page, which is always the summary page.
        mTabYugaoDetail.setCurentPagerItem(0);
    }


    /**
     * One handler for the six views bound in the binding class. The follow button toggles on the
     * current attention flag: 0 follows, any other value unfollows. The reminder button acts only
     * for a logged-in user and only when openRemind is 0 or 1; any other value does nothing and no
     * spinner starts. Logged-out users get a toast and are sent to the quick-login screen.
     */
    @OnClick({R.id.img_common_header_left, R.id.img_video_menu, R.id.ptn_top_attention, R.id.btn_cance_yuyue, R.id.v_jindiankankan, R.id.v_yugao_writer_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.img_video_menu:
                showShareWindow();
                break;
            case R.id.ptn_top_attention:
                if (null != directSeedingInfo) {
                    if (directSeedingInfo.getAttention() == 0) {
                        attendWriter();
                    } else {
                        cancelAttention();
                    }
                }
                break;
            case R.id.btn_cance_yuyue:
                if (directSeedingInfo != null) {
                    if (LoginUtils.isLogin(getApplicationContext())) {
                        // openRemind: 0 = no reminder yet, 1 = reminder booked
                        if (directSeedingInfo.getOpenRemind() == 0) {
                            mBtnCanceYuyue.startLoading();
                            addYuyue();
                        } else if (directSeedingInfo.getOpenRemind() == 1) {
                            mBtnCanceYuyue.startLoading();
                            cancelYuyue();
                        }
                    } else {
                        ToastUtils.show("您还未登录哦，请先登录~");
                        startActivity(new Intent(this, QuickLoginActivity.class));
                    }
                }
                break;
            case R.id.v_jindiankankan:
                // Opens advUrl in the web activity; bindData shows this banner only when advUrl is
                // non-empty.
                Intent intent = new Intent(this,BaseWebActivity.class);
                intent.putExtra(BaseWebActivity.TAG,directSeedingInfo.getAdvUrl());
                startActivity(intent);
                break;
            case  R.id.v_yugao_writer_info:
                if (null != directSeedingInfo){
                    Intent writerIntent = new Intent(this, WriterIndexV2Activity.class);
                    // publishUser is cast to int for the writer page's "pid" extra, and mode 1 is
                    // passed along with it.
                    writerIntent.putExtra("pid", (int) directSeedingInfo.getPublishUser());
                    writerIntent.putExtra("mode",1);
                    startActivity(writerIntent);
                }
                break;
        }
    }

    /**
     * Builds a share popup from this broadcast's share URL and title with a fixed thumbnail, and
     * does nothing without data. A successful share reports the stored user pid and the live id.
     * When the popup finishes, a logged-in user also triggers task 4, whose completion arrives in
     * showTaskCompleted.
     */
    private void showShareWindow() {
        if (null != directSeedingInfo) {
            UMImage image = new UMImage(this, "http://oss.cdn.example/ic_zb_share.png");
            SharePopupWindow2 windowShare = new SharePopupWindow2.ShareBuilder()
                        .setUrl(directSeedingInfo.getLiveShareUrl())
                        .setTitle(directSeedingInfo.getLiveTitle())
                        .setContent(getString(R.string.share_zhibo_ing))
                        .setThumb(image)
                .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                    @Override
                    public void onShareSuccess() {
                        ((DirectDetailPresenter2) presenter).reportShare(SpUtils.getUserPid(getApplicationContext()), directSeedingInfo.getLiveId());
                    }
                })
                .setFinishListener(new SharePopupWindow2.ShareFinishListener() {
                    @Override
                    public void onShareFinished() {
                        if(LoginUtils.isLogin(getApplicationContext())){
                            ((DirectDetailPresenter2) presenter).addTask(4);
                        }
                    }
                }).build(this);
            // The popup is shown against the screen's root view.
            windowShare.show(findViewById(R.id.v_yugao_detail_main));
        }
    }

    /**
     * Follows the broadcast's publisher through the presenter; the request is sent only for a
     * logged-in user.
     */
    private void attendWriter() {
        if (LoginUtils.isLogin(getApplicationContext())) {
            // The neutral background is set before the spinner. The outcome arrives through
            // showFollowed, which sets attention to 1, or showFollowCancelled, which sets it to 0;
            // both stop the spinner and restyle it. updateStatusText and showStatusText stop the
            // spinner without restyling it.
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
            mPtnTopAttention.startLoading();
            ((DirectDetailPresenter2) presenter).follow((int) directSeedingInfo.getPublishUser());
        } else {
            ToastUtils.show("您还未登录哦，请先登录~");
            startActivity(new Intent(this, QuickLoginActivity.class));

        }
    }

    /**
     * Counterpart of attendWriter that unfollows the publisher; the same presenter callbacks end
     * the spinner.
     */
    private void cancelAttention() {
        if (LoginUtils.isLogin(getApplicationContext())) {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
            mPtnTopAttention.startLoading();
            ((DirectDetailPresenter2) presenter).cancelFollow((int) directSeedingInfo.getPublishUser());
        } else {
            ToastUtils.show("您还未登录哦，请先登录~");
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
    }

    /**
     * Restyles the follow button from the attention flag alone: 0 gives the filled style and
     * follow label, any other value the outlined style and followed label. Calling it after
     * attention changes keeps the button and the flag in step.
     */
    private void updateAttentionButton() {
        if (directSeedingInfo.getAttention() == 0) {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnTopAttention.setTextColor(R.color.white);
            mPtnTopAttention.setText("关注");
        } else {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnTopAttention.setTextColor(R.color.txt_hint);
            mPtnTopAttention.setText("已关注");
        }
    }

    /**
     * Cancels the reminder on the IO scheduler and delivers the result on the main thread, so
     * handleCancelResponse can update views. The Subscriber is untyped, so onNext casts the item
     * to BaseDataResponse<Boolean>. The caller has already started the spinner, and both the
     * success and error paths stop it.
     */
    private void cancelYuyue() {
        yuGaoService.canceYuYueOneLive(directSeedingInfo.getLiveId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures stop the spinner and show a toast; directSeedingInfo and the
                        // count are left unchanged.
                        mBtnCanceYuyue.stopLoading();
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleCancelResponse((BaseDataResponse<Boolean>) o);
                    }
                });
    }


    /**
     * Same flow as cancelYuyue, but books the reminder and hands the result to handleAddResponse.
     */
    private void addYuyue() {
        yuGaoService.addYuYueOneLive(directSeedingInfo.getLiveId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mBtnCanceYuyue.stopLoading();
                        ToastUtils.show(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleAddResponse((BaseDataResponse<Boolean>) o);
                    }
                });
    }

    /**
     * Replaces directSeedingInfo with the fresh data and reruns the onCreate setup; a null payload
     * keeps the current data and views.
     */
    @Override
    public void showSeedingInfo(DirectSeedingInfoResponse directSeedingInfoResponse) {
        if (null != directSeedingInfoResponse.getData()) {
            directSeedingInfo = directSeedingInfoResponse.getData();
            initTabs();
            bindData();
            updateAttentionButton();
        }
    }


    /**
     * Fills the header from directSeedingInfo, using the "" + prefix to turn numbers and strings
     * into text. The ad banner shows only for a non-empty advUrl, and its name is set only when
     * advName is non-empty; otherwise the text already in the view stays. userFlag 1 and 2 select
     * the two writer badges, and any other value hides the badge.
     */
    private void bindData() {
        mTxtYugaoYuyueNum.setText("" + directSeedingInfo.getBespeakCount());
        mTxtZhiboTime.setText("" + DateTimeUtils.formatTimeOrMonthDay(directSeedingInfo.getPreStartTime()));
        updateRemindButton();
        Glide.with(getContext()).load(directSeedingInfo.getPublishUserImage()).error(R.drawable.ic_default_header).into(mImgCircleWriterHeader);
        mTxtWriterName.setText("" + directSeedingInfo.getPublishUserName());
        Glide.with(getContext()).load(directSeedingInfo.getLivePicture()).into(mImgContentBg);
        if (!StringUtils.isEmpty(directSeedingInfo.getAdvUrl())) {
            mVJinDianKanKan.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(directSeedingInfo.getAdvName())){
                mTxtAdsName.setText(""+directSeedingInfo.getAdvName());
            }
        } else {
            mVJinDianKanKan.setVisibility(View.GONE);
        }
        if (directSeedingInfo.getUserFlag() == 1) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
        } else if (directSeedingInfo.getUserFlag() == 2) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
        } else {
            mImgSignFlag.setVisibility(View.GONE);
        }
    }

    /**
     * openRemind 0 gives the book-reminder style; any other value, not only 1, gives the cancel
     * style.
     */
    private void updateRemindButton() {
        if (directSeedingInfo.getOpenRemind() == 0) {
            mBtnCanceYuyue.setText("开播提醒");
            mBtnCanceYuyue.setTextColor(R.color.white);
            mBtnCanceYuyue.setBackground(getResources().getDrawable(R.drawable.shape_btn_zb_tip));
        } else {
            mBtnCanceYuyue.setText("取消提醒");
            mBtnCanceYuyue.setTextColor(R.color.txt_red_post);
            mBtnCanceYuyue.setBackground(getResources().getDrawable(R.drawable.shape_btn_cance_tip));
        }
    }

    /**
     * Runs on the main thread. On success it sets openRemind to 0 and lowers bespeakCount by one,
     * so 12 becomes 11 and the count text shows 11. It then restyles the button and posts
     * UpdateYuGaoLsEvent with the live id and 0 for EventBus subscribers. On failure the server
     * message goes through ExceptionHandler into a toast, and nothing changes.
     */
    private void handleCancelResponse(BaseDataResponse<Boolean> response) {
        mBtnCanceYuyue.stopLoading();
        if (response.isOk()) {
            // Holds the activity's lock while the flag, the count and the count text change
            // together.
            synchronized (this) {
                directSeedingInfo.setOpenRemind(0);
                directSeedingInfo.setBespeakCount(directSeedingInfo.getBespeakCount() - 1);
                mTxtYugaoYuyueNum.setText("" + directSeedingInfo.getBespeakCount());
            }
            updateRemindButton();
            EventBus.getDefault().post( new UpdateYuGaoLsEvent(directSeedingInfo.getLiveId(), 0));
        } else {
            ToastUtils.show(ExceptionHandler.resolveException(new Throwable(response.getMessage())));
        }
    }

    /**
     * Success counterpart for booking: sets openRemind to 1, raises the count by one (12 becomes
     * 13) and posts the event with 1.
     */
    private void handleAddResponse(BaseDataResponse<Boolean> response) {
        mBtnCanceYuyue.stopLoading();
        if (response.isOk()) {
            synchronized (this) {
                directSeedingInfo.setOpenRemind(1);
                directSeedingInfo.setBespeakCount(directSeedingInfo.getBespeakCount() + 1);
                mTxtYugaoYuyueNum.setText("" + directSeedingInfo.getBespeakCount());
            }
            updateRemindButton();
            EventBus.getDefault().post( new UpdateYuGaoLsEvent(directSeedingInfo.getLiveId(), 1));
        } else {
            ToastUtils.show(ExceptionHandler.resolveException(new Throwable(response.getMessage())));
        }
    }

    /**
     * Only the message is toasted; statusCode is not used.
     */
    @Override
    public void showDetailError(String message, int statusCode) {
       ToastUtils.show(message);
    }

    /**
     * Stops the spinner before the null check, so it stops even without data; setting attention to
     * 0 brings back the follow style.
     */
    @Override
    public void showFollowCancelled() {
        mPtnTopAttention.stopLoading();
        if (null != directSeedingInfo) {
            directSeedingInfo.setAttention(0);
            updateAttentionButton();
        }
    }

    /**
     * type is not used; attention is left as it was.
     */
    @Override
    public void updateStatusText(int type, String text) {
        mPtnTopAttention.stopLoading();
        ToastUtils.show(text);
    }

    /**
     * Status updates are ignored on this screen.
     */
    @Override
    public void showDirectStatus(DirectStatusVo directStatus) {

    }

    @Override
    public void onPagerControl() {

    }

    /**
     * Errors passed here are ignored on this screen.
     */
    @Override
    public void showError(String errMsg) {

    }

    /**
     * Sets attention to 1, so the next click on the button unfollows.
     */
    @Override
    public void showFollowed() {
        mPtnTopAttention.stopLoading();
        directSeedingInfo.setAttention(1);
        updateAttentionButton();
    }

    /**
     * Passes the result to UMShareAPI, which handles returns from the share targets' screens, and
     * then to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same handling as updateStatusText: type is not used and attention is left unchanged.
     */
    @Override
    public void showStatusText(int type, String errMsg) {
        mPtnTopAttention.stopLoading();
        ToastUtils.show(errMsg);
    }

    /**
     * Task 4 is the task requested when the share popup closes in showShareWindow.
     */
    @Override
    public void showTaskCompleted(int taskId) {
        // Only a taskId of exactly 4 produces the reward toast; every other taskId is ignored.
        if(taskId ==4){
            ToastUtils.show("分享任务已完成,去领取奖励吧~");
            return;
        }
    }


}
