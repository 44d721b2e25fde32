/*
 * Hosts a web page in a WebView and lets the page drive a native header, a follow button, sharing,
 * login and an image picker through a JavaScript bridge named appJs. The start URL comes from an
 * intent extra or, for a deep link, from a url query parameter that must pass isOwnPage. Every
 * load that passes extraHeaders carries the appclient header, and the user agent carries the login
 * token while logged in. Bridge methods run off the UI thread, so each one either posts data to
 * the handler, which rebuilds the header and the follow button, or wraps its work in
 * runOnUiThread. A file chooser request from the page waits in filePathCallback until a picker
 * result or a cancel tap answers it.
 */
package com.eldario.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eldario.base.AppConfig;
import com.eldario.base.BaseActivity;
import com.eldario.base.BaseApplication;
import com.eldario.bean.AttentionMsg;
import com.eldario.bean.ButtonParam;
import com.eldario.bean.CenterButton;
import com.eldario.bean.JSMode;
import com.eldario.bean.LeftButton;
import com.eldario.bean.LoginMessageEvent;
import com.eldario.bean.RightButton;
import com.eldario.main.detail.CommentLsActivity;
import com.eldario.main.mine.PublisherIndexActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ScrollWebView;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.net.AppServer;
import com.eldario.net.JsonResolve;
import com.eldario.net.request.UserCanceCollectionRequest;
import com.eldario.net.request.UserCollectionRequest;
import com.eldario.net.response.CollectionResponse;
import com.eldario.utils.Logger;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.WebJsUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also the click listener for the header views, the back-to-top image, the follow button and both
 * popups; onClick tells them apart by view id.
 */
public class BaseWebActivity extends BaseActivity implements OnClickListener {

    //相机请求
    private static final int REQUEST_CAPTURE = 2;

    //相册请求
    private static final int REQUEST_PICK = 3;

    //标题栏定义
    public static final int MSG_TITLE_BAR = 1;

    //关注信息
    private static final int MSG_ATTENTION_INFO = 18;

    //设置是否关注状态
    private static final int MSG_ATTENTION_STATE = 20;

    /**
     * Doubles as the intent extra key, so a caller puts the page URL under the key
     * "BaseWebActivity" and onCreate and onNewIntent read it back from there.
     */
    public static String TAG = "BaseWebActivity";

    // 网页控件
    private ScrollWebView webView;

    // URL路径
    private String url = "";

    private final int defaultMode = 1;

    /**
     * Filled in onCreate before the first load; only loadUrl calls that pass this map send the
     * appclient header.
     */
    private Map<String, String> extraHeaders = new HashMap<String, String>();

    private String lastUrl = null;

    /**
     * The platform's default user agent, saved once before any suffix is added; onResume appends
     * the login suffix to this base, so repeated resumes never stack suffixes.
     */
    private String userAgent;

    String tempText = "";

    private View headerView;

    private ImageView leftHeaderImage;

    private TextView headerTitleText;

    private ImageView rightHeaderImage;

    private FancyButton attentionButton;

    private ProgressBar progressBar;

    private ImageView addressImage;

    private TextView addressText;

    private TextView rightHeaderText;

    private ImageView rightMenuImage;

    private View centerHeaderView;

    private View areaDetailView;

    private View maskView;

    private ImageView backTopImage;

    private View topAttentionView;

    private CircleImageView topAvatarImage;

    private TextView topAttentionText;

    /**
     * Follow state of the publisher shown on the page; updateAttentionButton draws the button from
     * it, and the add and cancel tasks and the handler set it.
     */
    boolean attentionChecked = false;

    /**
     * Stays 0 until the page sends attention info; while it is 0, tapping the follow button only
     * flips the local state and sends no request.
     */
    long factoryId = 0;

    /**
     * Header configs last sent by the page through setTitleBar; each stays null until the first
     * call that carries it.
     */
    private LeftButton leftButton;

    private CenterButton centerButton;

    private RightButton rightButton;

