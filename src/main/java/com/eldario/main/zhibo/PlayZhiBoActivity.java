/*
 * Plays the live stream for one live id and shows its host, tabs and playback controls around it.
 * onCreate locks portrait, binds views, registers for EventBus and connectivity broadcasts, and
 * builds the player. Once storage permission is confirmed, it wires the UI and asks the presenter
 * for the stream details. showSeedingInfo stores the play URLs, builds the tabs and prepares the
 * first URL, unless a mobile-data dialog has to be confirmed first. Player events come back
 * through weak-reference listener classes into start, first-frame, error, stop and completion
 * handlers. On completion the presenter is asked for the live status, which decides between an
 * interruption error and the ended panel.
 */
package com.eldario.main.zhibo;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.bean.PlayUrl;
import com.eldario.bean.event.ChatToShareEvent;
import com.eldario.bean.event.NetChangeEvent;
import com.eldario.bean.event.TipNewChatMessageEvent;
import com.eldario.bean.event.UpdatePlayCanYuNumEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.broadcast.NetWorkStateReceiver;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.DirectDetailPresenter2;
import com.eldario.view.DirectSeedingView;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.ClassificationPagerAdapter;
import com.eldario.main.adpater.SelectDefinitionAdapter;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.zhibo.fragment.DistinguishedGuestFragment;
import com.eldario.main.zhibo.fragment.HotChatFragment;
import com.eldario.main.zhibo.fragment.SponsorFragment;
import com.eldario.main.zhibo.fragment.SummaryFragment;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.ZhiBoUiView;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.response.DirectSeedingInfoResponse;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.NetworkUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for the ViewPager, the definition list, the tab strip and the
 * player view's gestures, so every callback below runs on this instance and shares its fields.
 */
