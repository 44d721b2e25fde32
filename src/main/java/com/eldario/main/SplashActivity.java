/*
 * Shows the launch screen, then opens MainActivity, ColdBootActivity, or MainActivity with a link.
 * The first onResume reads the stored cold-boot state and splash record. If a cold boot is due or
 * no record is stored, it asks for runtime permissions, and either the location result or a
 * location denial triggers MSG_JUMP_MAIN. Otherwise it draws the stored splash and leaves on a
 * fixed timer or at the end of an on-screen countdown, while a one-shot location fix runs and is
 * only saved. Timers and location results reach the UI through the main-thread handler, and the
 * navigated flag stops the handler path and openMainActivity from both starting MainActivity.
 */
package com.eldario.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldario.bean.vo.SplashVo;
import com.eldario.utils.ImageUrlUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SplashActivity extends FragmentActivity {

    /**
     * Message codes for the handler below. MSG_JUMP_MAIN is the exit when no splash is shown, and
     * MSG_SHOW_SPLASH draws the splash shortly after the first resume.
     */
    private static final int MSG_JUMP_MAIN = 1;
    private static final int MSG_SHOW_SPLASH = 2;

    /**
     * MSG_STOP_LOCATION ends the fix in splash mode, MSG_SKIP_DELAY is the timed exit for a splash
     * that cannot be skipped, and MSG_COUNTDOWN carries the seconds left in msg.obj as an Integer.
     */
    private static final int MSG_STOP_LOCATION = 3;
    private static final int MSG_SKIP_DELAY = 4;
    private static final int MSG_COUNTDOWN = 5;


    private boolean isColdBoot = false;
    @BindView(R.id.img_splash)
    ImageView mImgSplash;
    @BindView(R.id.txt_item_video_duration)
    TextView mTxtItemVideoDuration;
    /**
     * Read on the first resume; null sends the screen down the path that shows no splash.
     */
    private SplashVo splashVo = null;
    /**
     * True when no splash is shown; handleLocation then turns the location result into
     * MSG_JUMP_MAIN instead of only stopping the client.
     */
    private boolean skipSplash = false;
    /**
     * Set by either click; it ends the countdown thread's loop and keeps a late MSG_COUNTDOWN from
     * navigating.
     */
    private boolean skipRequested = false;
    /**
     * Shared by MSG_JUMP_MAIN and openMainActivity, so only the first of them starts an activity.
     */
    private boolean navigated = false;
    /**
     * Set when the countdown reaches 1 and navigates; MSG_SKIP_DELAY then does nothing.
     */
    private boolean timeUp = false;
    /**
     * Makes onResume's setup run once, so resuming after the permission dialog does not start it
     * again.
     */
    private boolean splashStarted = false;

    private String deviceId = null;
    private RxPermissions rxPermissions = null;
    /**
     * Requested together by requestRuntimePermissions when no splash is shown; each result is
     * matched by name.
     */
    protected String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views even when the countdown thread posts to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_JUMP_MAIN:
                    if (navigated) {
                        return;
                    }
                    navigated = true;
                    Intent intent = new Intent();
                    if (locationClient != null) {
                        locationClient.stopLocation();
                    }
                    // Reads the cold-boot state again at jump time instead of using isColdBoot;
                    // when it is outdated, version 2 is saved and ColdBootActivity opens instead
                    // of MainActivity.
                    if (SpUtils.isColdVersionOutdated(getApplicationContext())) {
                        SpUtils.saveColdVersion(getApplicationContext(), 2);
                        intent.setClass(SplashActivity.this, ColdBootActivity.class);
                    } else {
                        intent.setClass(SplashActivity.this, MainActivity.class);
                    }
                    startActivity(intent);
                    // finish takes the splash off the back stack, so Back on the next screen does
                    // not come here.
                    finish();
                    break;
                case MSG_SHOW_SPLASH:
                    if (splashVo != null) {
                        if (!StringUtils.isEmpty(splashVo.getImage())) {
                            // Loads through the application context. Both listener methods return
                            // false, so Glide still sets the image or handles the failure as
                            // usual. SOURCE keeps the downloaded original on disk.
                            Glide.with(getApplicationContext())
                                    .load(ImageUrlUtils.appendOssImageScale(splashVo.getImage(), 100))
                                    .listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(mImgSplash);
                        }
                        // A value of 0 shows the label with the full time and starts the
                        // countdown. A value of 1 relies on MSG_SKIP_DELAY from onResume. Any
                        // other value hides the label and schedules nothing.
                        if (splashVo.getCanSkip() == 0) {
                            mTxtItemVideoDuration.setVisibility(View.VISIBLE);
                            mTxtItemVideoDuration.setText("跳过" + splashVo.getTime() + "s");
                            startCountdown(splashVo.getTime());
                        } else {
                            mTxtItemVideoDuration.setVisibility(View.GONE);
                        }
                    }
                    break;
                case MSG_STOP_LOCATION:
                    if (locationClient != null) {
                        locationClient.stopLocation();
                    }
                    break;
                case MSG_SKIP_DELAY:
                    if (!timeUp) {
                        openMainActivity();
                    }
                    break;
                case MSG_COUNTDOWN:
                    // Example with time 3: the thread posts 3, 2 and 1 about a second apart,
                    // starting at the 400 ms show delay. The label reads 3s, 2s, 1s, and the jump
                    // comes when 1 arrives, about 2.4 s after the first resume.
                    int countdown = (int) msg.obj;
                    showSkipText(countdown);
                    if (countdown == 1 && !skipRequested) {
                        timeUp = true;
                        openMainActivity();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks the views up in the
        // inflated layout.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        rxPermissions = new RxPermissions(this);
        // setStatusBarColor exists only from API 21; the layout flags let the splash draw under
        // the transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs before any permission request, so a first launch without phone-state access stores
        // a generated id.
        initDeviceId();
    }

    // 定位结果回调
    private AMapLocationListener locationListener;

    /**
     * Created by initLocationClient and set to null by releaseResources, so the handler checks it
     * before use.
     */
    private AMapLocationClient locationClient = null;

    @Override
    protected void onResume() {
        super.onResume();
        if (splashStarted) {
            return;
        }
        splashStarted = true;
        // Both values are read once, on the first resume.
        isColdBoot = SpUtils.isColdVersionOutdated(getApplicationContext());
        splashVo = SpUtils.getSplashInfo(getApplicationContext());

        // With a cold boot due or no record, navigation waits for the permission and location
        // outcome.
        if (isColdBoot || splashVo == null) {
            skipSplash = true;
            requestRuntimePermissions();
        } else {
            handler.sendEmptyMessageDelayed(MSG_SHOW_SPLASH, 400);//每次加载都显示图片
            if (splashVo.getCanSkip() == 1) {
                // getTime is in seconds; for example, 5 schedules the exit at 5000 ms.
                handler.sendEmptyMessageDelayed(MSG_SKIP_DELAY, splashVo.getTime() * 1000);//不可离开需要等待结束
            }
            skipSplash = false;
            // In splash mode the location result only stops the client and saves the place; it
            // does not navigate.
            startLocation();
        }
    }

    private void requestRuntimePermissions() {
        rxPermissions.requestEach(permissions)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permissionResult) {
                        // initDeviceId runs whether or not the permission was granted, and returns
                        // at once if an id is already stored.
                        if (permissionResult.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                            initDeviceId();
                        } else if (permissionResult.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            // On denial the screen still moves on: a toast, then MSG_JUMP_MAIN
                            // after 2000 ms.
                            if (permissionResult.granted) {
                                startLocation();
                            } else {
                                ToastUtils.show(R.string.location_error);
                                Message message = new Message();
                                message.what = MSG_JUMP_MAIN;
                                message.obj = "0";
                                handler.sendMessageDelayed(message, 2000);
                            }
                        }
                    }
                });
    }

    private void startLocation() {
        initLocationClient();
    }

    /**
     * Builds a new client on each call and asks for one high-accuracy fix, preferring the latest
     * result, with an 8000 ms network timeout.
     */
    private void initLocationClient() {
        // 初始化定位
        locationListener = new SplashLocationListener(SplashActivity.this);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        // 设置定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        locationOption.setHttpTimeOut(8000);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    private void initDeviceId() {
        if (!StringUtils.isEmpty(SpUtils.getDeviceId(getApplicationContext()))) return;

        // getDeviceId needs READ_PHONE_STATE, so it is read only after this check; without the
        // permission a generated id is used.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }

        if (StringUtils.isEmpty(deviceId)) {
            deviceId = StringUtils.generateDeviceId();
        }

        SpUtils.saveDeviceId(getApplicationContext(), deviceId);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the user cannot close the splash; other keys get the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, with a weak reference, so the location client's callback does not keep a finished
     * activity reachable; a callback that arrives after the activity is collected is dropped.
     */
    private static class SplashLocationListener implements AMapLocationListener {
        private WeakReference<SplashActivity> activityRef;

        SplashLocationListener(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (activityRef != null) {
                SplashActivity activity = activityRef.get();
                if (activity != null) {
                    activity.handleLocation(aMapLocation);
                }
            }
        }
    }

    /**
     * On success (error code 0) the formatted city and area code are saved first. On failure
     * nothing is saved, but the message is still sent, so a failed fix still moves the flow on.
     */
    private void handleLocation(AMapLocation amapLocation) {
        Message message = new Message();
        if (skipSplash) {
            message.what = MSG_JUMP_MAIN;
        } else {
            message.what = MSG_STOP_LOCATION;
        }

        if (amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            String cityName = StringUtils.formatCity(amapLocation.getCity());
            SpUtils.saveLocation(getApplicationContext(), cityName, amapLocation.getAdCode());
            message.obj = amapLocation.getAdCode();
            handler.sendMessage(message);
        } else {
            message.obj = "0";
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears pending messages so that a delayed jump or splash draw cannot run after
        // destruction.
        super.onDestroy();
        rxPermissions = null;
        releaseResources();
    }

    @OnClick({R.id.img_splash, R.id.txt_item_video_duration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reacts only when the record has a link, and opens MainActivity with that link.
            case R.id.img_splash:
                if (splashVo != null && !StringUtils.isEmpty(splashVo.getJoinUrl())) {
                    // skipRequested is set before releaseResources, which stops the countdown
                    // loop; releaseResources then drops the queued timers.
                    skipRequested = true;
                    releaseResources();
                    openJoinUrl(splashVo.getJoinUrl());
                }
                break;
            case R.id.txt_item_video_duration:
                skipRequested = true;
                releaseResources();
                openMainActivity();
                break;
        }
    }

    private void showSkipText(final long time) {
        mTxtItemVideoDuration.setText("跳过" + time + "s");
    }

    /**
     * Posts one MSG_COUNTDOWN per second from countdowntime down to 1 and checks skipRequested
     * each round. A value of 0 or less posts nothing, so no countdown exit happens.
     */
    private void startCountdown(final int countdowntime) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                int countdown = countdowntime;
                while (countdown >= 1 && !skipRequested) {
                    Message msg = new Message();
                    msg.what = MSG_COUNTDOWN;
                    msg.obj = countdown;
                    handler.sendMessage(msg);
                    try {
                        // An interrupt only cuts the wait short; the loop keeps counting.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    countdown--;
                }
            }
        };
        thread.start();
    }

    /**
     * Sets and checks navigated, and skips the cold-boot check.
     */
    private void openMainActivity() {
        if (navigated) {
            return;
        }
        navigated = true;
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Neither checks nor sets navigated; the click path clears pending messages before calling it.
     */
    private void openJoinUrl(String joinUrl) {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        intent.putExtra("act_type", 1);
        intent.putExtra("joinUrl", joinUrl);
        startActivity(intent);
        finish();
    }

    /**
     * A repeat call finds the client already null and only clears the message queue.
     */
    private void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
        if (null != locationListener) {
            locationListener = null;
        }
    }
}
