/*
 * Builds a full-screen, dimmed popup from a ShareBuilder: a horizontal list of share targets, a
 * cancel button and an action row, where a tap above the sheet dismisses it. Picking a target
 * first dismisses the popup. It then opens the SMS app, copies the link, or hands a web card to
 * the share SDK, and finally calls the builder's callback. Share results come back through
 * shareListener. Collect and delete taps reach the action listener after the popup has closed.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldario.bean.SharePlat;
import com.eldario.main.R;
import com.eldario.main.adpater.SharePlatRecyclerAdapter;
import com.eldario.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

/**
 * Bottom share sheet for a dynamic or short video: the share targets of {@link SharePopupWindow2}
 * plus a collect toggle and, for the author's own item, a delete action.
 */
public class SharePopupWindow extends PopupWindow implements SharePlatRecyclerAdapter.OnShareClickListener {
    /**
     * The activity passed to build, used for inflation, intents, the clipboard and the share SDK;
     * the builder's own activity field matters only to showAt.
     */
    private final Activity activity;
    private final ShareBuilder builder;
    private final View rootView;
    /**
     * Share targets in adapter order; onItemClick looks one up by the clicked position.
     */
    private ArrayList<SharePlat> sharePlats;

    private SharePopupWindow(ShareBuilder builder, Activity activity) {
        this.builder = builder;
        this.activity = activity;
        // Inflated without a parent, because the popup itself owns the root view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_own_share, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Covers the whole screen, so the area above the sheet can catch taps that dismiss it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup with a background set lets the back key dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(new ColorDrawable(0x96000000));

        sharePlats = SharePopupWindow2.buildSharePlats();
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyler_shares);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        SharePlatRecyclerAdapter adapter = new SharePlatRecyclerAdapter(activity, sharePlats);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.btn_cance_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addActionRow((ViewGroup) rootView.findViewById(R.id.pop_layout));
        // A touch above the sheet closes it.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a down above the top of the sheet closes the popup. Returning true consumes
                // every touch that reaches the root view.
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && event.getY() < rootView.findViewById(R.id.pop_layout).getTop()) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /** Collect toggle, and delete when the item is the user's own. */
    private void addActionRow(ViewGroup container) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Only collectState 1 counts as collected; it picks both the label and the icon.
        boolean collected = builder.collectState == 1;
        row.addView(createAction(collected ? "已收藏" : "收藏",
                collected ? R.drawable.ic_content_collected : R.drawable.ic_content_collect, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before notifying, so the listener acts with the popup already
                        // closed.
                        dismiss();
                        if (builder.actionListener != null) {
                            builder.actionListener.onCollectToggle();
                        }
                    }
                }));
        // Delete appears only when showDelete is exactly 1.
        if (builder.showDelete == 1) {
            row.addView(createAction("删除", R.drawable.ic_zb_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (builder.actionListener != null) {
                        builder.actionListener.onDelete();
                    }
                }
            }));
        }
        // Index 0 puts the action row above everything pop_layout already holds.
        container.addView(row, 0);
    }

    /**
     * Builds a tappable label with its icon above the text and 15dp padding on every side.
     */
    private TextView createAction(String text, int iconRes, View.OnClickListener listener) {
        TextView action = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, activity.getResources().getDisplayMetrics());
        action.setPadding(padding, padding, padding, padding);
        action.setGravity(Gravity.CENTER);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        action.setText(text);
        action.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        action.setOnClickListener(listener);
        return action;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onItemClick(int position) {
        dismiss();
        // The position comes from the adapter, which was given this same sharePlats list.
        SHARE_MEDIA media = sharePlats.get(position).getShareMedia();
        // SMS first tries the view intent with the text as sms_body. If no activity handles it, it
        // falls back to SENDTO and starts that only when something resolves; otherwise nothing
        // opens.
        if (media == SHARE_MEDIA.SMS) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
            intent.putExtra("sms_body", builder.shareText);
            intent.setType("vnd.android-dir/mms-sms");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent sendTo = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                sendTo.putExtra("sms_body", builder.shareText);
                if (sendTo.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(sendTo);
                }
            }
        } else if (media == SHARE_MEDIA.MORE) {
            // The MORE target copies the link as a raw URI clip labelled with the title.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newRawUri(builder.title, Uri.parse(builder.url)));
            ToastUtils.show("复制成功");
        } else {
            // Every other platform gets a web card with the builder's url, title, thumbnail and
            // description, shared through the SDK with shareListener receiving the result.
            UMWeb web = new UMWeb(builder.url);
            // Moments show only the title, so they get the circle title.
            web.setTitle(media == SHARE_MEDIA.WEIXIN_CIRCLE && builder.circleTitle != null ? builder.circleTitle : builder.title);
            web.setThumb(builder.thumbnail);
            web.setDescription(builder.description);
            new ShareAction(activity).setPlatform(media).setCallback(shareListener).withMedia(web).share();
        }
        // Reported for every target, right after the share starts and not when it completes.
        if (builder.callback != null) {
            builder.callback.onShared();
        }
    }

    /**
     * Results from the share SDK: success shows a toast and tells the action listener, failure
     * only shows a toast, and start and cancel are ignored.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功！");
            if (builder.actionListener != null) {
                builder.actionListener.onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /** What to share and who hears about it; setters of one meaning have several names. */
    public static class ShareBuilder {
        /**
         * The link that is shared, and also the one copied by the MORE target.
         */
        private String url;
        private String title;
        private String description;
        private String circleTitle;
        private String shareText;
        private UMImage thumbnail;
        private int collectState;
        private int showDelete;
        private ShareActionListener actionListener;
        private ShareCallback callback;
        /**
         * Used only by showAt; build takes its own activity argument.
         */
        private Activity activity;

        public ShareBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** Title used for WeChat moments. */
        public ShareBuilder setCircleTitle(String circleTitle) {
            this.circleTitle = circleTitle;
            return this;
        }

        /** Text of the SMS share. */
        public ShareBuilder setShareText(String shareText) {
            this.shareText = shareText;
            return this;
        }

        public ShareBuilder setThumbnail(UMImage thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        /** 1 when the item is already collected. */
        public ShareBuilder setCollectState(int collectState) {
            this.collectState = collectState;
            return this;
        }

        /** 1 when the item is the user's own, which offers delete. */
        public ShareBuilder setShowDelete(int showDelete) {
            this.showDelete = showDelete;
            return this;
        }

        public ShareBuilder setActionListener(ShareActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public ShareBuilder setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }

        public ShareBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * The popup keeps this builder rather than a copy. Url, titles and listeners are read when
         * a target is tapped, so later setter calls still take effect. Collect and delete state
         * are fixed when the popup is built.
         */
        public SharePopupWindow build(Activity activity) {
            return new SharePopupWindow(this, activity);
        }

        /** Builds with the activity given to setActivity and shows at the bottom of parent. */
        public SharePopupWindow showAt(View parent) {
            // Needs setActivity to have been called first. The window is shown at the bottom of
            // parent and returned so the caller can dismiss it.
            SharePopupWindow window = build(activity);
            window.show(parent);
            return window;
        }
    }

    public interface ShareActionListener {
        /** The share SDK reported a completed share. */
        void onShareSuccess();

        /**
         * The collect button was tapped; the popup has already closed.
         */
        void onCollectToggle();

        /**
         * The delete button was tapped; it exists only when showDelete is 1.
         */
        void onDelete();
    }

    public interface ShareCallback {
        /** A share target was chosen and the share started. */
        void onShared();
    }
}
