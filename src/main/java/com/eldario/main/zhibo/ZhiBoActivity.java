/*
 * Runs the host's live-broadcast screen. It reads a DirectSeedingInfo from the launching intent,
 * checks runtime permissions, then asks the presenter to open or continue the broadcast according
 * to the live status. When the presenter answers through showPushDirect or updatePushDirect with a
 * push URL, the activity builds an AlivcLivePusher and starts a camera preview on the SurfaceView.
 * It pushes to that URL once the first preview frame arrives, and a started push launches a
 * one-second tick thread whose messages reach the UI through TimerHandler. DangMuMessageEvent
 * posts on the main thread feed the notice line and the chat ListView. Closing goes through a
 * confirmation dialog that tears the pusher down and asks the presenter to close the broadcast;
 * lifecycle callbacks pause, resume and release the pusher and chat socket.
 */
package com.eldario.main.zhibo;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushLogLevel;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.permission.request.PermissionRequester;
import com.eldario.base.BaseActivity;
import com.eldario.bean.ChatMessage;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.bean.event.DangMuMessageEvent;
import com.eldario.bean.event.UpdateZhiStatusEvent;
import com.eldario.bean.vo.PushDirectVo;
import com.eldario.main.R;
import com.eldario.mvp.LongCallback;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.presenter.LivePushPresenter;
import com.eldario.view.PushDirectView;
import com.eldario.main.adpater.ZhiBoChatAdapter;
import com.eldario.net.websocket.ChatWebSocket;
import com.eldario.utils.DateTimeUtils;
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

import rx.Subscriber;

public class ZhiBoActivity extends BaseActivity implements AbsListView.OnScrollListener, PushDirectView {

    @BindView(R.id.sfv_pusher)
    SurfaceView mSfvPusher;
    @BindView(R.id.txt_live_person_num)
    TextView mTxtLivePersonNum;
    @BindView(R.id.lv_chat_message)
    ListView mLvChatMessage;
    @BindView(R.id.txt_zb_sj)
    TextView mTxtZbSj;
    @BindView(R.id.txt_live_comment_num)
    TextView mTxtLiveCommentNum;
    @BindView(R.id.txt_zhibo_chat_notice)
    TextView mTxtZhiBoChatNotice;

    /**
     * Status for which startLiveByStatus calls openPusher; status 3 calls continuePusher, and any
     * other value starts nothing.
     */
    public static final int LIVE_STATUS_PAUSED = 2;
    /**
     * Message.what carried by each timer tick; TimerHandler ignores any other value.
     */
    public static final int MSG_TIMER_TICK = 1;
    /**
     * Intent extra key under which onCreate expects a serializable DirectSeedingInfo.
     */
    public static final String EXTRA_DIRECT_INFO = "direct_info";

    /**
     * Created only when the intent carries a DirectSeedingInfo, so every method that calls it
     * depends on onCreate having found one.
     */
    private LongCallback livePresenter;
    /**
     * Overwritten from DirectSeedingInfo in onCreate; the initial 1 matches neither branch of
     * startLiveByStatus.
     */
    private int liveStatus = 1;
    private long liveId;

    /**
     * Set by showPushDirect or updatePushDirect before the preview starts, because
     * onFirstFramePreviewed reads it to start the push.
     */
    private String pushUrl = "";
    private String liveShareUrl = "";
    /**
     * Set in onPause only when the pusher was actually pushing, so onResume resumes just a push
     * that onPause itself paused.
     */
    private boolean pausedByLifecycle = false;
    /**
     * Mirrors the last value the light button passed to setFlash; each tap sends the opposite
     * value.
     */
    private boolean flashOn = false;

