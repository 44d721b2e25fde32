/*
 * Builds each row of an article list from a list of ArticleInfo held by reference. getView reuses
 * a recycled row through the ArticleViewHolder kept in its tag, then fills title, read count and
 * publisher, and loads the thumbnail with Glide when there is an image URL.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.bean.ArticleInfo;
import com.eldario.main.R;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class ArticleListAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument, so edits the caller makes to that list show up after
	 * the list view is refreshed.
	 */
	private ArrayList<ArticleInfo> articles = new ArrayList<ArticleInfo>();
	private Context context;

	public ArticleListAdapter(Context context, ArrayList<ArticleInfo> result) {
		this.context = context;
		this.articles = result;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only names a row until items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		final  ArticleViewHolder finalHolder ;
		// A new row inflates the layout and looks up its four views once; a recycled row reads
		// them back from its tag, so every convertView must come from this method.
		if (convertView == null) {
			finalHolder = new ArticleViewHolder();
			itemView  = LayoutInflater.from(context).inflate(
					R.layout.item_news_index_pinpai, null);
			finalHolder.thumbImage = (ImageView) itemView.findViewById(R.id.img_item_news);
			finalHolder.titleView = (TextView) itemView.findViewById(R.id.txt_item_news_title);
			finalHolder.readNumView = (TextView) itemView.findViewById(R.id.txt_item_news_readnum);
			finalHolder.publisherView = (TextView) itemView.findViewById(R.id.txt_news_faburen);
			itemView.setTag(finalHolder);
		} else {
			finalHolder = (ArticleViewHolder) convertView.getTag();
			itemView = convertView;
		}
		ArticleInfo info = articles.get(position);
		if (info != null) {
			String url = info.getImg();
			// With a URL, the view is made visible again, since a recycled row may have hidden it.
			// Without one, it is set GONE, so the row collapses around the text.
			if (!StringUtils.isEmpty(url)) {
				finalHolder.thumbImage.setVisibility(View.VISIBLE);
				com.bumptech.glide.Glide.with(context)
						.load(url)
						.placeholder(R.drawable.product_default_horizontal)
						.error(R.drawable.img_load_error_small).into(finalHolder.thumbImage);
			}else {
				finalHolder.thumbImage.setVisibility(View.GONE);
			}
			// The "" + prefix turns whatever getTitle returns into a String before setText.
			finalHolder.titleView.setText(""+info.getTitle());
			finalHolder.readNumView.setText(info.getReadNum()+ "阅读");
            finalHolder.publisherView.setText(""+info.getPublisher());
		}
		return itemView;
	}

	private class ArticleViewHolder {
		private TextView titleView;
		private TextView readNumView;
		private ImageView thumbImage;
		private TextView publisherView;
	}
}
