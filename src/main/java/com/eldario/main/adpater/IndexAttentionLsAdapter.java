/*
 * Builds the rows of a "followed" feed list from a shared list of ContentVo items, choosing one of
 * six row layouts for each item by its content type code. getItemViewType maps the code to a
 * layout type, and getView inflates that layout once (binding a ButterKnife holder and storing it
 * as the view's tag) or reuses a recycled view and then rebinds every field and click handler for
 * the current item. Clicks on likes and shares are forwarded by position to an optional
 * ItemActionListener, while clicks on authors, text, images and comments start activities
 * directly. The contentWidth field is shared by the short-post and short-video rows: it is
 * measured once after layout and then passed to the expandable text views.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ImageVo;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ExpandableTextView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ImageUrlUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

/**
 * 关注的适配器
 * 
 */
public class IndexAttentionLsAdapter extends BaseAdapter{

	/**
	 * Used for inflation, resources, screen metrics, image loading and starting activities, so it
	 * must be able to start activities.
	 */
	private Context context;
	/**
	 * The constructor replaces this initial list with the caller's list; getCount, getItem and
	 * getView read that list directly, so the caller must call notifyDataSetChanged after changing
	 * it.
	 */
	private ArrayList<ContentVo> contentList=new ArrayList<ContentVo>();

	//图集、视频
	private static final int TYPE_IMAGES = 0;
	/**
	 * Type constants must stay in the range 0 to VIEW_TYPE_COUNT - 1, because the list uses them
	 * to pick a recycled view of the matching layout.
	 */
	private static final int TYPE_VIDEO = 1;

	//图文
	private static final int TYPE_CONTENT = 2;

	//直播
	private static final int TYPE_ZHIBO = 3;

	//微动态
	private static final int TYPE_WEDYNAMIC = 4;

	//微视频
	private static final int TYPE_WEVIDEO=5;

	/**
	 * Must equal the number of distinct values getItemViewType can return (0 to 5); otherwise a
	 * recycled view could be cast to the wrong holder.
	 */
	private static final int VIEW_TYPE_COUNT = 6;

	/**
	 * Width in pixels of the expandable text in short-post and short-video rows; 0 until a posted
	 * Runnable measures it, and shared by both row types once set.
	 */
	private int contentWidth;

	/**
	 * Keeps a reference to the given list rather than copying it.
	 */
	public IndexAttentionLsAdapter(Context context,
								   ArrayList<ContentVo> contentList) {
		super();
		this.context = context;
		this.contentList=contentList;
	}

	/**
	 * May be null; every forwarding click checks it first, so unhandled like and share taps are
	 * ignored.
	 */
	private ItemActionListener listener;

	/**
	 * Receives the adapter position of the row that was tapped, so the host can look up the same
	 * index in its list and update it.
	 */
	public interface ItemActionListener{
		//微动态点赞
		void onDynamicThumbClick(int position);

		//微动态编辑
		void onDynamicMenuClick(int position);

		//微动态分享
		void onDynamicShareClick(int position);

		//微视频点赞
		void onVideoThumbClick(int position);

		//微视频分享
		void onVideoShareClick(int position);


	}

	public ItemActionListener getListener() {
		return listener;
	}

	/**
	 * Can be set before or after rows are shown, because the click handlers read this field when
	 * they fire, not when they are created.
	 */
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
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
		// The position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Code 1 maps to the image layout, 2 to video, 4 or 5 to live, 6 to short post and 7 to
		// short video; code 3 and any other value fall through to the text-and-image layout.
		ContentVo vo = contentList.get(position);
		if (vo.getContentTypeCode() ==1) {
			return TYPE_IMAGES;
		} else if (vo.getContentTypeCode() ==2) {
			return TYPE_VIDEO;
		} else if (vo.getContentTypeCode()==4 || vo.getContentTypeCode()==5) {
			return TYPE_ZHIBO;
		}else if (vo.getContentTypeCode() == 6) {
			return TYPE_WEDYNAMIC;
		}else if (vo.getContentTypeCode() == 7) {
			return TYPE_WEVIDEO;
		}
		return TYPE_CONTENT;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each case either inflates a new view and stores its holder as the tag, or casts the tag
		// of the recycled view; this works only because the list recycles views per view type.
		View view=convertView;
		WeDynamicViewHolder wholder = null;
		WeVideoViewHolder vholder = null;
		ZhiBoViewHolder zholder=null;
		ContentViewHolder cholder=null;
		VideoViewHolder xholder=null;
		ImagesViewHolder aholder=null;
		// Captured by the click listeners below, so each listener opens the item bound most
		// recently rather than whatever the recycled view showed before.
		final ContentVo content=contentList.get(position);