    /**
     * Stays null until the presenter supplies a push URL, which is why click handlers and
     * lifecycle methods check it first.
     */
    private AlivcLivePusher livePusher;
    private ChatWebSocket chatSocket;
    /**
     * Shared with chatAdapter, which reads this same list, so onMoonEvent only appends and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    private ZhiBoChatAdapter chatAdapter;
    /**
     * Recomputed each time list scrolling comes to rest; while false, new chat messages do not
     * move the list.
     */
    private boolean autoScrollEnabled = true;
    private DirectSeedingInfo directSeedingInfo = null;
    PermissionRequester permissionHelper;
    private Thread timerThread;
    /**
     * Loop condition of the timer thread; it becomes true in onPushStarted and false only in
     * onDestroy.
     */
    private boolean pushing = false;
    private TimerHandler timerHandler;
    /**
     * Grows by 1000 per tick, so it counts delivered ticks rather than measured wall time.
     */
    private int elapsedMillis = 0;
    /**
     * Built lazily by showExitDialog and reused, then dismissed and cleared in onDestroy.
     */
    private CommonDialog exitDialog = null;
    /**
     * The five permissions hasAllPermissions checks; checkPermissionsAndStart requests the same
     * five.
     */
    protected String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo);
        // Binding must come before initChatList, which uses the bound mLvChatMessage.
        ButterKnife.bind(this);
        // Registration lets onMoonEvent receive chat events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initChatList();
        // 添加全屏FLAG
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Assumes the intent has an extras Bundle; a missing extra yields a null info, and then
        // none of the setup below runs.
        directSeedingInfo = (DirectSeedingInfo) this.getIntent().getExtras().getSerializable(EXTRA_DIRECT_INFO);
        // A Handler created here, without a Looper argument, binds to the main thread's looper, so
        // updateElapsedTime runs on the UI thread.
        timerHandler = new TimerHandler(this);
        if (directSeedingInfo != null) {
            liveId = directSeedingInfo.getLiveId();
            liveStatus = directSeedingInfo.getLiveStatus();
            livePresenter = new LivePushPresenter(this);
            // Permission checking leads to startLiveByStatus; the chat channel is opened right
            // after, whatever the permission outcome.
            checkPermissionsAndStart();
            initChannel();
        }
    }

    private void startLiveByStatus() {
        // For example, status 2 calls openPusher(liveId) and status 3 calls
        // continuePusher(liveId); the answer comes back through showPushDirect or
        // updatePushDirect.
        if (liveStatus == LIVE_STATUS_PAUSED) {
            livePresenter.openPusher(liveId);
        } else if (liveStatus == 3) {
            livePresenter.continuePusher(liveId);
        }
    }

    private void initChannel() {
        // Opens the chat socket for this liveId with the stored device id; onDestroy closes it.
        chatSocket = ChatWebSocket.getChartWebSocket(liveId, 0, SpUtils.getDeviceId(getAppContext()), 2);
    }

    /**
     * 初始化聊天列表
     */
    private void initChatList() {
        chatAdapter = new ZhiBoChatAdapter(this, chatMessages);
        mLvChatMessage.setAdapter(chatAdapter);
        mLvChatMessage.setOnScrollListener(this);
    }

    /**
     * Each call creates a new AlivcLivePusher configured for 720p landscape preview, stores it in
     * livePusher and attaches the error, info and network listeners before any preview starts.
     */
    private void initPusher() {
        //直播推流配置
        AlivcLivePushConfig mAlivcLivePushConfig = new AlivcLivePushConfig();
        //设置推流分辨率
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
        //设置屏幕的显示角度
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);

        //创建直播推流对象
        livePusher = new AlivcLivePusher();
        //初始化推流配置
        livePusher.init(getApplicationContext(), mAlivcLivePushConfig);
        //推流错误监听
        livePusher.setLivePushErrorListener(new AlivcLivePushErrorListener() {
            @Override
            public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
                // Errors are only logged, pairing the pusher's last error with the reported one;
                // no retry or UI feedback follows.
                Log.e("zhibo", alivcLivePusher.getLastError().getMsg() + "  " + alivcLivePushError.getMsg());

            }

            @Override
            public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
                Log.e("zhibo", alivcLivePusher.getLastError().getMsg() + "  " + alivcLivePushError.getMsg());
            }
        });
        //推流状态监听
        livePusher.setLivePushInfoListener(new AlivcLivePushInfoListener() {
            @Override
            public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onPushStarted(AlivcLivePusher alivcLivePusher) {
                // pushing must be true before startTimer, or the timer loop would exit at once.
                pushing = true;
                startTimer();
            }

            @Override
            public void onPushPauesed(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onPushResumed(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onPushStoped(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onPushRestarted(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
                // Pushing begins only after the first preview frame, to the URL stored when the
                // presenter answered.
                if (livePusher != null) {
                    Log.i("push_url", pushUrl);
                    livePusher.startPushAysnc(pushUrl);
                }
            }

            @Override
            public void onDropFrame(AlivcLivePusher alivcLivePusher, int i, int i1) {

            }

            @Override
            public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int i, int i1) {

            }

            @Override
            public void onAdjustFps(AlivcLivePusher alivcLivePusher, int i, int i1) {

            }

            @Override
            public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {

            }
        });

        //推流网络状态监听
        livePusher.setLivePushNetworkListener(new AlivcLivePushNetworkListener() {
            @Override
            public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onReconnectStart(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onConnectFail(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onReconnectFail(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {

            }

            @Override
            public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
                return null;
            }

            @Override
            public void onSendMessage(AlivcLivePusher alivcLivePusher) {

            }
        });
        //SurfaceView的回调
        SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        };
        //为SurfaceView添加回调函数
        mSfvPusher.getHolder().addCallback(mCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are passed to UMShareAPI before the base class, so shares started from the
        // share window receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_close_live_btn, R.id.img_live_light_btn, R.id.img_live_camra_back, R.id.img_live_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close_live_btn:
                //关闭直播
                if (livePusher != null) {
                    showExitDialog();
                    return;
                }
                break;
            case R.id.img_live_light_btn:
                //开关闪光灯
                if (livePusher != null) {
                    // Toggles the flash: false becomes true with setFlash(true), and a second tap
                    // reverts it.
                    if (!flashOn) {
                        flashOn = true;
                        livePusher.setFlash(true);
                    } else {
                        flashOn = false;
                        livePusher.setFlash(false);
                    }
                }
                break;
            case R.id.img_live_camra_back:
                //切换摄像头
                if (livePusher != null) {
                    // Without a pusher there is no camera to switch, so the user gets a toast
                    // instead.
                    livePusher.switchCamera();
                } else {
                    ToastUtils.show("还未开播，非法操作！");
                }
                break;
            case R.id.img_live_share_btn:
                showShareWindow();
                break;
        }
    }

    private void showShareWindow() {
        // The share link and title come from directSeedingInfo, not from the liveShareUrl stored
        // from the presenter; a successful share is reported with the user's pid and liveId.
        if (directSeedingInfo != null) {
            UMImage thumb = new UMImage(this, "http://oss.share-cdn.example/ic_zb_share.png");
            new SharePopupWindow2.ShareBuilder()
                    .setUrl(directSeedingInfo.getLiveShareUrl()).setTitle(directSeedingInfo.getLiveTitle())
                    .setContent(getString(R.string.share_zhibo_ing)).setThumb(thumb).setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                        @Override
                        public void onShareSuccess() {
                            livePresenter.reportShare(SpUtils.getUserPid(getApplicationContext()), liveId);
                        }
                    }).build(this).show(findViewById(R.id.v_zhibo_ing));
        }
    }

    @Override
    public void showPushDirect(PushDirectVo pushDirectVo) {
        // An empty push URL is ignored, leaving no pusher and no preview.
        if (!StringUtils.isEmpty(pushDirectVo.getPushUrl())) {
            this.pushUrl = pushDirectVo.getPushUrl();
            this.liveShareUrl = pushDirectVo.getLiveShareUrl();
            initPusher();
            if (this.livePusher != null) {
                this.livePusher.setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelError);
                // Only the preview starts here; the push itself starts from onFirstFramePreviewed.
                this.livePusher.startPreviewAysnc(this.mSfvPusher);
                Log.i("push_url", this.pushUrl);
                this.livePusher.setFlash(false);
                // Posted after the preview starts, so other subscribers can refresh the broadcast
                // status.
                EventBus.getDefault().post(new UpdateZhiStatusEvent());
            }
        }
    }

    @Override
    public void showError(String s, int i) {
        ToastUtils.show(s);
    }

    @Override
    public void showClosed(boolean b) {
        // Status listeners are notified before the activity finishes.
        EventBus.getDefault().post(new UpdateZhiStatusEvent());
        ToastUtils.show("关闭直播成功！");
        this.finish();
    }

    @Override
    public void showCloseError(String s, int i) {
        ToastUtils.show("关闭失败，请尝试重新打开直播，关闭！");
        // The activity finishes even when closing fails, so the user leaves the screen either way.
        this.finish();
    }

    @Override
    public void updatePushDirect(PushDirectVo pushDirectVo) {
        // Same setup as showPushDirect, without the status event or the log line.
        if (!StringUtils.isEmpty(pushDirectVo.getPushUrl())) {
            this.pushUrl = pushDirectVo.getPushUrl();
            this.liveShareUrl = pushDirectVo.getLiveShareUrl();
            this.initPusher();
            if (this.livePusher != null) {
                this.livePusher.setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelError);
                this.livePusher.startPreviewAysnc(this.mSfvPusher);
                this.livePusher.setFlash(false);
            }
        }
    }

    @Override
    public void showContinueError(String s, int i) {
        ToastUtils.show(s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The socket is closed and the dialog dismissed before the pusher is destroyed.
        if (chatSocket != null) {
            chatSocket.closeWebSocket();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (livePusher != null) {
            // destroy may throw IllegalStateException; it is logged so the remaining cleanup still
            // runs.
            try {
                livePusher.destroy();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Clearing pushing ends the timer loop within about one sleep interval.
        pushing = false;
        permissionHelper = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (livePusher != null) {
            if (null != livePusher) {
                try {
                    //如果是直播中，退居后台，调用暂停推流操作。
                    if (livePusher.isPushing()) {
                        pausedByLifecycle = true;
                        livePusher.pause();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(DangMuMessageEvent event) {
        ChatMessage message = event.getChatMessage();
        // A "notice" shows the notice line on first use and updates both the online count and the
        // latest notice; a "message" is appended to the chat list; any other type is dropped.
        if (message.getType().equals("notice")) {
            synchronized (this) {
                if(mTxtZhiBoChatNotice.getVisibility()==View.GONE){
                    mTxtZhiBoChatNotice.setVisibility(View.VISIBLE);
                }
                mTxtLivePersonNum.setText(message.getOnlineCount() + "人");
                mTxtZhiBoChatNotice.setText(message.getNickname() + " " + message.getMessage());
            }
        } else if (message.getType().equals("message")) {
            synchronized (this) {
                chatMessages.add(message);
                chatAdapter.notifyDataSetChanged();
                if (autoScrollEnabled) {
                    // The list jumps to the end only if the user was at the bottom when scrolling
                    // last stopped.
                    mLvChatMessage.setSelection(mLvChatMessage.getBottom());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (livePusher != null) {
            try {
                // The flag is cleared before resumeAsync, so one pause leads to at most one
                // resume.
                if (pausedByLifecycle) {
                    pausedByLifecycle = false;
                    livePusher.resumeAsync();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The flag is only re-evaluated when scrolling stops, not while the list is moving.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 当不滚动时
            if (isListAtBottom(view)) {
                autoScrollEnabled = true;
            } else {
                autoScrollEnabled = false;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * For example, with count 10, last visible 9 and first visible 5, child index 4 is checked: a
     * height of 800 with a child bottom of 780 returns true, and a child bottom of 850 (last row
     * cut off) returns false. An empty list gives a last position of -1, which equals count - 1;
     * getChildAt(-1) is null, so an empty list counts as at the bottom.
     */
    private boolean isListAtBottom(AbsListView view) {
        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            View bottomChildView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
            if (bottomChildView == null || view.getHeight() >= bottomChildView.getBottom()) {
                return true;
            }
        }
        return false;
    }


    public void checkPermissionsAndStart() {
        permissionHelper = new PermissionRequester(this);
        // Runtime requests apply only when both the device and the target SDK are 23 or higher;
        // otherwise the live start happens directly below.
        if (Build.VERSION.SDK_INT >= 23 && this.getApplicationInfo().targetSdkVersion >= 23) {
            if (hasAllPermissions()) {
                startLiveByStatus();
                return;
            }
            // startLiveByStatus runs in every outcome: on grant, on denial after a toast, and on
            // error after a toast.
            permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils.show("非常抱歉授权失败，请允许相关权限，才能正常使用~");
                    startLiveByStatus();
                }

                // A plain helper rather than a Subscriber override; onNext casts each emitted
                // result to Boolean and passes it here.
                public void onPermissionResult(Boolean granted) {
                    if (granted) {
                        startLiveByStatus();
                        return;
                    }
                    ToastUtils.show("非常抱歉授权失败，请允许相关权限，才能正常使用~");
                    startLiveByStatus();
                }

                @Override
                public void onNext(Object result) {
                    this.onPermissionResult((Boolean) result);
                }
            });
            return;
        }
        startLiveByStatus();
    }

    private void updateElapsedTime() {
        // For example, after 65 ticks elapsedMillis is 65000, and formatDuration receives 65 whole
        // seconds.
        this.elapsedMillis += 1000;
        mTxtZbSj.setText("" + DateTimeUtils.formatDuration(this.elapsedMillis / 1000));
    }

    /**
     * Static with a WeakReference so queued ticks do not keep a finished activity alive; ticks
     * arriving after the activity is collected are dropped. Only MSG_TIMER_TICK is handled.
     */
    static class TimerHandler extends Handler {
        /**
         * Held weakly so queued ticks do not keep the activity reachable.
         */
        WeakReference<ZhiBoActivity> activityRef;

        public TimerHandler(ZhiBoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ZhiBoActivity activity = this.activityRef.get();
            if (activity != null && msg.what == MSG_TIMER_TICK) {
                activity.updateElapsedTime();
            }
        }
    }

    /**
     * Each call starts a new thread that sleeps one second, then posts a tick, for as long as
     * pushing is true.
     */
    private void startTimer() {
        // 推流期间每秒发送一次计时消息
        this.timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (pushing) {
                    try {
                        Thread.sleep(1000L);
                        Message message = new Message();
                        message.what = MSG_TIMER_TICK;
                        timerHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timerThread.start();
    }

    /**
     * The pusher is stopped, its preview stopped and it is destroyed before the presenter is told;
     * an exception there (or no pusher yet) is swallowed, and the presenter is told all the same.
     */
    private void buildExitDialog() {
        exitDialog = new CommonDialog.Builder(this)
                .setTitle("提醒").setMessage("是否确认关闭直播？").setLeftButton("关闭直播", new CommonDialog.Builder.LeftClickListener() {
                    @Override
                    public void onClick() {
                        try {
                            livePusher.stopPush();
                            livePusher.stopPreview();
                            livePusher.destroy();
                        } catch (Exception ignored) {
                        }
                        // showClosed and showCloseError both finish the activity, so either
                        // presenter result ends this screen.
                        livePresenter.closePusher(liveId);
                    }
                }).setRightButton("继续直播", new CommonDialog.Builder.RightClickListener() {
                    @Override
                    public void onClick() {
                    }
                }).create();
    }

    private void showExitDialog() {
        // The dialog is built once and reused, and the isShowing check prevents a second show
        // while it is already open.
        if (exitDialog == null) {
            buildExitDialog();
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so leaving the screen goes through the close confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean hasAllPermissions() {
        for (int i = 0; i < requiredPermissions.length; i++) {
            // A value of 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted
            // ends the check with false.
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != 0) {
                return false;
            }
        }
        return true;
    }
}
