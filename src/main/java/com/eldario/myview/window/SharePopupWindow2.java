/*
 * Shows a full-screen share sheet with a horizontal row of share targets and a cancel button, then
 * carries out the chosen share. ShareBuilder collects the link, title, text, thumbnail, SMS text
 * and listeners, and build hands them to the constructor. The constructor fills in defaults,
 * inflates the view and fills the row from buildSharePlats. onItemClick dismisses the sheet and
 * sends the link through the Umeng ShareAction, an SMS intent or the clipboard, then notifies the
 * finish listener. SDK results arrive in the single shareListener.
 */
package com.eldario.myview.window;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eldario.bean.SharePlat;
import com.eldario.main.R;
import com.eldario.main.adpater.SharePlatRecyclerAdapter;
import com.eldario.utils.Logger;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

/**
 * 分享popupwindow
 */

public class SharePopupWindow2 extends PopupWindow implements View.OnClickListener,SharePlatRecyclerAdapter.OnShareClickListener{
    /**
     * Used to inflate the layout, to run ShareAction and to start intents.
     */
    private Activity activity;
    private View shareView;
    /**
     * The same list is given to the adapter; onItemClick indexes it by the tapped position.
     */
    private ArrayList<SharePlat> sharePlats;

    private RecyclerView recyclerView;
    private Button cancelButton;
    private SharePlatRecyclerAdapter adapter;

    private ShareFinishListener finishListener;
    private String shareUrl;
    private UMImage thumbImage;
    private String shareTitle;
    private String shareContent;
    private String smsTitle;
    private String smsBody;
    private ShareSuccessListener successListener;

    /**
     * shareUrl 分享链接：必须  图片可选 分享标题 分享内容 完成回调监听
     *
     * @param activity 已经实现的Activity的this
     */

