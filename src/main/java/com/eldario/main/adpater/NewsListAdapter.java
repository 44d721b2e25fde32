/*
 * Binds a list of collected items to news-feed rows, showing the article attached to each item.
 * Every inflated row holds three blocks: an advertisement block, a video block that live items
 * also use, and an article block. getView reuses recycled rows through a holder kept in the view
 * tag, hides all three blocks, then reveals one chosen by the article's type code and fills it.
 * Cover images load asynchronously through Glide, and their heights are derived from the screen
 * width so they keep a fixed ratio.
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

import com.eldario.bean.ArticleInfo;
import com.eldario.bean.UserCollect;
import com.eldario.main.R;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {

	private Context context;
	
	/**
	 * Held by reference, so changes the caller makes to this list show up once it notifies the
	 * adapter.
	 */
	private ArrayList<UserCollect> collects = new ArrayList<UserCollect>();
	
	public NewsListAdapter(Context context,ArrayList<UserCollect> collects) {
		
		this.context = context;
		this.collects = collects;
		
	}

	@Override
	public int getCount() {
		return collects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return collects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position is used as the id, so ids move when items are inserted or removed.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View rootView = arg1;
		NewsViewHolder holder;
		
		// Only a freshly inflated row looks up its child views; the holder keeps them so recycled
		// rows skip the findViewById calls.
		if(rootView == null)
		{
			holder = new NewsViewHolder();
			// Inflated without a parent, so the list view assigns the row's layout parameters.
			rootView = LayoutInflater.from(context).inflate(R.layout.item_news_index, null);
			holder.titleText = (TextView)rootView.findViewById(R.id.txt_news_title);
			holder.onlyOneImage = (ImageView)rootView.findViewById(R.id.img_news_only_one);
			holder.firstImage = (ImageView)rootView.findViewById(R.id.img_news_one);
			holder.secondImage = (ImageView)rootView.findViewById(R.id.img_news_two);
			holder.thirdImage = (ImageView)rootView.findViewById(R.id.img_news_three);
			holder.moreImgView = rootView.findViewById(R.id.v_more_img);
			holder.publisherText = (TextView)rootView.findViewById(R.id.txt_news_fabu_ren);
			holder.readNumText = (TextView)rootView.findViewById(R.id.txt_news_read_num);
			holder.timeText = (TextView)rootView.findViewById(R.id.txt_news_sj);
			holder.newsContentView = rootView.findViewById(R.id.v_news_content);
			
			holder.videoContentView = rootView.findViewById(R.id.v_video_content);
			holder.videoImage = (ImageView)rootView.findViewById(R.id.img_video_only_one);
			holder.videoTitleText = (TextView)rootView.findViewById(R.id.txt_video_title);
			holder.videoPublisherText = (TextView)rootView.findViewById(R.id.txt_video_faburen);
			holder.videoReadNumText = (TextView)rootView.findViewById(R.id.txt_video_read_num);
			holder.videoLiveTagText = (TextView)rootView.findViewById(R.id.txt_video_zhibo_tag);
			holder.videoImageFrame = (FrameLayout)rootView.findViewById(R.id.v_video_img);
			
			holder.adsContentView = rootView.findViewById(R.id.v_ads_content);
			holder.adsTitleText = (TextView)rootView.findViewById(R.id.txt_ads_title);
			holder.adsReadNumText = (TextView)rootView.findViewById(R.id.txt_ads_read_num);
			holder.adsPublisherText = (TextView)rootView.findViewById(R.id.txt_ads_faburen);
			holder.adsImage = (ImageView)rootView.findViewById(R.id.img_ads_only_one);
			holder.adsTagText = (TextView)rootView.findViewById(R.id.txt_ads_tag);
			
			// The holder goes into the tag so the else branch can fetch it when the list hands
			// this row back for reuse.
			rootView.setTag(holder);
		}else
		{
			// The cast relies on every row passed back having been made here, since only those
			// carry a NewsViewHolder tag.
			holder = (NewsViewHolder)rootView.getTag();
		}
		
		// Each collect entry carries the article to show; a null article leaves the row's views as
		// they were.
		ArticleInfo articleInfo = collects.get(arg0).getForeignArticInfo();
		if(articleInfo != null)
		{
			// All three blocks are hidden first because a recycled row may still show the block of
			// its previous item; each branch below then makes exactly one visible.
			holder.newsContentView.setVisibility(View.GONE);
			holder.adsContentView.setVisibility(View.GONE);
			holder.videoContentView.setVisibility(View.GONE);
			
			// The type code is compared as a string: "2" selects the ad block, "3" and "4" both
			// use the video block with "4" also showing the live tag, and any other value falls to
			// the article block.
			if(articleInfo.getAdvNewsType().equals("2"))//广告
			{
				holder.adsContentView.setVisibility(View.VISIBLE);
				
				//设置标题
				holder.adsTitleText.setText(""+articleInfo.getTitle());
				//设置阅读数
				holder.adsReadNumText.setText(StringUtils.formatCount(articleInfo.getReadNum())+"\u9605\u8bfb");
				
				// The ad block never shows a publisher, and clearing the text too keeps a recycled
				// row from carrying an old name.
				holder.adsPublisherText.setVisibility(View.GONE);
				holder.adsPublisherText.setText("");
				
				//设置封面
				if(articleInfo.getImages() != null && articleInfo.getImages().length > 0)
				{
					// Only the first image is used as the cover; FIT_XY stretches it to the view's
					// bounds whatever its aspect ratio.
					holder.adsImage.setScaleType(ImageView.ScaleType.FIT_XY);
					String url = articleInfo.getImages()[0];
					com.bumptech.glide.Glide.with(context)
					.load(url)
					.placeholder(R.drawable.product_default_horizontal)
					.error(R.drawable.img_load_error_middle)
					.into(holder.adsImage);
				}
				
				
			}else if(articleInfo.getAdvNewsType().equals("3"))//视频 图文
			{
				// Video items also hide the live tag below, which a recycled live row would
				// otherwise leave showing.
				holder.videoContentView.setVisibility(View.VISIBLE);
				
				// Title limits are set on every bind because video and live rows share this
				// TextView.
				holder.videoTitleText.setMaxLines(1);
				holder.videoTitleText.setEllipsize(TextUtils.TruncateAt.END);
				//标题
				holder.videoTitleText.setText(""+articleInfo.getTitle());
				//阅读数
				holder.videoReadNumText.setText(StringUtils.formatCount(articleInfo.getReadNum())+"\u9605\u8bfb");
				//发布人
				holder.videoPublisherText.setText(""+articleInfo.getPublisher());
				
				//隐藏直播标签
				holder.videoLiveTagText.setVisibility(View.GONE);
				
				//封面
				if(articleInfo.getImages() != null && articleInfo.getImages().length > 0)
				{
					// The frame is shown again here because a row without images hides it.
					holder.videoImageFrame.setVisibility(View.VISIBLE);
					//设置图片高度
					int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0F);
					// The height is 66% of the usable width, truncated to int: with a 1080 px
					// screen and dp2px(24) returning 72, the width is 1008 and the height is
					// (int)665.28 = 665.
					android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							android.widget.FrameLayout.LayoutParams.MATCH_PARENT, 
							(int)(width * 0.66));
					
					// The margin belongs to the new parameters, which replace those from the
					// layout XML, so it has to be set here.
					params.topMargin = ScreenUtils.dp2px(context, 6.0F);
					holder.videoImage.setLayoutParams(params);
					String url = articleInfo.getImages()[0];
					com.bumptech.glide.Glide.with(context)
					.load(url)
					.placeholder(R.drawable.product_default_horizontal)
					.error(R.drawable.img_load_error_middle)
					.into(holder.videoImage);
				}else
				{
					// Without images the whole cover frame is hidden rather than left holding an
					// old image.
					holder.videoImageFrame.setVisibility(View.GONE);
				}
				
			}else if(articleInfo.getAdvNewsType().equals("4"))//直播 图文
			{
				// Live items use the same block and the same filling steps as video, differing
				// only in showing the live tag.
				holder.videoLiveTagText.setVisibility(View.VISIBLE);
				holder.videoContentView.setVisibility(View.VISIBLE);
				
				holder.videoTitleText.setMaxLines(1);
				holder.videoTitleText.setEllipsize(TextUtils.TruncateAt.END);
				//标题
				holder.videoTitleText.setText(""+articleInfo.getTitle());
				//阅读数
				holder.videoReadNumText.setText(StringUtils.formatCount(articleInfo.getReadNum())+"\u9605\u8bfb");
				//发布人
				holder.videoPublisherText.setText(""+articleInfo.getPublisher());
				
				//封面
				if(articleInfo.getImages() != null && articleInfo.getImages().length > 0)
				{
					holder.videoImageFrame.setVisibility(View.VISIBLE);
					//设置图片高度
					int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0F);
					android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							android.widget.FrameLayout.LayoutParams.MATCH_PARENT, 
							(int)(width * 0.66));
					
					params.topMargin = ScreenUtils.dp2px(context, 6.0F);
					holder.videoImage.setLayoutParams(params);
					String url = articleInfo.getImages()[0];
					com.bumptech.glide.Glide.with(context)
					.load(url)
					.placeholder(R.drawable.product_default_horizontal)
					.error(R.drawable.img_load_error_middle)
					.into(holder.videoImage);
				}else
				{
					holder.videoImageFrame.setVisibility(View.GONE);
				}
				
			}else//文章
			{
				holder.newsContentView.setVisibility(View.VISIBLE);
				
				//判断文章
				if(articleInfo.getImages() != null && articleInfo.getImages().length > 0)
				{
					// One or two images use the single large image with a two-line title; three or
					// more use the three-thumbnail strip with a one-line title, and images past
					// the third are ignored.
					if(articleInfo.getImages().length < 3)//一张大图
					{
						// Hiding the strip matters on recycled rows that last showed three
						// thumbnails.
						holder.moreImgView.setVisibility(View.GONE);
						holder.onlyOneImage.setVisibility(View.VISIBLE);
						
						holder.titleText.setMaxLines(2);
						holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
						//显示图片
						String url = articleInfo.getImages()[0];
						com.bumptech.glide.Glide.with(context)
						.load(url)
						.placeholder(R.drawable.product_default_horizontal)
						.error(R.drawable.img_load_error_middle)
						.into(holder.onlyOneImage);
						
					}else//三张小图
					{
						holder.onlyOneImage.setVisibility(View.GONE);
						holder.moreImgView.setVisibility(View.VISIBLE);
						
						holder.titleText.setMaxLines(1);
						holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
						// The usable width is split in three and each thumbnail is 65% as tall:
						// with a 1080 px screen and dp2px(48) returning 144, the width is 312 and
						// the height is (int)202.8 = 202.
						int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 48.0F))/3;
						// The width is MATCH_PARENT, so only the height is fixed, and this one
						// LayoutParams object is shared by all three thumbnails.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT, 
								(int)(width * 0.65));
						
						// Indices 0 to 2 always exist here because this branch needs at least
						// three images.
						for(int j=0;j<3;j++)
						{
							String url = articleInfo.getImages()[j];
							if(j == 0)
							{
								holder.firstImage.setLayoutParams(params);
								holder.firstImage.setScaleType(ImageView.ScaleType.FIT_XY);
								com.bumptech.glide.Glide.with(context)
								.load(url)
								.placeholder(R.drawable.product_default_horizontal)
								.error(R.drawable.img_load_error_middle)
								.into(holder.firstImage);
							}else if(j == 1)
							{
								holder.secondImage.setLayoutParams(params);
								holder.secondImage.setScaleType(ImageView.ScaleType.FIT_XY);
								com.bumptech.glide.Glide.with(context)
								.load(url)
								.placeholder(R.drawable.product_default_horizontal)
								.error(R.drawable.img_load_error_middle)
								.into(holder.secondImage);
							}else
							{
								holder.thirdImage.setLayoutParams(params);
								holder.thirdImage.setScaleType(ImageView.ScaleType.FIT_XY);
								com.bumptech.glide.Glide.with(context)
								.load(url)
								.placeholder(R.drawable.product_default_horizontal)
								.error(R.drawable.img_load_error_middle)
								.into(holder.thirdImage);
							}
						}
					}
				}else//没有图片
				{
					// With no images both image areas are hidden and the title gets two lines.
					holder.moreImgView.setVisibility(View.GONE);
					holder.onlyOneImage.setVisibility(View.GONE);
					
					holder.titleText.setMaxLines(2);
					holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
				}
				//设置标题
				holder.titleText.setText(""+articleInfo.getTitle());
				//设置时间
				holder.timeText.setText(""+DateTimeUtils.formatPostTime(articleInfo.getCreationDateStr()));
				//设置阅读量
				holder.readNumText.setText(StringUtils.formatCount(articleInfo.getReadNum())+"\u9605\u8bfb");
				//设置发布人
				holder.publisherText.setText(""+articleInfo.getPublisher());
				
			}
		}
		
		// The same row is returned whether or not it was filled.
		return rootView;
	}

	/**
	 * Holds the child views of all three blocks of one row, tied to the row through its view tag.
	 */
	private class NewsViewHolder
	{
		//文章
		TextView titleText;
		ImageView onlyOneImage;
		ImageView firstImage;
		ImageView secondImage;
		ImageView thirdImage;
		View moreImgView;
		TextView timeText;
		TextView publisherText;
		TextView readNumText;
		View newsContentView;
		
		//视频
		View videoContentView;
		ImageView videoImage;
		TextView videoTitleText;
		TextView videoPublisherText;
		TextView videoReadNumText;
		TextView videoLiveTagText;
		FrameLayout videoImageFrame;
		
		//广告
		View adsContentView;
		ImageView adsImage;
		TextView adsTitleText;
		TextView adsReadNumText;
		TextView adsPublisherText;
		TextView adsTagText;
	}
}
