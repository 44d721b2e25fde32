/*
 * Feeds an AdapterView with content items and draws each item in one of three forms: three images,
 * a single cover beside text, or text only. Each form shows counts, a relative publish time and a
 * pinned label. getView reuses rows through ViewHolder and hooks each row's menu views to a small
 * popup. dismissAndShowPopup or dismissAndShowPopupOffset first closes whatever is held in the
 * shared popupWindow field, then showPopup or showPopupOffset builds a new popup and places it
 * with computePosition. Tapping the popup entry sends a topContent request through the Retrofit
 * service made in the constructor, and an accepted answer is passed to TopChangeListener so the
 * owner can reload.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.ContentManager;
import com.eldario.main.R;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.TopContentService;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class ContentMgAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list reference, so getCount
     * and getView read whatever the caller's list holds at that moment.
     */
    private ArrayList<ContentManager> contentList = new ArrayList<ContentManager>();
    /**
     * The single popup that may be open; each menu tap replaces it, and TopMenuClickListener reads
     * it to dismiss the window.
     */
    private PopupWindow popupWindow;
    private TopContentService topService;
    private TopChangeListener listener;

    public ContentMgAdapter(Context context, ArrayList<ContentManager> contentList, TopChangeListener listener) {
        this.context = context;
        this.contentList = contentList;
        this.listener = listener;
        // The service proxy is built once per adapter from the shared NetRetrofit2 Retrofit
        // instance.
        topService = NetRetrofit2.instance().getRetrofit().create(TopContentService.class);
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; otherwise the holder kept in
        // the tag is reused. Every visibility and text set below must therefore overwrite what the
        // row's previous item left.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_item_content_mg, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        ContentManager contentManager = contentList.get(position);
        // A null item leaves the recycled row showing whatever it displayed last.
        if (contentManager != null) {
            final int sticky = contentManager.getSticky();

            /**
             * 资讯类型 1 = 图文 2 = 视频
             */
            if (contentManager.getContentTypeCode() == 1) {
                // Type 1 shows both image-count badges and hides the duration. The same count goes
                // into both badges because the cover layout chosen below decides which one is
                // seen; for example, imageCount 5 becomes "5图".
                holder.mVImgNum.setVisibility(View.VISIBLE);
                holder.mVImgNewsOne.setVisibility(View.VISIBLE);

                holder.mVImgOneNum.setVisibility(View.VISIBLE);
                holder.mTxtOneNum.setVisibility(View.VISIBLE);
                holder.mTxtItemVideoDuration.setVisibility(View.GONE);

                holder.mTxtImgNum.setText(contentManager.getImageCount() + "图");
                holder.mTxtOneNum.setText(contentManager.getImageCount() + "图");
            } else if (contentManager.getContentTypeCode() == 2) {
                // Type 2 shows the video length as returned, turned into text by string
                // concatenation, and hides both image-count badges.
                holder.mTxtItemVideoDuration.setText(contentManager.getVideoLength() + "");
                holder.mVImgNum.setVisibility(View.GONE);

                holder.mTxtOneNum.setVisibility(View.GONE);
                holder.mVImgNewsOne.setVisibility(View.VISIBLE);
                holder.mTxtItemVideoDuration.setVisibility(View.VISIBLE);
                holder.mVImgOneNum.setVisibility(View.GONE);
            } else {
                // Any other type code hides the badges, the duration and mVImgNewsOne.
                holder.mVImgOneNum.setVisibility(View.GONE);
                holder.mTxtItemVideoDuration.setVisibility(View.GONE);
                holder.mVImgNum.setVisibility(View.GONE);
                holder.mVImgNewsOne.setVisibility(View.GONE);
            }

            // The layout is chosen from the covers: when cover1 and cover2 are both non-empty, the
            // three-image block is used; when only cover1 is set, the single cover is used; when
            // cover1 is empty, the item is text only.
            if (!StringUtils.isEmpty(contentManager.getCoverUrl1())) {
                if (!StringUtils.isEmpty(contentManager.getCoverUrl2())) {
                    holder.mVEmptyImg.setVisibility(View.GONE);
                    holder.mVThreeImg.setVisibility(View.VISIBLE);

                    holder.mTxtItemThreeWriterTitle.setText("" + contentManager.getContentTitle());
                    holder.mTxtItemThreeWriterTime.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(contentManager.getPublishDate())));
                    // Three thumbnails share the screen width minus 36dp. On a 1080px-wide screen
                    // where dp2px(36) gives 108, parentSize is (1080-108)/3 = 324 and childWidth
                    // is 324*0.64 = 207.36, truncated to 207px. childWidth is used as the image
                    // height.
                    int parentSize = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                    int childWidth = (int) (parentSize * 0.64);

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, childWidth);
                    holder.mImgCoverOne.setLayoutParams(lp);

                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, childWidth);
                    holder.mImgTwoOne.setLayoutParams(lp2);

                    RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, childWidth);
                    holder.mImgCoverThree.setLayoutParams(lp3);

                    // Glide loads each cover asynchronously and shows product_default_horizontal
                    // until the image arrives; loading into a recycled ImageView replaces the
                    // request it had for an earlier item.
                    com.bumptech.glide.Glide.with(context).load(contentManager.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).into(holder.mImgCoverOne);
                    com.bumptech.glide.Glide.with(context).load(contentManager.getCoverUrl2()).placeholder(R.drawable.product_default_horizontal).into(holder.mImgTwoOne);
                    com.bumptech.glide.Glide.with(context).load(contentManager.getCoverUrl3()).placeholder(R.drawable.product_default_horizontal).into(holder.mImgCoverThree);

                    // A width of 0 with weight 1 makes the LinearLayout share the row width by
                    // weight; the height matches the images and the 8dp left margin separates this
                    // view from its neighbour.
                    LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(0, childWidth);
                    lp4.weight = 1;
                    lp4.leftMargin = ScreenUtils.dp2px(context, 8);
                    holder.mVimgNewsThree.setLayoutParams(lp4);

                    // sticky 1 means pinned and shows this layout's label; any other value hides
                    // it.
                    if (sticky == 1) {
                        holder.mTxtThreeTop.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTxtThreeTop.setVisibility(View.GONE);
                    }

                } else {
                    // Single-cover layout: the three-image block is hidden, and the cover view and
                    // mVImgNewsOne are made visible again because a recycled row may have hidden
                    // them.
                    holder.mVEmptyImg.setVisibility(View.VISIBLE);
                    holder.mVThreeImg.setVisibility(View.GONE);

                    holder.mImgOnOneCover.setVisibility(View.VISIBLE);
                    holder.mVImgNewsOne.setVisibility(View.VISIBLE);

                    int parentSize = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                    double cl = parentSize * 0.65;
                    // The box is parentSize wide and parentSize*0.65 high; with parentSize 324 the
                    // height is 210.6, cast to 210px. FIT_XY stretches the image to exactly that
                    // box.
                    FrameLayout.LayoutParams lp6 = new FrameLayout.LayoutParams(parentSize, (int) cl);
                    holder.mImgOnOneCover.setLayoutParams(lp6);
                    holder.mImgOnOneCover.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(contentManager.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).into(holder.mImgOnOneCover);
                    holder.mTxtItemWriterTitle.setText("" + contentManager.getContentTitle());
                    holder.mTxtItemWriterTime.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(contentManager.getPublishDate())));

                    /**
                     * 设置置顶菜单点击事件
                     */
                    final ViewHolder finalHolder = holder;
                    // The position is copied into a final local so the anonymous listener can
                    // capture it. The listener is replaced on every bind, so a recycled row never
                    // opens the menu for an earlier item.
                    final int finalnum = position;
                    holder.mImgTopMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This layout uses the offset variant, which places the popup with
                            // computePosition type 1 and LEFT|TOP gravity.
                            dismissAndShowPopupOffset(finalHolder.mImgTopMenu, finalnum, Gravity.LEFT | Gravity.TOP);
                        }
                    });

                    if (sticky == 1) {
                        holder.mTxtTop.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTxtTop.setVisibility(View.GONE);
                    }
                }
            } else {
                // Text-only layout: it reuses the single-cover title and time views but hides the
                // cover image.
                holder.mVEmptyImg.setVisibility(View.VISIBLE);
                holder.mVThreeImg.setVisibility(View.GONE);
                holder.mImgOnOneCover.setVisibility(View.GONE);

                holder.mTxtItemWriterTitle.setText("" + contentManager.getContentTitle());
                holder.mTxtItemWriterTime.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(contentManager.getPublishDate())));

                /**
                 * 设置置顶菜单点击事件
                 */
                final ViewHolder finalHolder = holder;
                final int finalnum = position;
                holder.mImgTopMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text-only layout uses the plain variant, with computePosition type 0
                        // and only Gravity.TOP.
                        dismissAndShowPopup(finalHolder.mImgTopMenu, finalnum, Gravity.TOP);
                    }
                });
                if (sticky == 1) {
                    holder.mTxtTop.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtTop.setVisibility(View.GONE);
                }
            }

            // Type 2 counts are labelled as plays, others as reads; a readCount of 12 shows as
            // "12阅读".
            if (contentManager.getContentTypeCode() == 2) {
                holder.mTxtReadNum.setText(contentManager.getReadCount() + "播放");
            } else {
                holder.mTxtReadNum.setText(contentManager.getReadCount() + "阅读");
            }

            // The comment label takes getNewsCount, and the mTxtCollectNum view shows
            // getShareCount with the "分享" suffix.
            holder.mTxtCommentNum.setText(contentManager.getNewsCount() + "评论");
            holder.mTxtCollectNum.setText(contentManager.getShareCount() + "分享");
            final ViewHolder finalHolder = holder;
            // This listener is set on every bound row whatever layout was chosen, and it captures
            // the final position parameter directly.
            holder.mImgTopThreeZd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAndShowPopup(finalHolder.mImgTopThreeZd, position, Gravity.TOP);
                }
            });

        }
        return v;
    }

    /**
     * Fields are package-visible and non-final because ContentMgAdapter$ViewHolder_ViewBinding
     * assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.v_img_news_one)
        View mVImgNewsOne;
        @BindView(R.id.txt_item_writer_title)
        TextView mTxtItemWriterTitle;
        @BindView(R.id.txt_item_writer_time)
        TextView mTxtItemWriterTime;
        @BindView(R.id.img_one_cover)
        ImageView mImgOnOneCover;
        @BindView(R.id.v_empty_img)
        RelativeLayout mVEmptyImg;
        @BindView(R.id.txt_item_three_writer_title)
        TextView mTxtItemThreeWriterTitle;
        @BindView(R.id.img_cover_one)
        ImageView mImgCoverOne;
        @BindView(R.id.img_two_one)
        ImageView mImgTwoOne;
        @BindView(R.id.img_cover_three)
        ImageView mImgCoverThree;
        @BindView(R.id.v_img_news_three)
        View mVimgNewsThree;
        @BindView(R.id.v_img_list)
        LinearLayout mVImgList;
        @BindView(R.id.txt_item_three_writer_time)
        TextView mTxtItemThreeWriterTime;
        @BindView(R.id.v_three_img)
        RelativeLayout mVThreeImg;
        @BindView(R.id.txt_read_num)
        TextView mTxtReadNum;
        @BindView(R.id.txt_comment_num)
        TextView mTxtCommentNum;
        @BindView(R.id.txt_collect_num)
        TextView mTxtCollectNum;
        @BindView(R.id.txt_top)
        TextView mTxtTop;
        @BindView(R.id.txt_top_three)
        TextView mTxtThreeTop;
        @BindView(R.id.v_top_zd)
        View mImgTopMenu;
        @BindView(R.id.v_top_three_zd)
        View mImgTopThreeZd;
        @BindView(R.id.v_imgs_num)
        View mVImgNum;
        @BindView(R.id.txt_img_num)
        TextView mTxtImgNum;
        @BindView(R.id.txt_item_video_duration)
        TextView mTxtItemVideoDuration;
        @BindView(R.id.v_imgs_one_num)
        View mVImgOneNum;
        @BindView(R.id.txt_img_one_num)
        TextView mTxtOneNum;


        ViewHolder(View view) {
            // Resolves every @BindView id below view at once; a missing or wrongly typed view
            // throws here, the first time a row is inflated.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Keeps at most one popup: any open one is dismissed and the field cleared before a new one is
     * built, so tapping another row's menu closes the previous menu.
     */
    private void dismissAndShowPopup(View v, int position, int Gravitys) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        showPopup(v, position, Gravitys);
    }

    /**
     * Same replacement rule as dismissAndShowPopup, but placement goes through showPopupOffset.
     */
    private void dismissAndShowPopupOffset(View v, int position, int Gravitys) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        showPopupOffset(v, position, Gravitys);
    }

    /**
     * Builds the pin popup for the item at position. The label and icon follow the item's current
     * sticky value: 1 gives the unpin text "取消置顶", and anything else gives "置顶". The v_delete view
     * sends the request.
     */
    private void showPopup(View v, int position, int Gravitys) {
        //加载布局
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_top_dialog, null);
        TextView mTxtDle = (TextView) layout.findViewById(R.id.txt_del);
        ImageView mImgIcon = (ImageView) layout.findViewById(R.id.img_del_icon);
        if (contentList.get(position).getSticky() == 1) {
            mTxtDle.setText("取消置顶");
            mImgIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_cance_top));
        } else {
            mTxtDle.setText("置顶");
            mImgIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_top));
        }
        View vDel = layout.findViewById(R.id.v_delete);
        vDel.setOnClickListener(new TopMenuClickListener(position));
        //设置宽高
        popupWindow = new PopupWindow(layout, ScreenUtils.dp2px(context, 100), ScreenUtils.dp2px(context, 46));
        // Setting a background drawable together with outside-touchable and focusable lets a touch
        // outside the window or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // computePosition places the popup using the layout's measured content size, not the fixed
        // window size.
        int[] location = computePosition(v, layout, 0);

        // x is half the computed left edge plus 22dp; y is the computed top raised by 5dp.
        popupWindow.showAtLocation(v, Gravitys, location[0] / 2 + ScreenUtils.dp2px(context, 22), location[1] - ScreenUtils.dp2px(context, 5));
    }

    /**
     * Builds the same popup as showPopup, but computePosition uses type 1 and the offsets below
     * differ.
     */
    private void showPopupOffset(View v, int position, int Gravitys) {
        //加载布局
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_top_dialog, null);
        TextView mTxtDle = (TextView) layout.findViewById(R.id.txt_del);
        ImageView mImgIcon = (ImageView) layout.findViewById(R.id.img_del_icon);
        if (contentList.get(position).getSticky() == 1) {
            mTxtDle.setText("取消置顶");
            mImgIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_cance_top));
        } else {
            mTxtDle.setText("置顶");
            mImgIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_top));
        }
        View vDel = layout.findViewById(R.id.v_delete);
        vDel.setOnClickListener(new TopMenuClickListener(position));
        //设置宽高
        popupWindow = new PopupWindow(layout, ScreenUtils.dp2px(context, 100), ScreenUtils.dp2px(context, 46));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        int[] location = computePosition(v, layout, 1);

        // x is the computed left edge plus dp2px applied to the result of dp2px(2); y is the
        // computed top raised by 6dp.
        popupWindow.showAtLocation(v, Gravitys, location[0] + ScreenUtils.dp2px(context, ScreenUtils.dp2px(context, 2)), location[1] - ScreenUtils.dp2px(context, 6));
    }

    /**
     * Handles the popup entry; position is fixed when the popup is built, and the item is looked
     * up again at click time.
     */
    private class TopMenuClickListener implements View.OnClickListener {
        int position;

        public TopMenuClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The window is dismissed but the field is kept; the next menu tap clears it.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            ContentManager content = contentList.get(position);
            int userPid = SpUtils.getUserPid(context);
            // The same topContent request is sent whether the label said pin or unpin, carrying
            // the content id and the stored user pid. enqueue runs the request asynchronously and
            // reports through the callback below.
            topService.topContent(content.getContentId(), userPid).enqueue(new retrofit2.Callback<CheckResponse>() {
                @Override
                public void onResponse(Call<CheckResponse> call, retrofit2.Response<CheckResponse> res) {
                    // On an HTTP success the body's isOk decides the outcome. Both outcomes toast
                    // the server message, but only an accepted answer calls onTopChanged. An HTTP
                    // error toasts the status message, and onFailure toasts the text from
                    // ExceptionHandler.
                    if (res.isSuccessful()) {
                        CheckResponse response = res.body();
                        if (response.isOk()) {
                            ToastUtils.show(response.getMessage());
                            if (listener != null) {
                                listener.onTopChanged();
                            }
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    } else {
                        ToastUtils.show(res.message());
                    }
                }

                @Override
                public void onFailure(Call<CheckResponse> call, Throwable t) {
                    ToastUtils.show(ExceptionHandler.resolveException(t));
                }
            });
        }
    }

    /**
     * Returns the screen point for the popup's top-left corner: below the anchor when there is
     * room, otherwise above it. offsetX holds the anchor's height and offsetY its width.
     */
    private int[] computePosition(View anchor, View View, int type) {
        int[] location = new int[2];
        int[] positon = new int[2];
        anchor.getLocationOnScreen(location);
        int offsetX = anchor.getHeight();
        int offsetY = anchor.getWidth();
        int Height = ScreenUtils.getScreenHeight(context);
        ScreenUtils.getScreenWidth(context);
        // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, so the popup layout reports
        // its natural content size.
        View.measure(0, 0);
        // With a screen height of 1920, an anchor top of 1800 and an anchor height of 60, 60px
        // remain below the anchor. A popup measured at 138 does not fit, so it opens above at y
        // 1800-138 = 1662. With an anchor top of 600 it opens below at y 660.
        int measuredHeight = View.getMeasuredHeight();
        int measuredWidth = View.getMeasuredWidth();
        /**
         * 判断控件显示的区域
         */
        boolean isShowTop = (Height - location[1]) - offsetX < measuredHeight ? true : false;
        /*下方空间不足时显示在上方*/
        if (isShowTop) {
            if (type == 0) {
                // Type 0 lines the popup's right edge up with the anchor's right edge using the
                // measured width; type 1 subtracts the fixed 100dp window width instead.
                positon[0] = location[0] + anchor.getWidth() - measuredWidth;
            } else {
                positon[0] = location[0] + offsetY - ScreenUtils.dp2px(context, 100);
            }
            positon[1] = location[1] - measuredHeight;
        } else {
            if (type == 0) {
                positon[0] = positon[0] = location[0] + anchor.getWidth() - measuredWidth;
            } else {
                positon[0] = location[0] + offsetY - ScreenUtils.dp2px(context, 100);
            }
            // When opening below, the popup's top sits at the anchor's bottom edge.
            positon[1] = location[1] + offsetX;
        }
        return positon;
    }

    /**
     * The owner implements this to reload after a pin change is accepted; the adapter does not
     * refresh its own items.
     */
    public interface TopChangeListener {
        void onTopChanged();
    }

}
