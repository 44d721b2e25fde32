/*
 * Binds a list of ContentVo items to rows of one shared layout for a ListView, and picks for each
 * item which blocks of that layout to show. getView inflates the layout only when no row is being
 * recycled, and caches its views in a NewsViewHolder stored as the view's tag. Each call hides
 * every block, then shows the ads block when getAdvNewsType is "2" and the news block otherwise.
 * Inside the news block, the cover URLs choose a single-image, three-image or text-only layout.
 * The type "3", "4" or any other value then decides how the title and publish time appear.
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldario.bean.vo.ContentVo;
import com.eldario.main.R;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class NewsListAdapter3 extends BaseAdapter {

	/**
	 * The constructor replaces this list with the caller's own list, so later changes the caller
	 * makes to it are what getCount and getView read.
	 */
	private ArrayList<ContentVo> newsList = new ArrayList<>();

	private Context context;

	public NewsListAdapter3(Context context, ArrayList<ContentVo> newsList) {
		this.context = context;
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		// Null entries count as rows too.
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so an item's id shifts when items are inserted or
		// removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// view lookups cached once; otherwise the holder is read back from the tag set below.
		if (convertView == null) {
			holder = new NewsViewHolder();
			// With a null parent, the root layout params declared in the XML are not applied to
			// the inflated row.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news_index, null);
			holder.title = (TextView) convertView.findViewById(R.id.txt_news_title);
			holder.onlyOneImage = (ImageView) convertView.findViewById(R.id.img_news_only_one);
			holder.imageOne = (ImageView) convertView.findViewById(R.id.img_news_one);
			holder.imageTwo = (ImageView) convertView.findViewById(R.id.img_news_two);
			holder.imageThree = (ImageView) convertView.findViewById(R.id.img_news_three);
			holder.moreImage = convertView.findViewById(R.id.v_more_img);
			holder.writerName = (TextView) convertView.findViewById(R.id.txt_news_fabu_ren);
			holder.readNum = (TextView) convertView.findViewById(R.id.txt_news_read_num);
			holder.publishTime = (TextView) convertView.findViewById(R.id.txt_news_sj);

			holder.newsContent = convertView.findViewById(R.id.v_news_content);
			holder.videoContent = convertView.findViewById(R.id.v_video_content);
			holder.videoImage = (ImageView) convertView.findViewById(R.id.img_video_only_one);
			holder.videoTitle = (TextView) convertView.findViewById(R.id.txt_video_title);
			holder.videoWriter = (TextView) convertView.findViewById(R.id.txt_video_faburen);
			holder.videoReadNum = (TextView) convertView.findViewById(R.id.txt_video_read_num);
			holder.liveTag = (TextView) convertView.findViewById(R.id.txt_video_zhibo_tag);

			holder.videoImageContainer = (FrameLayout) convertView.findViewById(R.id.v_video_img);

			// 广告内容
			holder.adsContent = convertView.findViewById(R.id.v_ads_content);
			holder.adsTitle = (TextView) convertView.findViewById(R.id.txt_ads_title);
			holder.adsReadNum = (TextView) convertView.findViewById(R.id.txt_ads_read_num);
			holder.adsWriter = (TextView) convertView.findViewById(R.id.txt_ads_faburen);
			holder.adsImage = (ImageView) convertView.findViewById(R.id.img_ads_only_one);
			holder.adsTag = (TextView) convertView.findViewById(R.id.txt_ads_tag);

			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		ContentVo content = newsList.get(position);
		// A null entry skips all binding, and the view is returned as it was.
		if (content != null) {
			// All three blocks are hidden first because a recycled row may still show the block of
			// the item it displayed last; one of them is made visible below.
			holder.newsContent.setVisibility(View.GONE);
			holder.adsContent.setVisibility(View.GONE);
			holder.videoContent.setVisibility(View.GONE);
			if (content.getAdvNewsType().equals("2")) {
				holder.adsContent.setVisibility(View.VISIBLE);

				holder.adsTitle.setText("" + content.getContentTitle());
				holder.adsReadNum.setText(StringUtils.formatCount(content.getCount()) + "阅读");
				// In the ads block the writer line is always hidden and emptied; only the title
				// and read count are filled in.
				holder.adsWriter.setVisibility(View.GONE);
				holder.adsWriter.setText("");

			} else {
				// 普通新闻内容、直播、视频
				holder.newsContent.setVisibility(View.VISIBLE);
				// A non-empty first cover with an empty second cover gives the single-image
				// layout, a second cover gives the three-image strip, and no first cover gives a
				// text-only row.
				if (!StringUtils.isEmpty(content.getCoverUrl1())) {
					if (StringUtils.isEmpty(content.getCoverUrl2())) {
						//单图
						holder.moreImage.setVisibility(View.GONE);
						holder.onlyOneImage.setVisibility(View.VISIBLE);

						// Every branch sets the title's line limit again, because a recycled
						// TextView keeps whatever limit the previous item used.
						holder.title.setMaxLines(2);
						holder.title.setEllipsize(TextUtils.TruncateAt.END);
						// The width is a third of the screen width less 48dp. For example, a
						// 1080px screen where dp2px(48) returns 144 gives (1080 - 144) / 3 =
						// 312px, and the height 312 * 0.65 = 202.8 truncates to 202px.
						int imageWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 48)) / 3;

						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, (int) (imageWidth * 0.65));
						// This pins the single cover to the right edge of its RelativeLayout
						// parent.
						lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						holder.onlyOneImage.setLayoutParams(lp);

						Glide.with(context).load(content.getCoverUrl1())
								.placeholder(R.drawable.product_default_horizontal)
								.error(R.drawable.img_load_error_middle)
								.into(holder.onlyOneImage);
					} else {
						//多图
						holder.onlyOneImage.setVisibility(View.GONE);
						holder.moreImage.setVisibility(View.VISIBLE);
						holder.title.setMaxLines(1);
						holder.title.setEllipsize(TextUtils.TruncateAt.END);
						int imageWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 48)) / 3;
						// One params object is shared by all three images: each fills its
						// container's width, and the height uses the same third-of-screen
						// calculation as the single-image case.
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (imageWidth * 0.65));

						holder.imageOne.setLayoutParams(lp);
						// FIT_XY stretches each cover to exactly that box, whatever its aspect
						// ratio.
						holder.imageOne.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(context).load(content.getCoverUrl1())
								.placeholder(R.drawable.product_default_horizontal)
								.error(R.drawable.img_load_error_middle)
								.into(holder.imageOne);

						holder.imageTwo.setLayoutParams(lp);
						holder.imageTwo.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(context).load(content.getCoverUrl2())
								.placeholder(R.drawable.product_default_horizontal)
								.error(R.drawable.img_load_error_middle)
								.into(holder.imageTwo);

						holder.imageThree.setLayoutParams(lp);
						holder.imageThree.setScaleType(ImageView.ScaleType.FIT_XY);
						Glide.with(context).load(content.getCoverUrl3())
								.placeholder(R.drawable.product_default_horizontal)
								.error(R.drawable.img_load_error_middle)
								.into(holder.imageThree);

					}
				} else {
					//无图新闻或直播
					holder.moreImage.setVisibility(View.GONE);
					// A text-only row hides both image areas and allows a two-line title.
					holder.onlyOneImage.setVisibility(View.GONE);
					holder.title.setMaxLines(2);
					holder.title.setEllipsize(TextUtils.TruncateAt.END);

				}


				// Only the default branch shows the publish time, so each branch sets its
				// visibility again for recycled rows.
				if (content.getAdvNewsType().equals("3")) { //视频
					holder.publishTime.setVisibility(View.GONE);
					holder.title.setText(content.getContentTitle());
				} else if (content.getAdvNewsType().equals("4")) { //直播
					holder.publishTime.setVisibility(View.GONE);
					// The label is padded with spaces on both sides, and the span runs from 0 to
					// its full length, so the padding is styled along with the word.
					SpannableString ss = new SpannableString(" 直播 ");
					ss.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color.white),
							context.getResources().getColor(R.color.txt_tab_pressed), 5, 16, 8, Paint.Style.FILL),
							0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// The title is cleared and then rebuilt by appending, so the spanned label
					// comes first, followed by a space and the title.
					holder.title.setText("");

					holder.title.append(ss);
					holder.title.append(" " + content.getContentTitle());
				} else {
					holder.publishTime.setVisibility(View.VISIBLE);
					holder.title.setText("" + content.getContentTitle());
					// The publish date string is parsed into a date and then formatted as a time
					// relative to now.
					holder.publishTime.setText(""
							+ DateTimeUtils.formatRelativeTime(DateTimeUtils
							.parseDate(content.getPublishDate())));
				}
				// The read count and writer name are set for every news-block type, whether it is
				// video, live or plain news.
				holder.readNum.setText(StringUtils.formatCount(content.getCount()) + "阅读");
				holder.writerName.setText("" + content.getWriterName());
			}
		}
		return convertView;
	}

	/**
	 * Caches one row's child views so that findViewById runs only when a row is first inflated.
	 */
	private class NewsViewHolder {
		FrameLayout videoImageContainer;
		View newsContent;
		View adsContent;
		View videoContent;
		TextView title;
		ImageView onlyOneImage;
		ImageView imageOne;
		ImageView imageTwo;
		ImageView imageThree;
		View moreImage;
		TextView publishTime;
		TextView writerName;
		TextView readNum;
		TextView adsTag;
		TextView adsTitle;
		ImageView adsImage;
		TextView adsWriter;
		TextView adsReadNum;

		TextView videoTitle;
		ImageView videoImage;
		TextView videoWriter;
		TextView videoReadNum;
		TextView liveTag;
	}
}
