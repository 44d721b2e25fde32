/*
 * About screen that shows the app version and lets the user check for updates. The back header
 * button and the check-update row send clicks to onClick, and a check asks HomePresenter, which
 * answers through the AppStartView callbacks showAppVersion or showError. A non-null version opens
 * an update dialog. That dialog either starts UpdateVersionService directly or, on a mobile
 * connection, first asks for confirmation in a data-usage warning dialog. Cancelling an update
 * whose updateFlag is 2 closes every activity and ends the process, and the other AppStartView
 * callbacks have empty bodies here.
 */
package com.eldario.main.mine;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldario.appservice.UpdateVersionService;
import com.eldario.base.ActivityStack;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.AppVersion;
import com.eldario.bean.IndexRedPackage;
import com.eldario.bean.PushMessage;
import com.eldario.bean.vo.LoginRewardVo;
import com.eldario.bean.vo.SplashVo;
import com.eldario.main.R;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.HomePresenter;
import com.eldario.myview.dialog.CommonDialog;
import com.eldario.myview.dialog.UpdateVersionDialog;
import com.eldario.utils.ApkCacheUtils;
import com.eldario.utils.FileUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.NetworkUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.AppStartView;

public class AboutUsActivity extends BaseMvpActivity implements View.OnClickListener, AppStartView {


    private View contentView;
    /**
     * 应用分享
     */
    private View shareButton;
    private TextView headerTitle;
    private ImageView headerBackButton;
    private View placeholderView;
    /**
     * 检查更新
     */
    private View checkUpdateView;
    /**
     * 注册弹出框
     */
    private AlertDialog registerDialog;
    private TextView versionText;
    private View footerView;
    /**
     * Set to true when the user confirms a download over mobile data.
     */
    private boolean downloading = false;


    /**
     * Created lazily on the first mobile-data warning and reused afterwards.
     */
    private CommonDialog downloadDialog;


    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter, whose HomePresenter return type is what lets checkUpdate cast
        // the base presenter field.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById call depends on it.
        setContentView(R.layout.layout_about_us);

        //初始化控件
        initViews();