public class PlayZhiBoActivity extends BaseMvpActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, DirectSeedingView, SlidingTabLayout.PagerController,
        ZhiBoUiView.OnCustomClickListener, ZhiBoUiView.OnBrightnessListener, ZhiBoUiView.OnVolumeChangeListener, ZhiBoUiView.OnProgressControlListener {
    /**
     * Intent extra key that initPlayerView reads with getLong; callers must store the id as a
     * long, and a missing key yields 0.
     */
    public static final String LIVE_ID = "live_id";
    @BindView(R.id.img_close_all_screen)
    ImageView mImgAllScreen;
    @BindView(R.id.vpager_zhibo_detail)
    ViewPager mVpagerZhiboDetail;
    @BindView(R.id.tab_zhibo_detail)
    SlidingTabLayout mTabZhiboDetail;
    @BindView(R.id.img_circle_writer_header)
    CircleImageView mImgCircleWriterHeader;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    @BindView(R.id.txt_writer_name)
    TextView mTxtWriterName;
    @BindView(R.id.ptn_top_attention)
    ProgressButton mPtnTopAttention;
    @BindView(R.id.live_player)
    ZhiBoUiView mLivePlayerUi;
    @BindView(R.id.img_play_zb_bg)
    ImageView mImgPlayZbBg;
    @BindView(R.id.v_play_zb_tip)
    View mVPlayZbTip;
    @BindView(R.id.img_tjtt_zb_tip)
    ImageView mImgTjttZbTip;
    @BindView(R.id.txt_tip_pre_zb_ing)
    TextView mTxtTipPreZbIng;
    @BindView(R.id.img_common_header_left)
    ImageView imgCommonHeaderLeft;
    @BindView(R.id.img_video_menu)
    ImageView mImgVideoMenu;
    @BindView(R.id.txt_video_name)
    TextView mTxtZhiBoName;
    @BindView(R.id.txt_zhibo_ing)
    TextView mTxtZhiBoIng;
    @BindView(R.id.txt_zhibo_canyu_num)
    TextView mTxtZhiboCanyuNum;
    @BindView(R.id.img_play_zb_operation)
    ImageView mImgPlayZbOperation;
    @BindView(R.id.txt_select_definition)
    TextView mTxtSelectDefinition;
    @BindView(R.id.v_jindiankankan)
    View mVJinDianKanKan;
    @BindView(R.id.txt_ads_name)
    TextView mTxtAdsName;
    @BindView(R.id.v_seting_volume)
    RelativeLayout mVSetingVolume;
    @BindView(R.id.seek_volume_progress)
    SeekBar mSeekVolumeProgress;
    @BindView(R.id.txt_volume_progress)
    TextView mTxtSetVolumeProgress;
    @BindView(R.id.v_top_zb_menu)
    View mVTopZbMenu;
    @BindView(R.id.v_play_zb_operation)
    View mVPlayZbOperation;
    @BindView(R.id.v_play_zb_net_error)
    View mVPlayZbNetError;
    @BindView(R.id.txt_play_zb_error_desc)
    TextView mTxtPlayZbErrorDesc;
    @BindView(R.id.txt_refresh)
    TextView mTxtRefresh;
    @BindView(R.id.ls_select_definition)
    ListView mLsSelectDefinition;
    @BindView(R.id.v_zhibo_play_top)
    RelativeLayout mVZhiboPlayTop;
    @BindView(R.id.v_play_zb_info)
    View mVPlayZbInfo;

    @BindView(R.id.v_seting_screen_brightness)
    RelativeLayout mVSetingScreenBrightness;
    @BindView(R.id.seek_brightness_progress)
    SeekBar mSeekBrightnessProgress;
    @BindView(R.id.txt_brightness_progress)
    TextView mTxtBrightnessProgress;
    /**
     * Built in initPlayerView over the classifications and fragments lists; setupTabs refills
     * those lists and then notifies it.
     */
    protected ClassificationPagerAdapter pagerAdapter;
    /**
     * System brightness on the 0–255 scale, read once in readSystemBrightness and put back on the
     * window by restoreBrightness.
     */
    private float initialBrightness;
    /**
     * Tab titles, kept index-aligned with fragments: entry i names the page at position i.
     */
    protected ArrayList<ContentClassification> classifications = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BroadcastReceiver netReceiver;

    /**
     * Stream definitions from the server. Index 0 is the default source, and list positions in
     * mLsSelectDefinition map directly to indexes here.
     */
    private ArrayList<PlayUrl> playUrls = new ArrayList<>();

    private SelectDefinitionAdapter definitionAdapter;

    /**
     * Replaced by initVideoPlayer whenever playback is rebuilt (re-prepare or definition switch);
     * the old instance is released first, and the last one in onDestroy.
     */
    private AliyunVodPlayer player;
    /**
     * Source for the next prepareAsync, rebuilt from a play URL in showSeedingInfo and
     * onItemClick.
     */
    private AliyunLocalSource localSource = null;
    /**
     * Used only to post and cancel hideTask on the thread that created it in onCreate.
     */
    private PlayerHandler handler = null;
    private HideControlsTask hideTask = null;
    /**
     * Set on any load or playback failure.
     */
    private boolean hasError = false;
    /**
     * True from preparePlayback until pause or stop, even while the stream is still loading; it
     * gates tap-to-toggle, auto-hide and the play/pause button.
     */
    private boolean isPlaying = false;
    /**
     * Set when the player reports a stop or stopPlayback runs; the next preparePlayback then
     * rebuilds the player instead of building the tabs.
     */
    private boolean needReprepare = false;
    /**
     * Index of the selected tab; page 0 keeps the ad banner hidden.
     */
    private int currentPageIndex = 0;
    private long liveId;
    private DirectSeedingInfo liveInfo;
    /**
     * Becomes true once the user accepts the mobile-data dialog; after that, network change events
     * no longer show it.
     */
    private boolean mobileConfirmed = false;
    /**
     * Built on first use and reused, so repeated network events never stack dialogs.
     */
    private CommonDialog mobileDialog;
    private com.tbruyelle.rxpermissions.RxPermissions permissions;

    /**
     * Holds the activity weakly, so a delayed post does not keep a finished activity reachable.
     */
    private static class PlayerHandler extends Handler {
        WeakReference<PlayZhiBoActivity> activityRef = null;

        public PlayerHandler(PlayZhiBoActivity activity) {
            activityRef = new WeakReference<PlayZhiBoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayZhiBoActivity activity = activityRef.get();
        }
    }

    /**
     * Posted with a 3-second delay by scheduleHideControls; a null reference means the activity is
     * gone and nothing runs.
     */
    private static class HideControlsTask implements Runnable {
        WeakReference<PlayZhiBoActivity> activityRef = null;

        public HideControlsTask(PlayZhiBoActivity activity) {
            activityRef = new WeakReference<PlayZhiBoActivity>(activity);
        }

        @Override
        public void run() {
            PlayZhiBoActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideControlsNow();
            }
        }
    }


    /**
     * Every use of presenter in this class casts it to DirectDetailPresenter2, so any override of
     * newPresenter must return that type or a subclass.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come before any step that touches a bound view,
        // including initPlayerView and initVideoPlayer.
        super.onCreate(savedInstanceState);
		// The screen starts in portrait. It changes only through setRequestedOrientation in the
		// click, back and completion handlers, and onConfigurationChanged then redoes the layout.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_play_zhibo);
        ButterKnife.bind(this);
        // Unregistered in onDestroy. The @Subscribe methods below only receive events between
        // these two calls.
        EventBus.getDefault().register(this);
        handler = new PlayerHandler(this);
        hideTask = new HideControlsTask(this);
        // Seeds brightness and initialBrightness before any brightness gesture can arrive.
        readSystemBrightness();
        // May run initPlayerView right away, later after the user grants access, or never if
        // access is refused. initVideoPlayer below runs in every case.
        requestStoragePermission();
        initVideoPlayer();
        // Connectivity broadcasts go to NetWorkStateReceiver; the receiver is unregistered in
        // onDestroy.
        IntentFilter intent = new IntentFilter();
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netReceiver = new NetWorkStateReceiver();
        registerReceiver(netReceiver, intent);
    }

    private void requestStoragePermission() {
        // Runtime prompts apply only on Android 6.0 and later and only when the app targets API 23
        // or higher; otherwise the permissions count as granted and the view is set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && this.getApplicationInfo().targetSdkVersion >= 23) {
            boolean ret = hasStoragePermission();

            if (ret) {
                initPlayerView();
            } else {
                // Kept in a field while the request subscription is pending.
                permissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {


                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtils.show("非常抱歉授权失败，请允许相关权限，才能正常使用~");
                            }

                            @Override
                            public void onNext(Object o) {
                                // RxPermissions emits a single combined Boolean for the requested
                                // permissions here.
                                handlePermissionResult((Boolean) o);
                            }

                            public void handlePermissionResult(Boolean granted) {
                                // A refusal leaves initPlayerView unrun, so no details are loaded
                                // and no listeners are attached; only the toast appears.
                                if (granted) {
                                    initPlayerView();
                                } else {
                                    ToastUtils.show("非常抱歉授权失败，请允许相关权限，才能正常使用~");
                                }
                            }
                        });
            }
        } else {
            initPlayerView();
        }
    }


    /**
     * Returns true only when both write and read storage are granted, and stops at the first one
     * that is missing.
     */
    private boolean hasStoragePermission() {
        int checkResult = android.support.v4.content.ContextCompat.checkSelfPermission(PlayZhiBoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        checkResult = android.support.v4.content.ContextCompat.checkSelfPermission(PlayZhiBoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    protected DirectDetailPresenter2 newPresenter() {
        return new DirectDetailPresenter2();
    }


    /**
     * Runs once storage access is settled. It reads the live id, starts the detail request whose
     * answer arrives in showSeedingInfo or showDetailError, and attaches the list, pager, tab and
     * gesture listeners.
     */
    private void initPlayerView() {

        liveId = getIntent().getExtras().getLong(LIVE_ID);
        ((DirectDetailPresenter2) presenter).loadDirectDetail(liveId);
        mLivePlayerUi.setCustomClickListener(this);
        definitionAdapter = new SelectDefinitionAdapter(getApplicationContext(), playUrls);
        mLsSelectDefinition.setAdapter(definitionAdapter);
        mLsSelectDefinition.setOnItemClickListener(this);

        pagerAdapter = new ClassificationPagerAdapter(getSupportFragmentManager(), getApplicationContext(), classifications, fragments);
        mVpagerZhiboDetail.setAdapter(pagerAdapter);
        // Temporary limit; setupTabs resets it to the real page count once the tabs are known.
        mVpagerZhiboDetail.setOffscreenPageLimit(4);

        mTabZhiboDetail.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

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
                // The indicator is 15dp thick, converted to pixels for the current screen density;
                // the divider below stays 1 pixel.
                return ScreenUtils.dp2px(getAppContext(), 15.0F);
            }

            @Override
            public int getDividerThickness() {
                return 1;
            }
        });
        mTabZhiboDetail.setCustomTabView(R.layout.layout_top_tab_zhi_bo, 0);
        mTabZhiboDetail.setmPagerControler(this);
        mTabZhiboDetail.setSelectedColor(getResources().getColor(R.color.txt_red_post));
        mTabZhiboDetail.setDefaultColor(getResources().getColor(R.color.txt_login_statuts));
        mLivePlayerUi.setAbrightMgListener(this);
        mLivePlayerUi.setmVolumeChangerListener(this);
        mLivePlayerUi.setmControlPlayerProgressListener(this);
        // The volume bar uses the player view's maximum stream volume, so onVolumeChanged progress
        // values map straight onto it.
        mSeekVolumeProgress.setMax(mLivePlayerUi.getmMaxStreamMusic());
        // 255 matches the 0–255 brightness scale used by the gesture handlers and
        // readSystemBrightness.
        mSeekBrightnessProgress.setMax(255);

    }

    /**
     * Creates a fresh player and gives it new listener objects, each holding the activity weakly.
     * It is called again after every release, so the listeners always belong to the current
     * instance.
     */
    private void initVideoPlayer() {
        player = new AliyunVodPlayer(this);
        player.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnFirstFrameStartListener(new FirstFrameListener(this));
        player.setOnChangeQualityListener(new QualityChangeListener(this));
        player.setOnStoppedListner(new StoppedListener(this));
        player.setOnErrorListener(new ErrorListener(this));
        player.setOnCompletionListener(new CompletionListener(this));
        // The callback reads the player field each time it fires, so after a rebuild the next
        // surfaceCreated attaches whichever player is current.
        mLivePlayerUi.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Keeps the display awake for as long as the video surface exists.
                holder.setKeepScreenOn(true);
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) {
                    player.surfaceChanged();
                }

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        mVpagerZhiboDetail.addOnPageChangeListener(this);
    }

    /**
     * Rebuilds the tab lists from liveInfo. Hot chat and summary are always present, and guests
     * and sponsors are added only when their lists are non-empty, giving 2 to 4 pages; for
     * example, guests without sponsors gives 3 pages and an offscreen limit of 3. Callers run this
     * only after showSeedingInfo has stored a non-null liveInfo.
     */
    private void setupTabs() {
        classifications.clear();
        fragments.clear();
        ContentClassification contentClassification = new ContentClassification();
        contentClassification.setContentClassificationName("热聊");
        ContentClassification contentClassification2 = new ContentClassification();
        contentClassification2.setContentClassificationName("简介");
        classifications.add(contentClassification);
        classifications.add(contentClassification2);
        // Hot chat must stay at index 0: showNewMessageBadge, clearMessageBadge and onPageSelected
        // all treat tab 0 as the chat tab.
        fragments.add(HotChatFragment.newInstance(liveInfo));
        fragments.add(SummaryFragment.newInstance(liveInfo));

        if (liveInfo.getGuestList() != null && liveInfo.getGuestList().size() > 0) {
            ContentClassification contentClassification3 = new ContentClassification();
            contentClassification3.setContentClassificationName("嘉宾");
            classifications.add(contentClassification3);
            fragments.add(DistinguishedGuestFragment.newInstance(liveInfo.getGuestList()));
        }

        if (liveInfo.getSponsorList() != null && liveInfo.getSponsorList().size() > 0) {
            ContentClassification contentClassification4 = new ContentClassification();
            contentClassification4.setContentClassificationName("赞助");
            classifications.add(contentClassification4);
            fragments.add(SponsorFragment.newInstance(liveInfo.getSponsorList()));
        }
        pagerAdapter.notifyDataSetChanged();
        // Detaching and then reattaching the pager makes the tab strip read the new titles instead
        // of keeping the old tabs.
        mTabZhiboDetail.setViewPager(null);
        mTabZhiboDetail.setViewPager(mVpagerZhiboDetail);
        // Keeps every page alive, so switching tabs never recreates a fragment.
        mVpagerZhiboDetail.setOffscreenPageLimit(fragments.size());
        mTabZhiboDetail.setCurentPagerItem(0);
    }

    /**
     * Lays out the screen for the new orientation. Landscape fills the window with the player,
     * sets the fullscreen flags, shows the definition picker and the stream title. Portrait puts
     * the player back to a 200dp strip, hides the picker and its list, and clears the title.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (isLandscape()) {
            mLivePlayerUi.setFullScreen(true);
            // LinearLayout params assume that mVZhiboPlayTop sits directly inside a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mVZhiboPlayTop.setLayoutParams(params);
            mVPlayZbOperation.setVisibility(View.VISIBLE);
            mVPlayZbInfo.setVisibility(View.GONE);
            mTxtSelectDefinition.setVisibility(View.VISIBLE);
            mTxtZhiBoName.setText(liveInfo != null ? liveInfo.getLiveTitle() + "" : "");
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mImgAllScreen.setBackground(getResources().getDrawable(R.drawable.ic_close_screen));
        } else {
            mLivePlayerUi.setFullScreen(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    com.eldario.utils.ScreenUtils.dp2px(getApplicationContext(), 200.0F));
            mVZhiboPlayTop.setLayoutParams(params);
            mTxtSelectDefinition.setVisibility(View.GONE);
            mLsSelectDefinition.setVisibility(View.GONE);
            mVPlayZbInfo.setVisibility(View.VISIBLE);
            mTxtZhiBoName.setText("");
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mImgAllScreen.setBackground(getResources().getDrawable(R.drawable.ic_screen));
        }
    }

    /**
     * Any orientation other than landscape, including an undefined one, counts as portrait.
     */
    private boolean isLandscape() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        } else {
            return false;
        }
    }


    @OnClick({R.id.ptn_top_attention, R.id.img_common_header_left, R.id.img_video_menu,
            R.id.img_play_zb_operation, R.id.txt_select_definition, R.id.v_jindiankankan, R.id.img_close_all_screen,R.id.facybtn_refresh_zb, R.id.v_yugao_writer_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ptn_top_attention:
                // Ignored until the details have loaded. An attention value of 0 means not
                // following, and any other value means following.
                if (liveInfo != null) {
                    if (liveInfo.getAttention() == 0) {
                        followAnchor();
                    } else {
                        unfollowAnchor();
                    }
                }
                break;
            case R.id.img_common_header_left:
                // Same behaviour as the hardware back key in onKeyDown: leaving landscape restores
                // the brightness set before gestures changed it.
                if (isLandscape()) {
                    restoreBrightness();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mLsSelectDefinition.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.img_video_menu:
                showShareDialog();
                break;
            case R.id.img_play_zb_operation:
                if (player != null) {
                    if (isPlaying) {
                        pausePlayback();
                    } else {
                        // isPlaying is set before resume so that scheduleHideControls and the tap
                        // handlers treat the stream as running.
                        isPlaying = true;
                        player.resume();
                        mImgPlayZbOperation.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_pause));
                        scheduleHideControls();
                    }
                }
                break;
            case R.id.txt_select_definition:
                // The pending hide is cancelled first so the list stays open, then rescheduled so
                // it closes 3 seconds after this tap.
                handler.removeCallbacks(hideTask);
                if (mLsSelectDefinition.getVisibility() == View.VISIBLE) {
                    mLsSelectDefinition.setVisibility(View.GONE);
                } else {
                    mLsSelectDefinition.setVisibility(View.VISIBLE);
                }
                scheduleHideControls();
                break;
            case R.id.v_jindiankankan:
                Intent webIntent = new Intent(PlayZhiBoActivity.this, BaseWebActivity.class);
                // This view is shown only when liveInfo has a non-empty ad URL (see bindLiveInfo
                // and onPageSelected).
                webIntent.putExtra(BaseWebActivity.TAG, liveInfo.getAdvUrl());
                startActivity(webIntent);
                break;
            case R.id.img_close_all_screen:
                // Only the orientation is requested here; onConfigurationChanged does the actual
                // relayout.
                if (isLandscape()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                mLsSelectDefinition.setVisibility(View.GONE);

                break;
            case R.id.facybtn_refresh_zb:
                // Clears the error panel and loading state and then reloads the details; a
                // successful answer goes through showSeedingInfo again, which rebuilds the player
                // if needReprepare was set.
                mVPlayZbNetError.setVisibility(View.GONE);
                mImgPlayZbBg.setVisibility(View.GONE);
                showLoading();
                ((DirectDetailPresenter2) presenter).loadDirectDetail(liveId);
                break;
            case R.id.v_yugao_writer_info:
                if (liveInfo != null) {
                    Intent intentWriterPage = new Intent(PlayZhiBoActivity.this, WriterIndexV2Activity.class);
                    // The publisher id is narrowed to int for the writer page, which is opened
                    // with mode 1.
                    intentWriterPage.putExtra("pid", (int) liveInfo.getPublishUser());
                    intentWriterPage.putExtra("mode", 1);
                    startActivity(intentWriterPage);
                }
                break;
        }
    }


    /**
     * Requires login. The button's loading spinner is stopped by whichever of showFollowed,
     * showStatusText or updateStatusText the presenter calls back.
     */
    private void followAnchor() {
        if (LoginUtils.isLogin(getApplicationContext())) {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
            mPtnTopAttention.startLoading();
            ((DirectDetailPresenter2) presenter).follow((int) liveInfo.getPublishUser());
        } else {
            ToastUtils.show("您还未登录哦，请先登录~");
            startActivity(new Intent(PlayZhiBoActivity.this, QuickLoginActivity.class));
        }
    }

    /**
     * Same flow as followAnchor but cancels the follow, and sends a logged-out user to login
     * without the toast.
     */
    private void unfollowAnchor() {
        if (LoginUtils.isLogin(getApplicationContext())) {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
            mPtnTopAttention.startLoading();
            ((DirectDetailPresenter2) presenter).cancelFollow((int) liveInfo.getPublishUser());
        } else {
            startActivity(new Intent(PlayZhiBoActivity.this, QuickLoginActivity.class));
        }
    }


    /**
     * Removing the callback before posting restarts the countdown instead of stacking tasks: taps
     * at 0s and 2s hide the controls at 5s, not 3s.
     */
    private void scheduleHideControls() {
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 3000);
    }

    /**
     * Acts only on an OK response with data and at least one play URL. playUrls is cleared first
     * so a refresh does not duplicate definitions; an empty play list leaves the screen as it was.
     */
    @Override
    public void showSeedingInfo(DirectSeedingInfoResponse response) {
        if (response.isOk()) {
            liveInfo = response.getData();
            if (liveInfo != null) {
                playUrls.clear();
                if (liveInfo.getLivePlayList() != null && liveInfo.getLivePlayList().size() > 0) {
                    bindLiveInfo();
                    setupDefinitions();
                    AliyunLocalSource.AliyunLocalSourceBuilder sourceBuilder = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    // The first definition is the default stream, matching setupDefinitions, which
                    // selects index 0.
                    sourceBuilder.setSource(playUrls.get(0).getUrl());
                    localSource = sourceBuilder.build();
                    // On mobile data, playback waits for the user to accept the dialog, whose
                    // confirm button calls preparePlayback.
                    if (NetworkUtils.isMobile()) {
                        showMobileDataWarning();
                    } else {
                        preparePlayback();
                    }
                }
            }
        }
    }

    /**
     * The first time, the tabs are built. After a stop (needReprepare), the old player is released
     * and rebuilt instead, and the tabs are kept. prepareAsync then loads localSource, and
     * PreparedListener starts playback when it is ready.
     */
    private void preparePlayback() {
        if (needReprepare) {
            player.release();
            initVideoPlayer();
            // Hiding and reshowing the SurfaceView recreates its surface, so surfaceCreated fires
            // and attaches the new player to the display.
            mLivePlayerUi.setVisibility(View.GONE);
            mLivePlayerUi.setVisibility(View.VISIBLE);
        } else {
            setupTabs();
        }
        player.prepareAsync(localSource);
        needReprepare = false;
        // isPlaying turns true as soon as preparation is requested, before any frame is shown.
        isPlaying = true;
    }

    /**
     * Cancelling closes the screen. Confirming records the consent and starts playback only if
     * nothing is already playing, so a dialog reshown during playback does not restart the stream.
     */
    private void showMobileDataWarning() {
        if (mobileDialog == null) {
            mobileDialog = new CommonDialog.Builder(this)
                    .setTitle("流量提醒")
                    .setMessage("您正在使用移动网络，继续播放将消耗流量，请确认！")
                    .setLeftButton("取消播放", new CommonDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    })
                    .setRightButton("继续播放", new CommonDialog.Builder.RightClickListener() {
                        @Override
                        public void onClick() {
                            mobileConfirmed = true;
                            if (!isPlaying) {
                                preparePlayback();
                            }
                        }
                    })
                    .create();
            mobileDialog.show();
        } else {
            // An existing dialog is reshown only when it is not already on screen.
            if (!mobileDialog.isShowing()) {
                mobileDialog.show();
            }
        }
    }

    /**
     * Fills the host header, avatar (Glide falls back to the default header image on error) and
     * follow button. The ad banner stays hidden while the chat tab (index 0) is selected, even
     * when an ad URL exists.
     */
    private void bindLiveInfo() {
        if (liveInfo != null) {
            mTxtWriterName.setText(liveInfo.getPublishUserName() + "");
            com.bumptech.glide.Glide.with(getApplicationContext()).load(liveInfo.getPublishUserImage()).error(R.drawable.ic_default_header).into(mImgCircleWriterHeader);
            updateAttentionButton();

            if (!StringUtils.isEmpty(liveInfo.getAdvUrl())) {
                if (currentPageIndex == 0) {
                    mVJinDianKanKan.setVisibility(View.GONE);
                } else {
                    mVJinDianKanKan.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(liveInfo.getAdvName())) {
                    mTxtAdsName.setText(liveInfo.getAdvName() + "");
                }
            } else {
                mVJinDianKanKan.setVisibility(View.GONE);
            }
        }
        // User flag 1 and 2 select the two verification badges; any other value hides the badge.
        if (liveInfo.getUserFlag() == 1) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
        } else if (liveInfo.getUserFlag() == 2) {
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
        } else {
            mImgSignFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the follow button from liveInfo's attention value: 0 shows the unfollowed style,
     * anything else the followed style.
     */
    private void updateAttentionButton() {
        if (liveInfo.getAttention() == 0) {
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
     * Appends to playUrls, which the caller has just cleared, so the list mirrors the server's
     * play list and index 0 is marked selected.
     */
    private void setupDefinitions() {
        playUrls.addAll(liveInfo.getLivePlayList());
        definitionAdapter.setSelectedIndex(0);
        mTxtSelectDefinition.setText(playUrls.get(0).getName() + "");
        definitionAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the error panel with a retry label.
     */
    @Override
    public void showDetailError(String message, int errorCode) {
        hasError = true;
        mImgPlayZbBg.setVisibility(View.VISIBLE);
        showErrorState(message, "刷新重试");
        ToastUtils.show(message);
    }

    /**
     * Sets the local attention value to 0 so the button redraws as not following.
     */
    @Override
    public void showFollowCancelled() {
        mPtnTopAttention.stopLoading();
        if (liveInfo != null) {
            liveInfo.setAttention(0);
            updateAttentionButton();
        }
    }

    @Override
    public void showStatusText(int errorCode, String message) {
        mPtnTopAttention.stopLoading();
        ToastUtils.show(message);
    }

    /**
     * Sets the local attention value to 1 so the button redraws as following.
     */
    @Override
    public void showFollowed() {
        mPtnTopAttention.stopLoading();
        liveInfo.setAttention(1);
        updateAttentionButton();
    }

    @Override
    public void updateStatusText(int errorCode, String message) {
        mPtnTopAttention.stopLoading();
        ToastUtils.show(message);
    }

    /**
     * Answer to reloadLiveStatus after playback completes. Status 3 together with the abnormal
     * flag 1 means an interruption and shows an error; any other status shows the ended panel; a
     * null status shows a server error.
     */
    @Override
    public void showDirectStatus(DirectStatusVo directStatusVo) {
        hideLoading();
        if (directStatusVo != null) {
            if (directStatusVo.getLiveStatus() == 3 && directStatusVo.getAbnormal() == 1) {
                stopPlayback();
                showErrorState("直播异常中断，请稍后再试！", "刷新重试");
            } else {
                showLiveEnded();
            }
        } else {
            stopPlayback();
            showErrorState("服务端异常，请稍后再试", "刷新重试");
        }
    }

    @Override
    public void showError(String message) {
        hideLoading();
        stopPlayback();
        showErrorState(message, "刷新重试");
    }

    /**
     * A taskId of 4 is the only value that shows the reward toast.
     */
    @Override
    public void showTaskCompleted(int taskId) {
        if (taskId == 4) {
            ToastUtils.show("分享任务已完成,去领取奖励吧~");
        }
    }

    /**
     * Taps are ignored while paused or stopped, so the play button stays on screen.
     */
    @Override
    public void onSingleTap() {
        if (isPlaying) {
            toggleControls();
        }
    }

    /**
     * Hiding keeps the top menu in portrait and removes it only in landscape. Showing always
     * restarts the 3-second auto-hide.
     */
    private void toggleControls() {
        if (mVPlayZbOperation.getVisibility() == View.VISIBLE) {
            mVPlayZbOperation.setVisibility(View.GONE);
            mTxtZhiBoIng.setVisibility(View.GONE);
            mImgPlayZbOperation.setVisibility(View.GONE);
            mLsSelectDefinition.setVisibility(View.GONE);
            if (isLandscape()) {
                mVTopZbMenu.setVisibility(View.GONE);
            } else {
                mVTopZbMenu.setVisibility(View.VISIBLE);
            }
        } else {
            mVPlayZbOperation.setVisibility(View.VISIBLE);
            mTxtZhiBoIng.setVisibility(View.VISIBLE);
            mImgPlayZbOperation.setVisibility(View.VISIBLE);
            mVTopZbMenu.setVisibility(View.VISIBLE);
            scheduleHideControls();
        }
    }

    /**
     * Switches definition by rebuilding the player rather than changing quality on the running
     * one: cancel auto-hide, mark the choice, hide the controls, show the switching tip, then
     * stop, release, recreate and prepare with the chosen URL.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == mLsSelectDefinition) {
            handler.removeCallbacks(hideTask);
            PlayUrl playUrl = playUrls.get(position);
            mTxtSelectDefinition.setText(playUrl.getName() + "");
            definitionAdapter.setSelectedIndex(position);
            definitionAdapter.notifyDataSetChanged();
            mLsSelectDefinition.setVisibility(View.GONE);
            mVPlayZbOperation.setVisibility(View.GONE);
            mImgPlayZbOperation.setVisibility(View.GONE);
            mVTopZbMenu.setVisibility(View.GONE);

            AliyunLocalSource.AliyunLocalSourceBuilder resolutionSource = new AliyunLocalSource.AliyunLocalSourceBuilder();
            resolutionSource.setSource(playUrls.get(position).getUrl());
            localSource = resolutionSource.build();

            mImgPlayZbBg.setVisibility(View.VISIBLE);
            mVPlayZbTip.setVisibility(View.VISIBLE);
            mImgTjttZbTip.setVisibility(View.GONE);
            mTxtTipPreZbIng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTxtTipPreZbIng.setText(getString(R.string.toast_tip_switch_definition) + playUrl.getName() + "...");
            // stop and release must come before initVideoPlayer replaces the player field, or the
            // old instance would be lost while still holding its resources.
            player.stop();
            player.release();
            initVideoPlayer();
            mLivePlayerUi.setVisibility(View.GONE);
            mLivePlayerUi.setVisibility(View.VISIBLE);
            player.prepareAsync(localSource);
            isPlaying = true;
            needReprepare = false;
        }
    }

    /**
     * Lowers brightness by one step per callback, whatever the swipe distance, and stops at 0. The
     * window expects 0 to 1, so for example 128 becomes 127 and is set as 127/255 ≈ 0.498.
     */
    @Override
    public void onBrightnessDecrease(float distanceX, float distanceY) {
        brightness = brightness - 1;
        if (brightness <= 0f) {
            brightness = 0;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        getWindow().setAttributes(lp);
        mTxtBrightnessProgress.setText(StringUtils.formatProgress((int) brightness, 255) + "");
        mSeekBrightnessProgress.setProgress((int) brightness);
        mVSetingScreenBrightness.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVolumeSwipeStart(float distanceX, float distanceY) {

    }

    @Override
    public void onVolumeSwipeEnd(float distanceX, float distanceY) {

    }

    @Override
    public void onGestureDone() {

    }

    /**
     * Adds the swipe distance and clamps to 0–255; a negative distance lowers brightness. For
     * example, 250 plus 10 gives 260, clamped to 255, which sets the window to 1.0.
     */
    @Override
    public void onBrightnessIncrease(float distanceX, float distanceY) {
        brightness = brightness + distanceX;
        if (brightness > 255) {
            brightness = 255f;
        } else if (brightness < 0) {
            brightness = 0f;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness / 255f;
        getWindow().setAttributes(lp);
        mTxtBrightnessProgress.setText(StringUtils.formatProgress((int) brightness, 255) + "");
        mSeekBrightnessProgress.setProgress((int) brightness);
        mVSetingScreenBrightness.setVisibility(View.VISIBLE);
    }

    /**
     * Ends a brightness gesture by hiding the overlay that the increase and decrease handlers
     * show.
     */
    @Override
    public void onBrightnessGestureEnd() {
        mVSetingScreenBrightness.setVisibility(View.GONE);
    }

    /**
     * Sets a window-level brightness from the value read at start; for example, 102 becomes 0.4.
     * This sets an explicit override rather than returning the window to the system default.
     */
    public void restoreBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = initialBrightness / 255f;
        getWindow().setAttributes(lp);
    }

    /**
     * Current brightness on the 0–255 scale, shared by both gesture handlers.
     */
    private float brightness;

    /**
     * SCREEN_BRIGHTNESS is an integer from 0 to 255. If the setting is missing, both brightness
     * fields keep their default of 0.
     */
    public void readSystemBrightness() {
        ContentResolver contentResolver = getContentResolver();
        try {
            brightness = android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
            initialBrightness = brightness;
        } catch (Settings.SettingNotFoundException e) {
        }
    }

    /**
     * progress is in stream-volume units of the player view's maximum, the same maximum given to
     * mSeekVolumeProgress in initPlayerView.
     */
    @Override
    public void onVolumeChanged(int progress) {
        mTxtSetVolumeProgress.setText(StringUtils.formatProgress(progress, mLivePlayerUi.getmMaxStreamMusic()) + "");
        mSeekVolumeProgress.setProgress(progress);
        mVSetingVolume.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVolumeOverlay() {
        mVSetingVolume.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The chat tab hides the ad and clears the new-message badge. Other tabs show the ad only when
     * details with an ad URL have loaded; otherwise the banner keeps its current visibility.
     */
    @Override
    public void onPageSelected(int position) {
        currentPageIndex = position;
        if (currentPageIndex == 0) {
            mVJinDianKanKan.setVisibility(View.GONE);
            clearMessageBadge();
        } else if (liveInfo != null && !StringUtils.isEmpty(liveInfo.getAdvUrl())) {
            mVJinDianKanKan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onGestureEnd() {
    }

    /**
     * Called from PreparedListener once prepareAsync has finished.
     */
    private void startPlayback() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * The first rendered frame removes the loading cover.
     */
    private void onFirstFrame() {
        hideLoading();
        mTxtTipPreZbIng.setVisibility(View.VISIBLE);
    }

    /**
     * Called from StoppedListener so that the next preparePlayback releases and rebuilds the
     * player.
     */
    private void markNeedReprepare() {
        needReprepare = true;
    }

    /**
     * Stops playback first, then picks a message. An invalid-input-file error shows a
     * storage-permission message when write access is missing, otherwise a preparing message with
     * a plain refresh label. Every other error code shows the network message and toasts the
     * player's own text.
     */
    private void onPlayerError(int what, int extra, String msg) {
        stopPlayback();
        if (what == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode()) {
            int checkResult = android.support.v4.content.ContextCompat.checkSelfPermission(PlayZhiBoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getString(R.string.toast_fail_msg) + getString(R.string.toast_no_local_storage_permission));
                showErrorState("没有打开本地文件读取权限，请打开再试！", "刷新重试");
            } else {
                showErrorState("直播准备中...", "刷新");
            }
        } else{
            showErrorState("网络未链接，请检查网络设置", "刷新重试");
            ToastUtils.show(getString(R.string.toast_fail_msg) + msg);
        }
    }

    /**
     * Re-prepare is requested only when a player exists to be stopped; isPlaying is cleared in
     * either case.
     */
    private void stopPlayback() {
        hasError = true;
        if (player != null) {
            player.stop();
            needReprepare = true;
        }
        isPlaying = false;
    }

    /**
     * hideLoading runs first to remove the loading tip; the background image is then shown again
     * as the backdrop for the error panel.
     */
    private void showErrorState(String proDesc, String refresh) {
        hideLoading();
        mImgPlayZbBg.setVisibility(View.VISIBLE);
        mVPlayZbNetError.setVisibility(View.VISIBLE);
        mTxtPlayZbErrorDesc.setText(proDesc);
        mTxtRefresh.setText(refresh);
    }

    /**
     * Counterpart of showLoading: the background image and the loading tip are always shown or
     * hidden together.
     */
    private void hideLoading() {
        mImgPlayZbBg.setVisibility(View.GONE);
        mVPlayZbTip.setVisibility(View.GONE);
    }

    private void showLoading() {
        mImgPlayZbBg.setVisibility(View.VISIBLE);
        mVPlayZbTip.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves fullscreen before asking the server whether the live stream ended or was interrupted.
     */
    private void onPlaybackCompleted() {
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mLsSelectDefinition.setVisibility(View.GONE);
        }
        reloadLiveStatus();
    }

    /**
     * Reuses the loading overlay as the ended panel, with 24sp text, where the definition-switch
     * tip uses 14sp.
     */
    private void showLiveEnded() {
        if (player != null) {
            player.stop();
        }
        isPlaying = false;
        showLoading();
        mImgTjttZbTip.setVisibility(View.GONE);
        mTxtTipPreZbIng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mTxtTipPreZbIng.setText(getString(R.string.tip_zhibo_completion));

    }

    /**
     * The loading cover stays up until showDirectStatus calls hideLoading.
     */
    private void reloadLiveStatus() {
        showLoading();
        ((DirectDetailPresenter2) presenter).loadDirectStatus(liveId);

    }

    /**
     * Does nothing while paused, so the play button stays reachable. The top menu is hidden only
     * in landscape, matching toggleControls.
     */
    private void hideControlsNow() {
        if (isPlaying) {
            mImgPlayZbOperation.setVisibility(View.GONE);
            mVPlayZbOperation.setVisibility(View.GONE);
            mLsSelectDefinition.setVisibility(View.GONE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mVTopZbMenu.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: in landscape it leaves fullscreen and restores brightness, in
        // portrait it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape()) {
                restoreBrightness();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mLsSelectDefinition.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Returning to the screen does not restart the stream here; the play button's resume path
        // does that.
        pausePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Does nothing unless the stream is playing. It leaves the play button visible with the play
     * icon so the user can resume.
     */
    private void pausePlayback() {
        if (player != null && isPlaying) {
            isPlaying = false;
            player.pause();
            mImgPlayZbOperation.setVisibility(View.VISIBLE);
            mImgPlayZbOperation.setImageDrawable(getResources().getDrawable(R.drawable.selector_ic_playing));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and undoes the receiver and EventBus registrations made in onCreate.
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Works only after the details have loaded. A successful share reports the user pid and live
     * id; when the popup finishes and the user is logged in, task 4 is added, and its completion
     * triggers the toast in showTaskCompleted.
     */
    private void showShareDialog() {
        if (liveInfo != null) {
            UMImage image = new UMImage(this, "http://assets.example/ic_zb_share.png");
            new SharePopupWindow2.ShareBuilder()
                    .setUrl(liveInfo.getLiveShareUrl())
                    .setTitle(liveInfo.getLiveTitle())
                    .setContent(getString(R.string.share_zhibo_ing))
                    .setThumb(image)
                    .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                        @Override
                        public void onShareSuccess() {
                            ((DirectDetailPresenter2) presenter).reportShare(SpUtils.getUserPid(getApplicationContext()), liveId);
                        }
                    })
                    .setFinishListener(new SharePopupWindow2.ShareFinishListener() {
                        @Override
                        public void onShareFinished() {
                            if (LoginUtils.isLogin(getApplicationContext())) {
                                ((DirectDetailPresenter2) presenter).addTask(4);
                            }
                        }
                    })
                    .build(PlayZhiBoActivity.this).show(PlayZhiBoActivity.this.findViewById(R.id.v_play_zhibo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onUpdatePlayCanYuNumEvent(UpdatePlayCanYuNumEvent event) {
        // Events carry a live id; counts for any other live stream are ignored.
        if (liveId == event.getLiveId()) {
            mTxtZhiboCanyuNum.setText(event.getPersonNum() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatToShare(ChatToShareEvent event) {
        // Compares against liveInfo's id rather than the liveId field.
        if (liveInfo.getLiveId() == event.getmLiveId()) {
            showShareDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onShowNewMessage(TipNewChatMessageEvent event) {
        // Only messages for this live id mark the chat tab.
        if (liveId == event.getLiveId()) {
            showNewMessageBadge();
        }
    }

    private void showNewMessageBadge() {
        // Child 0 of the tab strip is the chat tab and must be a TextView for this cast. The badge
        // is placed right of the text, at its intrinsic width and the tab's measured height.
        TextView textView = (TextView) mTabZhiboDetail.getmTabStrip().getChildAt(0);
        Drawable drawable = getResources().getDrawable(R.drawable.tip_read_msg);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), textView.getMeasuredHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void clearMessageBadge() {
        // Removes every compound drawable from the chat tab, which is the badge set above.
        TextView textView = (TextView) mTabZhiboDetail.getmTabStrip().getChildAt(0);
        textView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the Umeng share SDK first, so share flows that return through an
        // activity result can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetChangeEvent netChangeEvent) {
        // The network type is not checked here; until the user has confirmed once, every change
        // event brings up the dialog.
        if (!mobileConfirmed) {
            showMobileDataWarning();
        }
    }

    /**
     * Forwards stream completion to onPlaybackCompleted while the activity is still reachable.
     */
    private class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<PlayZhiBoActivity> activityRef;

        public CompletionListener(PlayZhiBoActivity activity) {
            activityRef = new WeakReference<PlayZhiBoActivity>(activity);
        }

        @Override
        public void onCompletion() {
            PlayZhiBoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlaybackCompleted();
            }
        }

    }

    /**
     * Forwards player errors to onPlayerError with the code, the extra value and the message.
     */
    private class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<PlayZhiBoActivity> activityRef;

        public ErrorListener(PlayZhiBoActivity activity) {
            activityRef = new WeakReference<PlayZhiBoActivity>(activity);
        }

        @Override
        public void onError(int what, int extra, String msg) {
            PlayZhiBoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayerError(what, extra, msg);
            }
        }

    }

    /**
     * Marks that the next preparePlayback must rebuild the player.
     */
    private static class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<PlayZhiBoActivity> activityRef;

        public StoppedListener(PlayZhiBoActivity activity) {
            activityRef = new WeakReference<PlayZhiBoActivity>(activity);
        }

        @Override
        public void onStopped() {
            PlayZhiBoActivity activity = activityRef.get();
            if (activity != null) {
                activity.markNeedReprepare();
            }
        }
    }

    private static class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<PlayZhiBoActivity> activityRef;

        public QualityChangeListener(PlayZhiBoActivity activity) {
            activityRef = new WeakReference<PlayZhiBoActivity>(activity);
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {

        }

    }

    /**
     * Forwards the first rendered frame to onFirstFrame, which removes the loading cover.
     */
    private static class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<PlayZhiBoActivity> activityRef;

        public FirstFrameListener(PlayZhiBoActivity activity) {
            activityRef = new WeakReference<PlayZhiBoActivity>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            PlayZhiBoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onFirstFrame();
            }
        }

    }

    /**
     * prepareAsync only prepares the stream; playback is started here, through startPlayback, once
     * preparation is done.
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<PlayZhiBoActivity> activityRef;

        public PreparedListener(PlayZhiBoActivity activity) {
            activityRef = new WeakReference<PlayZhiBoActivity>(activity);
        }

        @Override
        public void onPrepared() {
            PlayZhiBoActivity activity = activityRef.get();
            if (activity != null) {
                activity.startPlayback();
            }
        }

    }
}