    /**
     * Set only when the page came from a deep link with no intent extras; onDestroy then starts
     * the app's launch screen.
     */
    boolean fromDeepLink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initWebView, which attaches click listeners to the header
        // views that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_web);
        initViews();
        initWebView();
        // Put in place before the first loadUrl below, so the first request already carries the
        // header.
        extraHeaders.put("appclient", "com.example.client");
        try {
            // getExtras() returns null when the intent has no extras, and the call on it throws;
            // the catch branch treats that as a deep-link launch.
            url = getIntent().getExtras().getString(TAG);
            Uri data = getIntent().getData();
            // The url query parameter replaces the extra only when it points at an own page; a
            // link to any other host leaves url as it was.
            if (data != null && isOwnPage(data.getQueryParameter("url"))) {
                url = data.getQueryParameter("url");
            }
        } catch (NullPointerException e) {
            Uri data = getIntent().getData();
            if (data != null && isOwnPage(data.getQueryParameter("url"))) {
                url = data.getQueryParameter("url");
                // Only the catch branch marks a deep link, so an intent with both extras and a
                // data URL loads the data URL but returns normally on close.
                fromDeepLink = true;
            }
        }
        webView.loadUrl(url, extraHeaders);
        // Registered after the views exist because the login handler reloads the WebView;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Whether url is on the app's own web host, or on the server that app.server points that host
     * at. A link handed in by deep link opens only then, and only such pages get the location.
     */
    public static boolean isOwnPage(String url) {
        String host = StringUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        String own = AppConfig.getActivityNotesUrl();
        return host != null && (host.equals(Uri.parse(own).getHost()) || host.equals(Uri.parse(AppServer.rewrite(own)).getHost()));
    }

