/*
 * Builds each row of a comment list from a list of Comment held by reference, showing the writer's
 * name, the content, the creation time and a round avatar. getView reuses a recycled row through
 * the CommentViewHolder kept in its tag. The avatar is loaded by Glide as a bitmap,
 * center-cropped, and turned into a circular drawable inside a custom target before it is set on
 * the view.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldario.bean.Comment;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument; changes to that list appear after the list view is
	 * refreshed.
	 */
	private ArrayList<Comment> comments = new ArrayList<Comment>();
	private Context context;

	public CommentListAdapter(Context context, ArrayList<Comment> result) {
		this.context = context;
		this.comments = result;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position is used as the id, so ids do not follow an item when the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View itemView = null;
		final  CommentViewHolder finalHolder ;
		// A new row inflates the comment layout and looks up its four views once, then stores them
		// as the tag that the else branch reads back.
		if (convertView == null) {
			finalHolder = new CommentViewHolder();
			itemView  = LayoutInflater.from(context).inflate(
					R.layout.item_news_comment, null);
			finalHolder.avatarView = (CircleImageView) itemView.findViewById(R.id.img_user_header);
			finalHolder.timeView = (TextView) itemView.findViewById(R.id.txt_comment_time);
			finalHolder.nameView = (TextView) itemView.findViewById(R.id.txt_user_name);
			finalHolder.contentView = (TextView) itemView.findViewById(R.id.txt_comment_context);
			itemView.setTag(finalHolder);
		} else {
			finalHolder = (CommentViewHolder) convertView.getTag();
			itemView = convertView;
		}
		Comment comment = comments.get(position);
		if (comment != null) {
			// The avatar is set inside the callback's setResource(Bitmap) override after the bitmap is
			// wrapped, not by the load call directly. finalHolder is final so the callback can
			// reach it.
			com.bumptech.glide.Glide.with(context).load(comment.getHeadImg()).asBitmap().centerCrop().placeholder(R.drawable.ic_default_header).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(finalHolder.avatarView) {
				@Override
				protected void setResource(Bitmap resource) {
					// Runs when Glide delivers the center-cropped bitmap; the bitmap is wrapped
					// with the context's resources so it scales for the screen density.
					android.support.v4.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
							android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					finalHolder.avatarView.setImageDrawable(circularBitmapDrawable);
				}
			});
			// These three texts are set on every call, so a recycled row never keeps the previous
			// comment's text.
			finalHolder.nameView.setText(comment.getAllName());
			finalHolder.contentView.setText(comment.getContent());
			finalHolder.timeView.setText(comment.getCreationDateStr());
		}

		return itemView;
	}

	/**
	 * Static, so each holder keeps no reference to the adapter; it only caches views found once
	 * per inflated row.
	 */
	private static class CommentViewHolder {
		CircleImageView avatarView;
		TextView timeView;
		TextView nameView;
		TextView contentView;
	}
}
