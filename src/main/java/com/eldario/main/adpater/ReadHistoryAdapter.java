/*
 * Binds a list of ReadHistoryVo records to ListView rows, choosing one of three row layouts from
 * each record's content type code. Code 4 uses the we-dynamic layout, code 5 the we-video layout,
 * and every other code the news layout, which itself switches between a video block and a news
 * block with zero, one or three cover images. getView inflates a row or reuses convertView with
 * its tagged holder, fills it from the record, and wires clicks. Some clicks go to the
 * ItemActionListener with the row position; others start detail, image and profile activities
 * directly with FLAG_ACTIVITY_NEW_TASK. setEditMode rebinds visible rows so the per-record checked
 * markers appear or disappear.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.bean.vo.ImageVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ClickableMovementMethod;
import com.eldario.myview.textview.ExpandableTextView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ImageListUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

/**
 * Row views are reused through convertView, so every bind must set or reset each visibility,
 * drawable and listener it depends on. Otherwise state from an earlier record shows through.
 */
public class ReadHistoryAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list reference, not a copy. Additions or
     * removals the caller makes become visible after notifyDataSetChanged. A null list passed in
     * would make getCount throw.
     */
    private ArrayList<ReadHistoryVo> items = new ArrayList<>();

    /**
     * Item view types.
     */
    private static final int TYPE_NEWS = 0, TYPE_WE_DYNAMIC = 1, TYPE_WE_VIDEO = 2,
            VIEW_TYPE_COUNT = TYPE_WE_VIDEO + 1;

    /**
     * When true, each row shows its check marker, drawn from the record's isChecked() state.
     * Toggling it through setEditMode rebinds the visible rows.
     */
    private boolean editMode = false;

    private Context context;

    /**
     * Wrap width passed to the we-dynamic ExpandableTextView. For example, if getScreenWidth
     * returns 1080 and dp2px(20) returns 60, the value is 1020. If it is 0, getView posts a
     * measurement of the real text view width into this field.
     */
    private int contentWidth;

    /**
     * Optional receiver for thumb, follow and share clicks. Every call site checks for null, so
     * with no listener those clicks do nothing, and the follow button does not even start loading.
     */
    private ItemActionListener listener;


    /**
     * Stores the context used for inflation, resources, Glide and startActivity. It also computes
     * contentWidth once, so a later change in screen width is not reflected until a new adapter is
     * built.
     */
    public ReadHistoryAdapter(Context context, ArrayList<ReadHistoryVo> items) {
        this.context = context;
        this.items = items;
        contentWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * notifyDataSetChanged makes the ListView call getView again for the visible rows. This is
     * what shows or hides the check markers; changing the field alone would leave rows stale.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public ItemActionListener getListener() {
        return listener;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Maps code 4 to TYPE_WE_DYNAMIC, code 5 to TYPE_WE_VIDEO, and every other code, including 1
     * and 2, to TYPE_NEWS. The item is dereferenced here before getView's null checks, so list
     * elements need to be non-null. The returned value must stay below getViewTypeCount, or the
     * ListView's recycler fails.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getContentTypeCode() == 4) {
            return TYPE_WE_DYNAMIC;
        } else if (items.get(position).getContentTypeCode() == 5) {
            return TYPE_WE_VIDEO;
        } else {
            return TYPE_NEWS;
        }
    }

    /**
     * Returns 3, matching the three values getItemViewType can return. The ListView therefore
     * keeps a separate recycle pool per layout and only hands getView a convertView of the same
     * type.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Uses the position as the id, so ids change whenever items are inserted or removed before a
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the layout from getItemViewType, then either inflates a new row with a fresh holder
     * stored in the tag or reuses convertView and its tagged holder. The holder cast relies on the
     * ListView passing only convertViews of the same view type. Click handlers capture the final
     * position of this bind, so listeners receive the adapter position, not a record.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder for the chosen view type is assigned in a given call; the other two stay
        // null.
        NewsViewHolder newsViewHolder = null;
        WeDynamicViewHolder weDynamicViewHolder = null;
        WeVideoViewHolder weVideoViewHolder = null;
        View view = null;
        switch (getItemViewType(position)) {
            case TYPE_NEWS:
                if (convertView == null) {
                    // The news holder is filled by hand with findViewById rather than through
                    // ButterKnife. A new view added to item_mine_collect needs both a field in
                    // NewsViewHolder and a lookup here.
                    newsViewHolder = new NewsViewHolder();
                    // Inflating with a null root ignores the root layout params declared in XML;
                    // the ListView gives the row its own params when it is added.
                    view = LayoutInflater.from(context).inflate(
                            R.layout.item_mine_collect, null);
                    newsViewHolder.mViewCheck = view.findViewById(R.id.v_check_status);
                    newsViewHolder.mImgCheckStatus = (ImageView) view.findViewById(R.id.img_check_status);
                    newsViewHolder.mTxtNewsTitle = (TextView) view
                            .findViewById(R.id.txt_news_title);
                    newsViewHolder.mImgNewsOnlyOne = (ImageView) view
                            .findViewById(R.id.img_news_only_one);
                    newsViewHolder.mImgNewsOne = (ImageView) view
                            .findViewById(R.id.img_news_one);
                    newsViewHolder.mImgNewsTwo = (ImageView) view
                            .findViewById(R.id.img_news_two);
                    newsViewHolder.mImgNewsThree = (ImageView) view
                            .findViewById(R.id.img_news_three);
                    newsViewHolder.mVMoreImg = view
                            .findViewById(R.id.v_more_img);
                    newsViewHolder.mTxtPublisher = (TextView) view
                            .findViewById(R.id.txt_news_fabu_ren);
                    newsViewHolder.mTxtReadNum = (TextView) view
                            .findViewById(R.id.txt_news_read_num);
                    newsViewHolder.mTxtPublishTime = (TextView) view
                            .findViewById(R.id.txt_news_sj);
                    newsViewHolder.mVNewsContent = view
                            .findViewById(R.id.v_news_content);
                    newsViewHolder.mVImgsNum = view
                            .findViewById(R.id.v_imgs_num);
                    newsViewHolder.mTxtImgNum = (TextView) view
                            .findViewById(R.id.txt_img_num);
                    newsViewHolder.mVImgsOneNum = view
                            .findViewById(R.id.v_imgs_one_num);
                    newsViewHolder.mTxtImgOneNum = (TextView) view
                            .findViewById(R.id.txt_img_one_num);
                    newsViewHolder.mVImgNewsThree = view.findViewById(R.id.v_img_news_three);
                    newsViewHolder.mVImgNewsOne = view.findViewById(R.id.v_img_news_one);
                    newsViewHolder.mVVideoContent = view
                            .findViewById(R.id.v_video_content);
                    newsViewHolder.mTxtVideoTitle = (TextView) view
                            .findViewById(R.id.txt_item_video_title);
                    newsViewHolder.mTxtVideoInfo = (TextView) view
                            .findViewById(R.id.txt_item_video_info);
                    newsViewHolder.mImgVideoCover = (ImageView) view
                            .findViewById(R.id.img_item_video_cover);
                    newsViewHolder.mTxtVideoDuration = (TextView) view
                            .findViewById(R.id.txt_item_video_duration);
                    newsViewHolder.mVCover = (FrameLayout) view.findViewById(R.id.v_cover);

                    // ad views
                    newsViewHolder.mVAdsContent = view.findViewById(R.id.v_ads_content);
                    newsViewHolder.mTxtAdsTitle = (TextView) view.findViewById(R.id.txt_ads_title);
                    newsViewHolder.mTxtAdsReadNum = (TextView) view
                            .findViewById(R.id.txt_ads_read_num);
                    newsViewHolder.mTxtAdsPublisher = (TextView) view
                            .findViewById(R.id.txt_ads_faburen);
                    newsViewHolder.mImgAdsOnlyOne = (ImageView) view
                            .findViewById(R.id.img_ads_only_one);
                    newsViewHolder.mTxtAdsTag = (TextView) view
                            .findViewById(R.id.txt_ads_tag);
                    view.setTag(newsViewHolder);
                } else {
                    view = convertView;
                    // The tag set when the row was first inflated holds the holder, which avoids
                    // repeating the findViewById lookups on each bind.
                    newsViewHolder = (NewsViewHolder) view.getTag();
                }
                ReadHistoryVo readHistoryVo = items.get(position);
                // A null record skips all binding, so a recycled row keeps the content of whatever
                // record it showed before.
                if (readHistoryVo != null) {
                    // All three content blocks are hidden first so a recycled row does not keep a
                    // block from another subtype. The branches below then make exactly one of the
                    // news or video blocks visible, while the ads block stays hidden.
                    newsViewHolder.mVNewsContent.setVisibility(View.GONE);
                    newsViewHolder.mVAdsContent.setVisibility(View.GONE);
                    newsViewHolder.mVVideoContent.setVisibility(View.GONE);

                    // In edit mode the marker's background reflects the record's checked state.
                    // Outside edit mode the whole check view is removed from layout with GONE.
                    if (editMode) {
                        newsViewHolder.mViewCheck.setVisibility(View.VISIBLE);
                        if (readHistoryVo.isChecked()) {
                            newsViewHolder.mImgCheckStatus.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
                        } else {
                            newsViewHolder.mImgCheckStatus.setBackground(context.getResources().getDrawable(R.drawable.ic_not_checked));
                        }
                    } else {
                        newsViewHolder.mViewCheck.setVisibility(View.GONE);
                    }
                    // Content code 2 shows the video block. The cover width is a third of the
                    // screen minus 36dp, and its height is 0.65 of that width. For example, with a
                    // screen width of 1080 and a dp2px(36) of 108, the width is 324 and the height
                    // is (int) 210.6 = 210.
                    if (readHistoryVo.getContentTypeCode() == 2) {
                        newsViewHolder.mVVideoContent.setVisibility(View.VISIBLE);
                        int sizeWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                        int imgItemVideoHeight = (int) (sizeWidth * 0.65);
                        FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(sizeWidth, imgItemVideoHeight);
                        newsViewHolder.mImgVideoCover.setLayoutParams(videoLp);
                        newsViewHolder.mImgVideoCover.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(context)
                                .load(readHistoryVo.getCoverUrl1())
                                .into(newsViewHolder.mImgVideoCover);
                        // Concatenating with an empty string turns a null title into the text
                        // "null" rather than throwing. The same pattern is used for the other text
                        // fields in this adapter.
                        newsViewHolder.mTxtVideoTitle.setText(readHistoryVo.getContentTitle() + "");
                        newsViewHolder.mTxtVideoInfo.setText(readHistoryVo.getWriterName() + "  " + readHistoryVo.getCount() + "播放");
                        newsViewHolder.mTxtVideoDuration.setText(readHistoryVo.getVideoLength() + "");
                    } else {
                        newsViewHolder.mVNewsContent.setVisibility(View.VISIBLE);
                        // Code 1 shows both image-count badges with getImageCount and a suffix.
                        // Other codes hide them. The cover checks below may still hide
                        // mVImgNewsOne again after this branch shows it.
                        if (readHistoryVo.getContentTypeCode() == 1) {
                            newsViewHolder.mVImgsNum.setVisibility(View.VISIBLE);
                            newsViewHolder.mVImgNewsOne.setVisibility(View.VISIBLE);
                            newsViewHolder.mVImgsOneNum.setVisibility(View.VISIBLE);
                            newsViewHolder.mTxtImgNum.setText(readHistoryVo.getImageCount() + "图");
                            newsViewHolder.mTxtImgOneNum.setText(readHistoryVo.getImageCount() + "图");
                        } else {
                            newsViewHolder.mVImgsNum.setVisibility(View.GONE);
                            newsViewHolder.mVImgNewsOne.setVisibility(View.GONE);
                            newsViewHolder.mVImgsOneNum.setVisibility(View.GONE);
                        }
                        // The number of covers picks the layout. A cover1 with no cover2 gives a
                        // single thumbnail; cover1 and cover2 give a three-image strip; no cover1
                        // gives a text-only row with both image areas hidden.
                        if (!StringUtils.isEmpty(readHistoryVo.getCoverUrl1())) {
                            if (StringUtils.isEmpty(readHistoryVo.getCoverUrl2())) {
                                newsViewHolder.mVMoreImg.setVisibility(View.GONE);
                                newsViewHolder.mVImgNewsOne.setVisibility(View.VISIBLE);
                                newsViewHolder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);

                                // The single thumbnail uses the same sizing as the video cover:
                                // one third of the screen minus 36dp wide, 0.65 of that high.
                                int sizeWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                                int imgItemVideoHeight = (int) (sizeWidth * 0.65);
                                FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(sizeWidth, imgItemVideoHeight);
                                newsViewHolder.mImgNewsOnlyOne.setLayoutParams(videoLp);
                                newsViewHolder.mImgNewsOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(context)
                                        .load(readHistoryVo.getCoverUrl1())
                                        .placeholder(R.drawable.product_default_horizontal)
                                        .error(R.drawable.img_load_error_middle)
                                        .into(newsViewHolder.mImgNewsOnlyOne);
                            } else {
                                newsViewHolder.mVImgNewsOne.setVisibility(View.GONE);
                                newsViewHolder.mVMoreImg.setVisibility(View.VISIBLE);
                                newsViewHolder.mTxtNewsTitle
                                        .setEllipsize(TextUtils.TruncateAt.END);

                                // In the three-image strip each image fills its parent's width,
                                // and all three share the height of 0.65 × one third of the screen
                                // minus 36dp.
                                int sizeWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                                int imgListHeight = (int) (0.65 * sizeWidth);
                                RelativeLayout.LayoutParams imgsLp = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.FILL_PARENT,
                                        imgListHeight);
                                // The same imgsLp instance is set on all three image views, so a
                                // change to it later affects all of them.
                                newsViewHolder.mImgNewsOne.setLayoutParams(imgsLp);
                                newsViewHolder.mImgNewsOne.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(context)
                                        .load(readHistoryVo.getCoverUrl1())
                                        .placeholder(R.drawable.product_default_horizontal)
                                        .error(R.drawable.img_load_error_middle)
                                        .into(newsViewHolder.mImgNewsOne);
                                newsViewHolder.mImgNewsTwo.setLayoutParams(imgsLp);
                                newsViewHolder.mImgNewsTwo.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(context)
                                        .load(readHistoryVo.getCoverUrl2())
                                        .placeholder(R.drawable.product_default_horizontal)
                                        .error(R.drawable.img_load_error_middle)
                                        .into(newsViewHolder.mImgNewsTwo);
                                // Cover3 is loaded even when it is empty. The third slot then
                                // shows whatever Glide's placeholder and error handling produce
                                // for that input.
                                newsViewHolder.mImgNewsThree.setLayoutParams(imgsLp);
                                newsViewHolder.mImgNewsThree.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(context)
                                        .load(readHistoryVo.getCoverUrl3())
                                        .placeholder(R.drawable.product_default_horizontal)
                                        .error(R.drawable.img_load_error_middle)
                                        .into(newsViewHolder.mImgNewsThree);

                                // The third image's container gets weight 1 with zero width, a 4dp
                                // left margin and the shared image height. This lets it take its
                                // share of the row next to the other two images.
                                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0, imgListHeight);
                                spaceParams.weight = 1.0f;
                                spaceParams.leftMargin = ScreenUtils.dp2px(context, 4);
                                newsViewHolder.mVImgNewsThree.setLayoutParams(spaceParams);
                            }
                        } else {
                            newsViewHolder.mVMoreImg.setVisibility(View.GONE);
                            newsViewHolder.mVImgNewsOne.setVisibility(View.GONE);
                            newsViewHolder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
                        }

                    }
                    newsViewHolder.mTxtNewsTitle.setText(readHistoryVo
                            .getContentTitle() + "");

                    // Hide the time when its text is wider than the view, otherwise show it.
                    final NewsViewHolder finalNewsViewHolder = newsViewHolder;

                    // Making the time visible before the check lets a row hidden on an earlier
                    // bind be laid out and measured again. The listener only runs at the next
                    // draw, after the text set further below, so it measures the new text.
                    ViewTreeObserver viewTreeObserver = newsViewHolder.mTxtPublishTime.getViewTreeObserver();
                    newsViewHolder.mTxtPublishTime.setVisibility(View.VISIBLE);
                    viewTreeObserver
                            .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {

                                    // The listener removes itself first so it runs once per bind.
                                    // Returning false cancels that draw pass, and the frame is
                                    // redrawn with the updated visibility.
                                    finalNewsViewHolder.mTxtPublishTime.getViewTreeObserver().removeOnPreDrawListener(this);
                                    finalNewsViewHolder.mTxtPublishTime.getHeight();

                                    double width = finalNewsViewHolder.mTxtPublishTime.getWidth();
                                    Paint paint = finalNewsViewHolder.mTxtPublishTime.getPaint();

                                    // Compares the text's width as drawn with the current paint
                                    // against the view's laid-out width. The time is hidden only
                                    // when the text would not fit.
                                    float timeLen = paint.measureText(finalNewsViewHolder.mTxtPublishTime.getText().toString());

                                    if (timeLen > width) {
                                        finalNewsViewHolder.mTxtPublishTime.setVisibility(View.GONE);
                                    } else {
                                        finalNewsViewHolder.mTxtPublishTime.setVisibility(View.VISIBLE);
                                    }
                                    return false;
                                }
                            });

                    // The read date is parsed and formatted by DateTimeUtils; the empty-string
                    // concatenation makes a null result display as "null".
                    newsViewHolder.mTxtPublishTime.setText(DateTimeUtils.formatTime(DateTimeUtils
                            .parseDate(readHistoryVo.getReadDate())) + "");
                    newsViewHolder.mTxtReadNum.setText(StringUtils
                            .formatCount(readHistoryVo.getCount()) + "阅读");
                    newsViewHolder.mTxtPublisher.setText(readHistoryVo
                            .getWriterName() + "");
                }
                break;
            case TYPE_WE_DYNAMIC:
                if (convertView == null) {
                    // The WeDynamicViewHolder constructor runs ButterKnife.bind. A missing or
                    // wrongly typed view in item_collect_wedynamic fails here with an
                    // IllegalStateException.
                    view = LayoutInflater.from(context).inflate(R.layout.item_collect_wedynamic, null);
                    weDynamicViewHolder = new WeDynamicViewHolder(view);
                    view.setTag(weDynamicViewHolder);
                } else {
                    view = convertView;
                    weDynamicViewHolder = (WeDynamicViewHolder) view.getTag();
                }

                final ReadHistoryVo weDynamicVo = items.get(position);
                if (weDynamicVo != null) {
                    if (editMode) {
                        weDynamicViewHolder.mViewCheck.setVisibility(View.VISIBLE);
                        if (weDynamicVo.isChecked()) {
                            weDynamicViewHolder.mImgChecked.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
                        } else {
                            weDynamicViewHolder.mImgChecked.setBackground(context.getResources().getDrawable(R.drawable.ic_not_checked));
                        }
                    } else {
                        weDynamicViewHolder.mViewCheck.setVisibility(View.GONE);
                    }
                    // User flag 1 and 2 each select a different sign badge, and any other value
                    // hides the badge so a recycled row does not keep one.
                    if (weDynamicVo.getUserFlag() == 1) {
                        weDynamicViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (weDynamicVo.getUserFlag() == 2) {
                        weDynamicViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        weDynamicViewHolder.mImgItemSignFlag.setVisibility(View.GONE);
                    }

                    // The record's image string is split into one ImageVo per URL. The list is
                    // final because the grid click listener below builds the viewer's path list
                    // from it.
                    final ArrayList<ImageVo> images = buildImageList(weDynamicVo.getImages());
                    if (images.size() > 0) {
                        weDynamicViewHolder.mGridWeDynamicImgs.setVisibility(View.VISIBLE);
                        // Picks grid columns from the image count: 1 image uses 1 column, 2 or 4
                        // images use 2, and 3 or 5 or more use 3. For example, 4 images make a 2 ×
                        // 2 grid and 5 images fill 3 then 2 cells.
                        switch (images.size()) {
                            case 1:
                                weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(1);
                                break;
                            case 2:
                                weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(2);
                                break;
                            case 4:
                                weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(2);
                                break;
                            default:
                                weDynamicViewHolder.mGridWeDynamicImgs.setNumColumns(3);
                        }
                        // A new grid adapter is created on every bind, so a recycled row never
                        // keeps the previous record's images.
                        GridWeDynamicImgAdater gridWeDynamicImgAdater = new GridWeDynamicImgAdater(context, images);
                        weDynamicViewHolder.mGridWeDynamicImgs.setAdapter(gridWeDynamicImgAdater);
                    } else {
                        weDynamicViewHolder.mGridWeDynamicImgs.setVisibility(View.GONE);
                    }

                    // Records with isSelf 1 get no follow button. The menu icon is hidden in both
                    // branches.
                    if (weDynamicVo.getIsSelf() == 1) {
                        weDynamicViewHolder.mPtnTopAttention.setVisibility(View.GONE);
                        weDynamicViewHolder.mImgDynamicMenu.setVisibility(View.GONE);
                    } else {
                        weDynamicViewHolder.mPtnTopAttention.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mImgDynamicMenu.setVisibility(View.GONE);
                        // When the record's attentionIng flag is set, the next bind stops the
                        // button's loading indicator and clears the flag. A record therefore stops
                        // the spinner only once per time the flag is set.
                        if (weDynamicVo.isAttentionIng()) {
                            weDynamicViewHolder.mPtnTopAttention.stopLoading();
                            weDynamicVo.setAttentionIng(false);
                        }
                        if (weDynamicVo.getIsAttention() == 1) {
                            weDynamicViewHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
                            weDynamicViewHolder.mPtnTopAttention.setTextColor(R.color.txt_hint);
                            weDynamicViewHolder.mPtnTopAttention.setText("已关注");
                        } else {
                            weDynamicViewHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_bg_5));
                            weDynamicViewHolder.mPtnTopAttention.setTextColor(R.color.white);
                            weDynamicViewHolder.mPtnTopAttention.setText("关注");
                        }
                        final WeDynamicViewHolder finalWeDynamicViewHolder1 = weDynamicViewHolder;
                        // A click starts the button's loading state before calling
                        // onAttentionClick, and only when a listener exists. The listener gets the
                        // position captured at this bind.
                        weDynamicViewHolder.mPtnTopAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    finalWeDynamicViewHolder1.mPtnTopAttention.startLoading();
                                    listener.onAttentionClick(position);
                                }
                            }
                        });

                    }

                    // isThumb 1 selects the pressed thumb icon and focused text color; any other
                    // value selects the default pair. Both are set on every bind so recycled rows
                    // are reset.
                    if (weDynamicVo.getIsThumb() == 1) {
                        weDynamicViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                        weDynamicViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
                    } else {
                        weDynamicViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                        weDynamicViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
                    }

                    weDynamicViewHolder.mTxtCommentNum.setText(StringUtils.formatCount(weDynamicVo.getCommentCount()) + "");
                    weDynamicViewHolder.mTxtThumbNum.setText(StringUtils.formatCount(weDynamicVo.getThumbCount()) + "");
                    weDynamicViewHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onThumbClick(position);
                        }
                    });
                    weDynamicViewHolder.mTxtWriterTitle.setText(weDynamicVo.getWriterName() + "");
                    // The read count is prefixed with a label, and formatCount produces its
                    // display form.
                    weDynamicViewHolder.mTxtReadCount.setText("阅读" + StringUtils.formatCount(weDynamicVo.getCount()));
                    weDynamicViewHolder.mTxtPublishSj.setText(DateTimeUtils.formatTime(DateTimeUtils.parseDate(weDynamicVo.getReadDate())));
                    Glide.with(context).load(weDynamicVo.getUserHeadImg()).error(R.drawable.ic_default_header).into(weDynamicViewHolder.mCimgHeader);
                    // A non-empty title shows the expandable text; an empty or null one hides it.
                    // Both the plain click and the ExpandableTextView custom click open
                    // WeDynamicDetailActivity with the record's content id.
                    if (!StringUtils.isEmpty(weDynamicVo.getContentTitle())) {
                        weDynamicViewHolder.mtxtWeDynamicContent.setVisibility(View.VISIBLE);
                        weDynamicViewHolder.mtxtWeDynamicContent.setmIsUnExpend(true);
                        weDynamicViewHolder.mtxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WeDynamicDetailActivity.class);
                                intent.putExtra("wedynamic_id", weDynamicVo.getContentId());
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the
                                // adapter's context is not an Activity. The same flag is added on
                                // every launch in this adapter.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                        weDynamicViewHolder.mtxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {
                            @Override
                            public void onCustomClick() {
                                Intent intent = new Intent(context, WeDynamicDetailActivity.class);
                                intent.putExtra("wedynamic_id", weDynamicVo.getContentId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                        weDynamicViewHolder.mtxtWeDynamicContent.setmIsUnExpend(true);
                        // When contentWidth is 0, the real width of the text view is read after
                        // layout. The text set on the line below still receives 0 for this bind;
                        // only later binds use the measured width.
                        if (contentWidth == 0) {
                            final WeDynamicViewHolder finalWeDynamicViewHolder = weDynamicViewHolder;
                            weDynamicViewHolder.mtxtWeDynamicContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    contentWidth = finalWeDynamicViewHolder.mtxtWeDynamicContent.getWidth();
                                }
                            });
                        }
                        weDynamicViewHolder.mtxtWeDynamicContent.setTextWithWidthAndState(weDynamicVo.getContentTitle(), contentWidth, 0);
                        // ClickableMovementMethod lets spans inside the text receive touches.
                        weDynamicViewHolder.mtxtWeDynamicContent.setMovementMethod(ClickableMovementMethod.getInstance());
                    } else {
                        weDynamicViewHolder.mtxtWeDynamicContent.setVisibility(View.GONE);
                    }
                    // The position parameter here is the index of the tapped grid cell, which
                    // shadows the row position. ShowImgActivity receives it as "index" together
                    // with the image path list inside a "bundle" extra.
                    weDynamicViewHolder.mGridWeDynamicImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("list_image", ImageListUtils.toPathList(images));
                            bundle.putInt("index", position);
                            intent.putExtra("bundle", bundle);
                            intent.setClass(context, ShowImgActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });

                    weDynamicViewHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onShareClick(position);
                            }
                        }
                    });
                    weDynamicViewHolder.mTxtShareNum.setText(StringUtils.formatCount(weDynamicVo.getShareCount()) + "");
                    // Both the avatar and the writer name open the author's profile through
                    // openUserIndex.
                    weDynamicViewHolder.mCimgHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserIndex(weDynamicVo);
                        }
                    });
                    weDynamicViewHolder.mTxtWriterTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserIndex(weDynamicVo);
                        }
                    });
                }
                break;
            case TYPE_WE_VIDEO:
                if (convertView == null) {
                    // Item_read_we_video is bound through the WeVideoViewHolder constructor with
                    // ButterKnife.
                    view = LayoutInflater.from(context).inflate(R.layout.item_read_we_video, null);
                    weVideoViewHolder = new WeVideoViewHolder(view);
                    // The video container's height is 0.715 of the screen width minus 20dp, with
                    // an 8dp top margin. For example, with 1080 and a dp2px(20) of 60 the height
                    // is (int) 729.3 = 729. This is set only when the row is inflated, and
                    // recycled rows keep it.
                    int imgItemVideoHeight = (int) ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20)) * 0.715);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, imgItemVideoHeight);
                    layoutParams.topMargin = ScreenUtils.dp2px(context, 8);
                    weVideoViewHolder.mVWeVideoParent.setLayoutParams(layoutParams);
                    view.setTag(weVideoViewHolder);
                } else {
                    view = convertView;
                    weVideoViewHolder = (WeVideoViewHolder) view.getTag();
                }
                final ReadHistoryVo weVideoVo = items.get(position);
                if (weVideoVo != null) {

                    if (editMode) {
                        weVideoViewHolder.mViewCheck.setVisibility(View.VISIBLE);
                        if (weVideoVo.isChecked()) {
                            weVideoViewHolder.mImgCheckStatus.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
                        } else {
                            weVideoViewHolder.mImgCheckStatus.setBackground(context.getResources().getDrawable(R.drawable.ic_not_checked));
                        }
                    } else {
                        weVideoViewHolder.mViewCheck.setVisibility(View.GONE);
                    }
                    if (weVideoVo.getUserFlag() == 1) {
                        weVideoViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (weVideoVo.getUserFlag() == 2) {
                        weVideoViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        weVideoViewHolder.mImgItemSignFlag.setVisibility(View.GONE);
                    }

                    // Own records hide the follow button. This holder has no menu icon, so unlike
                    // the we-dynamic branch nothing else is toggled here.
                    if (weVideoVo.getIsSelf() == 1) {
                        weVideoViewHolder.mPtnTopAttention.setVisibility(View.GONE);

                    } else {
                        weVideoViewHolder.mPtnTopAttention.setVisibility(View.VISIBLE);
                        if (weVideoVo.isAttentionIng()) {
                            weVideoViewHolder.mPtnTopAttention.stopLoading();
                            weVideoVo.setAttentionIng(false);
                        }
                        if (weVideoVo.getIsAttention() == 1) {
                            weVideoViewHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
                            weVideoViewHolder.mPtnTopAttention.setTextColor(R.color.txt_hint);
                            weVideoViewHolder.mPtnTopAttention.setText("已关注");
                        } else {
                            weVideoViewHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_bg_5));
                            weVideoViewHolder.mPtnTopAttention.setTextColor(R.color.white);
                            weVideoViewHolder.mPtnTopAttention.setText("关注");
                        }
                        final WeVideoViewHolder finalWeVideoViewHolder = weVideoViewHolder;
                        weVideoViewHolder.mPtnTopAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    finalWeVideoViewHolder.mPtnTopAttention.startLoading();
                                    listener.onAttentionClick(position);
                                }
                            }
                        });
                    }


                    if (weVideoVo.getIsThumb() == 1) {
                        weVideoViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                        weVideoViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
                    } else {
                        weVideoViewHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                        weVideoViewHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
                    }
                    weVideoViewHolder.mTxtCommentNum.setText(StringUtils.formatCount(weVideoVo.getCommentCount()) + "");
                    weVideoViewHolder.mTxtThumbNum.setText(StringUtils.formatCount(weVideoVo.getThumbCount()) + "");
                    weVideoViewHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Video rows report thumbs through onVideoThumbClick, and shares
                                // through onVideoShareClick below, rather than the we-dynamic
                                // callbacks. The listener can therefore tell the two record kinds
                                // apart by callback.
                                listener.onVideoThumbClick(position);
                            }
                        }
                    });

                    // Cover and avatar loads use a fallback drawable when loading fails. The video
                    // duration is shown exactly as the record's getVideoLength returns it.
                    Glide.with(context).load(weVideoVo.getCoverUrl1()).error(R.drawable.product_default_horizontal).into(weVideoViewHolder.mImgDynamicCover);
                    weVideoViewHolder.mTxtItemWeVideoDuration.setText(weVideoVo.getVideoLength() + "");
                    weVideoViewHolder.mTxtWriterName.setText(weVideoVo.getWriterName() + "");
                    weVideoViewHolder.mTxtDynamicSj.setText(DateTimeUtils.formatTime(DateTimeUtils.parseDate(weVideoVo.getReadDate())));
                    Glide.with(context).load(weVideoVo.getUserHeadImg()).error(R.drawable.ic_default_header).into(weVideoViewHolder.mImgCirleHeader);
                    // Unlike the we-dynamic branch, the title is set with plain setText and
                    // LinkMovementMethod, without the width-based setTextWithWidthAndState.
                    if (!StringUtils.isEmpty(weVideoVo.getContentTitle())) {
                        weVideoViewHolder.mTxtWeDynamicContent.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mTxtWeDynamicContent.setmIsUnExpend(true);
                        weVideoViewHolder.mTxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both clicks open WeVideoDetailActivity with WE_VIDEO_SOURCE set
                                // to 2 and the record's content id.
                                Intent intent = new Intent(context, WeVideoDetailActivity.class);
                                intent.putExtra("WE_VIDEO_SOURCE", 2);
                                intent.putExtra("WE_VIDEO_ID", weVideoVo.getContentId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                        weVideoViewHolder.mTxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {
                            @Override
                            public void onCustomClick() {
                                Intent intent = new Intent(context, WeVideoDetailActivity.class);
                                intent.putExtra("WE_VIDEO_SOURCE", 2);
                                intent.putExtra("WE_VIDEO_ID", weVideoVo.getContentId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                        weVideoViewHolder.mTxtWeDynamicContent.setText(weVideoVo.getContentTitle() + "");
                        weVideoViewHolder.mTxtWeDynamicContent.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        weVideoViewHolder.mTxtWeDynamicContent.setVisibility(View.GONE);
                    }
                    weVideoViewHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onVideoShareClick(position);
                        }
                    });
                    weVideoViewHolder.mTxtShareNum.setText(StringUtils.formatCount(weVideoVo.getShareCount()) + "");
                    weVideoViewHolder.mImgCirleHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserIndex(weVideoVo);
                        }
                    });
                    weVideoViewHolder.mTxtWriterName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserIndex(weVideoVo);
                        }
                    });
                    // The id is captured at bind time, so the comment click opens the record this
                    // row showed when bound. SHOW_COMMENT true is the only difference from the
                    // title click.
                    final int weVideoId = weVideoVo.getContentId();
                    weVideoViewHolder.mVReadHistoryComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WeVideoDetailActivity.class);
                            intent.putExtra("WE_VIDEO_SOURCE", 2);
                            intent.putExtra("WE_VIDEO_ID", weVideoId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("SHOW_COMMENT", true);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            // getItemViewType returns only the three handled types, so this branch is reached only
            // if that mapping changes; it then returns convertView unchanged.
            default:
                view = convertView;
                break;
        }
        return view;
    }

    /**
     * Writers (isWriter 1) open WriterIndexV2Activity with a "mode" extra; everyone else opens
     * OrdinaryUserIndexActivity with "visitor_mode". If the record's pid equals the stored user
     * pid, the value is 2 and no pid is passed; otherwise it is 1 and the pid is added.
     */
    private void openUserIndex(ReadHistoryVo weDynamicVo) {
        if (weDynamicVo.getIsWriter() == 1) {
            Intent intent = new Intent(context, WriterIndexV2Activity.class);
            if (weDynamicVo.getPid() == SpUtils.getUserPid(context)) {
                intent.putExtra("mode", 2);
            } else {
                intent.putExtra("mode", 1);
                intent.putExtra("pid", weDynamicVo.getPid());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OrdinaryUserIndexActivity.class);
            if (weDynamicVo.getPid() == SpUtils.getUserPid(context)) {
                intent.putExtra("visitor_mode", 2);
            } else {
                intent.putExtra("visitor_mode", 1);
                intent.putExtra("pid", weDynamicVo.getPid());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the news row's views, filled by the findViewById calls in getView and stored in the
     * row's tag for reuse.
     */
    private static class NewsViewHolder {

        View mViewCheck;

        ImageView mImgCheckStatus;

        TextView mTxtNewsTitle;

        ImageView mImgNewsOnlyOne;

        ImageView mImgNewsOne;

        ImageView mImgNewsTwo;

        ImageView mImgNewsThree;

        View mVMoreImg;

        TextView mTxtPublisher;

        TextView mTxtReadNum;

        TextView mTxtPublishTime;

        View mVNewsContent;

        View mVImgsNum;

        TextView mTxtImgNum;

        View mVImgsOneNum;

        TextView mTxtImgOneNum;

        View mVImgNewsOne;

        View mVImgNewsThree;

        View mVVideoContent;

        TextView mTxtVideoTitle;

        TextView mTxtVideoInfo;

        ImageView mImgVideoCover;

        TextView mTxtVideoDuration;

        FrameLayout mVCover;

        TextView mTxtAdsTitle;

        TextView mTxtAdsReadNum;

        TextView mTxtAdsPublisher;

        ImageView mImgAdsOnlyOne;

        TextView mTxtAdsTag;

        View mVAdsContent;
    }

    static class WeDynamicViewHolder {
        @BindView(R.id.v_check_status)
        View mViewCheck;
        @BindView(R.id.img_check_status)
        ImageView mImgChecked;
        @BindView(R.id.cimg_header)
        CircleImageView mCimgHeader;
        @BindView(R.id.txt_writer_title)
        TextView mTxtWriterTitle;
        @BindView(R.id.txt_content_sj)
        TextView mTxtPublishSj;
        @BindView(R.id.img_writer_log)
        ImageView mImgWriterLog;
        @BindView(R.id.img_dynmic_menu)
        ImageView mImgDynamicMenu;
        @BindView(R.id.ptn_top_attention)
        ProgressButton mPtnTopAttention;
        @BindView(R.id.txt_we_dynamic_content)
        ExpandableTextView mtxtWeDynamicContent;
        @BindView(R.id.grid_we_dynamic_imgs)
        NoScrollGridView mGridWeDynamicImgs;
        @BindView(R.id.img_dynamic_dz)
        ImageView mImgDynamicDz;
        @BindView(R.id.txt_thumb_num)
        TextView mTxtThumbNum;
        @BindView(R.id.v_thumb_wedynamic)
        View mVThumbWedynamic;
        @BindView(R.id.txt_comment_num)
        TextView mTxtCommentNum;
        @BindView(R.id.img_share_dynamic)
        ImageView mImgShareDynamic;
        @BindView(R.id.txt_share_num)
        TextView mTxtShareNum;
        @BindView(R.id.v_share_dynamic)
        View mVShareDynamic;
        @BindView(R.id.txt_read_count)
        TextView mTxtReadCount;
        @BindView(R.id.img_item_sign_flag)
        ImageView mImgItemSignFlag;

        /**
         * Binding happens once per inflated row; recycled rows reuse the same holder through the
         * view tag.
         */
        WeDynamicViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Its fields are filled by ReadHistoryAdapter$WeVideoViewHolder_ViewBinding. The thumb and
     * share containers are typed RelativeLayout, so the layout must use that class for those ids.
     */
    static class WeVideoViewHolder {
        @BindView(R.id.v_check_status)
        View mViewCheck;
        @BindView(R.id.img_check_status)
        ImageView mImgCheckStatus;
        @BindView(R.id.img_cirle_header)
        CircleImageView mImgCirleHeader;
        @BindView(R.id.txt_writer_name)
        TextView mTxtWriterName;
        @BindView(R.id.txt_dynamic_sj)
        TextView mTxtDynamicSj;
        @BindView(R.id.ptn_top_attention)
        ProgressButton mPtnTopAttention;
        @BindView(R.id.txt_we_dynamic_content)
        ExpandableTextView mTxtWeDynamicContent;
        @BindView(R.id.img_dynamic_cover)
        ImageView mImgDynamicCover;
        @BindView(R.id.txt_item_we_video_duration)
        TextView mTxtItemWeVideoDuration;
        @BindView(R.id.v_we_video_parent)
        FrameLayout mVWeVideoParent;
        @BindView(R.id.img_dynamic_dz)
        ImageView mImgDynamicDz;
        @BindView(R.id.txt_thumb_num)
        TextView mTxtThumbNum;
        @BindView(R.id.v_thumb_wedynamic)
        RelativeLayout mVThumbWedynamic;
        @BindView(R.id.txt_comment_num)
        TextView mTxtCommentNum;
        @BindView(R.id.txt_share_num)
        TextView mTxtShareNum;
        @BindView(R.id.v_share_dynamic)
        RelativeLayout mVShareDynamic;
        @BindView(R.id.v_read_history_comment)
        View mVReadHistoryComment;
        @BindView(R.id.img_item_sign_flag)
        ImageView mImgItemSignFlag;

        WeVideoViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Returns a new list every call. A null or empty string gives an empty list, which getView
     * uses to hide the grid. Otherwise each URL from splitUrls becomes an ImageVo whose sort
     * equals its index; for example, three URLs get sorts 0, 1 and 2 in split order.
     */
    private ArrayList<ImageVo> buildImageList(String images) {
        ArrayList<ImageVo> gridImgList = new ArrayList<>();
        if (StringUtils.isEmpty(images)) {
            return gridImgList;
        }

        String[] imgArray = StringUtils.splitUrls(images);
        for (int i = 0; i < imgArray.length; i++) {
            ImageVo imageVo = new ImageVo();
            imageVo.setPath(imgArray[i]);
            imageVo.setSort(i);
            gridImgList.add(imageVo);
        }
        return gridImgList;
    }

    /**
     * Callbacks get the adapter position captured when the row was bound. The receiver should look
     * the record up in the list it gave the adapter, and it is expected to update that record and
     * call notifyDataSetChanged for the row to change.
     */
    public interface ItemActionListener {
        void onThumbClick(int position);

        /**
         * Called after the follow button has started loading. Setting the record's attentionIng
         * flag before the next rebind makes getView stop that loading.
         */
        void onAttentionClick(int position);

        void onShareClick(int position);

        void onVideoShareClick(int position);

        void onVideoThumbClick(int position);
    }
}
