/*
 * Turns a list of ContentVo items into list rows, each inflated from one layout that holds three
 * alternative sections: an advertisement block, a video block and an article block. getView reuses
 * recycled rows through a holder stored in the view's tag, hides all three sections, then shows
 * one of them chosen first by the ad flag and then by the content type code. Cover images are
 * sized from the screen width and loaded with Glide. The list given to the constructor is kept by
 * reference, so the caller's later changes to it are what getCount and getView read.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class ContentAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, for the ScreenUtils size calculations and as the Glide request
     * context.
     */
    private Context context;

    /**
     * The empty list from the initializer is always replaced by the constructor argument, which is
     * shared with the caller rather than copied; a null argument would make getCount throw a
     * NullPointerException.
     */
    private ArrayList<ContentVo> contents = new ArrayList<ContentVo>();

    public ContentAdapter(Context context, ArrayList<ContentVo> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed before
        // a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContentViewHolder holder;
        View view;

        // Inflating with a null parent means layout parameters declared on the XML root are not
        // applied to the row.
        if (convertView == null) {
            holder = new ContentViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_writer_content, null);
            holder.title = view.findViewById(R.id.txt_news_title);
            holder.onlyOneImage = view.findViewById(R.id.img_news_only_one);
            holder.oneImage = view.findViewById(R.id.img_news_one);
            holder.twoImage = view.findViewById(R.id.img_news_two);
            holder.threeImage = view.findViewById(R.id.img_news_three);
            holder.moreImgView = view.findViewById(R.id.v_more_img);
            holder.topTitle = view.findViewById(R.id.txt_top_title);
            holder.readNum = view.findViewById(R.id.txt_news_read_num);
            holder.publishDate = view.findViewById(R.id.txt_news_sj);
            holder.contentView = view.findViewById(R.id.v_news_content);
            holder.imgsNumView = view.findViewById(R.id.v_imgs_num);
            holder.imgNum = view.findViewById(R.id.txt_img_num);
            holder.imgsOneNumView = view.findViewById(R.id.v_imgs_one_num);
            holder.imgOneNum = view.findViewById(R.id.txt_img_one_num);
            holder.imgNewsThreeView = view.findViewById(R.id.v_img_news_three);
            holder.imgNewsOneView = view.findViewById(R.id.v_img_news_one);

            holder.videoContentView = view.findViewById(R.id.v_video_content);
            holder.videoTitle = view.findViewById(R.id.txt_item_video_title);
            holder.videoInfo = view.findViewById(R.id.txt_item_video_info);
            holder.videoCover = view.findViewById(R.id.img_item_video_cover);
            holder.videoDuration = view.findViewById(R.id.txt_item_video_duration);
            holder.coverLayout = view.findViewById(R.id.v_cover);
            holder.videoTopTitle = view.findViewById(R.id.txt_video_top_title);
            holder.videoPublishDate = view.findViewById(R.id.txt_video_news_sj);


            holder.adsContentView = view.findViewById(R.id.v_ads_content);
            holder.adsTitle = view.findViewById(R.id.txt_ads_title);
            holder.adsReadNum = view.findViewById(R.id.txt_ads_read_num);
            holder.adsAuthor = view.findViewById(R.id.txt_ads_faburen);
            holder.adsOnlyOneImage = view.findViewById(R.id.img_ads_only_one);
            holder.adsTag = view.findViewById(R.id.txt_ads_tag);
            holder.adsMoreImgView = view.findViewById(R.id.v_ads_more_img);
            holder.adsOneImage = view.findViewById(R.id.img_ads_one);
            holder.adsTwoImage = view.findViewById(R.id.img_ads_two);
            holder.adsThreeImage = view.findViewById(R.id.img_ads_three);
            // Storing the holder as the tag lets a recycled row skip all the findViewById lookups
            // above.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ContentViewHolder) convertView.getTag();
        }

        ContentVo content = contents.get(position);
        if (content != null) {
            // All three sections are hidden first because a recycled row may still be showing the
            // section of the item it displayed before.
            holder.contentView.setVisibility(View.GONE);
            holder.adsContentView.setVisibility(View.GONE);
            holder.videoContentView.setVisibility(View.GONE);
            // An ad flag of 1 takes precedence, so such an item is shown as an ad whatever its
            // content type code is.
            if (content.getAdvFlag() == 1) {
                holder.adsContentView.setVisibility(View.VISIBLE);
                holder.adsTitle.setText("" + content.getContentTitle());
                // The ad line joins the formatted count, the read label and the display time of
                // the parsed publish date.
                holder.adsReadNum.setText(StringUtils.formatCount(content.getCount())
                        + "阅读" + "  " +
                        DateTimeUtils.formatDisplayTime(DateTimeUtils.parseDate(content.getPublishDate())));
                holder.adsAuthor.setVisibility(View.GONE);
                holder.adsAuthor.setText("");
                // An empty second cover URL selects the single-image ad layout; otherwise the
                // three-image strip is used, and the third URL is loaded even if it is empty.
                if (StringUtils.isEmpty(content.getCoverUrl2())) {
                    holder.adsOnlyOneImage.setVisibility(View.VISIBLE);
                    holder.adsMoreImgView.setVisibility(View.GONE);
                    // Example on a 1080px-wide screen at density 3: 48dp is 144px, so width is
                    // (1080 - 144) / 3 = 312 and height is (int) (312 * 0.65) = 202.
                    int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 48)) / 3;
                    int height = (int) (width * 0.65);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    // Pins the single ad image to the right edge of its RelativeLayout parent.
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.adsOnlyOneImage.setLayoutParams(params);
                    holder.adsOnlyOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    String coverUrl1 = content.getCoverUrl1();
                    com.bumptech.glide.Glide.with(context).load(coverUrl1).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.adsOnlyOneImage);
                } else {
                    holder.adsOnlyOneImage.setVisibility(View.GONE);
                    holder.adsMoreImgView.setVisibility(View.VISIBLE);
                    // Here the width is used only to derive the height: with 36dp (108px at
                    // density 3) on a 1080px screen it is (1080 - 108) / 3 = 324, giving height
                    // 210. The images themselves fill their containers' width.
                    int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                    int height = (int) (width * 0.65);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                    holder.adsOneImage.setLayoutParams(params);
                    holder.adsOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(content.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.adsOneImage);
                    holder.adsTwoImage.setLayoutParams(params);
                    holder.adsTwoImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(content.getCoverUrl2()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.adsTwoImage);
                    holder.adsThreeImage.setLayoutParams(params);
                    holder.adsThreeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(content.getCoverUrl3()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.adsThreeImage);
                }
            } else {
                // A type code of 2 selects the video section; every other non-ad item falls
                // through to the article section.
                if (content.getContentTypeCode() == 2) {
                    holder.videoContentView.setVisibility(View.VISIBLE);
                    int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                    int height = (int) (width * 0.65);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    holder.videoCover.setLayoutParams(params);
                    holder.videoCover.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Unlike the other image loads, this one sets no placeholder or error
                    // drawable.
                    com.bumptech.glide.Glide.with(context).load(content.getCoverUrl1()).into(holder.videoCover);
                    holder.videoTitle.setText("" + content.getContentTitle());
                    // The play count is shown as the raw number, while the article and ad rows
                    // pass their counts through StringUtils.formatCount.
                    holder.videoInfo.setText(content.getReadCount() + "播放");
                    holder.videoDuration.setText("" + content.getVideoLength());
                    holder.videoPublishDate.setText("" + DateTimeUtils.formatDisplayTime(DateTimeUtils.parseDate(content.getPublishDate())));
                    // A sticky value of 1 shows the pinned marker; any other value hides it, which
                    // also clears a marker left by a recycled row.
                    if (content.getSticky() == 1) {
                        holder.videoTopTitle.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoTopTitle.setVisibility(View.GONE);
                    }
                } else {
                    holder.contentView.setVisibility(View.VISIBLE);
                    // A type code of 1 shows the image-count badges on both the single-image and
                    // the three-image layouts; the cover URL checks below run afterwards and may
                    // hide the single-image container again, so they decide the final visibility.
                    if (content.getContentTypeCode() == 1) {
                        holder.imgsNumView.setVisibility(View.VISIBLE);
                        holder.imgNewsOneView.setVisibility(View.VISIBLE);
                        holder.imgsOneNumView.setVisibility(View.VISIBLE);
                        holder.imgNum.setText(content.getImageCount() + "图");
                        holder.imgOneNum.setText(content.getImageCount() + "图");
                    } else {
                        holder.imgsNumView.setVisibility(View.GONE);
                        holder.imgNewsOneView.setVisibility(View.GONE);
                        holder.imgsOneNumView.setVisibility(View.GONE);
                    }
                    // With no first cover URL the row is text only: both image layouts are hidden.
                    if (StringUtils.isEmpty(content.getCoverUrl1())) {
                        holder.moreImgView.setVisibility(View.GONE);
                        holder.imgNewsOneView.setVisibility(View.GONE);
                        // Every branch sets end ellipsizing, so long titles are cut with an
                        // ellipsis whatever the layout.
                        holder.title.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        if (StringUtils.isEmpty(content.getCoverUrl2())) {
                            holder.moreImgView.setVisibility(View.GONE);
                            holder.imgNewsOneView.setVisibility(View.VISIBLE);
                            holder.title.setEllipsize(TextUtils.TruncateAt.END);
                            // Same sizing as the video cover, so a single article image and a
                            // video cover are the same size on a given screen.
                            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                            int height = (int) (width * 0.65);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                            holder.onlyOneImage.setLayoutParams(params);
                            holder.onlyOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            com.bumptech.glide.Glide.with(context).load(content.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.onlyOneImage);
                        } else {
                            holder.imgNewsOneView.setVisibility(View.GONE);
                            holder.moreImgView.setVisibility(View.VISIBLE);
                            holder.title.setEllipsize(TextUtils.TruncateAt.END);
                            int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
                            int height = (int) (width * 0.65);
                            // One params object is shared by all three images: full container
                            // width and the height derived above.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                            holder.oneImage.setLayoutParams(params);
                            holder.oneImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            com.bumptech.glide.Glide.with(context).load(content.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.oneImage);
                            holder.twoImage.setLayoutParams(params);
                            holder.twoImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            com.bumptech.glide.Glide.with(context).load(content.getCoverUrl2()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.twoImage);
                            holder.threeImage.setLayoutParams(params);
                            holder.threeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            com.bumptech.glide.Glide.with(context).load(content.getCoverUrl3()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.threeImage);

                            // The third image's container takes an equal share of the row (zero
                            // width, weight 1) with a 4dp left gap, and its height matches the
                            // images so the container does not leave extra space.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height);
                            layoutParams.weight = 1;
                            layoutParams.leftMargin = ScreenUtils.dp2px(context, 4);
                            holder.imgNewsThreeView.setLayoutParams(layoutParams);
                        }
                    }
                    // Prefixing "" converts the value to a string, so a null title appears as the
                    // text "null".
                    holder.title.setText("" + content.getContentTitle());

                    holder.readNum.setText(StringUtils.formatCount(content.getReadCount()) + "阅读");
                    if (content.getSticky() == 1) {
                        holder.topTitle.setVisibility(View.VISIBLE);
                    } else {
                        holder.topTitle.setVisibility(View.GONE);
                    }
                    // The listener is registered before the date text is set below, so the
                    // measurement at the next pre-draw sees the new text.
                    ViewTreeObserver observer = holder.publishDate.getViewTreeObserver();
                    // Made visible before measuring because a recycled row may still have the date
                    // hidden from a previous item whose text did not fit.
                    holder.publishDate.setVisibility(View.VISIBLE);
                    final ContentViewHolder finalHolder = holder;
                    // Hide the publish date once laid out if its text does not fit the view's width
                    observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself on its first call, so each bind measures
                            // only once.
                            finalHolder.publishDate.getViewTreeObserver().removeOnPreDrawListener(this);
                            int height = finalHolder.publishDate.getHeight();
                            int width = finalHolder.publishDate.getWidth();
                            Paint paint = finalHolder.publishDate.getPaint();
                            // Example: if the text measures 200px in a 180px-wide view, the date
                            // is hidden. The text is never ellipsized.
                            float textWidth = paint.measureText(finalHolder.publishDate.getText().toString());
                            if (textWidth > width) {
                                finalHolder.publishDate.setVisibility(View.GONE);
                            } else {
                                finalHolder.publishDate.setVisibility(View.VISIBLE);
                            }
                            // Returning false cancels this drawing pass, so the frame is drawn
                            // again with the visibility chosen above.
                            return false;
                        }
                    });
                    holder.publishDate.setText("" + DateTimeUtils.formatDisplayTime(DateTimeUtils.parseDate(content.getPublishDate())));
                }
            }
        }
        return view;
    }

    /**
     * Caches the views of one inflated row so getView finds them only once per row. The fields are
     * grouped by section: article, video, then advertisement.
     */
    private class ContentViewHolder {
        TextView title;
        ImageView onlyOneImage;
        ImageView oneImage;
        ImageView twoImage;
        ImageView threeImage;
        View moreImgView;
        TextView topTitle;

        TextView readNum;
        TextView publishDate;
        View contentView;
        View imgsNumView;
        TextView imgNum;

        View imgsOneNumView;
        TextView imgOneNum;
        View imgNewsThreeView;
        View imgNewsOneView;

        View videoContentView;
        TextView videoTitle;
        TextView videoInfo;
        ImageView videoCover;
        TextView videoDuration;

        FrameLayout coverLayout;

        TextView videoTopTitle;
        TextView videoPublishDate;

        View adsContentView;
        TextView adsTitle;
        ImageView adsOnlyOneImage;
        TextView adsTag;
        TextView adsAuthor;
        TextView adsReadNum;
        View adsMoreImgView;
        ImageView adsOneImage;
        ImageView adsTwoImage;
        ImageView adsThreeImage;
    }
}