		// Every case reassigns all texts, visibilities and listeners it uses, because a recycled
		// view still holds the previous item's state.
		switch (getItemViewType(position)) {
			case TYPE_IMAGES:
				if (view==null) {
					view= LayoutInflater.from(context).inflate(R.layout.item_attention_images, null);
					aholder=new ImagesViewHolder(view);
					view.setTag(aholder);
				}else {
					aholder=(ImagesViewHolder)view.getTag();
				}
				// Listeners are set again on every bind so that a recycled row does not open the
				// previous item's author; mode 1 with the item's pid is passed to the writer page.
				aholder.mTxtWriterTitle.setText(""+content.getWriterName());
				aholder.mVAttentionImgUser.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context.getApplicationContext(), WriterIndexV2Activity.class);
						intent.putExtra("pid", content.getPid());
						intent.putExtra("mode", 1);
						context.startActivity(intent);
					}
				});
				//时间+头像
				aholder.mTxtContentSj.setText(""+ DateTimeUtils.formatRelativeTime(DateTimeUtils.parseDate(content.getPublishDate())));
				com.bumptech.glide.Glide.with(context).load(content.getHeadSculpture())
						.into(aholder.mCimgHeader);

				// The "N图" count goes into both the multi-image and the single-image badge,
				// because only one of the two containers is made visible below.
				aholder.mTxtImgNum.setText(content.getImageCount()+"图");
				aholder.mTxtImgOneNum.setText(content.getImageCount()+"图");
				aholder.mTxtNewsTitle.setText(""+content.getContentTitle());
				aholder.mTxtNewsReadNum.setText(StringUtils.formatCount(content.getCount())+"阅读");

				// A user flag of 1 or 2 shows one of two small badge icons, and any other value
				// hides the badge; the same rule is repeated in every row type.
				if (content.getUserFlag()==1) {
					aholder.mImgSignFlag.setVisibility(View.VISIBLE);
					aholder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
				}else if (content.getUserFlag()==2) {
					aholder.mImgSignFlag.setVisibility(View.VISIBLE);
					aholder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
				}else {
					aholder.mImgSignFlag.setVisibility(View.GONE);
				}
				// An empty first cover hides both image containers; a first cover with an empty
				// second cover shows the single image; otherwise the three-image strip is shown,
				// using the third cover URL even if it is empty.
				if (!StringUtils.isEmpty(content.getCoverUrl1())) {
					if (StringUtils.isEmpty(content.getCoverUrl2())) {
						//只有一张图
						aholder.mVMoreImg.setVisibility(View.GONE);
						aholder.mVImgNewsOne.setVisibility(View.VISIBLE);
						aholder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
						//重新设置图片宽度
						int imgWidth=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 36))/3;
						// Worked example: a screen 1080 px wide where dp2px(36) gives 108 px makes
						// the width (1080 - 108) / 3 = 324 and the height (int)(324 * 0.65) = 210;
						// the same size is requested from the image URL helper.
						int imgHeight=(int)(imgWidth*0.65);
						// The params are rebuilt on every bind, so a recycled row still follows
						// the current screen width.
						android.widget.FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(imgWidth, imgHeight);
						aholder.mImgNewsOnlyOne.setLayoutParams(params);
						aholder.mImgNewsOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);

						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(content.getCoverUrl1(),imgWidth,imgHeight))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(aholder.mImgNewsOnlyOne);
					}else {
						//有三张图
						aholder.mVImgNewsOne.setVisibility(View.GONE);
						aholder.mVMoreImg.setVisibility(View.VISIBLE);
						aholder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
						//重新设置图片宽度
						int imgWidth=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 36))/3;
						int imgHeight=(int)(imgWidth*0.65);
						// The covers use full container width at the computed height; only the
						// height follows the one-third-width rule, while the width passed to
						// appendImageResize is still the one-third value.
						android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imgHeight);
						aholder.mImgNewsOne.setLayoutParams(params);
						aholder.mImgNewsOne.setScaleType(ImageView.ScaleType.FIT_XY);
						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(content.getCoverUrl1(),imgWidth,imgHeight))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(aholder.mImgNewsOne);


						// The same params object is shared by all three covers, so changing it
						// here affects the other two images as well.
						aholder.mImgNewsTwo.setLayoutParams(params);
						aholder.mImgNewsTwo.setScaleType(ImageView.ScaleType.FIT_XY);
						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(content.getCoverUrl2(),imgWidth,imgHeight))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(aholder.mImgNewsTwo);

						aholder.mImgNewsThree.setLayoutParams(params);
						aholder.mImgNewsThree.setScaleType(ImageView.ScaleType.FIT_XY);
						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(content.getCoverUrl3(),imgWidth,imgHeight))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(aholder.mImgNewsThree);

						// Weight 1 with a 0 width splits the horizontal space evenly, and the 4 dp
						// left margin separates the third image from the second.
						LinearLayout.LayoutParams params3=new LinearLayout.LayoutParams(0, imgHeight);
						params3.weight=1;
						params3.leftMargin=ScreenUtils.dp2px(context, 4);
						aholder.mVImgNewsThree.setLayoutParams(params3);
					}
				}else {
					// Both containers must be hidden explicitly, because a recycled row may have
					// shown either one.
					aholder.mVMoreImg.setVisibility(View.GONE);
					aholder.mVImgNewsOne.setVisibility(View.GONE);
					aholder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
				}
				break;
			case TYPE_VIDEO:
				if (view==null) {
					view= LayoutInflater.from(context).inflate(R.layout.item_attention_video, null);
					xholder=new VideoViewHolder(view);
					view.setTag(xholder);
				}else {
					xholder=(VideoViewHolder)view.getTag();
				}
				// The author area opens the writer page in mode 1 for this item's pid; it is
				// rebound on every call for the same reason as the image row.
				xholder.mVAttentionVideoUser.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context.getApplicationContext(), WriterIndexV2Activity.class);
						intent.putExtra("pid", content.getPid());
						intent.putExtra("mode", 1);
						context.startActivity(intent);
					}
				});

				xholder.mTxtWriterTitle.setText(""+content.getWriterName());
				com.bumptech.glide.Glide.with(context).load(content.getHeadSculpture())
						.into(xholder.mCimgHeader);
				xholder.mTxtContentSj.setText(""+ DateTimeUtils.formatRelativeTime(DateTimeUtils.parseDate(content.getPublishDate())));
				if (content.getUserFlag()==1) {
					xholder.mImgSignFlag.setVisibility(View.VISIBLE);
					xholder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
				}else if (content.getUserFlag()==2) {
					xholder.mImgSignFlag.setVisibility(View.VISIBLE);
					xholder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
				}else {
					xholder.mImgSignFlag.setVisibility(View.GONE);
				}
				// Video time above 300 uses the large-cover layout; exactly 300 or less uses the
				// small side cover, so 301 is large and 300 is small.
				if (content.getVideoTime()>300) {
					xholder.mVVideoBigImg.setVisibility(View.VISIBLE);
					xholder.mVVideoSmallImg.setVisibility(View.GONE);
					xholder.mTxtVideoTitle.setEllipsize(TextUtils.TruncateAt.END);
					xholder.mTxtVideoTitle.setText(""+content.getContentTitle());
					xholder.mTxtVideoReadNum.setText(StringUtils.formatCount(content.getCount())+"阅读");
					xholder.mTxtItemBigVideoDuration.setText(""+content.getVideoLength());

					if (!StringUtils.isEmpty(content.getCoverUrl1())) {
						xholder.mVVideoImg.setVisibility(View.VISIBLE);
						// Worked example: with a 1080 px screen and dp2px(24) giving 72 px, the
						// width is 1008 and the cover height is (int)(1008 * 0.55) = 554, with a
						// 10 dp top margin.
						double imgWidth=ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 24);
						double imgHeight=imgWidth*0.55;
						android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)imgHeight);
						params.topMargin=ScreenUtils.dp2px(context, 10);
						xholder.mImgVideoOnlyOne.setLayoutParams(params);
						com.bumptech.glide.Glide.with(context).load(content.getCoverUrl1())
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(xholder.mImgVideoOnlyOne);
					}else {
						xholder.mVVideoImg.setVisibility(View.GONE);
					}

				}else {
					xholder.mVVideoSmallImg.setVisibility(View.VISIBLE);
					xholder.mVVideoBigImg.setVisibility(View.GONE);
					// The small cover uses the same one-third-width, 0.65-height rule as the news
					// thumbnails, but loads the raw cover URL without a placeholder, error image
					// or resize.
					int imgWidth=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 36))/3;
					double imgHeight=imgWidth*0.65;
					android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth, (int)imgHeight);
					xholder.mImgItemVideoCover.setLayoutParams(params);
					xholder.mImgItemVideoCover.setScaleType(ImageView.ScaleType.FIT_XY);
					// In the small layout the count is shown raw with "播放", while the large layout
					// formats it with StringUtils.formatCount and "阅读".
					com.bumptech.glide.Glide.with(context).load(content.getCoverUrl1())
							.into(xholder.mImgItemVideoCover);
					xholder.mTxtItemVideoTitle.setText(""+content.getContentTitle());
					xholder.mTxtItemVideoInfo.setText(content.getCount()+"播放");
					xholder.mTxtItemVideoDuration.setText(""+content.getVideoLength());
				}
				break;
			case TYPE_CONTENT:
				if (view==null) {
					view= LayoutInflater.from(context).inflate(R.layout.item_attention_content, null);
					cholder=new ContentViewHolder(view);
					view.setTag(cholder);
				}else {
					cholder=(ContentViewHolder)view.getTag();
				}

				cholder.mVAttentionContentUser.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context.getApplicationContext(), WriterIndexV2Activity.class);
						intent.putExtra("pid", content.getPid());
						intent.putExtra("mode", 1);
						context.startActivity(intent);
					}
				});
				cholder.mTxtWriterTitle.setText(""+content.getWriterName());
				//时间
				cholder.mTxtContentSj.setText(""+ DateTimeUtils.formatRelativeTime(DateTimeUtils.parseDate(content.getPublishDate())));
				com.bumptech.glide.Glide.with(context).load(content.getHeadSculpture())
						.into(cholder.mCimgHeader);
				//文本内容
				cholder.mTxtNewsTitle.setText(""+content.getContentTitle());
				cholder.mTxtNewsReadNum.setText(StringUtils.formatCount(content.getCount())+"阅读");
				if (content.getUserFlag()==1) {
					cholder.mImgSignFlag.setVisibility(View.VISIBLE);
					cholder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
				}else if (content.getUserFlag()==2) {
					cholder.mImgSignFlag.setVisibility(View.VISIBLE);
					cholder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
				}else {
					cholder.mImgSignFlag.setVisibility(View.GONE);
				}
				// Same three-way cover rule as the image row: no first cover, one cover, or three
				// covers.
				if (!StringUtils.isEmpty(content.getCoverUrl1())) {
					if (StringUtils.isEmpty(content.getCoverUrl2())) {
						//只有一张图
						cholder.mVMoreImg.setVisibility(View.GONE);
						cholder.mVImgNewsOne.setVisibility(View.VISIBLE);
						cholder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
						//重新设置图片宽度
						int imgWidth=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 36))/3;
						int imgHeight=(int)(imgWidth*0.65);
						android.widget.FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(imgWidth, imgHeight);
						cholder.mImgNewsOnlyOne.setLayoutParams(params);
						cholder.mImgNewsOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);
						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(content.getCoverUrl1(),imgWidth,imgHeight))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(cholder.mImgNewsOnlyOne);
					}else {
						//有三张图
						cholder.mVImgNewsOne.setVisibility(View.GONE);
						cholder.mVMoreImg.setVisibility(View.VISIBLE);
						cholder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
						//重新设置图片宽度
						int imgWidth=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 36))/3;
						int imgHeight=(int)(imgWidth*0.65);
						// All three thumbnails share these params; unlike the image row, this
						// layout does not reset the third thumbnail's container weight or margin.
						android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imgHeight);
						cholder.mImgNewsOne.setLayoutParams(params);
						cholder.mImgNewsOne.setScaleType(ImageView.ScaleType.FIT_XY);
						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(content.getCoverUrl1(),imgWidth,imgHeight))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(cholder.mImgNewsOne);


						cholder.mImgNewsTwo.setLayoutParams(params);
						cholder.mImgNewsTwo.setScaleType(ImageView.ScaleType.FIT_XY);
						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(content.getCoverUrl2(),imgWidth,imgHeight))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(cholder.mImgNewsTwo);


						cholder.mImgNewsThree.setLayoutParams(params);
						cholder.mImgNewsThree.setScaleType(ImageView.ScaleType.FIT_XY);
						com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.appendImageResize(content.getCoverUrl3(),imgWidth,imgHeight))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
								.into(cholder.mImgNewsThree);
					}
				}else {
					cholder.mVMoreImg.setVisibility(View.GONE);
					cholder.mVImgNewsOne.setVisibility(View.GONE);
					cholder.mTxtNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
				}
				break;
			case TYPE_ZHIBO:
				if (view==null) {
					view= LayoutInflater.from(context).inflate(R.layout.item_attention_zhibo, null);
					zholder=new ZhiBoViewHolder(view);
					view.setTag(zholder);
				}else {
					zholder=(ZhiBoViewHolder)view.getTag();
				}

				// Refers to the same list element as content, so the author image and time are
				// read from content while the other fields come from contentVo.
				final ContentVo contentVo = contentList.get(position);
				if (contentVo!=null) {
					com.bumptech.glide.Glide.with(context).load(content.getHeadSculpture())
							.error(R.drawable.ic_default_header)
							.into(zholder.mCimgHeader);
					zholder.mVAttentionZhiBoUser.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent=new Intent(context.getApplicationContext(), WriterIndexV2Activity.class);
							intent.putExtra("pid", content.getPid());
							intent.putExtra("mode", 1);
							context.startActivity(intent);
						}
					});

					if (contentVo.getUserFlag() == 1) {
						zholder.mImgSignFlag.setVisibility(View.VISIBLE);
						zholder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
					}else if (contentVo.getUserFlag() == 2) {
						zholder.mImgSignFlag.setVisibility(View.VISIBLE);
						zholder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
					}else {
						zholder.mImgSignFlag.setVisibility(View.GONE);
					}
					zholder.mTxtWriterName.setText(""+contentVo.getWriterName());
					zholder.mTxtContentSj.setText(""+ DateTimeUtils.formatRelativeTime(DateTimeUtils.parseDate(content.getPublishDate())));
					//直播状态
					SpannableString liveStatus=buildStatusLabel("ss",contentVo.getLiveStatus(),contentVo.getContentTitle());
					zholder.mTxtZhiboTitle.setText(liveStatus);
					zholder.mTxtZhiboReadNum.setText(contentVo.getCount()+"人参与");

					// Same cover size rule as the long-video layout: screen width minus 24 dp,
					// height 0.55 of that, with a 10 dp top margin.
					double imgWidth=ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 24);
					double imgHeight=imgWidth*0.55;
					android.widget.FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)imgHeight);
					imgParams.topMargin=ScreenUtils.dp2px(context, 10);
					zholder.mImgZhiboOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);
					zholder.mImgZhiboOnlyOne.setLayoutParams(imgParams);
					com.bumptech.glide.Glide.with(context).load(contentVo.getCoverUrl1())
							.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle)
							.into(zholder.mImgZhiboOnlyOne);
				}
				break;
			case TYPE_WEDYNAMIC:
				if (view==null) {
					view= LayoutInflater.from(context).inflate(R.layout.item_attent_wedynamic, null);
					wholder=new WeDynamicViewHolder(view);
					view.setTag(wholder);
				}else {
					wholder=(WeDynamicViewHolder)view.getTag();
				}
				final ContentVo wedynamic = contentList.get(position);
				if (wedynamic!=null) {
					// A null or empty image list hides the grid; otherwise the column count is
					// chosen from the number of images and a new grid adapter is built for each
					// bind.
					if (wedynamic.getImages()!=null && wedynamic.getImages().size()>0) {
						wholder.mGridWeDynamicImgs.setVisibility(View.VISIBLE);
						int num = wedynamic.getImages().size();
						//根据图片设置每一行的列数
						switch (num) {
							case 1:
								wholder.mGridWeDynamicImgs.setNumColumns(1);
								break;
							case 2:
								//两列平分
								wholder.mGridWeDynamicImgs.setNumColumns(2);
								break;
							case 4:
								//四张图片 两列
								wholder.mGridWeDynamicImgs.setNumColumns(2);
								break;
							default:
								wholder.mGridWeDynamicImgs.setNumColumns(3);
								break;
						}

						// The URL strings are wrapped as ImageVo objects whose sort index is their
						// list position.
						GridWeDynamicImgAdater adapter=new GridWeDynamicImgAdater(context, toImageVos(wedynamic.getImages()));
						wholder.mGridWeDynamicImgs.setAdapter(adapter);
					}else {
						wholder.mGridWeDynamicImgs.setVisibility(View.GONE);
					}

					//先隐藏不用的
					wholder.mPtnTopAttention.setVisibility(View.GONE);
					wholder.mImgDynamicMenu.setVisibility(View.GONE);
					wholder.mImgWriterLog.setVisibility(View.GONE);

					// A thumb value of 1 shows the pressed icon and highlight color; every other
					// value shows the default style, so the row follows whatever the host writes
					// back after onDynamicThumbClick.
					if (wedynamic.getThumb() == 1) {
						wholder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
						wholder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
					} else {
						wholder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
						wholder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
					}

					wholder.mTxtCommentNum.setText(""+ StringUtils.formatCount(wedynamic.getNewsCount()));
					wholder.mTxtThumbNum.setText(""+StringUtils.formatCount(wedynamic.getCount()));

					// Only the position is forwarded; this adapter does not change the like state
					// itself.
					wholder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (listener!=null) {
								listener.onDynamicThumbClick(position);
							}
						}
					});

					if (wedynamic.getUserFlag() == 1) {
						wholder.mImgSignFlag.setVisibility(View.VISIBLE);
						wholder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
					}else if (wedynamic.getUserFlag() == 2) {
						wholder.mImgSignFlag.setVisibility(View.VISIBLE);
						wholder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
					}else {
						wholder.mImgSignFlag.setVisibility(View.GONE);
					}
					wholder.mTxtWriterTitle.setText(""+wedynamic.getWriterName());
					wholder.mTxtPublishSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseDate(wedynamic.getPublishDate())));
					com.bumptech.glide.Glide.with(context).load(wedynamic.getHeadSculpture())
							.error(R.drawable.ic_default_header)
							.into(wholder.mCimgHeader);

					// Both the plain click and the custom click of the expandable text open the
					// post detail with the item's content id.
					if (!StringUtils.isEmpty(wedynamic.getContentTitle())) {
						wholder.mtxtWeDynamicContent.setVisibility(View.VISIBLE);
						wholder.mtxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, WeDynamicDetailActivity.class);
								intent.putExtra("wedynamic_id", wedynamic.getContentId());
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						});
						wholder.mtxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {

							@Override
							public void onCustomClick() {
								Intent intent = new Intent(context, WeDynamicDetailActivity.class);
								intent.putExtra("wedynamic_id", wedynamic.getContentId());
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						});
						// Reset to the collapsed state on every bind, so a recycled row does not
						// keep an expansion from another item.
						wholder.mtxtWeDynamicContent.setmIsUnExpend(true);
						// Until the width is known, the text is set with width 0; the posted
						// Runnable runs after layout and stores the measured width for later binds
						// of both short-post and short-video rows.
						if (contentWidth == 0) {
							//得到内容的宽度  用于折叠展开
							final WeDynamicViewHolder widthHolder = wholder;
							wholder.mtxtWeDynamicContent.post(new Runnable() {

								@Override
								public void run() {
									contentWidth = widthHolder.mtxtWeDynamicContent.getWidth();
								}
							});
						}
						// The stored width is read before the posted measurement runs, so the
						// first row bound still receives 0.
						wholder.mtxtWeDynamicContent.setTextWithWidthAndState(wedynamic.getContentTitle(), contentWidth, 0);
						wholder.mtxtWeDynamicContent.setMovementMethod(LinkMovementMethod.getInstance());
					}else {
						wholder.mtxtWeDynamicContent.setVisibility(View.GONE);
					}

					// The position parameter here is the tapped image's index inside the grid, not
					// the feed row; it is sent as "index" with the full URL list to the image
					// viewer.
					wholder.mGridWeDynamicImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
												long id) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putStringArrayList(
									"list_image", wedynamic.getImages());
							bundle.putInt("index", position);
							intent.putExtra("bundle", bundle);
							intent.setClass(context,ShowImgActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					});

					wholder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (listener!=null) {
								listener.onDynamicShareClick(position);
							}
						}
					});

					wholder.mTxtShareNum.setText(""+ StringUtils.formatCount(wedynamic.getShareCount()));

					// Avatar and name both go to openUserIndex, which picks the writer or
					// ordinary-user page.
					wholder.mCimgHeader.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							openUserIndex(content);
						}
					});

					wholder.mTxtWriterTitle.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							openUserIndex(content);
						}
					});
				}
				break;
			case TYPE_WEVIDEO://微视频
				if (view==null) {
					view= LayoutInflater.from(context).inflate(R.layout.item_attent_we_video, null);
					vholder=new WeVideoViewHolder(view);
					// Layout params are set only when the row is inflated, because the height
					// depends only on screen width; worked example: a 1080 px screen with
					// dp2px(20) giving 60 px gives (int)((1080 - 60) * 0.715) = 729.
					double imgHeight=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context, 20))*0.715;
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)imgHeight);
					params.leftMargin=ScreenUtils.dp2px(context, 10);
					params.rightMargin=ScreenUtils.dp2px(context, 10);
					params.topMargin=ScreenUtils.dp2px(context, 8);
					vholder.mVWeVideoParent.setLayoutParams(params);
					view.setTag(vholder);
				}else {
					vholder=(WeVideoViewHolder)view.getTag();
				}

				// Refers to the same list element as content; the avatar and name handlers below
				// pass content to openUserIndex.
				final ContentVo weVideo=contentList.get(position);
				if (weVideo!=null) {
					// The writer badge image is always hidden in this feed row.
					vholder.mImgWriterLog.setVisibility(View.GONE);

					if (weVideo.getThumb() == 1) {
						vholder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
						vholder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
					} else {
						vholder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
						vholder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
					}

					vholder.mTxtCommentNum.setText(""+ StringUtils.formatCount(weVideo.getNewsCount()));
					vholder.mTxtThumbNum.setText(""+StringUtils.formatCount(weVideo.getCount()));

					vholder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (listener!=null) {
								listener.onVideoThumbClick(position);
							}
						}
					});

					if (weVideo.getUserFlag() == 1) {
						vholder.mImgSignFlag.setVisibility(View.VISIBLE);
						vholder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
					}else if (weVideo.getUserFlag() == 2) {
						vholder.mImgSignFlag.setVisibility(View.VISIBLE);
						vholder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
					}else {
						vholder.mImgSignFlag.setVisibility(View.GONE);
					}
					vholder.mTxtWriterTitle.setText(""+weVideo.getWriterName());
					vholder.mTxtContentSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseDate(weVideo.getPublishDate())));
					com.bumptech.glide.Glide.with(context).load(weVideo.getHeadSculpture())
							.error(R.drawable.ic_default_header)
							.into(vholder.mCimgHeader);
					com.bumptech.glide.Glide.with(context).load(weVideo.getCoverUrl1())
							.error(R.drawable.product_default_horizontal)
							.placeholder(R.drawable.product_default_horizontal)
							.into(vholder.mImgDynamicCover);
					vholder.mTxtItemWeVideoDuration.setText(""+weVideo.getVideoLength());
					// Both clicks on the text open the video detail with source 2 and the item's
					// content id, mirroring the short-post text handling.
					if (!StringUtils.isEmpty(weVideo.getContentTitle())) {
						vholder.mTxtWeVideoContent.setVisibility(View.VISIBLE);
						vholder.mTxtWeVideoContent.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, WeVideoDetailActivity.class);
								intent.putExtra("WE_VIDEO_SOURCE", 2);
								intent.putExtra("WE_VIDEO_ID", weVideo.getContentId());
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						});

						vholder.mTxtWeVideoContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {

							@Override
							public void onCustomClick() {
								Intent intent = new Intent(context, WeVideoDetailActivity.class);
								intent.putExtra("WE_VIDEO_SOURCE", 2);
								intent.putExtra("WE_VIDEO_ID", weVideo.getContentId());
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						});
						vholder.mTxtWeVideoContent.setmIsUnExpend(true);
						// Shares the same contentWidth as the short-post rows, so whichever row
						// type is measured first supplies the width for both.
						if (contentWidth == 0) {
							//得到内容的宽度  用于折叠展开
							final WeVideoViewHolder widthHolder = vholder;
							vholder.mTxtWeVideoContent.post(new Runnable() {

								@Override
								public void run() {
									contentWidth = widthHolder.mTxtWeVideoContent.getWidth();
								}
							});
						}
						vholder.mTxtWeVideoContent.setTextWithWidthAndState(weVideo.getContentTitle(), contentWidth, 0);
						vholder.mTxtWeVideoContent.setMovementMethod(LinkMovementMethod.getInstance());
					}else {
						vholder.mTxtWeVideoContent.setVisibility(View.GONE);
					}

					vholder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (listener!=null) {
								listener.onVideoShareClick(position);
							}
						}
					});

					vholder.mTxtShareNum.setText(""+ StringUtils.formatCount(weVideo.getShareCount()));
					vholder.mCimgHeader.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							openUserIndex(content);
						}
					});
					vholder.mTxtWriterTitle.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							openUserIndex(content);
						}
					});
					// Copied into a final local so the comment handler opens the video detail with
					// SHOW_COMMENT set for this item.
					final int contentId = weVideo.getContentId();
					//评论
					vholder.mVAtentWeVideoComment.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, WeVideoDetailActivity.class);
							intent.putExtra("WE_VIDEO_SOURCE", 2);
							intent.putExtra("WE_VIDEO_ID", contentId);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("SHOW_COMMENT", true);
							context.startActivity(intent);
						}
					});
				}
				break;
		}
		// If no case matched, the view would be the given convertView, which may be null;
		// getItemViewType returns only types 0 to 5, each of which has a case.
		return view;
	}

	/**
	 * Holder for the live layout; ButterKnife binds each annotated field to its view id in the
	 * inflated row, and the constructor must run before any field is used.
	 */
	static class ZhiBoViewHolder {

		@BindView(R.id.cimg_header)
         CircleImageView mCimgHeader;
		@BindView(R.id.img_sign_flag)
		 ImageView mImgSignFlag;
		@BindView(R.id.txt_writer_name)
		 TextView mTxtWriterName;
		@BindView(R.id.txt_zhibo_title)
		 TextView mTxtZhiboTitle;
		@BindView(R.id.txt_zhibo_read_num)
		 TextView mTxtZhiboReadNum;
		@BindView(R.id.txt_zhibo_faburen)
		 TextView mTxtZhiboFaburen;
		@BindView(R.id.txt_content_sj)
		 TextView mTxtContentSj;
		@BindView(R.id.img_zhibo_only_one)
		 ImageView mImgZhiboOnlyOne;
		@BindView(R.id.v_zhibo_img)
     FrameLayout mVZhiboImg;
		@BindView(R.id.v_zhibo_big_img)
		 LinearLayout mVZhiboBigImg;
		@BindView(R.id.v_attention_zhibo_user)
		View mVAttentionZhiBoUser;
		ZhiBoViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for short-post rows; the menu, top-attention button and writer badge image are bound
	 * but hidden by getView.
	 */
	static class WeDynamicViewHolder{
		@BindView(R.id.cimg_header)
		 CircleImageView mCimgHeader;
		@BindView(R.id.txt_writer_title)
		 TextView mTxtWriterTitle;
		@BindView(R.id.img_sign_flag)
		 ImageView mImgSignFlag;
		@BindView(R.id.txt_content_sj)
		 TextView mTxtPublishSj;
		@BindView(R.id.img_dynmic_menu)
		 ImageView mImgDynamicMenu;
		@BindView(R.id.ptn_top_attention)
		 ProgressButton mPtnTopAttention;
		@BindView(R.id.txt_we_dynamic_content)
		 ExpandableTextView mtxtWeDynamicContent;
		@BindView(R.id.img_writer_log)
		 ImageView mImgWriterLog;
		@BindView(R.id.grid_we_dynamic_imgs)
		 NoScrollGridView mGridWeDynamicImgs;
		@BindView(R.id.img_dynamic_dz)
		 ImageView mImgDynamicDz;
		@BindView(R.id.txt_thumb_num)
		 TextView mTxtThumbNum;
		@BindView(R.id.txt_comment_num)
		 TextView mTxtCommentNum;
		@BindView(R.id.img_share_dynamic)
		 ImageView mImgShareDynamic;
		@BindView(R.id.txt_share_num)
		 TextView mTxtShareNum;
		@BindView(R.id.v_share_dynamic)
		 View mVShareDynamic;
		@BindView(R.id.v_thumb_wedynamic)
		 View mVThumbWedynamic;

		WeDynamicViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}

	/**
	 * Holder for short-video rows; mVWeVideoParent receives the size computed at inflation time.
	 */
	static class WeVideoViewHolder{
		@BindView(R.id.cimg_header)
		 CircleImageView mCimgHeader;
		@BindView(R.id.txt_writer_title)
		 TextView mTxtWriterTitle;
		@BindView(R.id.img_sign_flag)
		 ImageView mImgSignFlag;
		@BindView(R.id.txt_content_sj)
		 TextView mTxtContentSj;
		@BindView(R.id.img_writer_log)
		 ImageView mImgWriterLog;
		@BindView(R.id.img_dynamic_cover)
		 ImageView mImgDynamicCover;
		@BindView(R.id.txt_we_video_content)
		 ExpandableTextView mTxtWeVideoContent;
		@BindView(R.id.txt_item_we_video_duration)
		 TextView mTxtItemWeVideoDuration;
		@BindView(R.id.img_dynamic_dz)
		 ImageView mImgDynamicDz;
		@BindView(R.id.txt_thumb_num)
		 TextView mTxtThumbNum;
		@BindView(R.id.txt_comment_num)
		 TextView mTxtCommentNum;
		@BindView(R.id.txt_share_num)
		 TextView mTxtShareNum;
		@BindView(R.id.v_share_dynamic)
		 RelativeLayout mVShareDynamic;
		@BindView(R.id.v_writer_title)
		 RelativeLayout mVWriterTitle;
		@BindView(R.id.v_thumb_wedynamic)
		 RelativeLayout mVThumbWedynamic;
		@BindView(R.id.v_we_video_parent)
		 FrameLayout mVWeVideoParent;
		@BindView(R.id.v_attent_we_video_comment)
		View mVAtentWeVideoComment;
		@BindView(R.id.v_video_zhezao)
		View vVideoZhezao;

		WeVideoViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}

	/**
	 * 创建状态标签
	 */
	private SpannableString buildStatusLabel(String liveUrl,int type,String title){
		SpannableString spanString = null;
		// Maps the live status to a label text and background color, all with white label text;
		// the liveUrl argument is not read.
		switch (type) {
			case 2://直播预约
				spanString = buildLabelSpan("预告",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.index_attention_zhibo));
				break;
			case 3://直播
				spanString = buildLabelSpan("直播",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.txt_red_post));
				break;
			case 4://直播结束
				spanString = buildLabelSpan("已结束",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.txt_hint));
				break;
			case 7://直播回放
				spanString= buildLabelSpan("回放",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.haved_over));
				break;
		}
		return spanString;
	}

	/**
	 * 构建直播的Span
	 */
	private SpannableString buildLabelSpan(String live, String title,
										   int liveForegroundColor, int liveBackgroundColor){
		// Worked example: label "直播" and title "abc" make "直播 abc", and the rounded background
		// span covers characters 0 to 2, which is the label only; the space keeps the title apart
		// from the label.
		title = " "+title;
		String sb = live+title;
		SpannableString mSpannableString = new SpannableString(sb);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at either edge
		// of the label.
		mSpannableString.setSpan(new RoundBackgroundSpan(context,liveForegroundColor,liveBackgroundColor,5,13,6, Paint.Style.FILL),
				0, // start
				live.length(), // end
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return mSpannableString;
	}

	/**
	 * Holds the image-row views; it extends RecyclerView.ViewHolder but is used here only as a tag
	 * object in a BaseAdapter row.
	 */
	class ImagesViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.cimg_header)
		 CircleImageView mCimgHeader;
		@BindView(R.id.txt_writer_title)
		 TextView mTxtWriterTitle;
		@BindView(R.id.img_sign_flag)
		 ImageView mImgSignFlag;
		@BindView(R.id.txt_content_sj)
		 TextView mTxtContentSj;
		@BindView(R.id.txt_news_title)
		 TextView mTxtNewsTitle;
		@BindView(R.id.img_news_one)
		 ImageView mImgNewsOne;
		@BindView(R.id.img_news_two)
		 ImageView mImgNewsTwo;
		@BindView(R.id.img_news_three)
		 ImageView mImgNewsThree;
		@BindView(R.id.img_news_only_one)
		 ImageView mImgNewsOnlyOne;
		@BindView(R.id.img_nums)
		 ImageView mImgNums;
		@BindView(R.id.txt_img_num)
		 TextView mTxtImgNum;
		@BindView(R.id.v_imgs_num)
		 RelativeLayout mVImgsNum;
		@BindView(R.id.v_more_img)
		 LinearLayout mVMoreImg;
		@BindView(R.id.img_one_nums)
		 ImageView mImgOneNums;
		@BindView(R.id.txt_img_one_num)
		 TextView mTxtImgOneNum;
		@BindView(R.id.v_imgs_one_num)
		 RelativeLayout mVImgsOneNum;
		@BindView(R.id.v_img_news_one)
		 FrameLayout mVImgNewsOne;
		@BindView(R.id.txt_news_fabu_ren)
		 TextView mTxtNewsFabuRen;
		@BindView(R.id.txt_news_read_num)
		 TextView mTxtNewsReadNum;
		@BindView(R.id.v_news_content)
		 RelativeLayout mVNewsContent;
		@BindView(R.id.v_img_news_three)
		 RelativeLayout mVImgNewsThree;
		@BindView(R.id.v_atention_img_user)
		View mVAttentionImgUser;

		public ImagesViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	class ContentViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.cimg_header)
		 CircleImageView mCimgHeader;
		@BindView(R.id.txt_writer_title)
		 TextView mTxtWriterTitle;
		@BindView(R.id.img_sign_flag)
		 ImageView mImgSignFlag;
		@BindView(R.id.txt_content_sj)
		 TextView mTxtContentSj;
		@BindView(R.id.txt_news_title)
		 TextView mTxtNewsTitle;
		@BindView(R.id.img_news_one)
		 ImageView mImgNewsOne;
		@BindView(R.id.img_news_two)
		 ImageView mImgNewsTwo;
		@BindView(R.id.img_news_three)
		 ImageView mImgNewsThree;
		@BindView(R.id.img_news_only_one)
		 ImageView mImgNewsOnlyOne;
		@BindView(R.id.v_more_img)
		 LinearLayout mVMoreImg;
		@BindView(R.id.v_img_news_one)
		 FrameLayout mVImgNewsOne;
		@BindView(R.id.txt_news_fabu_ren)
		 TextView mTxtNewsFabuRen;
		@BindView(R.id.txt_news_read_num)
		 TextView mTxtNewsReadNum;
		@BindView(R.id.v_news_content)
		 RelativeLayout mVNewsContent;
		@BindView(R.id.v_attention_content_user)
		View mVAttentionContentUser;
		public ContentViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	//视频
	class VideoViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.cimg_header)
		CircleImageView mCimgHeader;
		@BindView(R.id.txt_writer_title)
		TextView mTxtWriterTitle;
		@BindView(R.id.img_sign_flag)
		ImageView mImgSignFlag;
		@BindView(R.id.txt_content_sj)
		TextView mTxtContentSj;
		@BindView(R.id.img_video_only_one)
		ImageView mImgVideoOnlyOne;
		@BindView(R.id.txt_item_big_video_duration)
		TextView mTxtItemBigVideoDuration;
		@BindView(R.id.v_video_big_img)
		LinearLayout mVVideoBigImg;
		@BindView(R.id.v_video_img)
		FrameLayout mVVideoImg;
		@BindView(R.id.txt_item_video_info)
		TextView mTxtItemVideoInfo;
		@BindView(R.id.img_item_video_cover)
		ImageView mImgItemVideoCover;
		@BindView(R.id.txt_item_video_title)
		TextView mTxtItemVideoTitle;
		@BindView(R.id.txt_item_video_duration)
		TextView mTxtItemVideoDuration;
		@BindView(R.id.v_cover)
		FrameLayout mVCover;
		@BindView(R.id.v_video_small_img)
		RelativeLayout mVVideoSmallImg;
		@BindView(R.id.txt_video_title)
		TextView mTxtVideoTitle;
		@BindView(R.id.txt_video_read_num)
		TextView mTxtVideoReadNum;
		@BindView(R.id.v_attention_video_user)
		View mVAttentionVideoUser;


		public VideoViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Writers open the writer page and other users open the ordinary-user page; if the pid equals
	 * the stored pid of the current user, mode 2 is sent with no pid, otherwise mode 1 with the
	 * pid.
	 */
	private void openUserIndex(ContentVo content){
		if (content.getIsWriter()==1) {
			Intent intent=new Intent(context,WriterIndexV2Activity.class);
			// The writer page takes the key "mode", while the ordinary-user page takes
			// "visitor_mode".
			if (content.getPid()== SpUtils.getUserPid(context)) {
				intent.putExtra("mode", 2);
			}else {
				intent.putExtra("mode", 1);
				intent.putExtra("pid", content.getPid());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else {
			Intent intent=new Intent(context,OrdinaryUserIndexActivity.class);
			if (content.getPid()==SpUtils.getUserPid(context)) {
				intent.putExtra("visitor_mode", 2);
			}else {
				intent.putExtra("visitor_mode", 1);
				intent.putExtra("pid", content.getPid());
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Worked example: ["a.jpg", "b.jpg"] becomes two ImageVo objects with sort 0 and 1 and those
	 * paths in order; an empty list gives an empty result.
	 */
	private ArrayList<ImageVo> toImageVos(ArrayList<String> images){
		ArrayList<ImageVo> imageList = new ArrayList<ImageVo>();
		for (int i = 0; i < images.size(); i++) {
			ImageVo vo = new ImageVo();
			vo.setSort(i);
			vo.setPath(images.get(i));
			imageList.add(vo);
		}
		return imageList;
	}
}
