/*
 * Shows a WebView page and shares a link, taking both from the intent extras or, when there are
 * none, from the activity the presenter loads. onCreate loads the extra page at once and asks the
 * presenter for the activity. showActivity always records the activity's id, but replaces the
 * share link and page only when no ads_url extra was given. A successful share reports that id
 * back through the presenter.
 */
package com.eldario.main.invate;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.vo.ActivityVo;
import com.eldario.main.R;
import com.eldario.main.invate.presenter.ActivityPresenterImpl;
import com.eldario.main.invate.view.ActivityView;
import com.eldario.net.AppServer;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * An invitation ad: its page, and a share of its link. Opened from a Mine-tab banner with the
 * extras ads_url and ads_share_url; without them the current invite activity's page and link are used.
 */
public class InviteAdsActivity extends BaseMvpActivity implements ActivityView, View.OnClickListener {

    private WebView webView;
    private String shareUrl;
    /**
     * Stays 0 until showActivity receives an activity; a share made before then is not reported.
     */
    private int activityId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_ads);
        webView = (WebView) findViewById(R.id.web_invite_ads);
        // JavaScript is on for the loaded pages, and the plain WebViewClient keeps link navigation
        // inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.img_invite_ads_back).setOnClickListener(this);
        findViewById(R.id.txt_invite_ads_share).setOnClickListener(this);
        String adsUrl = getIntent().getStringExtra("ads_url");
        // With ads_url but no ads_share_url this stays empty, and the share button only shows a
        // toast.
        shareUrl = getIntent().getStringExtra("ads_share_url");
        // The activity is loaded for its id (a share reports it) even where the banner gives the page.
        ((ActivityPresenterImpl) presenter).loadActivity();
        if (!StringUtils.isEmpty(adsUrl)) {
            webView.loadUrl(AppServer.rewrite(adsUrl));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ActivityPresenterImpl();
    }

    @Override
    public void showActivity(ActivityVo activity) {
        if (activity == null) return;
        activityId = activity.getActivityId();
        // A banner page takes priority: with an ads_url extra, the intent's share link and page
        // are kept.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("ads_url"))) return;
        shareUrl = activity.getShareUrl();
        if (!StringUtils.isEmpty(activity.getUrl())) {
            webView.loadUrl(AppServer.rewrite(activity.getUrl()));
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_invite_ads_back:
                finish();
                break;
            case R.id.txt_invite_ads_share:
                // Empty when no share extra was given and the activity has not yet supplied a
                // link.
                if (StringUtils.isEmpty(shareUrl)) {
                    ToastUtils.show("暂无可分享的内容~");
                    return;
                }
                // The share title is the page title at the moment of the tap; the popup is shown
                // against the v_invite_ads view.
                new SharePopupWindow2.ShareBuilder().setUrl(shareUrl).setTitle(webView.getTitle())
                        .setSuccessListener(new SharePopupWindow2.ShareSuccessListener() {
                            @Override
                            public void onShareSuccess() {
                                // Only a known activity id is reported, always with 0 as the
                                // second argument.
                                if (activityId > 0) {
                                    ((ActivityPresenterImpl) presenter).shareActivity(activityId, 0);
                                }
                            }
                        }).build(this).show(findViewById(R.id.v_invite_ads));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
