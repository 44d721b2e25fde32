/*
 * Settings screen: shows the cache size and entries for account security, account binding, about,
 * the agreement, cache clearing and logout, all dispatched through one onClick. Cache size is
 * computed and the cache cleared on plain background threads that report to messageHandler, which
 * updates the views on the main thread and reloads the size after a clear. Login state from
 * BaseApplication decides in onResume whether logout is visible, and on click whether the account
 * entries open directly or go to login first. Logout asks for confirmation in a reusable dialog
 * whose confirm button clears stored user info, posts update events and closes the screen.
 */
package com.eldario.main.mine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.base.BaseApplication;
import com.eldario.bean.LoginCarrier;
import com.eldario.bean.event.ExitLoginEvent;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.fragments.model.Triple;
import com.eldario.myview.dialog.MsgDialog;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页
 *
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the PASS_FLAG extra; it decides whether initPasswordText is shown and is forwarded
     * to the account security screen as init_password.
     */
    private boolean passFlag = false;
    public static final String PASS_FLAG = "pass_flag";
    // header
    private ImageView backIcon;
    private TextView titleText;
    private TextView initPasswordText;

    private View accountSecurityView; // 账号安全
    private View accountBindView; // 账号绑定
    private View aboutUsView; // 关于我们
    private TextView cacheSizeText; // 缓存文字
    private View clearCacheView; // 清理缓存
    private View exitLoginView; // 退出登录

    private MsgDialog exitDialog;

    private TextView xieYiText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);
        // Requires extras on the Intent; getBoolean yields false when the key is absent, but a
        // missing extras Bundle throws here.
        passFlag = getIntent().getExtras().getBoolean(PASS_FLAG);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so coming back from login or logout updates
        // the logout entry.
        if (BaseApplication.getInstance().isLoggedIn())
            exitLoginView.setVisibility(View.VISIBLE);
        else
            exitLoginView.setVisibility(View.GONE);
    }

    private void initViews() {
        // header
        backIcon = (ImageView) findViewById(R.id.img_common_header_left);
        titleText = (TextView) findViewById(R.id.txt_common_header);
        titleText.setText("设置");

        initPasswordText = (TextView) findViewById(R.id.txt_init_pass_word);
        accountSecurityView = findViewById(R.id.v_account_security);
        accountBindView = findViewById(R.id.v_account_bind);
        aboutUsView = findViewById(R.id.v_about_us);
        cacheSizeText = (TextView) findViewById(R.id.txt_cache_size);
        clearCacheView = findViewById(R.id.v_clear_cache);
        exitLoginView = findViewById(R.id.v_exit_login);
        xieYiText = (TextView) findViewById(R.id.txt_tjtt_xieyi);

        if (passFlag)
            initPasswordText.setVisibility(View.VISIBLE);
        else
            initPasswordText.setVisibility(View.GONE);
        // 加载缓存大小
        loadCacheSize();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(this);
        accountSecurityView.setOnClickListener(this);
        accountBindView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        exitLoginView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        xieYiText.setOnClickListener(this);
    }

    /**
     * 加载缓存大小
     */
    private void loadCacheSize() {
        // Computes the size off the main thread; if getCacheSize throws, the handler still
        // receives the initial empty size text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String size = "";
                try {
                    size = LoginUtils.getCacheSize(SettingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Message message = new Message();
                message.what = 1;
                message.obj = size;
                // Views may only be touched on the main thread, so the result goes through
                // messageHandler instead of setting cacheSizeText here.
                messageHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginUtils.clearCache(SettingActivity.this);
                Message message = new Message();
                message.what = 2;
                messageHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created during activity construction without a Looper argument, so it binds to the main
     * thread's looper; what 1 carries a size string and what 2 marks the end of a clear.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 显示缓存大小
                    String cacheSize = (String) msg.obj;
                    cacheSizeText.setText("" + cacheSize);
                    break;
                case 2:
                    // 缓存清理完成
                    dismissLoading();
                    ToastUtils.show("清理缓存完成！");
                    // Recomputes the size after clearing so the text reflects the emptied cache.
                    loadCacheSize();
                    break;
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.v_account_security:
                // The flag travels inside a nested Bundle stored under the bundle key, not as a
                // direct extra, so the receiving screen must read it from there.
                Bundle bundle = new Bundle();
                bundle.putBoolean("init_password", passFlag);
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(SettingActivity.this, AccountSecurityActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                }

                break;
            case R.id.v_account_bind:
                // 账号绑定
                if (BaseApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, UserBindAccountActivity.class));
                } else {
                    // Not logged in: LoginUtils.toLogin gets a LoginCarrier naming
                    // UserBindAccountActivity, whereas the security entry above simply opens
                    // QuickLoginActivity.
                    LoginUtils.toLogin(this, new LoginCarrier(UserBindAccountActivity.class.getName(), null));
                }
                break;
            case R.id.v_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.v_clear_cache:
                // 清除缓存
                showLoadingMessage("清理缓存中...");
                clearCache();
                break;
            case R.id.v_exit_login:
                // 退出登录
                showExitDialog();
                break;

            case R.id.btn_cance:
                exitDialog.dismiss();
                break;

            case R.id.txt_tjtt_xieyi:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;

            default:
                break;
        }
    }

    private void showExitDialog() {

        // Built lazily on first use and reused afterwards; the isShowing check keeps a repeated
        // tap from showing it again.
        if (exitDialog == null) {
            createExitDialog();
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void createExitDialog() {
        exitDialog = new MsgDialog.Builder(this).setMessage("确定退出该账号？")
                .setLeftButton("取消", new MsgDialog.Builder.LeftClickListener() {

                    @Override
                    public void onClick() {
                        exitDialog.dismiss();
                    }
                }).setRightButton("确定", new MsgDialog.Builder.RightClickListener() {

                    @Override
                    public void onClick() {
                        showLoadingMessage("退出登录中！");
                        // Clearing happens synchronously on the main thread, so the loading dialog
                        // is shown and dismissed within this one call.
                        SpUtils.clearUserInfo(SettingActivity.this);
                        dismissLoading();
                        // 发送更新事件
                        EventBus.getDefault().post(new ExitLoginEvent());
                        // Four Triple events with first values 1 to 4 and second value 0 are
                        // posted after ExitLoginEvent, for whatever subscribers handle them.
                        EventBus.getDefault().post(new Triple(1, 0));
                        EventBus.getDefault().post(new Triple(2, 0));
                        EventBus.getDefault().post(new Triple(3, 0));
                        EventBus.getDefault().post(new Triple(4, 0));
                        ToastUtils.show("退出登录成功！");
                        finish();
                    }
                }).create();
    }

}
