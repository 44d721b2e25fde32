/*
 * Binds a list of ContentVo items into list rows that all come from one layout holding a news
 * section, a video section and an ad section. getView inflates a row once and caches its child
 * views in a ViewHolder stored as the row's tag. On every bind it hides all three sections and
 * then shows one, chosen by advFlag, then contentTypeCode, then advNewsType. Image and cover sizes
 * are computed from the screen width and loaded with Glide. Time labels are checked just before
 * drawing and hidden when their text is wider than the view.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.bumptech.glide.Glide;
import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ImageUrlUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
	
	/**
	 * Used for inflating rows, starting Glide loads, converting dp to pixels and reading color
	 * resources.
	 */
	private Context context;
	/**
	 * The constructor replaces this initial list with its argument. getCount calls size() on it,
	 * so the list passed in must not be null.
	 */
	private ArrayList<ContentVo> contents = new ArrayList<>();
	
	/**
	 * Keeps a reference to the caller's list rather than a copy, so later changes to that list
	 * show up here once the adapter is told its data changed.
	 */
	public NewsAdapter(Context context, ArrayList<ContentVo> contents) {
		super();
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
		// The id is the position itself, so an item's id changes whenever the list is reordered or
		// items are inserted above it.
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Because the row is inflated with a null parent, layout_* attributes on the layout's
			// root are not applied to it.
			view = LayoutInflater.from(context).inflate(R.layout.item_recommd_news, null);
			holder.title = (TextView) view.findViewById(R.id.txt_news_title);
			
			holder.imgOnlyOne = (ImageView) view.findViewById(R.id.img_news_only_one);
			holder.imgOne = (ImageView) view.findViewById(R.id.img_news_one);
			holder.imgTwo = (ImageView) view.findViewById(R.id.img_news_two);
			holder.imgThree = (ImageView) view.findViewById(R.id.img_news_three);
			
			// Every child lookup runs only once per inflated row. Later binds of that row read
			// these fields instead.
			holder.moreImg = view.findViewById(R.id.v_more_img);
			
			holder.writerName = (TextView) view.findViewById(R.id.txt_news_fabu_ren);
			holder.readNum = (TextView) view.findViewById(R.id.txt_news_read_num);
			holder.publishTime = (TextView) view.findViewById(R.id.txt_news_sj);
			holder.newsContent = view.findViewById(R.id.v_news_content);
			holder.imgsNum = view.findViewById(R.id.v_imgs_num);
			holder.imgsNumText = (TextView) view.findViewById(R.id.txt_img_num);
			holder.imgsOneNum = view.findViewById(R.id.v_imgs_one_num);
			holder.imgOneNumText = (TextView) view.findViewById(R.id.txt_img_one_num);
			holder.imgThreeLayout = view.findViewById(R.id.v_img_news_three);
			holder.imgOneLayout = view.findViewById(R.id.v_img_news_one);
			holder.topLabel = (TextView) view.findViewById(R.id.txt_top_content);
			
			//视频
			holder.videoContent = view.findViewById(R.id.v_video_content);
			holder.videoCover = (ImageView) view.findViewById(R.id.img_video_only_one);
			holder.videoTitle = (TextView) view.findViewById(R.id.txt_video_title);
			holder.videoWriter = (TextView) view.findViewById(R.id.txt_video_faburen);
			holder.videoReadNum = (TextView) view.findViewById(R.id.txt_video_read_num);
			holder.liveTag = (TextView) view.findViewById(R.id.txt_video_zhibo_tag);
			holder.videoImgFrame = (FrameLayout) view.findViewById(R.id.v_video_img);
			
			holder.bigVideoImg = view.findViewById(R.id.v_video_big_img);
			holder.bigVideoDuration = (TextView) view.findViewById(R.id.txt_item_big_video_duration);
			holder.bigVideoTime = (TextView) view.findViewById(R.id.txt_video_big_sj);
			holder.topVideo = (TextView) view.findViewById(R.id.txt_top_video);
			
			//小视频
			holder.itemVideoTitle = (TextView) view.findViewById(R.id.txt_item_video_title);
			holder.itemVideoInfo = (TextView) view.findViewById(R.id.txt_item_video_info);
			holder.itemVideoCover = (ImageView) view.findViewById(R.id.img_item_video_cover);
			holder.itemVideoDuration = (TextView) view.findViewById(R.id.txt_item_video_duration);
			holder.coverFrame = (FrameLayout) view.findViewById(R.id.v_cover);
			holder.smallVideoImg = view.findViewById(R.id.v_video_small_img);
			holder.smallVideoTime = (TextView) view.findViewById(R.id.txt_video_small_sj);
			holder.topSmallVideo = (TextView) view.findViewById(R.id.txt_top_small_video);

			holder.adsContent = view.findViewById(R.id.v_ads_content);
			holder.adsTitle = (TextView) view.findViewById(R.id.txt_ads_title);
			holder.adsReadNum = (TextView) view.findViewById(R.id.txt_ads_read_num);
			holder.adsWriter = (TextView) view.findViewById(R.id.txt_ads_faburen);
			holder.adsImgOnlyOne = (ImageView) view.findViewById(R.id.img_ads_only_one);
			holder.adsTag = (TextView) view.findViewById(R.id.txt_ads_tag);
			holder.adsMoreImg = view.findViewById(R.id.v_ads_more_img);
			holder.adsImgOne = (ImageView) view.findViewById(R.id.img_ads_one);
			holder.adsImgTwo = (ImageView) view.findViewById(R.id.img_ads_two);
			holder.adsImgThree = (ImageView) view.findViewById(R.id.img_ads_three);
			holder.divider = view.findViewById(R.id.view_line);
			
			// Storing the holder as the tag is what lets the else branch skip all findViewById
			// calls on recycled rows.
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		// A null entry skips all of the binding below, so the row keeps whatever the item
		// previously bound to it set.
		ContentVo contentVo = contents.get(i);
		if (contentVo != null) {
			
			// A recycled row may still show any of the three sections, so all of them are hidden
			// and the divider is shown first. Each branch below then turns on only what it needs.
			holder.newsContent.setVisibility(View.GONE);
			holder.adsContent.setVisibility(View.GONE);
			holder.videoContent.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
			
			// advFlag 1 wins over every type code. This branch only hides the divider, so all
			// three sections stay hidden for such items.
			if (contentVo.getAdvFlag() == 1) {
				//广告类新闻
				holder.divider.setVisibility(View.GONE);
				
			}else if(contentVo.getContentTypeCode() == 2 || contentVo.getContentTypeCode() == 4){
				// Content type codes 2 and 4 use the video section, in either its small or its big
				// form.
				holder.videoContent.setVisibility(View.VISIBLE);
				ViewTreeObserver vto;
				// A final copy of the holder so the pre-draw listeners created below can reach it.
				final ViewHolder hd = holder;
				int contentTypeCode = contentVo.getContentTypeCode();
				// The small form is used only when videoTime is at most 5*60 = 300 and the type is
				// not 4. For example, type 2 with 300 goes small, type 2 with 301 goes big, and
				// type 4 always goes big.
				if (contentVo.getVideoTime() <= 5*60 && contentTypeCode != 4) {
					holder.smallVideoImg.setVisibility(View.VISIBLE);
					holder.bigVideoImg.setVisibility(View.GONE);

					// When both flags are 1, the top-recommend label 置顶 takes precedence over the
					// hot label 热点. When neither is set, the label is hidden.
					if(contentVo.getTopRecommd() == 1 || contentVo.getHotNew() == 1){
						if(contentVo.getTopRecommd() == 1){
							holder.topSmallVideo.setText("置顶");
						}else if(contentVo.getHotNew() == 1){
							holder.topSmallVideo.setText("热点");
						}
						holder.topSmallVideo.setVisibility(View.VISIBLE);
					}else{
						holder.topSmallVideo.setVisibility(View.GONE);
					}

					// The thumbnail takes a third of the screen width after 36dp is removed. For
					// example, a 1080px screen where 36dp is 108px gives (1080-108)/3 = 324, and
					// the height is 324*0.65 = 210.6, truncated to 210.
					int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F)) / 3;
					int height = (int) (width * 0.65);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
					holder.itemVideoCover.setLayoutParams(layoutParams);
					holder.itemVideoCover.setScaleType(ImageView.ScaleType.FIT_XY);
					// The same width and height are passed to the URL helper so the requested
					// image matches the view size. This load sets no placeholder or error image.
					Glide.with(context).load(ImageUrlUtils.appendImageResize(contentVo.getCoverUrl1(), width, height))
							.into(holder.itemVideoCover);

					// Appending "" turns a null title into the text "null" instead of passing null
					// to setText.
					holder.itemVideoTitle.setText(contentVo.getContentTitle() + "");
					holder.itemVideoInfo.setText(contentVo.getWriterName() + "  " + StringUtils.formatCount(contentVo.getCount()) + "播放");
					holder.itemVideoDuration.setText(contentVo.getVideoLength() + "");
					// The listener is registered before the text is set a few lines below. By the
					// time it runs, the view holds the relative time text and has been laid out.
					vto = holder.smallVideoTime.getViewTreeObserver();
					holder.smallVideoTime.setVisibility(View.VISIBLE);
					vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							// The listener removes itself so it runs once per bind. Returning
							// false cancels the current draw pass, so the next pass draws with the
							// new visibility.
							hd.smallVideoTime.getViewTreeObserver().removeOnPreDrawListener(this);
							int height = hd.smallVideoTime.getHeight();
							double width = hd.smallVideoTime.getWidth();
							Paint paint = hd.smallVideoTime.getPaint();
							// Compares the measured pixel width of the text with the view width.
							// For example, 200px of text in a 180px view hides the label instead
							// of letting it clip.
							float textWidth = paint.measureText(hd.smallVideoTime.getText().toString());
							if (textWidth > width) {
								hd.smallVideoTime.setVisibility(View.GONE);
							} else {
								hd.smallVideoTime.setVisibility(View.VISIBLE);
							}
							return false;
						}
					});
					// The publish date goes through parseMinute and then formatRelativeTime, and
					// the result is the text that the pre-draw check measures.
					holder.smallVideoTime.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(contentVo.getPublishDate())));
				}else {
					// Big form: used for videos longer than 300 and for every type 4 item.
					holder.smallVideoImg.setVisibility(View.GONE);
					holder.bigVideoImg.setVisibility(View.VISIBLE);

					if(contentVo.getTopRecommd() == 1 || contentVo.getHotNew() == 1){
						if(contentVo.getTopRecommd() == 1){
							holder.topVideo.setText("置顶");
						}else if(contentVo.getHotNew() == 1){
							holder.topVideo.setText("热点");
						}
						holder.topVideo.setVisibility(View.VISIBLE);
					}else{
						holder.topVideo.setVisibility(View.GONE);
					}

					// Type 4 hides duration and time. Its title is prefixed with a colored status
					// tag, and its count reads as participants rather than plays.
					if (contentTypeCode == 4) {
						holder.bigVideoDuration.setVisibility(View.GONE);
						holder.videoTitle.setEllipsize(TextUtils.TruncateAt.END);
						// buildStatusSpan returns null for any liveStatus other than 2, 3, 4 or 7,
						// and then the title shows no text.
						SpannableString span = buildStatusSpan("ss", contentVo.getLiveStatus(), contentVo.getContentTitle());
						holder.videoTitle.setText(span);
						holder.videoReadNum.setText(StringUtils.formatCount(contentVo.getCount()) + "人参与");
						holder.bigVideoTime.setVisibility(View.GONE);
					}else {
						holder.videoTitle.setEllipsize(TextUtils.TruncateAt.END);
						holder.videoTitle.setText(contentVo.getContentTitle() + "");
						holder.videoReadNum.setText(StringUtils.formatCount(contentVo.getCount()) + "播放");
						// The duration badge is shown only when a video length string is present.
						if (StringUtils.isEmpty(contentVo.getVideoLength())) {
							holder.bigVideoDuration.setVisibility(View.GONE);
						}else {
							holder.bigVideoDuration.setVisibility(View.VISIBLE);
							holder.bigVideoDuration.setText(contentVo.getVideoLength() + "");
						}

						vto = holder.bigVideoTime.getViewTreeObserver();
						holder.bigVideoTime.setVisibility(View.VISIBLE);
						vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
							@Override
							public boolean onPreDraw() {
								hd.bigVideoTime.getViewTreeObserver().removeOnPreDrawListener(this);
								int height = hd.bigVideoTime.getHeight();
								double width = hd.bigVideoTime.getWidth();
								Paint paint = hd.bigVideoTime.getPaint();
								float textWidth = paint.measureText(hd.bigVideoTime.getText().toString());
								if (textWidth > width) {
									hd.bigVideoTime.setVisibility(View.GONE);
								} else {
									hd.bigVideoTime.setVisibility(View.VISIBLE);
								}
								return false;
							}
						});
						holder.bigVideoTime.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(contentVo.getPublishDate())));
					}

					holder.videoWriter.setText(contentVo.getWriterName() + "");
					// The live tag is shown only by the advNewsType "4" branch. It must be hidden
					// here because a recycled row may have come from that branch.
					holder.liveTag.setVisibility(View.GONE);
					
					// Without a first cover URL the whole cover frame is hidden, and no image load
					// is started.
					if (StringUtils.isEmpty(contentVo.getCoverUrl1())) {
						holder.videoImgFrame.setVisibility(View.GONE);
					}else {
						holder.videoImgFrame.setVisibility(View.VISIBLE);
						// The big cover spans the screen width less 24dp at a 0.55 ratio. For
						// example, 1080 - 72 = 1008 and 1008*0.55 = 554.4, truncated to 554. The
						// view itself uses MATCH_PARENT width, and the computed width only sizes
						// the image request.
						int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0F);
						int height = (int) (width * 0.55);
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
						layoutParams.topMargin = ScreenUtils.dp2px(context, 6.0F);
						holder.videoCover.setLayoutParams(layoutParams);
						Glide.with(context).load(ImageUrlUtils.appendImageResize(contentVo.getCoverUrl1(), width, height))
								.placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(holder.videoCover);
					}
				}

			}else if ("4".equals(contentVo.getAdvNewsType())) {
				// news type 4 reuses the video layout
				holder.liveTag.setVisibility(View.VISIBLE);
				// Shows the big video form with no cover, duration, time or top label, and shows
				// the live tag. The count suffix reads as views (阅读), as in article rows.
				holder.smallVideoImg.setVisibility(View.GONE);
				holder.bigVideoImg.setVisibility(View.VISIBLE);
				holder.videoImgFrame.setVisibility(View.GONE);
				holder.bigVideoDuration.setVisibility(View.GONE);
				holder.bigVideoTime.setVisibility(View.GONE);
				holder.topVideo.setVisibility(View.GONE);
				holder.videoContent.setVisibility(View.VISIBLE);
				holder.videoTitle.setEllipsize(TextUtils.TruncateAt.END);
				holder.videoTitle.setText(contentVo.getContentTitle() + "");
				holder.videoReadNum.setText(StringUtils.formatCount(contentVo.getCount()) + "阅读");
				holder.videoWriter.setText(contentVo.getWriterName() + "");
			}else {
				
				// Every item not caught by the branches above is bound as an article row.
				holder.newsContent.setVisibility(View.VISIBLE);
				if (contentVo.getTopRecommd() == 1 || contentVo.getHotNew() == 1) {
					if (contentVo.getTopRecommd() == 1) {
						holder.topLabel.setText("置顶");
					} else if(contentVo.getHotNew() == 1){
						holder.topLabel.setText("热点");
					}
					holder.topLabel.setVisibility(View.VISIBLE);
				}else {
					holder.topLabel.setVisibility(View.GONE);
				}
				
				// Type 1 shows the image-count badge in both the single and the multi layouts. The
				// cover checks below still decide whether imgOneLayout stays visible.
				if (contentVo.getContentTypeCode() == 1) {
					holder.imgsNum.setVisibility(View.VISIBLE);
					holder.imgOneLayout.setVisibility(View.VISIBLE);
					holder.imgsOneNum.setVisibility(View.VISIBLE);
					holder.imgsNumText.setText(contentVo.getImageCount() + "图");
					holder.imgOneNumText.setText(contentVo.getImageCount() + "图");
				}else {
					holder.imgsNum.setVisibility(View.GONE);
					holder.imgOneLayout.setVisibility(View.GONE);
					holder.imgsOneNum.setVisibility(View.GONE);
				}
				
				// The number of cover URLs picks the layout. No first cover gives a title-only
				// row, and a first cover without a second gives a single thumbnail. A second cover
				// gives the three-image strip, and the third URL is loaded there even when it is
				// empty.
				if (!StringUtils.isEmpty(contentVo.getCoverUrl1())) {
					if (StringUtils.isEmpty(contentVo.getCoverUrl2())) {
						//只有一张封面图－－ 单独
						holder.moreImg.setVisibility(View.GONE);
						holder.imgOneLayout.setVisibility(View.VISIBLE);
						holder.title.setEllipsize(TextUtils.TruncateAt.END);
						
						//set imgs
						int w = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F)) / 3;
						int h = (int) (w * 0.65);
						// ALIGN_PARENT_RIGHT pins the single thumbnail's container to the right
						// edge of its RelativeLayout parent.
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
						lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						holder.imgOneLayout.setLayoutParams(lp);

						FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(w, h);
						holder.imgOnlyOne.setLayoutParams(lp2);
						holder.imgOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(context)
										.load(ImageUrlUtils.appendImageResize(contentVo.getCoverUrl1(), w, h))
										.placeholder(R.drawable.product_default_horizontal)
										.error(R.drawable.img_load_error_middle)
										.into(holder.imgOnlyOne);
						
					}else {
						holder.imgOneLayout.setVisibility(View.GONE);
						//有3张封面图 -- 多组
						holder.moreImg.setVisibility(View.VISIBLE);
						holder.title.setEllipsize(TextUtils.TruncateAt.END);

						//set imgs
						int w = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36.0F)) / 3;
						int h = (int) (w * 0.65);
						// One LayoutParams object is shared by all three images: MATCH_PARENT
						// width and the computed height h.
						RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
						holder.imgOne.setLayoutParams(lp0);
						holder.imgOne.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(context)
										.load(ImageUrlUtils.appendImageResize(contentVo.getCoverUrl1(), w, h))
										.placeholder(R.drawable.product_default_horizontal)
										.error(R.drawable.img_load_error_middle)
										.into(holder.imgOne);

						holder.imgTwo.setLayoutParams(lp0);
						holder.imgTwo.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(context)
										.load(ImageUrlUtils.appendImageResize(contentVo.getCoverUrl2(), w, h))
										.placeholder(R.drawable.product_default_horizontal)
										.error(R.drawable.img_load_error_middle)
										.into(holder.imgTwo);

						holder.imgThree.setLayoutParams(lp0);
						holder.imgThree.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(context)
										.load(ImageUrlUtils.appendImageResize(contentVo.getCoverUrl3(), w, h))
										.placeholder(R.drawable.product_default_horizontal)
										.error(R.drawable.img_load_error_middle)
										.into(holder.imgThree);
						// A zero width with weight 1 lets the third image's container share the
						// row width with its weighted siblings. Its 4dp left margin separates it
						// from the image before it.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, h);
						lp.weight = 1;
						lp.leftMargin = ScreenUtils.dp2px(context, 4.0F);
						holder.imgThreeLayout.setLayoutParams(lp);

					}
				}else {
					//无封面图 独标题
					holder.moreImg.setVisibility(View.GONE);
					holder.imgOneLayout.setVisibility(View.GONE);
					holder.title.setEllipsize(TextUtils.TruncateAt.END);
				}
				
				holder.title.setText(contentVo.getContentTitle() + "");
				holder.readNum.setText(StringUtils.formatCount(contentVo.getCount()) + "阅读");
				holder.writerName.setText(contentVo.getWriterName() + "");
				final ViewHolder holderRef = holder;
				// Runs the same one-time, fit-or-hide width check as the video time labels, here
				// on the article's publish time.
				ViewTreeObserver vto = holder.publishTime.getViewTreeObserver();
				holder.publishTime.setVisibility(View.VISIBLE);
				vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						holderRef.publishTime.getViewTreeObserver().removeOnPreDrawListener(this);
						int height = holderRef.publishTime.getHeight();
						double width = holderRef.publishTime.getWidth();
						Paint paint = holderRef.publishTime.getPaint();
						float textWidth = paint.measureText(holderRef.publishTime.getText().toString());
						if (textWidth > width) {
							holderRef.publishTime.setVisibility(View.GONE);
						} else {
							holderRef.publishTime.setVisibility(View.VISIBLE);
						}
						return false;
					}
				});
				holder.publishTime.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(contentVo.getPublishDate())));
			}
			
		}
		return view;
	}
	/**
	 * Maps liveStatus to a label and background color: 7 gives 回放, 2 gives 预告, 3 gives 直播 and 4
	 * gives 已结束, each with white text. Any other status leaves span null. The label always comes
	 * from the status, not from the tag argument.
	 */
	private SpannableString buildStatusSpan(String tag, int liveStatus, String title) {
		SpannableString span = null;
		switch (liveStatus) {
			case 7:
				span = buildTagSpan("回放", title, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.haved_over));
				break;
			case 2:
				span = buildTagSpan("预告", title, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.yitongguo_zb));
				break;
			case 3:
				span = buildTagSpan("直播", title, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.txt_red_post));
				break;
			case 4:
				span = buildTagSpan("已结束", title, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.txt_hint));
				break;
			default:
				break;
		}
		return span;
	}

	/**
	 * Builds tag + " " + title and spans only the tag characters. For example, tag 直播 and title
	 * "Match" give "直播 Match" with the span over indices 0 to 2. SPAN_EXCLUSIVE_EXCLUSIVE keeps
	 * text inserted at either edge of the tag outside the span.
	 */
	private SpannableString buildTagSpan(String tag, String title, int tagTxtCol, int tagBgCol) {
		title = " " + title;
		String text = tag + title;
		SpannableString span = new SpannableString(text);
		span.setSpan(
				new RoundBackgroundSpan(context, tagTxtCol, tagBgCol, 5, 13.0F, 6, Paint.Style.FILL),
				0,
				tag.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * Holds the child views of one inflated row across all three sections, since a single layout
	 * contains them all. One instance exists per inflated row and lives in its tag.
	 */
	private class ViewHolder {
		TextView title;
		
		ImageView imgOnlyOne;
		ImageView imgOne;
		ImageView imgTwo;
		ImageView imgThree;
		
		View moreImg;
		
		TextView writerName;
		TextView readNum;
		TextView publishTime;
		
		View newsContent;

		View imgsNum;
		TextView imgsNumText;
		
		View imgsOneNum;
		TextView imgOneNumText;
		
		View imgOneLayout;
		View imgThreeLayout;
		
		TextView topLabel;
		
		//videos
		View videoContent;
		TextView liveTag;
		ImageView videoCover;
		TextView videoTitle;
		TextView videoWriter;
		TextView videoReadNum;
		FrameLayout videoImgFrame;
		
		View bigVideoImg;
		TextView bigVideoDuration;
		TextView bigVideoTime;
		TextView topVideo;
		
		//小视频
		TextView itemVideoTitle;
		TextView itemVideoInfo;
		ImageView itemVideoCover;
		TextView itemVideoDuration;
		FrameLayout coverFrame;
		View smallVideoImg;
		TextView smallVideoTime;
		TextView topSmallVideo;
		
		//广告
		View adsContent;
		TextView adsTag;
		TextView adsTitle;
		TextView adsWriter;
		TextView adsReadNum;
		ImageView adsImgOnlyOne;
		View adsMoreImg;
		ImageView adsImgOne;
		ImageView adsImgTwo;
		ImageView adsImgThree;

		/**
		 * Shown by default on every bind and hidden only for items whose advFlag is 1.
		 */
		View divider;
		
	}
}