    public SharePopupWindow2(ShareBuilder builder, Activity activity) {
        this.shareUrl = builder.url;
        this.thumbImage = builder.thumb;
        this.shareTitle = builder.title;
        this.shareContent = builder.content;
        this.smsTitle = builder.smsTitle;
        this.smsBody = builder.smsBody;
        this.activity = activity;
        this.finishListener = builder.finishListener;
        // Order matters: an empty title and content get default texts, the SMS title falls back to
        // the final title, and the SMS body is built from title, content and url. With title T,
        // content C and url U the body is 【【T】C】U.
        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = "好物资讯";
        }
        if (StringUtils.isEmpty(shareContent)) {
            shareContent = "刚刚在好物资讯被一样好东西惊呆了，别怪我没分享，赶紧来看吧";
        }
        if (StringUtils.isEmpty(smsTitle)) {
            smsTitle=  shareTitle;
        }
        if (StringUtils.isEmpty(smsBody)) {
            smsBody = "【【" + shareTitle+"】"+ shareContent+"】"+shareUrl;
        }
        this.successListener=builder.successListener;
        initView();
        initList();
    }

    public void show(View container) {
        applyFullscreenFlags();
        showAtLocation(container, Gravity.BOTTOM, 0, 0);
    }

    private void applyFullscreenFlags() {
        // On KITKAT and later the root view hides the status and navigation bars in sticky
        // immersive mode. Any exception is ignored so that showing still proceeds.
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getContentView().getRootView().setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getContentView().getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        shareView = layoutInflater.inflate(R.layout.layout_own_share, null);
        recyclerView = (RecyclerView) shareView.findViewById(R.id.recyler_shares);
        cancelButton = (Button) shareView.findViewById(R.id.btn_cance_share);

        setContentView(shareView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Full-screen size with clipping off lets the dim background drawable cover the whole
        // window.
        setClippingEnabled(false);
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popwin_anim_style);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x96000000);
        setBackgroundDrawable(dw);
    }

    private void initList() {
        sharePlats = buildSharePlats();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SharePlatRecyclerAdapter(activity, sharePlats);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        cancelButton.setOnClickListener(this);
        adapter.setListener(this);
        // The listener returns true, consuming every event on shareView. With pop_layout's top at
        // 1200 px, a press at y=800 dismisses and one at y=1300 does not.
        shareView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // 点击弹出内容上方的区域时关闭
                int height = shareView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Returns a new list on each call, in display order. Each entry's SHARE_MEDIA value selects
     * the branch in onItemClick, with MORE standing for copying the link.
     */
    public static ArrayList<SharePlat> buildSharePlats() {
        SharePlat wei_weixin = new SharePlat("微信朋友圈", R.drawable.share_weixin_circle, SHARE_MEDIA.WEIXIN_CIRCLE);
        SharePlat wei_weixin_friend = new SharePlat("微信好友", R.drawable.share_weixin, SHARE_MEDIA.WEIXIN);
        SharePlat wei_qq = new SharePlat("QQ好友", R.drawable.share_qq, SHARE_MEDIA.QQ);
        SharePlat wei_qzone = new SharePlat("QQ空间", R.drawable.share_qzone, SHARE_MEDIA.QZONE);
        SharePlat wei_sms = new SharePlat("短信", R.drawable.share_sms, SHARE_MEDIA.SMS);
        SharePlat copy = new SharePlat("复制链接", R.drawable.share_copy_content, SHARE_MEDIA.MORE);
        ArrayList<SharePlat> sharePlats = new ArrayList<>();
        sharePlats.clear();
        sharePlats.add(wei_weixin);
        sharePlats.add(wei_weixin_friend);
        sharePlats.add(wei_qq);
        sharePlats.add(wei_qzone);
        sharePlats.add(wei_sms);
        sharePlats.add(copy);
        return sharePlats;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener.
        dismiss();
    }

    @Override
    public void onItemClick(int position) {
        // The sheet closes before sharing starts. web carries the main title and smsWeb carries
        // smsTitle; both use shareContent as their description and the same thumbnail.
        dismiss();
        SharePlat sharePlat = sharePlats.get(position);
        SHARE_MEDIA shareMedia = sharePlat.getShareMedia();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(thumbImage);
        web.setDescription(shareContent);

        UMWeb smsWeb = new UMWeb(shareUrl);
        smsWeb.setTitle(smsTitle);
        smsWeb.setThumb(thumbImage);
        smsWeb.setDescription(shareContent);

        // SMS bypasses the share SDK and opens the messaging composer with the text in the
        // sms_body extra; smsBody already ends with the link.
        if (shareMedia==SHARE_MEDIA.SMS){
            Uri uri = Uri.parse("smsto:");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.putExtra("sms_body",smsBody);  //设置信息内容
            it.setType("vnd.android-dir/mms-sms");
            try {
                activity.startActivity(it);
            } catch (ActivityNotFoundException e) {
                Intent sendTo = new Intent(Intent.ACTION_SENDTO, uri);
                sendTo.putExtra("sms_body", smsBody);
                if (sendTo.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(sendTo);
                }
            }
        }else if (shareMedia==SHARE_MEDIA.WEIXIN_CIRCLE){
            // WEIXIN_CIRCLE posts smsWeb, so its title is smsTitle, which equals shareTitle unless
            // the builder set one.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(smsWeb).share();
        }else if (shareMedia==SHARE_MEDIA.SINA){
            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(web).share();
        }else if (shareMedia==SHARE_MEDIA.MORE){
            // Copies the link as a raw-URI clip labelled with the title.
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newRawUri(shareTitle, Uri.parse(shareUrl));
            cmb.setPrimaryClip(mClipData);
            ToastUtils.show("复制成功");
        }else {
            // The remaining targets in the list (WEIXIN, QQ, QZONE) go through the SDK with web.
            new ShareAction(activity).setPlatform(shareMedia).setCallback(shareListener).withMedia(web).share();
        }
        // Runs after every choice, whether or not the share later succeeds.
        if (finishListener != null) {
            finishListener.onShareFinished();
        }
    }

    /**
     * One callback object is shared by every ShareAction started here.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.getInstance().info("plat","platform"+platform);
            // The success toast appears only when a success listener was set.
            if (successListener != null) {
                ToastUtils.show("分享成功！");
                successListener.onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable gets a generic failure toast. A throwable with an empty message
            // shows nothing and is not logged.
            if (t != null) {
                if (!StringUtils.isEmpty(t.getMessage())) {
                    if (t.getMessage().contains("2008")) {
                        ToastUtils.show("分享失败，你还没安装该应用！");
                    } else {
                        ToastUtils.show("分享失败，请检查是否有对应权限！");
                    }
                    Logger.getInstance().error("throw", "throw:" + t.getMessage());
                }
            } else {
                ToastUtils.show("分享失败！");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Unset fields stay null. The constructor fills empty title, content, smsTitle and smsBody
     * with defaults, but not url or thumb.
     */
    public static class ShareBuilder {
        private String url, title, content;
        private String smsTitle;
        private String smsBody;
        private UMImage thumb;
        private ShareFinishListener finishListener;
        private ShareSuccessListener successListener;


        public ShareBuilder setSmsTitle(String smsTitle) {
            this.smsTitle = smsTitle;
            return this;
        }

        public ShareBuilder setSmsBody(String smsBody) {
            this.smsBody = smsBody;
            return this;
        }

        public ShareBuilder() {
        }

        public ShareBuilder setFinishListener(ShareFinishListener finishListener) {
            this.finishListener = finishListener;
            return this;
        }

        public ShareBuilder setThumb(UMImage thumb) {
            this.thumb = thumb;
            return this;
        }

        public ShareBuilder setSuccessListener(ShareSuccessListener successListener) {
            this.successListener = successListener;
            return this;
        }

        public ShareBuilder setUrl(String url) {

            this.url = url;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Each call creates a new window from the builder's current values.
         */
        public SharePopupWindow2 build(Activity activity) {
            return new SharePopupWindow2(this, activity);
        }
    }

    /**
     * Called once per item tap, right after the chosen share has been started.
     */
    public interface ShareFinishListener {
        void onShareFinished();
    }

    /**
     * Called from shareListener.onResult when the SDK reports a result.
     */
    public interface ShareSuccessListener {
        void onShareSuccess();
    }
}
