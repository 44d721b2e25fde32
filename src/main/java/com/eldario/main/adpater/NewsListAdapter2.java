/*
 * Turns a list of ContentVo items into feed rows, each built from one inflated layout that holds
 * three sections: news with text and images, video, and advertisement. getView reuses a recycled
 * row through the NewsViewHolder stored in its tag, hides all three sections, then shows the one
 * chosen from advFlag, contentTypeCode and advNewsType and fills its views. Image sizes come from
 * the screen width and are applied as layout params and, for most loads, also passed as a resize
 * request in the URL given to Glide. Each relative-time label is checked in a one-shot pre-draw
 * callback and hidden when its text is wider than the view.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ImageUrlUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class NewsListAdapter2 extends BaseAdapter {
	/**
	 * Replaced by the constructor argument and held by reference; changes the caller makes appear
	 * once the list view is refreshed.
	 */
	private ArrayList<ContentVo> contentList = new ArrayList<ContentVo>();
	private Context context;

	public NewsListAdapter2(Context context, ArrayList<ContentVo> result) {
		this.context = context;
		this.contentList = result;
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
		// The position serves as the id, so ids are not stable when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the anonymous pre-draw listeners below can capture it and reach the
		// row's views after getView has returned.
		final NewsViewHolder finalHolder ;
		View itemView = null;
		// A new row inflates the shared layout and looks up the views of all three sections once,
		// so a reused row never needs findViewById again.
		if (convertView == null) {
			finalHolder = new NewsViewHolder();
			itemView  = LayoutInflater.from(context).inflate(
					R.layout.item_news_index, null);
			
			finalHolder.titleView = (TextView) itemView
					.findViewById(R.id.txt_news_title);
			finalHolder.onlyOneImage = (ImageView) itemView
					.findViewById(R.id.img_news_only_one);
			finalHolder.oneImage = (ImageView) itemView
					.findViewById(R.id.img_news_one);
			finalHolder.twoImage = (ImageView) itemView
					.findViewById(R.id.img_news_two);
			finalHolder.threeImage = (ImageView) itemView
					.findViewById(R.id.img_news_three);
			finalHolder.moreImgView = itemView.findViewById(R.id.v_more_img);
			finalHolder.publisherView = (TextView) itemView
					.findViewById(R.id.txt_news_fabu_ren);
			finalHolder.readNumView = (TextView) itemView
					.findViewById(R.id.txt_news_read_num);
			finalHolder.timeView = (TextView) itemView
					.findViewById(R.id.txt_news_sj);
			finalHolder.newsContentView = itemView.findViewById(R.id.v_news_content);
			finalHolder.imgsNumView = itemView.findViewById(R.id.v_imgs_num);
			finalHolder.imgNumText = (TextView) itemView.findViewById(R.id.txt_img_num);
			finalHolder.imgsOneNumView = itemView.findViewById(R.id.v_imgs_one_num);
			finalHolder.imgOneNumText = (TextView) itemView.findViewById(R.id.txt_img_one_num);
			finalHolder.imgNewsThreeView = itemView.findViewById(R.id.v_img_news_three);
			finalHolder.imgNewsOneView = itemView.findViewById(R.id.v_img_news_one);
			
			// 视频相关
			finalHolder.videoContentView = itemView.findViewById(R.id.v_video_content);
			finalHolder.videoImage = (ImageView) itemView
					.findViewById(R.id.img_video_only_one);
			finalHolder.videoTitleView = (TextView) itemView.findViewById(R.id.txt_video_title);
			finalHolder.videoPublisherView = (TextView) itemView.findViewById(R.id.txt_video_faburen);
			finalHolder.videoReadNumView = (TextView) itemView.findViewById(R.id.txt_video_read_num);
			finalHolder.videoLiveTagView = (TextView) itemView.findViewById(R.id.txt_video_zhibo_tag);
			finalHolder.videoImgContainer = (FrameLayout) itemView.findViewById(R.id.v_video_img);
			finalHolder.videoBigImgView = itemView.findViewById(R.id.v_video_big_img);
			finalHolder.bigVideoDurationView = (TextView) itemView.findViewById(R.id.txt_item_big_video_duration);
			finalHolder.bigVideoTimeView = (TextView) itemView.findViewById(R.id.txt_video_big_sj);
			finalHolder.itemVideoTitleView = (TextView) itemView.findViewById(R.id.txt_item_video_title);
			finalHolder.itemVideoInfoView = (TextView) itemView.findViewById(R.id.txt_item_video_info);
			finalHolder.itemVideoCoverImage = (ImageView)itemView.findViewById(R.id.img_item_video_cover);
			finalHolder.itemVideoDurationView = (TextView) itemView.findViewById(R.id.txt_item_video_duration);
			finalHolder.videoCoverContainer = (FrameLayout) itemView.findViewById(R.id.v_cover);
			finalHolder.smallVideoImgView =  itemView.findViewById(R.id.v_video_small_img);
			finalHolder.smallVideoTimeView = (TextView) itemView.findViewById(R.id.txt_video_small_sj);

			// 广告相关
			finalHolder.adsContentView = itemView.findViewById(R.id.v_ads_content);
			finalHolder.adsTitleView = (TextView) itemView.findViewById(R.id.txt_ads_title);
			finalHolder.adsReadNumView = (TextView) itemView.findViewById(R.id.txt_ads_read_num);
			finalHolder.adsPublisherView = (TextView) itemView.findViewById(R.id.txt_ads_faburen);
			finalHolder.adsOnlyOneImage = (ImageView) itemView.findViewById(R.id.img_ads_only_one);
			finalHolder.adsTagView = (TextView) itemView.findViewById(R.id.txt_ads_tag);
			finalHolder.adsMoreImgView = itemView.findViewById(R.id.v_ads_more_img);
			finalHolder.adsOneImage = (ImageView)itemView.findViewById(R.id.img_ads_one);
			finalHolder.adsTwoImage = (ImageView)itemView.findViewById(R.id.img_ads_two);
			finalHolder.adsThreeImage = (ImageView)itemView.findViewById(R.id.img_ads_three);
			
			// The holder is stored as the tag; the else branch depends on every convertView having
			// been created here with that tag.
			itemView.setTag(finalHolder);
		} else {
			finalHolder = (NewsViewHolder) convertView.getTag();
			itemView = convertView;
		}
		ContentVo vo = contentList.get(position);
		if (vo != null) {
			// All three sections are hidden first because a recycled row may still show the
			// section of the item it held before; each branch below reveals only its own.
			finalHolder.newsContentView.setVisibility(View.GONE);
			finalHolder.adsContentView.setVisibility(View.GONE);
			finalHolder.videoContentView.setVisibility(View.GONE);
			// advFlag is checked before any content type, so an item with flag 1 is drawn as an ad
			// whatever its contentTypeCode or advNewsType.
			if(vo.getAdvFlag() == 1){
				//广告
				finalHolder.adsContentView.setVisibility(View.VISIBLE);
				finalHolder.adsTitleView.setText(""+vo.getContentTitle());
				// The ad's read-count view holds the relative publish time rather than a count:
				// publishDate goes through parseMinute and then formatRelativeTime.
				finalHolder.adsReadNumView.setText(""+ DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(vo.getPublishDate())));
				// The publisher label is hidden and cleared for ads.
				finalHolder.adsPublisherView.setVisibility(View.GONE);
				finalHolder.adsPublisherView.setText("");
				
				// A non-empty second cover URL selects the three-image layout; the third URL is
				// loaded without its own check.
				if(!StringUtils.isEmpty(vo.getCoverUrl2())){
					finalHolder.adsOnlyOneImage.setVisibility(View.GONE);
					finalHolder.adsMoreImgView.setVisibility(View.VISIBLE);
					// Example: if the screen is 1080 px wide and dp2px(36) returns 108, each image
					// is (1080 - 108) / 3 = 324 px wide and (int)(324 * 0.65) = 210 px tall. The
					// integer division drops any remainder pixel.
					int imgWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F))/3;
					int imgHeight = (int) (imgWidth * 0.65);
					// One params object serves all three images. MATCH_PARENT fills each image's
					// own parent, while imgHeight fixes the height of the strip.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, imgHeight);
					finalHolder.adsOneImage.setLayoutParams(params);
					finalHolder.adsOneImage.setScaleType(ScaleType.FIT_XY);
					// appendOssImageResize adds the computed pixel size to the URL, and FIT_XY
					// stretches whatever bitmap arrives to exactly the view bounds.
					com.bumptech.glide.Glide.with(context)
							.load(ImageUrlUtils.appendOssImageResize(vo.getCoverUrl1(), imgWidth, imgHeight))
							.placeholder(R.drawable.product_default_horizontal)
							.error(R.drawable.img_load_error_middle).into(finalHolder.adsOneImage);

					finalHolder.adsTwoImage.setLayoutParams(params);
					finalHolder.adsTwoImage.setScaleType(ScaleType.FIT_XY);
					com.bumptech.glide.Glide.with(context)
							.load(ImageUrlUtils.appendOssImageResize(vo.getCoverUrl2(), imgWidth, imgHeight))
							.placeholder(R.drawable.product_default_horizontal)
							.error(R.drawable.img_load_error_middle).into(finalHolder.adsTwoImage);

					finalHolder.adsThreeImage.setLayoutParams(params);
					finalHolder.adsThreeImage.setScaleType(ScaleType.FIT_XY);
					com.bumptech.glide.Glide.with(context)
							.load(ImageUrlUtils.appendOssImageResize(vo.getCoverUrl3(), imgWidth, imgHeight))
							.placeholder(R.drawable.product_default_horizontal)
							.error(R.drawable.img_load_error_middle).into(finalHolder.adsThreeImage);
				}else{
					finalHolder.adsOnlyOneImage.setVisibility(View.VISIBLE);
					finalHolder.adsMoreImgView.setVisibility(View.GONE);
					// A single ad image spans the screen less 24 dp. For example, 1080 - 72 = 1008
					// px wide and (int)(1008 * 0.55) = 554 px tall. Its URL is loaded without a
					// resize suffix.
					int imgWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0F);
					int imgHeight = (int) (imgWidth * 0.55);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, imgHeight);
					finalHolder.adsOnlyOneImage.setLayoutParams(params);
					finalHolder.adsOnlyOneImage.setScaleType(ScaleType.FIT_XY);
					com.bumptech.glide.Glide.with(context)
							.load(vo.getCoverUrl1())
							.placeholder(R.drawable.product_default_horizontal)
							.error(R.drawable.img_load_error_middle).into(finalHolder.adsOnlyOneImage);
				}
			}else{
				//非广告
				if(vo.getContentTypeCode() == 2){
				    //视频
					finalHolder.videoContentView.setVisibility(View.VISIBLE);
					// Items with contentTypeCode 2 reach here. getVideoTime above 300 picks the
					// large-cover layout; 300 or less picks the small-cover one.
					if(vo.getVideoTime() > 300){
						//长视频
					    finalHolder.smallVideoImgView.setVisibility(View.GONE);
						finalHolder.videoBigImgView.setVisibility(View.VISIBLE);
						finalHolder.videoTitleView.setEllipsize(TruncateAt.END);
						finalHolder.videoTitleView.setText(""+vo.getContentTitle());
						// formatCount formats the raw count before the suffix is added.
						finalHolder.videoReadNumView.setText(StringUtils.formatCount(vo.getCount())+ "播放");
						finalHolder.videoPublisherView.setText(""+vo.getWriterName());
						finalHolder.videoLiveTagView.setVisibility(View.GONE);
						// getVideoLength is shown as returned; getVideoTime is only used to choose
						// the layout.
						finalHolder.bigVideoDurationView.setText(""+vo.getVideoLength());
						// 设置图片大小
						if (!StringUtils.isEmpty(vo.getCoverUrl1())) {
							// The cover container is shown again here because the live branch, or
							// an item with no cover, may have hidden it on this same recycled row.
							finalHolder.videoImgContainer.setVisibility(View.VISIBLE);
							// Uses the same width as a single ad image: 1008 px in the 1080 px
							// example. The 0.55 ratio gives a height of 554 px, and the cover sits
							// 6 dp below the view above it.
							int imgWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0F);
							int imgHeight = (int) (imgWidth * 0.55 );
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, imgHeight);
							params.topMargin = ScreenUtils.dp2px(context, 6.0F);
							finalHolder.videoImage.setLayoutParams(params);
							com.bumptech.glide.Glide.with(context)
									.load(ImageUrlUtils.appendImageResize(vo.getCoverUrl1(), imgWidth, imgHeight))
									.placeholder(R.drawable.product_default_horizontal)
									.error(R.drawable.img_load_error_middle).into(finalHolder.videoImage);
						}else {
							finalHolder.videoImgContainer.setVisibility(View.GONE);
						}
						// The observer is fetched now only to register the listener; inside the
						// callback it is fetched again from the view.
						ViewTreeObserver viewTreeObserver = finalHolder.bigVideoTimeView.getViewTreeObserver();
						// Made VISIBLE before measuring because a GONE view is laid out with width
						// 0, and an earlier item on this row may have hidden it.
						finalHolder.bigVideoTimeView.setVisibility(View.VISIBLE);
						// Fires once before the next draw, after layout has given the label its
						// width. It compares the pixel width of the text, measured with the view's
						// own paint, to the view's width.
						viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								// Removed through the view's current observer because the one
								// fetched earlier is not guaranteed to stay valid. Removing it
								// first keeps the check to a single run per bind.
								finalHolder.bigVideoTimeView.getViewTreeObserver().removeOnPreDrawListener(this);
								double height = finalHolder.bigVideoTimeView.getHeight();
								double width = finalHolder.bigVideoTimeView.getWidth();
								float foot = finalHolder.bigVideoTimeView.getPaint().measureText(
										finalHolder.bigVideoTimeView.getText().toString());
								// Example: a time string that measures 180 px in a 150 px wide
								// view is hidden; one that measures 120 px stays visible.
								if (foot > width) {
									finalHolder.bigVideoTimeView.setVisibility(View.GONE);
								} else {
									finalHolder.bigVideoTimeView.setVisibility(View.VISIBLE);
								}
								// Returning false cancels this drawing pass, so the label is not
								// drawn before its visibility has been decided.
								return false;
							}
						});
						// Set after the listener is registered but still before the pre-draw
						// callback runs, so the measurement sees this relative-time text.
						finalHolder.bigVideoTimeView.setText(""+ DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(vo.getPublishDate())));
					}else{
						//短视频
						finalHolder.smallVideoImgView.setVisibility(View.VISIBLE);
						finalHolder.videoBigImgView.setVisibility(View.GONE);
						// The small cover takes one third-column cell, 324 x 210 in the 1080 px
						// example. Both width and height are fixed here, and the Glide call has no
						// placeholder or error drawable.
						int imgWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F))/3;
						int imgHeight = (int) (imgWidth * 0.65 );
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth,imgHeight);
						finalHolder.itemVideoCoverImage.setLayoutParams(params);
						finalHolder.itemVideoCoverImage.setScaleType(ScaleType.FIT_XY);
						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(vo.getCoverUrl1(), imgWidth,imgHeight)).into(finalHolder.itemVideoCoverImage);
						finalHolder.itemVideoTitleView.setText(""+vo.getContentTitle());
						// The writer name and the raw count are joined with two spaces; unlike the
						// other count labels, formatCount is not applied.
						finalHolder.itemVideoInfoView.setText(vo.getWriterName()+"  "+vo.getCount()+ "播放");
						finalHolder.itemVideoDurationView.setText(""+vo.getVideoLength());
						// The same one-shot fit check as for the long-video label, applied to the
						// small-video time view.
						ViewTreeObserver viewTreeObserver = finalHolder.smallVideoTimeView.getViewTreeObserver();
						finalHolder.smallVideoTimeView.setVisibility(View.VISIBLE);
						viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								finalHolder.smallVideoTimeView.getViewTreeObserver().removeOnPreDrawListener(this);
								double height = finalHolder.smallVideoTimeView.getHeight();
								double width = finalHolder.smallVideoTimeView.getWidth();
								float foot = finalHolder.smallVideoTimeView.getPaint().measureText(
										finalHolder.smallVideoTimeView.getText().toString());
								if (foot > width) {
									finalHolder.smallVideoTimeView.setVisibility(View.GONE);
								} else {
									finalHolder.smallVideoTimeView.setVisibility(View.VISIBLE);
								}
								return false;
							}
						});
						finalHolder.smallVideoTimeView.setText(""+ DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(vo.getPublishDate())));
					}
				}else if("4".equals(vo.getAdvNewsType())){
				    //直播
					finalHolder.smallVideoImgView.setVisibility(View.GONE);
					// Reached only when advFlag is not 1 and contentTypeCode is not 2. It reuses
					// the video section's large layout, but hides the cover container and the time
					// label and shows the live tag. Its count suffix differs from the video
					// branch.
					finalHolder.videoBigImgView.setVisibility(View.VISIBLE);
					finalHolder.videoImgContainer.setVisibility(View.GONE);
					finalHolder.bigVideoTimeView.setVisibility(View.GONE);
					finalHolder.videoLiveTagView.setVisibility(View.VISIBLE);
					finalHolder.videoContentView.setVisibility(View.VISIBLE);
					finalHolder.videoTitleView.setEllipsize(TruncateAt.END);
					finalHolder.videoTitleView.setText(""+vo.getContentTitle());
					finalHolder.videoReadNumView.setText(StringUtils.formatCount(vo.getCount())+ "阅读");
					finalHolder.videoPublisherView.setText(""+vo.getWriterName());
				}else{
					//图文
					finalHolder.newsContentView.setVisibility(View.VISIBLE);
					// contentTypeCode 1 shows the image-count badges in both the single-image and
					// three-image areas, each filled from getImageCount. Other codes hide them.
					// imgNewsOneView is set again by the cover checks below, and those checks
					// decide its final visibility.
					if(vo.getContentTypeCode() == 1){
						//多图
						finalHolder.imgsNumView.setVisibility(View.VISIBLE);
						finalHolder.imgNewsOneView.setVisibility(View.VISIBLE);
						finalHolder.imgsOneNumView.setVisibility(View.VISIBLE);
						finalHolder.imgNumText.setText(vo.getImageCount()+"图");
						finalHolder.imgOneNumText.setText(vo.getImageCount()+"图");
					}else{
						finalHolder.imgsNumView.setVisibility(View.GONE);
						finalHolder.imgNewsOneView.setVisibility(View.GONE);
						finalHolder.imgsOneNumView.setVisibility(View.GONE);
					}
					// Cover URLs pick the layout: no first cover gives text only, a first cover
					// without a second gives one image, and both give three images.
					if (!StringUtils.isEmpty(vo.getCoverUrl1())) {
						if(StringUtils.isEmpty(vo.getCoverUrl2())){
							//一张图
							finalHolder.moreImgView.setVisibility(View.GONE);
							finalHolder.imgNewsOneView.setVisibility(View.VISIBLE);	
							finalHolder.titleView.setEllipsize(TruncateAt.END);
							// The single image gets the same size as one of the three columns, 324
							// x 210 in the 1080 px example. Its area is pinned to the right edge
							// of its RelativeLayout parent.
							int imgWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F))/3;
							int imgHeight = (int) (imgWidth * 0.65 );
							RelativeLayout.LayoutParams paramsOne = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
							paramsOne.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							finalHolder.imgNewsOneView.setLayoutParams(paramsOne);
							// The image gets the same fixed size as its area so that FIT_XY fills
							// it exactly.
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth,imgHeight);
							finalHolder.onlyOneImage.setLayoutParams(params);
							finalHolder.onlyOneImage.setScaleType(ScaleType.FIT_XY);
							com.bumptech.glide.Glide.with(context)
									.load(ImageUrlUtils.appendImageResize(vo.getCoverUrl1(), imgWidth, imgHeight))
									.placeholder(R.drawable.product_default_horizontal)
									.error(R.drawable.img_load_error_middle)
									.into(finalHolder.onlyOneImage);
						}else{
							//三张图
							finalHolder.imgNewsOneView.setVisibility(View.GONE);
							finalHolder.moreImgView.setVisibility(View.VISIBLE);
							finalHolder.titleView.setEllipsize(TruncateAt.END);
							// The same column size as the single image. Here each of the three
							// images takes a MATCH_PARENT width inside its parent, and imgHeight
							// sets the strip height.
							int imgWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F))/3;
							int imgHeight = (int) (imgWidth * 0.65 );
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, imgHeight);
							finalHolder.oneImage.setLayoutParams(params);
							finalHolder.oneImage.setScaleType(ScaleType.FIT_XY);
							com.bumptech.glide.Glide.with(context)
									.load(ImageUrlUtils.appendImageResize(vo.getCoverUrl1(), imgWidth, imgHeight))
									.placeholder(R.drawable.product_default_horizontal)
									.error(R.drawable.img_load_error_middle)
									.into(finalHolder.oneImage);
							finalHolder.twoImage.setLayoutParams(params);
							finalHolder.twoImage.setScaleType(ScaleType.FIT_XY);
							com.bumptech.glide.Glide.with(context)
									.load(ImageUrlUtils.appendImageResize(vo.getCoverUrl2(), imgWidth, imgHeight))
									.placeholder(R.drawable.product_default_horizontal)
									.error(R.drawable.img_load_error_middle)
									.into(finalHolder.twoImage);
							finalHolder.threeImage.setLayoutParams(params);
							finalHolder.threeImage.setScaleType(ScaleType.FIT_XY);
							com.bumptech.glide.Glide.with(context)
									.load(ImageUrlUtils.appendImageResize(vo.getCoverUrl3(), imgWidth, imgHeight))
									.placeholder(R.drawable.product_default_horizontal)
									.error(R.drawable.img_load_error_middle)
									.into(finalHolder.threeImage);
							
							// Width 0 with weight 1 makes the third image area's width come from
							// the space left in its LinearLayout parent, after a 4 dp left margin.
							// Its height matches the other images.
							LinearLayout.LayoutParams paramsHahe = new LinearLayout.LayoutParams(0, imgHeight);
							paramsHahe.weight = 1;
							paramsHahe.leftMargin = ScreenUtils.dp2px(context, 4.0F);
							finalHolder.imgNewsThreeView.setLayoutParams(paramsHahe);
						}
					}else {
						  // With no first cover, both image areas are hidden so the text takes the
						  // whole row.
						  finalHolder.moreImgView.setVisibility(View.GONE);
						  finalHolder.imgNewsOneView.setVisibility(View.GONE);
						  finalHolder.titleView.setEllipsize(TruncateAt.END);
					}
					finalHolder.titleView.setText(""+vo.getContentTitle());
					// formatCount formats the raw count before the suffix is added, as in the
					// long-video branch.
					finalHolder.readNumView.setText(StringUtils.formatCount(vo.getCount())+ "阅读");
					finalHolder.publisherView.setText(""+vo.getWriterName());
					
					// The same one-shot fit check again, applied to the news row's time label,
					// which is filled just below.
					ViewTreeObserver viewTreeObserver = finalHolder.timeView.getViewTreeObserver();
					finalHolder.timeView.setVisibility(View.VISIBLE);
					viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							finalHolder.timeView.getViewTreeObserver().removeOnPreDrawListener(this);
							double height = finalHolder.timeView.getHeight();
							double width = finalHolder.timeView.getWidth();
							float foot = finalHolder.timeView.getPaint().measureText(
									finalHolder.timeView.getText().toString());
							if (foot > width) {
								finalHolder.timeView.setVisibility(View.GONE);
							} else {
								finalHolder.timeView.setVisibility(View.VISIBLE);
							}
							return false;
						}
					});
					finalHolder.timeView.setText(""+ DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(vo.getPublishDate())));
				}
			}
		}
		return itemView;
	}

	
	/**
	 * One holder per inflated row, filled only when a new row is created. It caches the views of
	 * all three sections so that any section can be shown on a reused row.
	 */
	private class NewsViewHolder {
			TextView titleView;
			ImageView onlyOneImage;
			ImageView oneImage;
			ImageView twoImage;
			ImageView threeImage;
			View moreImgView;
			TextView publisherView;
			TextView readNumView;
			TextView timeView;
			View imgsNumView;
			TextView imgNumText;
			View imgsOneNumView;
			TextView imgOneNumText;
			/**
			 * The single-image area; its RelativeLayout params are replaced on each bind that
			 * shows one cover.
			 */
			View imgNewsOneView;
			/**
			 * The third-column area whose weighted LinearLayout params are set on each bind that
			 * shows three covers.
			 */
			View imgNewsThreeView;
			View newsContentView;
			
			// 视频相关
			View videoContentView;
			ImageView videoImage;
			TextView videoTitleView;
			TextView videoPublisherView;
			TextView videoReadNumView;
			TextView videoLiveTagView;
			FrameLayout videoImgContainer;
			//长视频
			View videoBigImgView;
			TextView bigVideoDurationView;
			/**
			 * Its visibility is decided after layout by the pre-draw fit check, not directly in
			 * getView.
			 */
			TextView bigVideoTimeView;
			//短视频
			TextView itemVideoTitleView;
			TextView itemVideoInfoView;
			ImageView itemVideoCoverImage;
			TextView itemVideoDurationView;
			FrameLayout videoCoverContainer;
			View smallVideoImgView;
			/**
			 * Hidden or shown by the same pre-draw fit check as the long-video time label.
			 */
			TextView smallVideoTimeView;
			
			// 广告相关
			View adsContentView;
			TextView adsTitleView;
			TextView adsReadNumView;
			TextView adsPublisherView;
			ImageView adsOnlyOneImage;
			TextView adsTagView;
			View adsMoreImgView;
			ImageView adsOneImage;
			ImageView adsTwoImage;
			/**
			 * Shares one params object with the other two ad images during a three-image bind.
			 */
			ImageView adsThreeImage;
	}
}
