/*
 * Shows a news page inside an embedded WebView and switches among four sibling views (loading
 * progress, empty, network error and the page itself) so that exactly one of them is visible at a
 * time. When the fragment resumes without a page address, or when the reload button is tapped, it
 * starts a news-address request. That request's callbacks either load the page or show the empty
 * or error view. The pendingInternalLoad flag is shared between those callbacks and the WebView
 * client: it lets the next navigation load in place, while later link navigations open in
 * BaseWebActivity.
 */
package com.eldario.main.fragments.item;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseApplication;
import com.eldario.base.BaseVisibleFragment;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.net.request.GetTjhNewsUrlRequest;
import com.eldario.net.response.TjhNewsUrlResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.WebJsUtils;

public class NewsWebFragment extends BaseVisibleFragment {

    @BindView(R.id.web_news)
    WebView mWebNews;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_empty_data)
    RelativeLayout mVEmptyData;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    /**
     * Platform user-agent string captured before the app suffix is appended, so the suffix is
     * added to the platform value.
     */
    private String defaultUserAgent;
    /**
     * When true, the next navigation that reaches shouldOverrideUrlLoading loads inside this
     * WebView and clears the flag. When false, any non-empty link opens in a separate activity
     * instead.
     */
    private boolean pendingInternalLoad = false;
    /**
     * Empty until a request succeeds. onResume uses it to choose between showing the existing page
     * and requesting the address again.
     */
    private String currentUrl = "";

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_news_web, null);
        ButterKnife.bind(this, view);
        initWebView();
        return view;
    }


    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before either branch, so a page reloaded on return to this fragment still loads in
        // place rather than being redirected out.
        pendingInternalLoad = true;
        if (StringUtils.isEmpty(currentUrl)) {
            mVLoadDataProgress.setVisibility(View.VISIBLE);
            mVCommonNetError.setVisibility(View.GONE);
            mWebNews.setVisibility(View.GONE);
            mVEmptyData.setVisibility(View.GONE);
            // Only the application context is handed to the request, so it does not hold on to the
            // activity.
            new TjhNewsUrlLoader().request(getActivity().getApplicationContext());
        } else {
            mVEmptyData.setVisibility(View.GONE);
            mVLoadDataProgress.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.GONE);
            mWebNews.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset let onDestroy run safely more than once, and they make the
        // loader callbacks return early once the view is gone.
        if (mWebNews != null) {
            mWebNews.destroy();
            mWebNews = null;
        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initWebView() {
        WebSettings webSettings = mWebNews.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDatabaseEnabled(true);
        // Private app directory that receives the geolocation database path a few lines below.
        String dir = getActivity().getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if(Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        defaultUserAgent = webSettings.getUserAgentString();
        // Logged-in users get the session token appended to the user agent as "Token=...;", so
        // pages can read it from the request header. Guests get only the app marker.
        if (BaseApplication.getInstance().isLoggedIn()){
            webSettings.setUserAgentString(defaultUserAgent + " androidApp Android Token="+ BaseApplication.getInstance().getToken()+";");
        }else {
            webSettings.setUserAgentString(defaultUserAgent + " androidApp Android");
        }
        mWebNews.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, the string that WebJsUtils.getPageScript builds for
                // that URL is passed back into loadUrl on the same view.
                view.loadUrl(WebJsUtils.getPageScript(url));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links are handed to the system dialer through ACTION_VIEW and are never
                // loaded in the WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // links clicked inside the page open in a separate web activity
                if (!pendingInternalLoad && !StringUtils.isEmpty(url)) {
                    Intent webIntent = new Intent(getActivity().getApplicationContext(),
                            BaseWebActivity.class);
                    webIntent.putExtra(BaseWebActivity.TAG, StringUtils.formatUrl(url));
                    startActivity(webIntent);
                    return true;
                }
                // Reached only when the flag was set or the URL is empty. Clearing it here means
                // the following click is redirected. Returning false lets the WebView load the URL
                // itself.
                pendingInternalLoad = false;
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is not shown over that
                // connection.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });


        mWebNews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location access is granted only to origins that BaseWebActivity.isOwnPage
                // accepts. Passing false as the third argument means the decision is not
                // remembered, so the prompt reaches this method again next time.
                callback.invoke(origin, BaseWebActivity.isOwnPage(origin), false);

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @OnClick(R.id.facybtn_reload_data)
    public void onClick() {
        // Same state as the empty-address branch of onResume: only the progress view shows while
        // the address is requested again.
        mVEmptyData.setVisibility(View.GONE);
        mVLoadDataProgress.setVisibility(View.VISIBLE);
        mVCommonNetError.setVisibility(View.GONE);
        mWebNews.setVisibility(View.GONE);
        new TjhNewsUrlLoader().request(getActivity().getApplicationContext());
    }

    private class TjhNewsUrlLoader extends GetTjhNewsUrlRequest{

        @Override
        public void onPostExecute(Object response){
            // The response is cast without a type check, so the request must deliver a
            // TjhNewsUrlResponse or null.
            applyResponse((TjhNewsUrlResponse) response);
        }

        @Override
        public void onErrorExecute(String errorMsg){
            if (mWebNews == null) return;
            ToastUtils.show(errorMsg);
            mVEmptyData.setVisibility(View.GONE);
            mVLoadDataProgress.setVisibility(View.GONE);
            mVCommonNetError.setVisibility(View.VISIBLE);
            mWebNews.setVisibility(View.GONE);
        }

        public void applyResponse(TjhNewsUrlResponse response){
            // The fragment may have been destroyed while the request was in flight. In that case
            // nothing is shown or loaded.
            if (mWebNews == null) return;
            if(response!=null){
                // Whenever the response is non-null, a fixed address held here is stored and
                // loaded. The response fields are not read.
                currentUrl = "http://m.winenews.example/TjhNew/year2016?id=2016fuzhou&canback=false";
                // Set again before loadUrl, so this load is not redirected to BaseWebActivity if
                // it reaches shouldOverrideUrlLoading.
                pendingInternalLoad = true;
                mWebNews.loadUrl(currentUrl);
                mVEmptyData.setVisibility(View.GONE);
                mVLoadDataProgress.setVisibility(View.GONE);
                mVCommonNetError.setVisibility(View.GONE);
                mWebNews.setVisibility(View.VISIBLE);
            }else{
                // A null response counts as having no data: only the empty view is shown and
                // currentUrl stays empty, so the next onResume requests again.
                mVEmptyData.setVisibility(View.VISIBLE);
                mVLoadDataProgress.setVisibility(View.GONE);
                mVCommonNetError.setVisibility(View.GONE);
                mWebNews.setVisibility(View.GONE);
            }
        }
    }

}
