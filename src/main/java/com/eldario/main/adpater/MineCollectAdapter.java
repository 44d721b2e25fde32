/*
 * Supplies list rows for collected items, choosing one of three row layouts per item from its
 * content type code. getView recycles each row through a holder kept in the view's tag: news rows
 * use a holder filled by findViewById, and the two other kinds use ButterKnife-bound holders. Each
 * pass resets visibility, text and listeners from the CollectVo at that position, because a
 * recycled row still carries the previous item's state. The shared selectMode flag shows check
 * marks on every row. Attention, thumb and share taps are forwarded by position to an
 * ItemActionListener, while title, image and avatar taps start detail or profile screens directly.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.CollectVo;
import com.eldario.bean.vo.ImageVo;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.dynamic.WeDynamicDetailActivity;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.wevideo.WeVideoDetailActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.textview.ExpandableTextView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ImageListUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class MineCollectAdapter extends BaseAdapter {

	/**
	 * The caller's own list, held by reference. After the caller changes it, notifyDataSetChanged
	 * must be called so that getCount and getView see the new contents.
	 */
	private ArrayList<CollectVo> items;
	private Context context;
	/**
	 * Row type ids returned by getItemViewType. They must stay within 0 to VIEW_TYPE_COUNT - 1,
	 * because ListView keeps a separate recycle pool for each id.
	 */
	private static final int TYPE_NEWS = 0;// 新闻类型
	private static final int TYPE_WEDYNAMIC = 1;// 微动态类型
	private static final int TYPE_WEVIDEO = 2;// 微视频类型
	private static final int VIEW_TYPE_COUNT = 3;
	/**
	 * 选择模式：编辑模式。
	 */
	private boolean selectMode = false;
	private PopupWindow popupWindow;
	/**
	 * Receives row actions and may be null. Each forwarding click handler checks for null before
	 * calling it.
	 */
	private ItemActionListener listener;

	/**
	 * Each callback gets the adapter position of the row, so the receiver can look the item up in
	 * the same list with getItem(position).
	 */
	public interface ItemActionListener {
		void onAttentionClick(int position);

		void onDynamicThumbClick(int position);

		void onDynamicShareClick(int position);

		void onVideoThumbClick(int position);

		void onVideoShareClick(int position);
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	/**
	 * Redraws every visible row so each one shows or hides its check mark at once.
	 */
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		notifyDataSetChanged();
	}

	public ItemActionListener getListener() {
		return listener;
	}

	/**
	 * Click handlers read this field at the moment of the click, so a new listener takes effect
	 * for rows already on screen.
	 */
	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// Code 4 selects the dynamic layout and 5 the video layout. Every other code, including 1
		// and 2, which the news branch handles, falls to the news layout.
		if (items.get(position).getContentTypeCode() == 4) {
			return TYPE_WEDYNAMIC;
		} else if (items.get(position).getContentTypeCode() == 5) {
			return TYPE_WEVIDEO;
		} else {
			return TYPE_NEWS;
		}
	}

	public MineCollectAdapter(Context context, ArrayList<CollectVo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes whenever items are inserted or removed
		// before it.
		return position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder that matches the row type is assigned; the other two stay null for the
		// whole pass.
		NewsViewHolder newsHolder = null;
		WeDynamicViewHolder weDynamicHolder = null;
		WeVideoViewHolder weVideoHolder = null;

		switch (getItemViewType(position)) {
			case TYPE_NEWS:
				// A null convertView means no recycled row of this type is available, so the
				// layout is inflated and its views are found once. Otherwise the holder saved in
				// the tag is reused. The cast matches because ListView hands back only views of
				// the same type.
				if (convertView == null) {
					// 获取控件对象
					newsHolder = new NewsViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_collect, null);
					newsHolder.checkStatus = convertView.findViewById(R.id.v_check_status);
					newsHolder.checkStatusImg = (ImageView) convertView.findViewById(R.id.img_check_status);

					// 新闻标题
					newsHolder.title = (TextView) convertView.findViewById(R.id.txt_news_title);

					// 新闻仅有一张图
					newsHolder.imgOnlyOne = (ImageView) convertView.findViewById(R.id.img_news_only_one);

					// 新闻有多张图
					newsHolder.imgOne = (ImageView) convertView.findViewById(R.id.img_news_one);
					newsHolder.imgTwo = (ImageView) convertView.findViewById(R.id.img_news_two);
					newsHolder.imgThree = (ImageView) convertView.findViewById(R.id.img_news_three);
					newsHolder.moreImg = convertView.findViewById(R.id.v_more_img);

					// 发布人
					newsHolder.publisher = (TextView) convertView.findViewById(R.id.txt_news_fabu_ren);

					// 阅读次数
					newsHolder.readNum = (TextView) convertView.findViewById(R.id.txt_news_read_num);

					// 发布时间
					newsHolder.publishTime = (TextView) convertView.findViewById(R.id.txt_news_sj);

					// 普通新闻
					newsHolder.newsContent = convertView.findViewById(R.id.v_news_content);

					// 图片数量
					newsHolder.imgsNum = convertView.findViewById(R.id.v_imgs_num);
					newsHolder.imgNum = (TextView) convertView.findViewById(R.id.txt_img_num);

					newsHolder.imgsOneNum = convertView.findViewById(R.id.v_imgs_one_num);
					newsHolder.imgOneNum = (TextView) convertView.findViewById(R.id.txt_img_one_num);

					// 多张图视图。
					newsHolder.imgNewsThreeLayout = convertView.findViewById(R.id.v_img_news_three);
					// 单图视图。
					newsHolder.imgNewsOneLayout = convertView.findViewById(R.id.v_img_news_one);

					// 视频视图
					newsHolder.videoContent = convertView.findViewById(R.id.v_video_content);
					newsHolder.videoTitle = (TextView) convertView.findViewById(R.id.txt_item_video_title);
					newsHolder.videoInfo = (TextView) convertView.findViewById(R.id.txt_item_video_info);
					newsHolder.videoCoverImg = (ImageView) convertView.findViewById(R.id.img_item_video_cover);
					newsHolder.videoDuration = (TextView) convertView.findViewById(R.id.txt_item_video_duration);
					newsHolder.videoCover = (FrameLayout) convertView.findViewById(R.id.v_cover);

					// 广告视图
					newsHolder.adsContent = convertView.findViewById(R.id.v_ads_content);
					newsHolder.adsTitle = (TextView) convertView.findViewById(R.id.txt_ads_title);
					newsHolder.adsReadNum = (TextView) convertView.findViewById(R.id.txt_ads_read_num);
					newsHolder.adsPublisher = (TextView) convertView.findViewById(R.id.txt_ads_faburen);
					newsHolder.adsImg = (ImageView) convertView.findViewById(R.id.img_ads_only_one);
					newsHolder.adsTag = (TextView) convertView.findViewById(R.id.txt_ads_tag);

					convertView.setTag(newsHolder);
				} else {
					newsHolder = (NewsViewHolder) convertView.getTag();
				}
				final CollectVo as = items.get(position);
				// A null entry skips all the binding below and returns the row unchanged. For a
				// real item, the news, ads and video blocks are hidden first and only this item's
				// block is shown, so a recycled row never shows two blocks.
				if (as != null) {
					// 设置数据

					newsHolder.newsContent.setVisibility(View.GONE);
					newsHolder.adsContent.setVisibility(View.GONE);
					newsHolder.videoContent.setVisibility(View.GONE);
					// Check marks appear only in select mode, and the image reflects the item's
					// own checked flag.
					if (selectMode) {
						newsHolder.checkStatus.setVisibility(View.VISIBLE);
						if (as.isChecked()) {
							newsHolder.checkStatusImg.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
						} else {
							newsHolder.checkStatusImg.setBackground(context.getResources().getDrawable(R.drawable.ic_not_checked));
						}
					} else {
						newsHolder.checkStatus.setVisibility(View.GONE);
					}
					// Code 2 uses the video block. Every other code on this layout uses the news
					// block.
					if (as.getContentTypeCode() == 2) {// 普通视频
						newsHolder.videoContent.setVisibility(View.VISIBLE);

						// Cover width is a third of the screen width minus 36dp, and its height is
						// 65 percent of that width. For example, a 1080px screen at density 3
						// gives (1080 - 108) / 3 = 324 wide and (int)(324 * .65) = 210 high.
						int ads_img_width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
						int ads_img_height = (int) (ads_img_width * .65);

						FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(ads_img_width, ads_img_height);
						newsHolder.videoCoverImg.setLayoutParams(videoLayoutParams);
						newsHolder.videoCoverImg.setScaleType(ImageView.ScaleType.FIT_XY);

						com.bumptech.glide.Glide.with(context).load(as.getCoverUrl1()).into(newsHolder.videoCoverImg);
						newsHolder.videoTitle.setText("" + as.getContentTitle());
						newsHolder.videoInfo.setText("" + as.getWriterName() + "  " + as.getReadCount() + "播放");
						newsHolder.videoDuration.setText("" + as.getVideoLength());
					} else {
						newsHolder.newsContent.setVisibility(View.VISIBLE);
						// Code 1 shows the picture-count badge on both the single-image and
						// multi-image layouts, and other codes hide it. The cover checks below may
						// then hide or show the single-image layout again.
						if (as.getContentTypeCode() == 1) {// 图集
							newsHolder.imgsNum.setVisibility(View.VISIBLE);
							newsHolder.imgNewsOneLayout.setVisibility(View.VISIBLE);
							newsHolder.imgsOneNum.setVisibility(View.VISIBLE);

							newsHolder.imgNum.setText(as.getImageCount() + "图");
							newsHolder.imgOneNum.setText(as.getImageCount() + "图");
						} else {
							newsHolder.imgsNum.setVisibility(View.GONE);
							newsHolder.imgNewsOneLayout.setVisibility(View.GONE);
							newsHolder.imgsOneNum.setVisibility(View.GONE);
						}
						// The cover URLs pick the layout. No first URL hides both image layouts, a
						// first URL without a second shows the single image, and a second URL
						// shows the three-image row.
						if (!StringUtils.isEmpty(as.getCoverUrl1())) {// 有图片
							if (StringUtils.isEmpty(as.getCoverUrl2())) {// 一张图片
								newsHolder.moreImg.setVisibility(View.GONE);
								newsHolder.imgNewsOneLayout.setVisibility(View.VISIBLE);
								newsHolder.title.setEllipsize(TextUtils.TruncateAt.END);// 末尾显示省略号

								int ads_img_width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
								int ads_img_height = (int) (ads_img_width * .65);

								FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(ads_img_width, ads_img_height);
								newsHolder.imgOnlyOne.setLayoutParams(imgLayoutParams);
								newsHolder.imgOnlyOne.setScaleType(ImageView.ScaleType.FIT_XY);

								com.bumptech.glide.Glide.with(context).load(as.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(newsHolder.imgOnlyOne);
							} else {// 多张图片
								newsHolder.imgNewsOneLayout.setVisibility(View.GONE);
								newsHolder.moreImg.setVisibility(View.VISIBLE);
								newsHolder.title.setEllipsize(TextUtils.TruncateAt.END);// 末尾显示省略号
								int ads_img_width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 36)) / 3;
								int ads_img_height = (int) (ads_img_width * .65);

								// Each of the three images fills its cell's width at the same 65
								// percent height computed above. One params object is shared by
								// all three views.
								RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT, ads_img_height);
								newsHolder.imgOne.setLayoutParams(imgLayoutParams);
								newsHolder.imgOne.setScaleType(ImageView.ScaleType.FIT_XY);

								com.bumptech.glide.Glide.with(context).load(as.getCoverUrl1()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(newsHolder.imgOne);
								newsHolder.imgTwo.setLayoutParams(imgLayoutParams);
								newsHolder.imgTwo.setScaleType(ImageView.ScaleType.FIT_XY);

								com.bumptech.glide.Glide.with(context).load(as.getCoverUrl2()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(newsHolder.imgTwo);

								newsHolder.imgThree.setLayoutParams(imgLayoutParams);
								newsHolder.imgThree.setScaleType(ImageView.ScaleType.FIT_XY);
								com.bumptech.glide.Glide.with(context).load(as.getCoverUrl3()).placeholder(R.drawable.product_default_horizontal).error(R.drawable.img_load_error_middle).into(newsHolder.imgThree);

								// 3张图
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ads_img_height);
								// The three-image container gets zero width with weight 1, so its
								// LinearLayout parent sizes it from the leftover space, with a 4dp
								// left margin.
								params.weight = 1;
								params.leftMargin = ScreenUtils.dp2px(context, 4);
								newsHolder.imgNewsThreeLayout.setLayoutParams(params);
							}
						} else {// 无图片。
							newsHolder.moreImg.setVisibility(View.GONE);
							newsHolder.imgNewsOneLayout.setVisibility(View.GONE);
							newsHolder.title.setEllipsize(TextUtils.TruncateAt.END);// 末尾显示省略号
						}
					}
					newsHolder.title.setText("" + as.getContentTitle());

					// The time label is hidden when its text would not fit. That can only be
					// judged after layout, so a one-shot pre-draw listener measures it.
					ViewTreeObserver vto = newsHolder.publishTime.getViewTreeObserver();
					// The label is reset to visible first, so a recycled row whose label was
					// hidden for an earlier item is laid out and measured again.
					newsHolder.publishTime.setVisibility(View.VISIBLE);

					final NewsViewHolder finalNews = newsHolder;
					vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

						@Override
						public boolean onPreDraw() {
							// The listener removes itself first, so the check runs only once per
							// bind.
							finalNews.publishTime.getViewTreeObserver().removeOnPreDrawListener(this);

							finalNews.publishTime.getHeight();
							double textWidth = finalNews.publishTime.getWidth();

							Paint paint = finalNews.publishTime.getPaint();
							// Compares the pixel width the text needs under the label's paint with
							// the width the label got. For example, 180px of text in a 150px label
							// hides the label.
							double drawWidth = paint.measureText(finalNews.publishTime.getText().toString());

							if (drawWidth > textWidth) {// 文字超出范围
								finalNews.publishTime.setVisibility(View.GONE);
							} else {
								finalNews.publishTime.setVisibility(View.VISIBLE);
							}
							// Returning false cancels this drawing pass, so the frame is drawn
							// again with the updated visibility.
							return false;
						}
					});
					// The text is set after the listener is registered. The listener runs only at
					// the next pre-draw, so it measures this text.
					newsHolder.publishTime.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(as.getCollectionStartDate())));
					newsHolder.readNum.setText("" + StringUtils.formatCount(as.getReadCount()) + "阅读");

					newsHolder.publisher.setText("" + as.getWriterName());
				}
				break;
			case TYPE_WEDYNAMIC:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_wedynamic, null);
					weDynamicHolder = new WeDynamicViewHolder(convertView);
					convertView.setTag(weDynamicHolder);
				} else {
					weDynamicHolder = (WeDynamicViewHolder) convertView.getTag();
				}
				final CollectVo item = items.get(position);
				if (item != null) {
					if (selectMode) {
						weDynamicHolder.mViewCheck.setVisibility(View.VISIBLE);
						if (item.isChecked()) {
							weDynamicHolder.mImgChecked.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
						} else {
							weDynamicHolder.mImgChecked.setBackground(context.getResources().getDrawable(R.drawable.ic_not_checked));
						}
					} else {
						weDynamicHolder.mViewCheck.setVisibility(View.GONE);
					}

					// Splits the item's image string into ImageVo entries. An empty result hides
					// the grid.
					final ArrayList<ImageVo> images = parseImageList(item.getImages());
					if (images.size() > 0) {
						weDynamicHolder.mGridWeDynamicImgs.setVisibility(View.VISIBLE);
						// Column count by image count: 1 gives one column, 2 and 4 give two so
						// that four images form a 2x2 square, and 3 or 5 and more give three.
						switch (images.size()) {
							case 1:
								weDynamicHolder.mGridWeDynamicImgs.setNumColumns(1);
								break;
							case 2:
								weDynamicHolder.mGridWeDynamicImgs.setNumColumns(2);
								break;
							case 4:
								weDynamicHolder.mGridWeDynamicImgs.setNumColumns(2);
								break;
							default:
								weDynamicHolder.mGridWeDynamicImgs.setNumColumns(3);
								break;
						}
						// A new grid adapter is built on every bind, so the grid always shows this
						// item's images, even on a recycled row.
						GridWeDynamicImgAdater mGridWeDynamicImgAdater = new GridWeDynamicImgAdater(context, images);
						weDynamicHolder.mGridWeDynamicImgs.setAdapter(mGridWeDynamicImgAdater);
					} else {
						weDynamicHolder.mGridWeDynamicImgs.setVisibility(View.GONE);
					}
					// A user flag of 1 or 2 picks one of two badge images; any other value hides
					// the badge.
					if (item.getUserFlag() == 1) {// 普通作者
						weDynamicHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
						weDynamicHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
					} else if (item.getUserFlag() == 2) {// 签约作者
						weDynamicHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
						weDynamicHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
					} else {
						weDynamicHolder.mImgItemSignFlag.setVisibility(View.GONE);
					}
					// The user's own items get no attention button. For other users' items, the
					// button reflects the current follow state.
					if (item.getIsSelf() == 1) {
						weDynamicHolder.mPtnTopAttention.setVisibility(View.GONE);
						weDynamicHolder.mImgDynamicMenu.setVisibility(View.GONE);
					} else {
						weDynamicHolder.mPtnTopAttention.setVisibility(View.VISIBLE);
						weDynamicHolder.mImgDynamicMenu.setVisibility(View.GONE);
						// When the item's attentionIng flag is set, this bind ends the button's
						// loading spinner started on click and clears the flag, so the spinner is
						// stopped only once.
						if (item.isAttentionIng()) {// 结束关注中的加载状态
							weDynamicHolder.mPtnTopAttention.stopLoading();
							item.setAttentionIng(false);
						}
						// An isAttention value of 1 shows the followed style and text; any other
						// value shows the follow style.
						if (item.getIsAttention() == 1) {// 已关注
							weDynamicHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
							weDynamicHolder.mPtnTopAttention.setTextColor(R.color.txt_hint);
							weDynamicHolder.mPtnTopAttention.setText("已关注");
						} else {// 未关注
							weDynamicHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_bg_5));
							weDynamicHolder.mPtnTopAttention.setTextColor(R.color.white);
							weDynamicHolder.mPtnTopAttention.setText("关注");
						}
						// Captured in a final local so the click handler can reach this row's
						// button.
						final WeDynamicViewHolder finalHolder = weDynamicHolder;
						weDynamicHolder.mPtnTopAttention.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The spinner starts only when a listener exists, so without one
								// the button stays idle.
								if (listener != null) {
									finalHolder.mPtnTopAttention.startLoading();
									listener.onAttentionClick(position);
								}
							}
						});
					}
					// An isThumb value of 1 shows the pressed icon and highlights the count; any
					// other value shows the default look.
					if (item.getIsThumb() == 1) {// 点赞
						weDynamicHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
						weDynamicHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
					} else {// 未点赞。
						weDynamicHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
						weDynamicHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
					}
					weDynamicHolder.mTxtCommentNum.setText(StringUtils.formatCount(item.getCommentCount()) + "");
					weDynamicHolder.mTxtThumbNum.setText(StringUtils.formatCount(item.getThumbCount()) + "");
					// Listeners are replaced on every bind, so a recycled row reports its current
					// position and not the one it was created for.
					weDynamicHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onDynamicThumbClick(position);
							}
						}
					});
					weDynamicHolder.mTxtReadCount.setText("阅读" + StringUtils.formatCount(item.getReadCount()));
					weDynamicHolder.mTxtWriterTitle.setText(item.getWriterName() + "");
					// The row shows the collection start date, parsed with parseMinute and
					// formatted as a relative time.
					weDynamicHolder.mTxtPublishSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(item.getCollectionStartDate())));
					com.bumptech.glide.Glide.with(context).load(item.getUserHeadImg()).error(R.drawable.ic_default_header).into(weDynamicHolder.mCimgHeader);
					if (!StringUtils.isEmpty(item.getContentTitle())) {
						weDynamicHolder.mtxtWeDynamicContent.setVisibility(View.VISIBLE);
						// Both a plain click and the ExpandableTextView custom click open the same
						// detail screen with this item's content id.
						weDynamicHolder.mtxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, WeDynamicDetailActivity.class);
								intent.putExtra("wedynamic_id", item.getContentId());
								// NEW_TASK lets startActivity succeed even when the adapter was
								// given a context that is not an Activity.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						});
						weDynamicHolder.mtxtWeDynamicContent.setmIsUnExpend(true);
						weDynamicHolder.mtxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {
							@Override
							public void onCustomClick() {
								Intent intent = new Intent(context, WeDynamicDetailActivity.class);
								intent.putExtra("wedynamic_id", item.getContentId());
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						});
						weDynamicHolder.mtxtWeDynamicContent.setText(item.getContentTitle() + "");
						// LinkMovementMethod makes link spans inside the text respond to taps.
						weDynamicHolder.mtxtWeDynamicContent.setMovementMethod(LinkMovementMethod.getInstance());
					} else {
						weDynamicHolder.mtxtWeDynamicContent.setVisibility(View.GONE);
					}
					/**
					 * 图片列表
					 */
					weDynamicHolder.mGridWeDynamicImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							// The full list of image paths goes inside a nested bundle, stored
							// under the key bundle, so the viewer can page through all of the
							// images.
							bundle.putStringArrayList("list_image", ImageListUtils.toPathList(images));
							bundle.putInt("index", position);
							intent.putExtra("bundle", bundle);
							intent.setClass(context, ShowImgActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					});
					/**
					 * 分享
					 */
					weDynamicHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onDynamicShareClick(position);
							}
						}
					});
					weDynamicHolder.mTxtShareNum.setText(StringUtils.formatCount(item.getShareCount()) + "");

					weDynamicHolder.mCimgHeader.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openUserPage(item);
						}
					});

					weDynamicHolder.mTxtWriterTitle.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openUserPage(item);
						}
					});
				}
				break;
			case TYPE_WEVIDEO:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_read_we_video, null);
					weVideoHolder = new WeVideoViewHolder(convertView);

					// The video area height is 71.5 percent of the screen width minus 20dp, with
					// an 8dp top margin. On a 1080px screen at density 3 that is (1080 - 60) *
					// .715 = 729.3, cast to 729. It is set only when the row is created, because a
					// recycled row keeps its params.
					double mTmp = ((ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 20)) * .715);
					// 设置视频区域高度
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mTmp);
					layoutParams.topMargin = ScreenUtils.dp2px(context, 8);

					weVideoHolder.mVWeVideoParent.setLayoutParams(layoutParams);
					convertView.setTag(weVideoHolder);
				} else {
					weVideoHolder = (WeVideoViewHolder) convertView.getTag();
				}
				final CollectVo weVideoVo = items.get(position);
				if (weVideoVo != null) {
					if (weVideoVo.getUserFlag() == 1) {// 普通作者
						weVideoHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
						weVideoHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
					} else if (weVideoVo.getUserFlag() == 2) {// 签约作者
						weVideoHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
						weVideoHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
					} else {
						weVideoHolder.mImgItemSignFlag.setVisibility(View.GONE);
					}
					// 多选状态
					if (selectMode) {
						weVideoHolder.mViewCheck.setVisibility(View.VISIBLE);
						if (weVideoVo.isChecked()) {
							weVideoHolder.mImgCheckStatus.setBackground(context.getResources().getDrawable(R.drawable.ic_checked));
						} else {
							weVideoHolder.mImgCheckStatus.setBackground(context.getResources().getDrawable(R.drawable.ic_not_checked));
						}
					} else {
						weVideoHolder.mViewCheck.setVisibility(View.GONE);
					}
					// 关注和自己
					if (weVideoVo.getIsSelf() == 1) {
						weVideoHolder.mPtnTopAttention.setVisibility(View.GONE);
					} else {
						weVideoHolder.mPtnTopAttention.setVisibility(View.VISIBLE);
						// Same pending-attention handling as dynamic rows: stop the spinner once
						// and clear the flag.
						if (weVideoVo.isAttentionIng()) {
							weVideoHolder.mPtnTopAttention.stopLoading();
							weVideoVo.setAttentionIng(false);
						}
						if (weVideoVo.getIsAttention() == 1) {
							weVideoHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
							weVideoHolder.mPtnTopAttention.setTextColor(R.color.txt_hint);
							weVideoHolder.mPtnTopAttention.setText("已关注");
						} else {
							weVideoHolder.mPtnTopAttention.setBackground(context.getResources().getDrawable(R.drawable.shape_attent_bg_5));
							weVideoHolder.mPtnTopAttention.setTextColor(R.color.white);
							weVideoHolder.mPtnTopAttention.setText("关注");
						}
						final WeVideoViewHolder finalWeVideoHolder = weVideoHolder;
						weVideoHolder.mPtnTopAttention.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (listener != null) {
									finalWeVideoHolder.mPtnTopAttention.startLoading();
									listener.onAttentionClick(position);
								}
							}
						});
					}
					// 点赞
					if (weVideoVo.getIsThumb() == 1) {
						weVideoHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
						weVideoHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
					} else {
						weVideoHolder.mImgDynamicDz.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
						weVideoHolder.mTxtThumbNum.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
					}
					weVideoHolder.mTxtCommentNum.setText(StringUtils.formatCount(weVideoVo.getCommentCount()) + "");
					weVideoHolder.mTxtThumbNum.setText(StringUtils.formatCount(weVideoVo.getThumbCount()) + "");
					weVideoHolder.mVThumbWedynamic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onVideoThumbClick(position);
							}
						}
					});
					// The cover image falls back to the default horizontal drawable when loading
					// fails.
					com.bumptech.glide.Glide.with(context).load(weVideoVo.getCoverUrl1()).error(R.drawable.product_default_horizontal).into(weVideoHolder.mImgDynamicCover);
					weVideoHolder.mTxtItemWeVideoDuration.setText("" + weVideoVo.getVideoLength());
					weVideoHolder.mTxtWriterName.setText("" + weVideoVo.getWriterName());
					weVideoHolder.mTxtDynamicSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(weVideoVo.getCollectionStartDate())));
					com.bumptech.glide.Glide.with(context).load(weVideoVo.getUserHeadImg()).error(R.drawable.ic_default_header).into(weVideoHolder.mImgCirleHeader);
					if (!StringUtils.isEmpty(weVideoVo.getContentTitle())) {
						weVideoHolder.mTxtWeDynamicContent.setVisibility(View.VISIBLE);
						weVideoHolder.mTxtWeDynamicContent.setmIsUnExpend(true);
						weVideoHolder.mTxtWeDynamicContent.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, WeVideoDetailActivity.class);
								// Source value 2 is sent with the content id. The title click and
								// the custom click build the same intent.
								intent.putExtra("WE_VIDEO_SOURCE", 2);
								intent.putExtra("WE_VIDEO_ID", weVideoVo.getContentId());
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						});
						weVideoHolder.mTxtWeDynamicContent.setmCustomViewOnClickListener(new ExpandableTextView.CustomClickListener() {
							@Override
							public void onCustomClick() {
								Intent intent = new Intent(context, WeVideoDetailActivity.class);
								intent.putExtra("WE_VIDEO_SOURCE", 2);
								intent.putExtra("WE_VIDEO_ID", weVideoVo.getContentId());
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						});
						weVideoHolder.mTxtWeDynamicContent.setText(weVideoVo.getContentTitle() + "");
						weVideoHolder.mTxtWeDynamicContent.setMovementMethod(LinkMovementMethod.getInstance());
					} else {
						weVideoHolder.mTxtWeDynamicContent.setVisibility(View.GONE);
					}

					weVideoHolder.mVShareDynamic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onVideoShareClick(position);
							}
						}
					});
					weVideoHolder.mTxtShareNum.setText(StringUtils.formatCount(weVideoVo.getShareCount()) + "");
					weVideoHolder.mImgCirleHeader.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openUserPage(weVideoVo);
						}
					});

					weVideoHolder.mTxtWriterName.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openUserPage(weVideoVo);
						}
					});

					// The content id is copied into a final local for the comment-area click
					// handler below.
					final int weVideoId = weVideoVo.getContentId();

					weVideoHolder.mCollectComment.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, WeVideoDetailActivity.class);
							intent.putExtra("WE_VIDEO_SOURCE", 2);
							intent.putExtra("WE_VIDEO_ID", weVideoId);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// Same intent as the title click, plus SHOW_COMMENT set to true.
							intent.putExtra("SHOW_COMMENT", true);
							context.startActivity(intent);
						}
					});
				}
		}
		// There is no default case, but getItemViewType returns only the three handled ids, so one
		// branch always assigns convertView before this return.
		return convertView;
	}

	/**
	 * Builds ImageVo entries from a string of URLs. A string that StringUtils.isEmpty reports as
	 * empty gives an empty list. Each entry's sort value is its index, so three URLs yield sorts
	 * 0, 1 and 2.
	 */
	private ArrayList<ImageVo> parseImageList(String strImgsPath) {
		ArrayList<ImageVo> images = new ArrayList<>();
		if (StringUtils.isEmpty(strImgsPath)) {
			return images;
		}
		String[] imgsPathArray = StringUtils.splitUrls(strImgsPath);
		for (int i = 0; i < imgsPathArray.length; i++) {
			ImageVo imageVo = new ImageVo();
			imageVo.setPath(imgsPathArray[i]);
			imageVo.setSort(i);
			images.add(imageVo);
		}
		return images;
	}

	/**
	 * Opens the writer page when isWriter is 1 and the ordinary user page otherwise.
	 */
	private void openUserPage(CollectVo item) {
		if (item.getIsWriter() == 1) {// 作者。
			Intent intentWriterIndex = new Intent(context, WriterIndexV2Activity.class);
			// Mode 2 is used when the item's pid equals the logged-in user's pid from SpUtils.
			// Otherwise mode 1 is used and the pid is added, so the target page knows whose
			// profile to load.
			if (item.getPid() == SpUtils.getUserPid(context)) {// 自己
				intentWriterIndex.putExtra("mode", 2);
			} else {// 他人
				intentWriterIndex.putExtra("mode", 1);
				intentWriterIndex.putExtra("pid", item.getPid());
			}
			intentWriterIndex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intentWriterIndex);
		} else {// 普通用户
			Intent intentOrdinaryUser = new Intent(context, OrdinaryUserIndexActivity.class);
			if (item.getPid() == SpUtils.getUserPid(context)) {// 自己
				intentOrdinaryUser.putExtra("visitor_mode", 2);
			} else {// 他人
				intentOrdinaryUser.putExtra("visitor_mode", 1);
				intentOrdinaryUser.putExtra("pid", item.getPid());
			}
			intentOrdinaryUser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intentOrdinaryUser);
		}
	}

	/**
	 * Holder for news rows, filled by findViewById when a row is first inflated. It covers the
	 * news, video and ads blocks that share one layout, and getView shows one block at a time.
	 */
	private class NewsViewHolder {// 新闻列表

		View checkStatus;
		ImageView checkStatusImg;
		TextView title;

		ImageView imgOnlyOne;

		ImageView imgOne, imgTwo, imgThree;
		View moreImg;// 多张图片布局
		TextView publisher;// 发布者
		TextView readNum;// 阅读数

		TextView publishTime;// 发布时间

		View newsContent;

		View imgsNum;
		TextView imgNum;
		View imgsOneNum;
		TextView imgOneNum;
		View imgNewsOneLayout;
		View imgNewsThreeLayout;

		View adsContent;
		TextView adsTitle;
		ImageView adsImg;
		TextView adsTag;
		TextView adsPublisher;
		TextView adsReadNum;

		View videoContent;
		TextView videoTitle;
		TextView videoInfo;
		ImageView videoCoverImg;
		TextView videoDuration;
		FrameLayout videoCover;

	}

	/**
	 * ButterKnife.bind in the constructor fills the annotated fields, so each bound id must exist
	 * in item_collect_wedynamic.
	 */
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
		@BindView(R.id.txt_we_dynamic_content)
		ExpandableTextView mtxtWeDynamicContent;

		@BindView(R.id.grid_we_dynamic_imgs)
		NoScrollGridView mGridWeDynamicImgs;

		@BindView(R.id.txt_thumb_num)
		TextView mTxtThumbNum;
		@BindView(R.id.txt_comment_num)
		TextView mTxtCommentNum;
		@BindView(R.id.ptn_top_attention)
		ProgressButton mPtnTopAttention;
		@BindView(R.id.img_dynamic_dz)
		ImageView mImgDynamicDz;
		@BindView(R.id.img_dynmic_menu)
		ImageView mImgDynamicMenu;
		@BindView(R.id.img_writer_log)
		ImageView mImgWriterLog;
		@BindView(R.id.img_share_dynamic)
		ImageView mImgShareDynamic;
		@BindView(R.id.v_thumb_wedynamic)
		View mVThumbWedynamic;
		@BindView(R.id.txt_share_num)
		TextView mTxtShareNum;
		@BindView(R.id.v_share_dynamic)
		View mVShareDynamic;
		@BindView(R.id.txt_read_count)
		TextView mTxtReadCount;
		@BindView(R.id.img_item_sign_flag)
		ImageView mImgItemSignFlag;

		WeDynamicViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * ButterKnife.bind fills these fields from item_read_we_video. The field types must match that
	 * layout's widgets, because the binding casts each view.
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
		View mCollectComment;

		@BindView(R.id.img_item_sign_flag)
		ImageView mImgItemSignFlag;

		WeVideoViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
