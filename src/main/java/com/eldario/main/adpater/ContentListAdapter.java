/*
 * Binds a list of ContentVo items to one shared row layout holding three alternative blocks: an ad
 * block, a video/live block and an article block. getView inflates the layout only when no
 * recycled row is offered and caches every child in a ViewHolder stored as the view's tag. It then
 * hides all three blocks and reveals the one chosen by the item's ad flag, content type code and
 * ad-news type. Images are loaded asynchronously with Glide into the cached views, and their sizes
 * are computed from the screen width on every bind. The constructor keeps the caller's list
 * reference, so changes to it show after the next notifyDataSetChanged.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class ContentListAdapter extends BaseAdapter {
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    private ArrayList<ContentVo> items = new ArrayList<>();
    private Context context;

    public ContentListAdapter(Context context, ArrayList<ContentVo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The row position doubles as the id, so ids shift whenever items are inserted or removed.
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to reuse; the findViewById lookups run only here, and
        // later binds read the views back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_video_index, null);
            holder.title = (TextView) view.findViewById(R.id.txt_news_title);
            holder.onlyOneImage = (ImageView) view.findViewById(R.id.img_news_only_one);
            holder.imageOne = (ImageView) view.findViewById(R.id.img_news_one);
            holder.imageTwo = (ImageView) view.findViewById(R.id.img_news_two);
            holder.imageThree = (ImageView) view.findViewById(R.id.img_news_three);
            holder.moreImagesView = view.findViewById(R.id.v_more_img);
            holder.author = (TextView) view.findViewById(R.id.txt_news_fabu_ren);
            holder.readCount = (TextView) view.findViewById(R.id.txt_news_read_num);
            holder.publishTime = (TextView) view.findViewById(R.id.txt_news_sj);
            holder.newsContainer = view.findViewById(R.id.v_news_content);
            holder.signFlag = (ImageView) view.findViewById(R.id.img_video_sign_flag);
            holder.videoContainer = view.findViewById(R.id.v_video_content);
            holder.videoCover = (ImageView) view.findViewById(R.id.img_video_only_one);
            holder.videoTitle = (TextView) view.findViewById(R.id.txt_video_title);
            holder.videoAuthor = (TextView) view.findViewById(R.id.txt_video_faburen);
            holder.videoReadCount = (TextView) view.findViewById(R.id.txt_video_read_num);
            holder.liveTag = (TextView) view.findViewById(R.id.txt_video_zhibo_tag);
            holder.videoImageFrame = (FrameLayout) view.findViewById(R.id.v_video_img);
            holder.videoMask = view.findViewById(R.id.v_video_zhezao);
            holder.videoShadow = view.findViewById(R.id.v_video_yingyin);
            holder.duration = (TextView) view.findViewById(R.id.txt_item_video_duration);
            holder.adsContainer = view.findViewById(R.id.v_ads_content);
            holder.adsTitle = (TextView) view.findViewById(R.id.txt_ads_title);
            holder.adsReadCount = (TextView) view.findViewById(R.id.txt_ads_read_num);
            holder.adsAuthor = (TextView) view.findViewById(R.id.txt_ads_faburen);
            holder.adsImage = (ImageView) view.findViewById(R.id.img_ads_only_one);
            holder.adsTag = (TextView) view.findViewById(R.id.txt_ads_tag);
            holder.adsCover = view.findViewById(R.id.v_video_ads_cover);
            holder.avatar = (CircleImageView) view.findViewById(R.id.cir_video_user_header);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry skips all binding, so the returned row keeps whatever a previous bind left
        // in it.
        ContentVo item = this.items.get(pos);
        if (item != null) {
            String url;
            int w;
            FrameLayout.LayoutParams param;
            // 8 is View.GONE and 0 is View.VISIBLE. All three blocks are hidden first so a reused
            // row never shows the previous item's block next to the new one.
            holder.newsContainer.setVisibility(8);
            holder.adsContainer.setVisibility(8);
            holder.videoContainer.setVisibility(8);
            // The avatar and the V badge below are set before the type branch, so every layout
            // variant gets them.
            com.bumptech.glide.Glide.with(this.context).load(item.getHeadSculpture())
                    .error(R.drawable.ic_default_header).into(holder.avatar);
            //加V标签
            if (item.getUserFlag() == 1) {
                // User flag 1 and 2 pick different badge drawables; any other value hides the
                // badge.
                holder.signFlag.setVisibility(0);
                holder.signFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (item.getUserFlag() == 2) {
                holder.signFlag.setVisibility(0);
                holder.signFlag.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                holder.signFlag.setVisibility(8);
            }
            // Branch order matters. The ad flag wins over the content type, and video (type 2) is
            // checked before the live type "4". A null getAdvNewsType() falls through to the article
            // layout.
            if (item.getAdvFlag() == 1) {
                //广告
                holder.adsContainer.setVisibility(0);
                holder.adsImage.setVisibility(0);
                // Ad rows put the relative publish time into the read-count field and hide the
                // author line.
                holder.adsTitle.setText("" + item.getContentTitle());
                holder.adsReadCount.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(item.getPublishDate())));
                holder.adsAuthor.setVisibility(8);
                holder.adsAuthor.setText("");
                // The image spans the screen width less a 24 dp margin, and its height is 0.61 of
                // that width; -1 is MATCH_PARENT. Example: a 1080 px screen with 72 px returned
                // for 24 dp gives width 1008 and height 614 (1008 × 0.61 = 614.88, truncated).
                double width = ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dp2px(this.context, 24.0f);
                Double.isNaN(width);
                param = new FrameLayout.LayoutParams(-1, (int) (width * 0.61d));
                holder.adsImage.setLayoutParams(param);
                holder.adsImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // The cover overlay gets the same params object so it matches the ad image's size.
                holder.adsCover.setLayoutParams(param);
                url = item.getCoverUrl1();
                com.bumptech.glide.Glide.with(this.context).load(url)
                        .placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
                        .into(holder.adsImage);
            } else if (item.getContentTypeCode() == 2) {
                //视频
                holder.videoContainer.setVisibility(0);
                holder.videoTitle.setEllipsize(TextUtils.TruncateAt.END);
                holder.videoTitle.setText("" + item.getContentTitle());
                // Video rows join the formatted play count, a fixed suffix and the relative
                // publish time in one field.
                holder.videoReadCount.setText(StringUtils.formatCount(item.getCount()) + "\u64ad\u653e" + "  " + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(item.getPublishDate())));
                holder.videoAuthor.setText("" + item.getWriterName());
                // The live tag is hidden here because the same video block also serves live items,
                // which show it.
                holder.liveTag.setVisibility(8);
                // An empty first cover hides the whole image frame. Otherwise the cover and the
                // mask get the same 0.61-ratio size as ad images, and the duration text is filled.
                if (StringUtils.isEmpty(item.getCoverUrl1())) {
                    holder.videoImageFrame.setVisibility(8);
                } else {
                    holder.videoImageFrame.setVisibility(0);
                    w = ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dp2px(this.context, 24.0f);
                    double width2 = w;
                    Double.isNaN(width2);
                    param = new FrameLayout.LayoutParams(-1, (int) (width2 * 0.61d));
                    holder.videoCover.setLayoutParams(param);
                    holder.videoMask.setLayoutParams(param);
                    com.bumptech.glide.Glide.with(this.context).load(item.getCoverUrl1())
                            .placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
                            .into(holder.videoCover);
                    holder.duration.setText("" + item.getVideoLength());
                }
            } else if ("4".equals(item.getAdvNewsType())) {
                //直播
                holder.liveTag.setVisibility(0);
                // Live items reuse the video block with the tag shown and the duration text
                // cleared; the cover's size params are not recomputed in this branch.
                holder.duration.setText("");
                if (StringUtils.isEmpty(item.getCoverUrl1())) {
                    holder.videoImageFrame.setVisibility(8);
                } else {
                    holder.videoImageFrame.setVisibility(0);
                    com.bumptech.glide.Glide.with(this.context).load(item.getCoverUrl1())
                            .placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
                            .into(holder.videoCover);
                }
                holder.videoContainer.setVisibility(0);
                holder.videoTitle.setEllipsize(TextUtils.TruncateAt.END);
                holder.videoTitle.setText("" + item.getContentTitle());
                // Unlike video rows, live rows show only the formatted count with a fixed suffix
                // and no publish time.
                holder.videoReadCount.setText(StringUtils.formatCount(item.getCount()) + "\u9605\u8bfb");
                holder.videoAuthor.setText("" + item.getWriterName());
            } else {
                //文章
                holder.newsContainer.setVisibility(0);
                // The covers present pick the article layout. No first cover gives text only. A
                // first cover without a second gives one right-aligned thumbnail. Two covers give
                // the three-image strip, where the third cover is loaded without a check of its
                // own.
                if (StringUtils.isEmpty(item.getCoverUrl1())) {
                    holder.moreImagesView.setVisibility(8);
                    holder.onlyOneImage.setVisibility(8);
                    holder.title.setEllipsize(TextUtils.TruncateAt.END);
                } else if (StringUtils.isEmpty(item.getCoverUrl2())) {
                    holder.moreImagesView.setVisibility(8);
                    holder.onlyOneImage.setVisibility(0);
                    holder.title.setEllipsize(TextUtils.TruncateAt.END);
                    // The thumbnail is one third of the width left after a 36 dp margin, and its
                    // height is 0.65 of that width. Example: a 1080 px screen with 108 px returned
                    // for 36 dp gives width 324 and height 210 (324 × 0.65 = 210.6, truncated).
                    w = (ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dp2px(this.context, 36.0f)) / 3;
                    double d = w;
                    Double.isNaN(d);
                    RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(w, (int) (d * 0.65d));
                    param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.onlyOneImage.setLayoutParams(param2);
                    holder.onlyOneImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(this.context).load(item.getCoverUrl1())
                            .placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
                            .into(holder.onlyOneImage);
                } else {
                    holder.onlyOneImage.setVisibility(8);
                    holder.moreImagesView.setVisibility(0);
                    holder.title.setEllipsize(TextUtils.TruncateAt.END);
                    // The division by 3 is done on ints before the value becomes a double, so the
                    // third is already truncated. All three strip images share one params object:
                    // full width within their cell and 0.65 of a third high.
                    double width3 = (ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dp2px(this.context, 36.0f)) / 3;
                    Double.isNaN(width3);
                    RelativeLayout.LayoutParams moreParam = new RelativeLayout.LayoutParams(-1, (int) (width3 * 0.65d));
                    holder.imageOne.setLayoutParams(moreParam);
                    holder.imageOne.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(this.context).load(item.getCoverUrl1())
                            .placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
                            .into(holder.imageOne);
                    holder.imageTwo.setLayoutParams(moreParam);
                    holder.imageTwo.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(this.context).load(item.getCoverUrl2())
                            .placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
                            .into(holder.imageTwo);
                    holder.imageThree.setLayoutParams(moreParam);
                    holder.imageThree.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(this.context).load(item.getCoverUrl3())
                            .placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
                            .into(holder.imageThree);
                }
                // The text fields are filled after the image branch, so every article variant
                // shows title, relative time, read count and author.
                holder.title.setText("" + item.getContentTitle());
                holder.publishTime.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(item.getPublishDate())));
                holder.readCount.setText(StringUtils.formatCount(item.getCount()) + "阅读");
                holder.author.setText("" + item.getWriterName());
            }
        }
        return view;
    }

    /**
     * Holds the child views of one inflated row, covering all three blocks; it is attached as the
     * row's tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        View adsContainer;
        View adsCover;
        TextView adsTitle;
        CircleImageView avatar;
        TextView duration;
        TextView liveTag;
        View newsContainer;
        TextView publishTime;
        View videoContainer;
        TextView videoTitle;
        FrameLayout videoImageFrame;
        View videoMask;
        View videoShadow;
        TextView videoReadCount;
        TextView videoAuthor;
        ImageView videoCover;
        ImageView signFlag;
        TextView adsTag;
        ImageView adsImage;
        TextView adsAuthor;
        TextView adsReadCount;
        ImageView onlyOneImage;
        TextView title;
        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;
        TextView author;
        TextView readCount;
        View moreImagesView;
    }
}