    /**
     * Runs on the main thread when a login event is posted, reloading the current page with the
     * header so it reflects the new session; an empty url is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void udateData(LoginMessageEvent message) {
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url, extraHeaders);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initViews() {
        // Also gets the scroll listener below, which shows the back-to-top and compact follow bars
        // once the page has scrolled far enough.
        webView = (ScrollWebView) findViewById(R.id.local_wine_detaill_webview);

        // 顶部区域
        headerView = findViewById(R.id.v_common_header);
        leftHeaderImage = (ImageView) findViewById(R.id.img_common_header_left);
        headerTitleText = (TextView) findViewById(R.id.txt_common_header);
        rightHeaderText = (TextView) findViewById(R.id.txt_common_rigth_header);
        rightHeaderImage = (ImageView) findViewById(R.id.img_common_right_header);
        rightMenuImage = (ImageView) findViewById(R.id.img_common_right_menu);
        centerHeaderView = findViewById(R.id.v_common_center_header);
        addressImage = (ImageView) findViewById(R.id.img_select_address);
        addressText = (TextView) findViewById(R.id.txt_common_address);
        areaDetailView = findViewById(R.id.local_wine_area_deatail);
        maskView = findViewById(R.id.v_mask);
        backTopImage = (ImageView) findViewById(R.id.img_back_top);
        topAttentionView = findViewById(R.id.v_top_attention);
        topAvatarImage = (CircleImageView) findViewById(R.id.v_fac_header);
        topAttentionText = (TextView) findViewById(R.id.txt_top_attention);
        attentionButton = (FancyButton) findViewById(R.id.fbtn_top_attention);
        attentionButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setMax(100);

        webView.setOnScrollChangedListener(new ScrollWebView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollWebView webView, int l, int t, int oldl, int oldt) {
                // The threshold is half the screen height in pixels: on a 1920 pixel screen, a
                // scroll offset of 961 shows both bars and 960 hides them.
                if (t > ScreenUtils.getScreenHeight(getApplicationContext()) / 2) {
                    backTopImage.setVisibility(View.VISIBLE);
                    topAttentionView.setVisibility(View.VISIBLE);
                } else {
                    backTopImage.setVisibility(View.GONE);
                    topAttentionView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first so that getIntent() below returns the new intent and not the
        // one the activity started with.
        setIntent(intent);
        super.onNewIntent(intent);
        // Reads only the extra, unlike onCreate, and loads through the plain loadUrl, so
        // extraHeaders are not sent on this path.
        url = getIntent().getStringExtra(TAG);
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    @TargetApi(11)
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume from the saved base agent, so a login or logout made in another
        // screen shows up in the next request. Example: base agent plus " androidApp Android
        // Token=abc;" while logged in.
        if (BaseApplication.getInstance().isLoggedIn()) {
            String token = BaseApplication.getInstance().getToken();
            webView.getSettings().setUserAgentString(userAgent + " androidApp Android Token=" + token + ";");
        } else {
            webView.getSettings().setUserAgentString(userAgent + " androidApp Android");
        }
    }

    @Override
    @TargetApi(11)
    protected void onPause() {
        super.onPause();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @TargetApi(11)
    private void initWebView()
    {
        // Sets up the WebView once: settings, the user agent, the appJs bridge, the navigation and
        // chrome clients, and the header click listeners.
        WebSettings settings = webView.getSettings();

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        // 设置缓存策略
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置默认字体大小
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Support localstorage and database storage
        settings.setDatabaseEnabled(true);
        // This app-private directory is used below as the geolocation database path.
        String databasePath = this.getApplicationContext()
                .getDir("database", 0).getPath();

        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationDatabasePath(databasePath);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        // setMixedContentMode only exists from API 21; with ALWAYS_ALLOW, an https page may load
        // http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Read before the override below so that the field holds the platform agent without any
        // app suffix.
        userAgent = settings.getUserAgentString();


        if (BaseApplication.getInstance().isLoggedIn()) {
            settings.setUserAgentString(userAgent + " androidApp Android Token="
                    + BaseApplication.getInstance().getToken() + ";");
        } else {
            settings.setUserAgentString(userAgent + " androidApp Android");
        }

        // On API 17 and later, the page sees only methods of JsBridge marked @JavascriptInterface,
        // called as appJs.name(...).
        webView.addJavascriptInterface(new JsBridge(), "appJs");

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView arg0, String url) {
                // After each page finishes, runs the script WebJsUtils builds for that URL through
                // the WebView.
                arg0.loadUrl(WebJsUtils.getPageScript(url));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
                // tel: links go to whichever app handles ACTION_VIEW for them, and returning true
                // keeps the WebView on the current page.
                if (!StringUtils.isEmpty(arg1) && arg1.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg1));
                    startActivity(intent);
                    return true;
                } else if (!StringUtils.isEmpty(arg1) && arg1.endsWith("/BusinessUserExpired")) {
                    return true;
                }
                // Every other navigation restarts the progress bar and returns false so the
                // WebView loads the URL itself; onProgressChanged hides the bar again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate fails the check.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Only an exact 100 hides the bar; the next navigation shows it again from 0.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants location only to origins that pass isOwnPage; the last argument false
                // means the answer is not remembered, so the page is asked again next time.
                callback.invoke(origin, isOwnPage(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Plain helpers, not overrides: only one chooser request is held at a time, and a new
            // one is not forwarded while filePathCallback is still waiting.
            public void startFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (filePathCallback != null) {
                    return;
                }
                filePathCallback = uploadMsg;
                openImageChooser();
            }

            public void startFileChooser(ValueCallback<Uri> uploadMsg) {
                startFileChooser(uploadMsg, "");
            }

            public void startFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                startFileChooser(uploadMsg, acceptType);
            }

            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Copied into a final local so the adapter below can reach the WebView's array
                // callback after this method has returned.
                final ValueCallback<Uri[]> callback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                String accept = "";
                for (int i = 0; i < acceptTypes.length; i++) {
                    if (acceptTypes[i] == null || acceptTypes[i].length() == 0) continue;
                    accept += acceptTypes[i] + ";";
                }
                if (accept.length() == 0) {
                    accept = "*/*";
                }
                // Adapts the single-Uri callback used by startFileChooser to the Uri[] form the
                // WebView expects; returning true tells the WebView that the app answers the
                // request.
                startFileChooser(new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        deliverUri((Uri) value);
                    }

                    public void deliverUri(Uri uri) {
                        // A null Uri is delivered as a null array, which the WebView reads as a
                        // cancelled pick.
                        Uri results[] = null;
                        if (uri != null) results = new Uri[]{uri};
                        callback.onReceiveValue(results);
                    }
                }, accept, "filesystem");
                return true;
            }
        });

        // setLeftButton and setRightButton later replace the listeners on leftHeaderImage and
        // rightHeaderText, so onClick only handles those views until the page configures the
        // header.
        leftHeaderImage.setOnClickListener(this);
        rightHeaderText.setOnClickListener(this);
        rightHeaderImage.setOnClickListener(this);
        rightMenuImage.setOnClickListener(this);
        backTopImage.setOnClickListener(this);

    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        // The WebView is destroyed and its field set to null; the attention tasks and the click
        // listeners check for null before touching it.
        super.onDestroy();
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        webView = null;

        EventBus.getDefault().unregister(this);
        // After a deep-link visit, starts the app's launch intent with CLEAR_TOP, so closing the
        // page leads into the app rather than out of it.
        if(fromDeepLink) {
            Intent intent1 = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        }
    }

    private void switchToLandscape() {
        // Called from the bridge's log() method on the UI thread; it locks the screen to
        // landscape, hides the status bar and shows a toast.
        Log.i("视频全屏-->", "竖屏切换到横屏");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 切换到横屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        ToastUtils.show("全屏");
    }

    /**
     * Shows a toast when external storage is not mounted and returns false; the camera and gallery
     * paths both use that storage.
     */
    public final boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        boolean mediaMounted = status.equals(Environment.MEDIA_MOUNTED);
        if (!mediaMounted) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return mediaMounted;
    }


    /**
     * The page's pending file chooser callback; non-null means a request is open, which blocks new
     * ones until answerFileChooser clears it.
     */
    private ValueCallback<Uri> filePathCallback;


    /** Answers the page's file chooser, with null when nothing was picked, so that it can ask again. */
    private void answerFileChooser(Uri result) {
        // The null check makes a second answer to the same request do nothing; clearing the field
        // lets the page start a new request.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    protected final void openImageChooser() {

        // Without mounted storage the popup is not shown and the method returns at once.
        if (!isSdCardMounted()) {
            return;
        }

        // The popup's options lead to takePhoto or pickImage, or to answerFileChooser(null) for
        // cancel and outside taps.
        ensurePhotoPopup();
    }

    String photoPath;
    Uri photoUri;

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each capture gets a new file name from the current time in milliseconds under the temp
        // folder, so two shots do not overwrite each other.
        photoPath = Environment.getExternalStorageDirectory().getPath() + "/webapp_wmp/temp/" + System.currentTimeMillis() + ".jpg";

        File file = new File(photoPath);
        // A missing file has its parent folders created so the camera can write there; a file that
        // already exists is deleted first.
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            parentFile.mkdirs();
        } else if (file.exists()) {
            file.delete();
        }

        // Kept in a field because onActivityResult hands this Uri to the page once the camera
        // returns.
        photoUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void addPhotoToGallery() {
        // Reads photoPath from the latest takePhoto call, so it only makes sense after a capture
        // result.
        File f = new File(photoPath);
        insertImageToGallery(f);
    }

    private void insertImageToGallery(File f) {
        ContentValues values = new ContentValues();
        // Adds a media store row that points at the saved file path with a JPEG type, so the photo
        // appears in the gallery.
        values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private void pickImage() {
        // Opens a system chooser for any app that can return an image; onActivityResult gets the
        // picked Uri under REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
    }

    private PopupWindow photoPopup;

    private void initPhotoPopup() {

        // Each option in the layout goes to this activity's onClick, which tells them apart by id.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_user_info_header_img_popwindow, null);

        View popSelectPhotoView = view.findViewById(R.id.v_outsid_select_photo);
        TextView takePhoteText = (TextView) view.findViewById(R.id.txt_select_ic_take_photo);
        TextView fromPhotoText = (TextView) view.findViewById(R.id.txt_select_ic_from_photo);
        TextView cancelText = (TextView) view.findViewById(R.id.txt_select_ic_cance);

        popSelectPhotoView.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        takePhoteText.setOnClickListener(this);
        fromPhotoText.setOnClickListener(this);

        // Fills the screen, so the layout's outside area catches taps around the options and
        // onClick treats them as a cancel.
        photoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoPopup.setOutsideTouchable(true);
    }

    private void ensurePhotoPopup() {
        // Built once on first use and reused; it is anchored at the bottom of areaDetailView.
        if (photoPopup == null) {
            initPhotoPopup();
        }
        photoPopup.showAtLocation(areaDetailView, android.view.Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-cancelled result starts with a null answer; only the two picker codes below fill
        // it.
        if (resultCode != Activity.RESULT_CANCELED) {
            Uri result = null;
            if (requestCode == REQUEST_CAPTURE) {

                // The capture Uri is used, and the photo added to the gallery, only while a
                // chooser request is still waiting.
                if (filePathCallback != null) {
                    addPhotoToGallery();
                    result = photoUri;
                }


            } else if (requestCode == REQUEST_PICK && data != null) {
                // getData() holds the Uri of the picked image; a null data intent leaves the
                // answer null.
                result = data.getData();
            }

            // Results with other request codes also reach here with a null answer, so a waiting
            // chooser would be answered with null.
            answerFileChooser(result);
        } else if (requestCode == REQUEST_CAPTURE || requestCode == REQUEST_PICK) {
            // A cancelled camera or gallery screen answers null, so the page can ask again.
            answerFileChooser(null);
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the share library so its share flows get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_common_header_left:
                // Falls back to finish() when there is no history or the WebView is already
                // destroyed.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_back_top:
                // Scrolls the page to the top; the scroll listener then hides this image and the
                // compact follow bar.
                webView.scrollTo(0, 0);
                break;
            case R.id.v_common_center_header:
                if (centerButton.getButtonType().equals("ProductSeries")) {
                    ButtonParam btnParam = centerButton.getBtnParam();
                    if (btnParam != null) {
                        btnParam.getFactoryId();
                    }
                }

                // The mask is shown for every tap on the center header, whatever its button type.
                maskView.setVisibility(View.VISIBLE);
                break;

            case R.id.img_common_right_menu:
                if (rightButton != null) {
                    ButtonParam btnParam = rightButton.getBtnParam();
                    // Only a "Menu" right button with parameters shares, using the page's title,
                    // text and URL; an empty image URL falls back to the app logo.
                    if (rightButton.getButtonType().equals("Menu") && btnParam != null) {
                        String shareImg = btnParam.getShareImgUrl();
                        UMImage iamge = null;
                        if (StringUtils.isEmpty(shareImg)) {
                            iamge = new UMImage(this, "http://image.example/img/logo1.png");
                        } else {
                            iamge = new UMImage(this, btnParam.getShareImgUrl());
                        }
                        new SharePopupWindow2.ShareBuilder().setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                            @Override
                            public void onShareSuccess() {

                            }
                        }).setThumb(iamge).setContent(btnParam.getShareContext())
                                .setTitle(btnParam.getShareTitle()).setUrl(btnParam.getCurrentUrl()).build(this).show(areaDetailView);
                    }
                }
                break;
            case R.id.img_common_right_header:
                if (rightButton != null) {
                    ButtonParam btnParam = rightButton.getBtnParam();
                    if (rightButton.getButtonType().equals("Share")) {

                    }
                }
                break;
            case R.id.v_outsid_select_photo:
                photoPopup.dismiss();
                answerFileChooser(null);
                break;

            case R.id.txt_select_ic_cance:
                photoPopup.dismiss();
                answerFileChooser(null);
                break;

            case R.id.txt_select_ic_from_photo:
                photoPopup.dismiss();
                pickImage();
                break;

            case R.id.txt_select_ic_take_photo:
                photoPopup.dismiss();
                takePhoto();
                break;
            case R.id.fbtn_top_attention:
                // 直接添加或者取消的操作
                if (attentionChecked) {
                    // With a known id, the request decides the state and updateAttentionButton
                    // draws it later; without an id, only the text flips and the colors stay as
                    // they were.
                    if (factoryId > 0) {
                        new CancelAttentionTask().request(getAppContext(), factoryId, "Factorys");
                    } else {
                        attentionChecked = false;
                        attentionButton.setText("关注");
                    }
                } else {
                    if (factoryId > 0) {
                        new AddAttentionTask().request(getAppContext(), factoryId, "Factorys");
                    } else {
                        attentionChecked = true;
                        attentionButton.setText("已关注");
                    }
                }
                break;
            // The share entry from the menu popup; it works only when the page's right button is
            // of type "Share" and has parameters.
            case R.id.v_menu_share:
                if (rightButton != null) {
                    ButtonParam btnParam = rightButton.getBtnParam();
                    if (rightButton.getButtonType().equals("Share") && btnParam != null) {
                        String shareImg = btnParam.getShareImgUrl();
                        UMImage iamge = null;
                        if (StringUtils.isEmpty(shareImg)) {
                            iamge = new UMImage(this, "http://image.example/img/logo1.png");
                        } else {
                            iamge = new UMImage(this, btnParam.getShareImgUrl());
                        }
                        new SharePopupWindow2.ShareBuilder().setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                            @Override
                            public void onShareSuccess() {

                            }
                        }).setThumb(iamge).setContent(btnParam.getShareContext())
                                .setTitle(btnParam.getShareTitle()).setUrl(btnParam.getCurrentUrl()).build(this).show(areaDetailView);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * A null argument keeps the previous button. When the button exists, its func runs through
     * UrlClickListener; otherwise the arrow just closes the page.
     */
    private void setLeftButton(LeftButton _leftButton) {
        if (_leftButton != null ){
            leftButton = null;
            leftButton = _leftButton;
            if(_leftButton != null ){
                if(_leftButton.isExist()){
                    leftHeaderImage.setOnClickListener(new UrlClickListener(_leftButton.getFunc()));
                } else {
                    leftHeaderImage.setOnClickListener(new FinishClickListener());
                }
            }
        }
    }

    private void setCenterButton(CenterButton _centerButton) {
        if (_centerButton != null){
            centerButton = _centerButton;
            // "AnotherProvince" and "ProductSeries" show the clickable center view with the title;
            // any other type shows the plain title and removes the center click handler.
            if (centerButton.getButtonType().equals("AnotherProvince") || centerButton.getButtonType().equals("ProductSeries")) {
                // String concatenation turns a null title into the text "null" instead of
                // throwing.
                addressText.setText(""+_centerButton.getTitle());
                centerHeaderView.setOnClickListener(this);
                headerTitleText.setVisibility(View.GONE);
                centerHeaderView.setVisibility(View.VISIBLE);
            } else {
                headerTitleText.setText(""+_centerButton.getTitle());
                centerHeaderView.setOnClickListener(null);
                centerHeaderView.setVisibility(View.GONE);
                headerTitleText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setRightButton(RightButton _rightButton) {

        // Types "Name", "Share" and "Menu" each show their own view; "Search" and unknown types
        // change nothing. A null or hidden button hides the text and share image but leaves the
        // menu image as it was.
        if (_rightButton != null ){
            rightButton = _rightButton;
            if(_rightButton.isExist()){
                if(_rightButton.getButtonType().equals("Name")){
                    rightHeaderText.setVisibility(View.VISIBLE);
                    rightHeaderImage.setVisibility(View.GONE);
                    rightMenuImage.setVisibility(View.GONE);
                    rightHeaderText.setText(""+_rightButton.getName());
                    // A "Name" button runs its func through UrlClickListener, in place of the
                    // click listener set in initWebView.
                    rightHeaderText.setOnClickListener(new UrlClickListener(_rightButton.getFunc()));
                } else if(_rightButton.getButtonType().equals("Share")){
                    rightMenuImage.setVisibility(View.GONE);
                    rightHeaderText.setVisibility(View.GONE);
                    rightHeaderImage.setVisibility(View.VISIBLE);
                    rightHeaderImage.setBackground(getResources().getDrawable(R.drawable.share_dark_default));
                } else if(_rightButton.getButtonType().equals("Search")){

                } else if (_rightButton.getButtonType().equals("Menu")) {
                    rightHeaderImage.setVisibility(View.GONE);
                    rightMenuImage.setVisibility(View.VISIBLE);
                }
            } else {
                rightHeaderText.setVisibility(View.GONE);
                rightHeaderImage.setVisibility(View.GONE);
            }
        } else {
            rightHeaderText.setVisibility(View.GONE);
            rightHeaderImage.setVisibility(View.GONE);
        }

    }


    /**
     * Sends a follow request; on success it sets the local state and tells the page by running
     * updateLocalAttentionState with '1'.
     */
    private class AddAttentionTask extends UserCollectionRequest {
        @Override
        public void onPostExecute(Object o) {
            // The cast assumes the request always delivers a CollectionResponse on success.
            handleAddResult((CollectionResponse) o);
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            // Either of two login-expired messages sends the user to the login screen; any other
            // error text is shown as a toast.
            if (error.equals("登录失效") || error.equals(getString(R.string.login_had_out))) {
                ToastUtils.show("用户未登录或者登录状态过期！请先登录！");
                startActivity(new Intent(BaseWebActivity.this, QuickLoginActivity.class));
            } else {
                ToastUtils.show(error);
            }
        }

        public void handleAddResult(CollectionResponse response) {
            if (response.isData()) {
                attentionChecked = true;
                updateAttentionButton();
                // The page may have closed while the request ran; its WebView is then gone.
                if (webView != null) {
                    webView.loadUrl("javascript:updateLocalAttentionState('1')");
                }
            } else {
                // Loading is dismissed here only on failure; the success path leaves it to the
                // page script.
                dismissLoading();
                ToastUtils.show("关注失败！");
            }
        }
    }

    /**
     * The cancel counterpart of AddAttentionTask; on success it clears the state and sends '0' to
     * the page.
     */
    private class CancelAttentionTask extends UserCanceCollectionRequest {
        @Override
        public void onPostExecute(Object o) {
            handleCancelResult((CollectionResponse) o);
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            // Unlike the add task, every error is only shown as a toast, with no login redirect.
            ToastUtils.show(error);
        }

        public void handleCancelResult(CollectionResponse response) {
            if (response.isData()) {
                attentionChecked = false;
                updateAttentionButton();
                if (webView != null) {
                    webView.loadUrl("javascript:updateLocalAttentionState('0')");
                }
            } else {
                dismissLoading();
                ToastUtils.show("取消关注失败！");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("测试", ".................................onkeydown........");
        // The back key follows the page's left button when it exists, and otherwise the WebView
        // history, closing the page when there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (leftButton != null && leftButton.isExist()) {
                if (webView != null) {
                    // The exact func "window.history.back(-1)" maps to the native goBack, so
                    // closing still works when the history is empty.
                    if (leftButton.getFunc().equals("window.history.back(-1)")) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            exitPage();
                        }
                    } else {
                        // Any other func runs in the page as a javascript: URL, which leaves the
                        // page in charge of what back does.
                        webView.loadUrl("javascript:" + leftButton.getFunc(), extraHeaders);
                    }
                } else {
                    exitPage();
                }
            } else {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    exitPage();
                }
            }
            // The back key is always consumed here, so the activity never gets the default back
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initMenuPopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_menu, null);


        View msgView = view.findViewById(R.id.v_menu_msg);
        View shareView = view.findViewById(R.id.v_menu_share);

        View indexView = view.findViewById(R.id.v_menu_index);

        msgView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        indexView.setOnClickListener(this);

        // The last argument makes the popup focusable, so it takes key and touch input while open.
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so touches outside the popup can dismiss it.
        menuPopup.setBackgroundDrawable(new ColorDrawable(0));
        menuPopup.setOutsideTouchable(true);
    }

    private PopupWindow menuPopup;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showMenuPopup() {
        if (menuPopup == null) {
            initMenuPopup();
        }
        // Built on first use, then shown below the header.
        menuPopup.showAsDropDown(headerView, 0, 0, 5);
    }

    /**
     * Draws the two states: unfollowed is filled with no border, followed is white with a 1 dp
     * border converted to pixels.
     */
    private void updateAttentionButton() {
        if (!attentionChecked) {
            attentionButton.setText("关注");
            attentionButton.setBackgroundColor(getResources().getColor(R.color.header_attention_btn));
            attentionButton.setBorderColor(getResources().getColor(R.color.dividColor));
            attentionButton.setBorderWidth(ScreenUtils.dp2px(getAppContext(), 0.0F));
            attentionButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            attentionButton.setText("已关注");
            attentionButton.setBackgroundColor(getResources().getColor(R.color.white));
            attentionButton.setBorderColor(getResources().getColor(R.color.dividColor));
            attentionButton.setBorderWidth(ScreenUtils.dp2px(getAppContext(), 1.0F));
            attentionButton.setTextColor(getResources().getColor(R.color.txt_hint));
        }
    }

    /**
     * Both branches close the page; the deep-link return to the launch screen happens in
     * onDestroy.
     */
    public void exitPage() {
        if (fromDeepLink) {
            finish();
        } else {
            finish();
        }
    }

    @JavascriptInterface
    public void searchProNews(String key) {

    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread; bridge methods post here to reach the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TITLE_BAR:
                    JSMode jsMod = (JSMode) msg.obj;
                    // Applies the center, left and right parts in that order; a null part leaves
                    // that part of the header as it was.
                    setCenterButton(jsMod.getMiddleButton());
                    setLeftButton(jsMod.getLeftButton());
                    setRightButton(jsMod.getRightButton());
                    break;
                case MSG_ATTENTION_INFO:
                    AttentionMsg attentionMsg = (AttentionMsg) msg.obj;
                    if (StringUtils.isEmpty(attentionMsg.getHeadUrl())) {
                        topAvatarImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_header));
                    } else {
                        // Loads the avatar into a SimpleTarget with the default image as
                        // placeholder; the loaded image replaces it when ready.
                        Glide.with(getApplicationContext())
                                .load(attentionMsg.getHeadUrl())
                                .placeholder(R.drawable.ic_default_header)
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        topAvatarImage.setImageDrawable(resource);
                                    }
                                });
                    }
                    topAttentionText.setText(""+attentionMsg.getName());
                    attentionButton.setVisibility(View.VISIBLE);
                    // Storing a real id here makes later taps on the follow button send requests.
                    factoryId = attentionMsg.getFactorId();
                    // The page sends the state as a string: "0" means not followed, and any other
                    // value counts as followed.
                    if (((AttentionMsg) msg.obj).getIsAttention().equals("0")) {
                        attentionChecked = false;
                        updateAttentionButton();
                    } else {
                        attentionChecked = true;
                        updateAttentionButton();
                    }
                    break;
                case MSG_ATTENTION_STATE:
                    // Same rule as the attention info: "0" clears the state and any other string
                    // sets it.
                    if(((String) msg.obj).equals("0")){
                        attentionChecked = false;
                        updateAttentionButton();
                    } else {
                        attentionChecked = true;
                        updateAttentionButton();
                    }
                    break;
            }
        }
    };

    /**
     * Registered as appJs; its methods run on the WebView's JavaScript thread, not the UI thread.
     */
    private final class JsBridge {

        // The page calls the bridge on its JavaScript thread; what touches the window, the views
        // or the WebView runs on the UI thread.
        @JavascriptInterface
        public void log() {
            // Switches the screen to landscape full screen; the window change has to happen on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchToLandscape();
                }
            });
        }

        //设置标题栏
        @JavascriptInterface
        public void setTitleBar(String jsonStr) {
            try {
                // Gson returns null for empty input, which is ignored; malformed JSON lands in the
                // catch, which logs it and shows a toast.
                JSMode jsModes = JsonResolve.instance().getGson().fromJson(jsonStr, JSMode.class);
                if ( jsModes == null ) {
                    return;
                }
                Message msg = new Message();
                msg.what = MSG_TITLE_BAR;
                msg.obj = jsModes;
                handler.sendMessage(msg);
            } catch (Exception e) {
                Logger.getInstance().error(TAG, e.getMessage());
                ToastUtils.show("参数异常");
            }
        }

        @JavascriptInterface
        public void redirectToLogin() {
            // Clears the saved user data before opening the login screen, so the app treats the
            // user as logged out.
            SpUtils.clearUserInfo(getAppContext());
            Intent intent = new Intent(BaseWebActivity.this, QuickLoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openPublisherPage(int publisherId) {
            Intent intent = new Intent(BaseWebActivity.this, PublisherIndexActivity.class);
            // Passes the page's publisher id under the key "factory_id".
            intent.putExtra("factory_id", publisherId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void setAttentionInfoWithnameWithheadUrlWithproductIdWithisAttention(String name, String headUrl, long productId, String isAttention) {
            try {
                // Packs the four values into one message so the handler applies them together on
                // the UI thread.
                AttentionMsg attentionMsg = new AttentionMsg();
                attentionMsg.setName(name);
                attentionMsg.setHeadUrl(headUrl);
                attentionMsg.setFactorId(productId);
                attentionMsg.setIsAttention(isAttention);
                Message msg = new Message();
                msg.what = MSG_ATTENTION_INFO;
                msg.obj = attentionMsg;
                handler.sendMessage(msg);
            } catch (Exception e) {

            }
        }


        @JavascriptInterface
        public void moreNewsCommentWithIsDianZhanWithIsAttetion(int articleId,int isDianZan,int isAttetion) {
            // Opens the comment list for the article and passes the two flags unchanged.
            Intent intent = new Intent(BaseWebActivity.this,CommentLsActivity.class);
            intent.putExtra(CommentLsActivity.EXTRA_CONTENT_ID,articleId);
            intent.putExtra("isDianZhan",isDianZan);
            intent.putExtra("isAttetion",isAttetion);
            startActivity(intent);

        }

        @JavascriptInterface
        public void doBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes back in the WebView history when it can, otherwise closes the page.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void doShare(final String shareUrl, final String imageUrl, final String title, final String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty image URL falls back to the app logo, as in the header share
                    // buttons.
                    UMImage iamge = null;
                    if (StringUtils.isEmpty(imageUrl)) {
                        iamge = new UMImage(BaseWebActivity.this, "http://image.example/img/logo1.png");
                    } else {
                        iamge = new UMImage(BaseWebActivity.this, imageUrl);
                    }
                    new SharePopupWindow2.ShareBuilder().setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                        @Override
                        public void onShareSuccess() {

                        }
                    }).setThumb(iamge).setContent(content).setTitle(title).setUrl(shareUrl).build(BaseWebActivity.this).show(areaDetailView);
                }
            });
        }

        @JavascriptInterface
        public void updateAttentionState(String isAttention) {
            // Sends the page's new follow state to the handler, which redraws the button.
            Message msg = new Message();
            msg.what = MSG_ATTENTION_STATE;
            msg.obj = isAttention;
            handler.sendMessage(msg);
        }

        public void reserved() {

        }

        /**
         * 功能: 关闭当前页面
         */
        @JavascriptInterface
        public void doClosePage() {
            // Closes the page directly, with no history check.
            finish();
        }

    }


    /**
     * Runs a header button's func: "window.history.back(-1)" maps to native back, and any other
     * text runs in the page as a javascript: URL.
     */
    private class UrlClickListener implements OnClickListener {

        private String url;

        public UrlClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            if (webView != null) {
                if (url.equals("window.history.back(-1)")) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    webView.loadUrl("javascript:" + url, extraHeaders);
                }
            } else {
                // Once the WebView is destroyed, any tap just closes the page.
                finish();
            }
        }
    }

    /**
     * Used for a left button the page marks as not existing, so tapping the arrow only closes the
     * page.
     */
    private class FinishClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }



}
