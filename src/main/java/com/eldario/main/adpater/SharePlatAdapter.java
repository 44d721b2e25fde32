/*
 * Binds SharePlat entries, each pairing a drawable resource id with a name, to rows of
 * item_share_context, and reuses recycled rows through a holder stored in the view tag.
 */
package com.eldario.main.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.bean.SharePlat;
import com.eldario.main.R;

import java.util.ArrayList;

public class SharePlatAdapter extends BaseAdapter {

	private ArrayList<SharePlat> sharePlats = new ArrayList<>();

	private Context context;

	/**
	 * The caller's list is kept directly, so the adapter reads its current contents.
	 */
	public SharePlatAdapter(Context context, ArrayList<SharePlat> sharePlats) {
		this.context = context;
		this.sharePlats = sharePlats;
	}

	@Override
	public int getCount() {
		return sharePlats.size();
	}

	@Override
	public Object getItem(int position) {
		return sharePlats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SharePlatViewHolder holder;
		// Inflation and lookups happen only when there is no recycled row; otherwise the cached
		// holder comes back from the tag.
		if (convertView == null) {
			holder = new SharePlatViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_share_context, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_share);
			holder.name = (TextView) convertView.findViewById(R.id.txt_share_name);
			convertView.setTag(holder);
		} else {
			holder = (SharePlatViewHolder) convertView.getTag();
		}

		SharePlat sharePlat = sharePlats.get(position);
		// A null entry leaves the row as it was.
		if (sharePlat != null) {
			// getImage is treated as a drawable resource id and resolved through the context's
			// resources on each bind.
			holder.icon.setImageDrawable(context.getResources().getDrawable(sharePlat.getImage()));
			holder.name.setText("" + sharePlat.getName());
		}
		return convertView;
	}
	/**
	 * Caches the icon and name views of one row.
	 */
	class SharePlatViewHolder {
		TextView name;
		ImageView icon;
	}

}
