/*
 * Supplies RecyclerView items for share platforms; each item is sized to a fixed fraction of the
 * screen and reports taps by position to an optional listener. The constructor builds one
 * LayoutParams object that every bound container receives. onCreateViewHolder caches the icon,
 * name and container views in the holder that onBindViewHolder then fills.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.bean.SharePlat;
import com.eldario.main.R;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;

import java.util.List;

public class SharePlatRecyclerAdapter extends RecyclerView.Adapter<SharePlatRecyclerAdapter.ShareViewHolder> {

	private List<SharePlat> shareList;
	private OnShareClickListener listener;
	private LayoutInflater inflater;
	private ViewGroup.LayoutParams itemLayoutParams;

	public SharePlatRecyclerAdapter(Context context,List<SharePlat> shareList) {
		inflater = LayoutInflater.from(context);
		this.shareList = shareList;

		// 每个条目占屏幕宽度的 1/4.3
		int screenWidth = 0;
		// In landscape the screen height is divided instead of the width; for example, a 1080px
		// side gives (int) (1080 / 4.3) = 251px per item, with the height matching the parent.
		if (LoginUtils.isLandscape()){
			screenWidth = (int) (ScreenUtils.getScreenHeight(context) / 4.3) ;
		}else {
			screenWidth = (int) (ScreenUtils.getScreenWidth(context) / 4.3) ;
		}

		// This single params object is shared by every item container.
		itemLayoutParams = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with attachToRoot false resolves layout params against the
		// RecyclerView, which attaches the view itself.
		View view = inflater.inflate(R.layout.item_share_context, parent, false);
		ShareViewHolder holder =  new ShareViewHolder(view);
		holder.icon = (ImageView) view.findViewById(R.id.img_share);
		holder.name = (TextView) view.findViewById(R.id.txt_share_name);
		holder.container = view.findViewById(R.id.v_item_share_context);
		return holder;
	}

	@Override
	public void onBindViewHolder(ShareViewHolder holder, final int position) {
		SharePlat plat = shareList.get(position);
		holder.icon.setImageResource(plat.getImage());
		holder.name.setText("" + plat.getName());

		holder.container.setLayoutParams(itemLayoutParams);
		// The listener is read at bind time, so one set later reaches an item only when it is
		// bound again.
		if (listener != null) {
			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position captured when this holder was bound.
					listener.onItemClick(position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return shareList.size();
	}

	public OnShareClickListener getListener() {
		return listener;
	}

	public void setListener(OnShareClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The callback receives the adapter position of the tapped item.
	 */
	public interface OnShareClickListener {
		void onItemClick(int position);
	}

	public class ShareViewHolder extends RecyclerView.ViewHolder {

		private ImageView icon;
		private TextView name;
		private View container;

		public ShareViewHolder(View itemView) {
			super(itemView);
		}
	}
}