        //设置相关属性
        setupViews();

    }




    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        headerBackButton = (ImageView) findViewById(R.id.img_common_header_left);
        headerTitle = (TextView) findViewById(R.id.txt_common_header);
        headerTitle.setText("关于我们");
        //分享给好友
        shareButton = findViewById(R.id.v_share_tjh_app);
        //检测更新
        checkUpdateView = findViewById(R.id.v_check_update);
        //更新版本号
        versionText = (TextView) findViewById(R.id.txt_app_version);

    }

    /**
     * 设置相关属性
     */
    private void setupViews() {
        headerBackButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        checkUpdateView.setOnClickListener(this);
        //设置版本号
        versionText.setText("示例资讯V" + LoginUtils.getAppVersionName(this) + "版");
        // The second version label is looked up here rather than in initViews, and it shows the
        // same version name with a different prefix.
        TextView versionName = (TextView) findViewById(R.id.txt_app_version_date);

        versionName.setText("当前版本" + LoginUtils.getAppVersionName(this));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {


        switch (v.getId()) {


            case R.id.img_common_header_left:            //头部的返回按钮、
                this.finish();
                break;

            // The result comes back later through showAppVersion or showError, not as a return
            // value of checkUpdate.
            case R.id.v_check_update:
                //检测更新

                checkUpdate();

                break;

        }


    }

    /**
     * 检测更新
     */
    private void checkUpdate() {

        ((HomePresenter) presenter).checkAppUpdate(LoginUtils.getAppVersionNumber(getAppContext().getApplicationContext()));
    }


    /**
     * Builds the dialog on first use, then shows it only if it is not already visible, so repeated
     * calls never stack dialogs.
     */
    private void showRegisterDialog() {
        if (registerDialog == null) {

            createRegisterDialog();
        }

        if (!registerDialog.isShowing()) {
            registerDialog.show();
        }
    }


    /**
     * 创建手机或者邮箱已注册弹框
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void createRegisterDialog() {

        // Uses the app dialog theme, and the custom view is attached below with setView.
        registerDialog = new AlertDialog.Builder(this, R.style.AppTheme_Dialog).create();

        View view = LayoutInflater.from(AboutUsActivity.this).inflate(R.layout.layout_phone_or_email_had_register, null);
        TextView tipText = (TextView) view.findViewById(R.id.txt_register_info);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cance);
        Button btnLogin = (Button) view.findViewById(R.id.btn_regit_to_login);
        btnLogin.setText("去微信");
        tipText.setText("公共号“示例资讯”已复制，您可以在微信中直接粘贴搜索。");

        btnCancel.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        registerDialog.setView(view);

    }


    @Override
    public void showAppVersion(AppVersion appVersion) {
        // A null result is treated as already up to date and only shows a toast; otherwise the
        // update dialog opens.
        if (null != appVersion) {
            showUpdateDialog(appVersion);
        } else {
            ToastUtils.show("你已经是最新版本！");
        }
    }


    @Override
    public void showError(String message) {

        // Presenter errors are shown as a toast with the message unchanged.
        ToastUtils.show(message);
    }


    /**
     * 更新提示
     */
    private void showUpdateDialog(final AppVersion appVersion) {
        // The cached APK name comes from a fixed prefix and the offered version number, so each
        // version has its own cache file.
        String fileName = FileUtils.buildApkName("Tjtt", appVersion.getVersionNumber());
        boolean exists = ApkCacheUtils.hasApkFile(getApplicationContext(), fileName);
        // isDamage holds the isValidApkArchive result, so the APK counts as downloaded only when
        // it both exists and passes that check; a present file that fails the check gives false.
        boolean isDamage = ApkCacheUtils.isValidApkArchive(getApplicationContext(), fileName);
        boolean isDownloaded = false;
        if (exists && isDamage) {
            isDownloaded = true;
        } else {
            isDownloaded = false;
        }

        UpdateVersionDialog.Builder builder = new UpdateVersionDialog.Builder(this);
        builder.setVersion(appVersion, isDownloaded)
                .setUpdateListener(new UpdateVersionDialog.Builder.UpdateListener() {
                    @Override
                    public void onUpdate() {
                        // On a mobile connection the download waits for confirmation in the
                        // warning dialog; otherwise it starts at once.
                        if (NetworkUtils.isMobile()) {
                            showDataWarningDialog(appVersion);
                        } else {
                            Toast.makeText(AboutUsActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(AboutUsActivity.this, UpdateVersionService.class);
                            // The service receives the whole AppVersion under the
                            // service.intent.APP_VERSION key and has to read it back under that
                            // same key.
                            intent.putExtra("service.intent.APP_VERSION", appVersion);
                            startService(intent);
                        }


                    }
                })
                .setCancelListener(new UpdateVersionDialog.Builder.CancelListener() {
                    @Override
                    public void onCancel() {
                        // An updateFlag of 2 makes cancelling impossible: the toast says the
                        // version cannot be skipped, then every activity on ActivityStack is
                        // finished and the process is killed.
                        if (appVersion.getUpdateFlag() == 2) {
                            ToastUtils.show("此版本不可忽略，请务必更新！");
                            ActivityStack.getInstance().finishAll();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);

                        } else {
                            ToastUtils.show("已取消！");
                        }

                    }
                });

        // A new UpdateVersionDialog is built on every call, unlike the cached data-warning dialog.
        UpdateVersionDialog uvd = builder.build();
        uvd.show();


    }

    /**
     * 流量下载初始化
     */
    private void showDataWarningDialog(final AppVersion appVersion) {

        // The dialog is built only once, and later calls just show it again. Its button handlers
        // keep the appVersion captured on that first call.
        if (downloadDialog == null) {
            downloadDialog = new CommonDialog.Builder(AboutUsActivity.this)
                    .setTitle("流量提醒")
                    .setMessage("您正在使用移动网络，继续下载将消耗流量，请确认！")
                    .setLeftButton("取消下载", new CommonDialog.Builder.LeftClickListener() {
                        @Override
                        public void onClick() {
                            // This follows the same forced-update rule as the update dialog's
                            // cancel: a flag of 2 closes all activities and ends the process.
                            if (appVersion.getUpdateFlag() == 2) {
                                ToastUtils.show("此版本不可忽略，请务必更新！");
                                ActivityStack.getInstance().finishAll();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            } else {
                                ToastUtils.show("已取消！");
                            }

                        }
                    }).setRightButton("继续下载", new CommonDialog.Builder.RightClickListener() {
                        @Override
                        public void onClick() {
                            downloading = true;
                            //继续下载
                            Toast.makeText(AboutUsActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(AboutUsActivity.this, UpdateVersionService.class);
                            intent.putExtra("service.intent.APP_VERSION", appVersion);
                            startService(intent);
                        }
                    })
                    .create();

            // Shown right after creation; after that, show is skipped while it is already on
            // screen.
            downloadDialog.show();
        } else if (!downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * This and the other AppStartView callbacks below have empty bodies, so the presenter's other
     * results are ignored on this screen.
     */
    @Override
    public void cacheSplash(SplashVo splashVo) {

    }


    @Override
    public void showPushMessage(PushMessage pushMessage) {

    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showMsgCount(int msgCount) {

    }

    @Override
    public void updateRedPackage(IndexRedPackage redPackage) {

    }

    @Override
    public void showRedPackActivity(boolean isOpen) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showLoginReward(LoginRewardVo loginRewardVo) {
    }

    @Override
    public void showRedPackage(IndexRedPackage indexRedPackage) {

    }

    @Override
    public void showWarning(String info) {

    }

    @Override
    public void showAttentionTip(boolean hasNew) {

    }


}
