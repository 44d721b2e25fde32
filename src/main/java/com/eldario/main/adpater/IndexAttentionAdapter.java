/*
 * Feeds a RecyclerView with a list of ContentVo items and draws each one as a video, image-gallery
 * or plain-content row. getItemViewType turns the item's content type code into a view type.
 * onCreateViewHolder inflates the matching layout and wraps it in a holder whose fields
 * ButterKnife fills. onBindViewHolder picks its branch by the holder's class and fills in text,
 * Glide image loads and sizes. Image and video areas are sized in code from the screen width, and
 * each bind sets the visibility of both alternative layout groups, because a row is reused for
 * other items of the same type.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class IndexAttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object rather than a copy,
     * so later changes the caller makes to that list are what getItemCount and onBindViewHolder
     * read.
     */
    private ArrayList<ContentVo> items = new ArrayList<>();
    /**
     * Used for inflating layouts, for Glide requests and for converting dp to pixels.
     */
    private Context context;
    private final static int TYPE_OTHER = 1;
    /**
     * View type values returned by getItemViewType. Only equality matters: onCreateViewHolder
     * tests for TYPE_VIDEO and TYPE_IMAGES and treats any other value as content.
     */
    private final static int TYPE_CONTENT = 2; //内容
    private final static int TYPE_VIDEO = 4;//视频
    private final static int TYPE_IMAGES = 3; //图集


    /**
     * items must not be null, since getItemCount and onBindViewHolder call methods on it.
     */
    public IndexAttentionAdapter(Context context, ArrayList<ContentVo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Picks the layout by view type; any value other than TYPE_VIDEO or TYPE_IMAGES,
        // TYPE_CONTENT included, gets the content layout.
        if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_attention_video, null);
            return new VideoViewHolder(view);
        } else if (viewType == TYPE_IMAGES) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_attention_images, null);
            return new ImagesViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_attention_content, null);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class was chosen by onCreateViewHolder from getItemViewType for this same
        // position, so the content type code and the branch taken here agree.
        final ContentVo vo = items.get(position);
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Concatenating with an empty string turns a non-String value into text before
            // setText.
            videoViewHolder.mTxtWriterTitle.setText(vo.getWriterName() + "");
            com.bumptech.glide.Glide.with(context).load(vo.getHeadSculpture()).into(videoViewHolder.mCimgHeader);
            // The publish date goes through DateTimeUtils.parseTime and then formatRelativeTime,
            // and the result becomes the row's time label.
            videoViewHolder.mTxtContentSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(vo.getPublishDate())) + "");
            // A value from getVideoTime above 300 uses the big-cover layout, and 300 or less uses
            // the small-cover row. Both groups get their visibility set, because a reused row may
            // still be showing the other one.
            if (vo.getVideoTime() > 300) {
                videoViewHolder.mVVideoBigImg.setVisibility(View.VISIBLE);
                videoViewHolder.mVVideoSmallImg.setVisibility(View.GONE);
                videoViewHolder.mTxtVideoTitle.setEllipsize(TextUtils.TruncateAt.END);
                videoViewHolder.mTxtVideoTitle.setText(vo.getContentTitle() + "");
                videoViewHolder.mTxtVideoReadNum.setText(StringUtils.formatCount(vo.getCount()) + "阅读");
                if (!StringUtils.isEmpty(vo.getCoverUrl1())) {
                    videoViewHolder.mVVideoImg.setVisibility(View.VISIBLE);
                    // The cover spans the screen width less 24dp, and its height is 0.55 of that
                    // width. Example: a 1080px screen at 3px per dp gives 1080 - 72 = 1008px wide
                    // and (int)(1008 * 0.55) = 554px high.
                    int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0F);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.55));
                    // The params are new on each bind, so the top margin has to be set here or it
                    // would be zero.
                    layoutParams.topMargin = ScreenUtils.dp2px(context, 6.0F);
                    videoViewHolder.mVVideoImg.setLayoutParams(layoutParams);
                    // Shows the placeholder while the image loads and the error drawable if the
                    // load fails.
                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(videoViewHolder.mImgVideoOnlyOne);
                } else {
                    // Without a cover URL only the cover frame is hidden; the title and read count
                    // set above are left as they are.
                    videoViewHolder.mVVideoImg.setVisibility(View.GONE);//没有封面图
                }
            } else {
                videoViewHolder.mVVideoSmallImg.setVisibility(View.VISIBLE);
                videoViewHolder.mVVideoBigImg.setVisibility(View.GONE);
                // The small layout loads the cover with no placeholder or error image. It shows
                // the play count from getReadCount rather than getCount, and the video length as
                // given.
                com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl1()).into(videoViewHolder.mImgItemVideoCover);
                videoViewHolder.mTxtItemVideoTitle.setText("" + vo.getContentTitle());
                videoViewHolder.mTxtItemVideoInfo.setText(vo.getReadCount() + "播放");
                videoViewHolder.mTxtItemVideoDuration.setText(vo.getVideoLength() + "");
            }
        } else if (holder instanceof ImagesViewHolder) {
            final ImagesViewHolder imagesViewHolder = (ImagesViewHolder) holder;
            imagesViewHolder.mTxtWriterTitle.setText(vo.getWriterName() + "");
            imagesViewHolder.mTxtContentSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(vo.getPublishDate())) + "");
            com.bumptech.glide.Glide.with(context).load(vo.getHeadSculpture()).into(imagesViewHolder.mCimgHeader);
            // Both count labels get the same text, the count followed by 图, so whichever layout is
            // visible shows the image count.
            imagesViewHolder.mTxtImgNum.setText(vo.getImageCount() + "图");
            imagesViewHolder.mTxtImgOneNum.setText(vo.getImageCount() + "图");
            imagesViewHolder.mTxtNewsTitle.setText(vo.getContentTitle() + "");
            imagesViewHolder.mTxtNewsReadNum.setText(StringUtils.formatCount(vo.getCount()) + "阅读");
            // The layout depends on which cover URLs are present: with no first URL both image
            // groups are hidden, with only the first URL a single thumbnail is shown, and a second
            // URL switches to the three-image row.
            if (!StringUtils.isEmpty(vo.getCoverUrl1())) {
                if (StringUtils.isEmpty(vo.getCoverUrl2())) {
                    imagesViewHolder.mVMoreImg.setVisibility(View.GONE);
                    imagesViewHolder.mVImgNewsOne.setVisibility(View.VISIBLE);
                    imagesViewHolder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
                    // The thumbnail is a third of (screen width - 36dp) wide and 0.65 of that
                    // high. Example: 1080px at 3px per dp gives (1080 - 108) / 3 = 324px wide and
                    // (int)(324 * 0.65) = 210px high.
                    int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F)) / 3;
                    int height = (int) (width * 0.65);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    // Pins the single-thumbnail frame to the right edge of its RelativeLayout
                    // parent.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    imagesViewHolder.mVImgNewsOne.setLayoutParams(layoutParams);

                    // The image inside the frame gets the same size, and FIT_XY stretches the
                    // picture to fill it whatever its aspect ratio.
                    FrameLayout.LayoutParams newsOnlyOneLayoutParams = new FrameLayout.LayoutParams(width, height);
                    imagesViewHolder.mImgNewsOnlyOne.setLayoutParams(newsOnlyOneLayoutParams);
                    imagesViewHolder.mImgNewsOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);

                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(imagesViewHolder.mImgNewsOnlyOne);//图集新闻的单个新闻图片展示
                } else {
                    imagesViewHolder.mVImgNewsOne.setVisibility(View.GONE);
                    imagesViewHolder.mVMoreImg.setVisibility(View.VISIBLE);
                    imagesViewHolder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
                    int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F)) / 3;
                    int height = (int) (width * 0.65);
                    // All three images share one params object: full width of their cell and the
                    // computed thumbnail height. The computed width is used here only to derive
                    // that height.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    imagesViewHolder.mImgNewsOne.setLayoutParams(layoutParams);
                    imagesViewHolder.mImgNewsOne.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl1())
                            .placeholder(R.drawable.product_default_horizontal)
                            .error(R.drawable.img_load_error_middle)
                            .into(imagesViewHolder.mImgNewsOne);

                    imagesViewHolder.mImgNewsTwo.setLayoutParams(layoutParams);
                    imagesViewHolder.mImgNewsTwo.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl2())
                            .placeholder(R.drawable.product_default_horizontal)
                            .error(R.drawable.img_load_error_middle)
                            .into(imagesViewHolder.mImgNewsTwo);

                    imagesViewHolder.mImgNewsThree.setLayoutParams(layoutParams);
                    imagesViewHolder.mImgNewsThree.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The third image is loaded from getCoverUrl3 without checking it for
                    // emptiness. If that load fails, the error drawable is shown.
                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl3())
                            .placeholder(R.drawable.product_default_horizontal)
                            .error(R.drawable.img_load_error_middle)
                            .into(imagesViewHolder.mImgNewsThree);

                    // Gives the third cell an equal weighted share of the row, with a 4dp left
                    // margin and the thumbnail height; the content branch below does not set these
                    // params.
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, height);
                    linearLayoutParams.weight = 1;
                    linearLayoutParams.leftMargin = ScreenUtils.dp2px(context, 4.0F);
                    imagesViewHolder.mVImgNewsThree.setLayoutParams(linearLayoutParams);
                }
            } else {
                // With no first cover URL both image groups are hidden, whatever the second and
                // third URLs hold.
                imagesViewHolder.mVMoreImg.setVisibility(View.GONE);
                imagesViewHolder.mVImgNewsOne.setVisibility(View.GONE);//没有封面图
                imagesViewHolder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
        } else if (holder instanceof ContentViewHolder) {
            // Follows the same steps as the gallery branch, but without the image-count labels and
            // without the third cell's weight params.
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.mTxtWriterTitle.setText(vo.getWriterName() + "");
            contentViewHolder.mTxtContentSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(vo.getPublishDate())) + "");
            com.bumptech.glide.Glide.with(context).load(vo.getHeadSculpture()).into(contentViewHolder.mCimgHeader);
            contentViewHolder.mTxtNewsTitle.setText(vo.getContentTitle() + "");
            contentViewHolder.mTxtNewsReadNum.setText(StringUtils.formatCount(vo.getCount()) + "阅读");
            // The same cover rules apply: an empty first URL hides both groups, an empty second
            // URL uses the single thumbnail, and otherwise the three-image row is shown.
            if (!StringUtils.isEmpty(vo.getCoverUrl1())) {
                if (StringUtils.isEmpty(vo.getCoverUrl2())) {
                    contentViewHolder.mVMoreImg.setVisibility(View.GONE);
                    contentViewHolder.mVImgNewsOne.setVisibility(View.VISIBLE);
                    contentViewHolder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
                    // Same sizing as the gallery branch: a third of (screen width - 36dp) wide and
                    // 0.65 of that high.
                    int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F)) / 3;
                    int height = (int) (width * 0.65);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    contentViewHolder.mVImgNewsOne.setLayoutParams(layoutParams);

                    FrameLayout.LayoutParams newsOnlyOneLayoutParams = new FrameLayout.LayoutParams(width, height);
                    contentViewHolder.mImgNewsOnlyOne.setLayoutParams(newsOnlyOneLayoutParams);
                    contentViewHolder.mImgNewsOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);

                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(contentViewHolder.mImgNewsOnlyOne);
                } else {
                    contentViewHolder.mVImgNewsOne.setVisibility(View.GONE);
                    contentViewHolder.mVMoreImg.setVisibility(View.VISIBLE);
                    contentViewHolder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
                    int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F)) / 3;
                    int height = (int) (width * 0.65);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    contentViewHolder.mImgNewsOne.setLayoutParams(layoutParams);
                    contentViewHolder.mImgNewsOne.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl1())
                            .placeholder(R.drawable.product_default_horizontal)
                            .error(R.drawable.img_load_error_middle)
                            .into(contentViewHolder.mImgNewsOne);

                    contentViewHolder.mImgNewsTwo.setLayoutParams(layoutParams);
                    contentViewHolder.mImgNewsTwo.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl2())
                            .placeholder(R.drawable.product_default_horizontal)
                            .error(R.drawable.img_load_error_middle)
                            .into(contentViewHolder.mImgNewsTwo);

                    contentViewHolder.mImgNewsThree.setLayoutParams(layoutParams);
                    contentViewHolder.mImgNewsThree.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.Glide.with(context).load(vo.getCoverUrl3())
                            .placeholder(R.drawable.product_default_horizontal)
                            .error(R.drawable.img_load_error_middle)
                            .into(contentViewHolder.mImgNewsThree);
                }
            } else {
                contentViewHolder.mVMoreImg.setVisibility(View.GONE);
                contentViewHolder.mVImgNewsOne.setVisibility(View.GONE);//没有封面图
                contentViewHolder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list held by reference, so the count reflects the caller's current contents.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Code 1 maps to TYPE_IMAGES and code 2 to TYPE_VIDEO; every other code, including zero or
        // negative ones, maps to TYPE_CONTENT.
        ContentVo vo = items.get(position);
        if (vo.getContentTypeCode() == 1) {
            return TYPE_IMAGES;
        } else if (vo.getContentTypeCode() == 2) {
            return TYPE_VIDEO;
        } else {
            return TYPE_CONTENT;
        }

    }

    /**
     * Views of the video row; both the big-cover and small-cover groups are bound, and
     * onBindViewHolder shows one of them.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cimg_header)
        CircleImageView mCimgHeader;
        @BindView(R.id.txt_writer_title)
        TextView mTxtWriterTitle;
        @BindView(R.id.txt_content_sj)
        TextView mTxtContentSj;
        @BindView(R.id.txt_video_title)
        TextView mTxtVideoTitle;
        @BindView(R.id.img_video_only_one)
        ImageView mImgVideoOnlyOne;
        @BindView(R.id.v_video_img)
        FrameLayout mVVideoImg;
        @BindView(R.id.txt_video_read_num)
        TextView mTxtVideoReadNum;
        @BindView(R.id.v_video_big_img)
        LinearLayout mVVideoBigImg;
        @BindView(R.id.txt_item_video_title)
        TextView mTxtItemVideoTitle;
        @BindView(R.id.txt_item_video_info)
        TextView mTxtItemVideoInfo;
        @BindView(R.id.img_item_video_cover)
        ImageView mImgItemVideoCover;
        @BindView(R.id.txt_item_video_duration)
        TextView mTxtItemVideoDuration;
        @BindView(R.id.v_cover)
        FrameLayout mVCover;
        @BindView(R.id.v_video_small_img)
        RelativeLayout mVVideoSmallImg;


        public VideoViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; every annotated id must exist in the
            // inflated layout, or this constructor throws.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the image-gallery row, including the count labels for both the single-thumbnail
     * layout and the three-image layout.
     */
    class ImagesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cimg_header)
        CircleImageView mCimgHeader;
        @BindView(R.id.txt_writer_title)
        TextView mTxtWriterTitle;
        @BindView(R.id.txt_content_sj)
        TextView mTxtContentSj;
        @BindView(R.id.img_news_only_one)
        ImageView mImgNewsOnlyOne;
        @BindView(R.id.img_one_nums)
        ImageView mImgOneNums;
        @BindView(R.id.txt_img_one_num)
        TextView mTxtImgOneNum;
        @BindView(R.id.v_imgs_one_num)
        RelativeLayout mVImgsOneNum;
        @BindView(R.id.v_img_news_one)
        FrameLayout mVImgNewsOne;
        @BindView(R.id.txt_news_title)
        TextView mTxtNewsTitle;
        @BindView(R.id.img_news_one)
        ImageView mImgNewsOne;
        @BindView(R.id.img_news_two)
        ImageView mImgNewsTwo;
        @BindView(R.id.img_news_three)
        ImageView mImgNewsThree;
        @BindView(R.id.img_nums)
        ImageView mImgNums;
        @BindView(R.id.txt_img_num)
        TextView mTxtImgNum;
        @BindView(R.id.v_imgs_num)
        RelativeLayout mVImgsNum;
        @BindView(R.id.v_img_news_three)
        RelativeLayout mVImgNewsThree;
        @BindView(R.id.v_more_img)
        LinearLayout mVMoreImg;
        @BindView(R.id.txt_news_fabu_ren)
        TextView mTxtNewsFabuRen;
        @BindView(R.id.txt_news_read_num)
        TextView mTxtNewsReadNum;
        @BindView(R.id.v_news_content)
        RelativeLayout mVNewsContent;

        public ImagesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the plain-content row: a single-thumbnail frame and a three-image row, which
     * onBindViewHolder shows one at a time.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cimg_header)
        CircleImageView mCimgHeader;
        @BindView(R.id.txt_writer_title)
        TextView mTxtWriterTitle;
        @BindView(R.id.txt_content_sj)
        TextView mTxtContentSj;
        @BindView(R.id.img_news_only_one)
        ImageView mImgNewsOnlyOne;
        @BindView(R.id.v_img_news_one)
        FrameLayout mVImgNewsOne;
        @BindView(R.id.txt_news_title)
        TextView mTxtNewsTitle;
        @BindView(R.id.img_news_one)
        ImageView mImgNewsOne;
        @BindView(R.id.img_news_two)
        ImageView mImgNewsTwo;
        @BindView(R.id.img_news_three)
        ImageView mImgNewsThree;
        @BindView(R.id.v_more_img)
        LinearLayout mVMoreImg;
        @BindView(R.id.txt_news_fabu_ren)
        TextView mTxtNewsFabuRen;
        @BindView(R.id.txt_news_read_num)
        TextView mTxtNewsReadNum;
        @BindView(R.id.v_news_content)
        RelativeLayout mVNewsContent;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
