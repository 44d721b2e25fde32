/*
 * Shows a list of Bitmaps in a RecyclerView, each in a square ImageView sized so that five fit
 * across the screen after a 30 dp allowance. Sizing happens once per holder in onCreateViewHolder,
 * and binding only swaps the bitmap.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

public class CoverSelectAdapter extends RecyclerView.Adapter<CoverSelectAdapter.CoverViewHolder> {

	private Context context;
	
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	
	public CoverSelectAdapter(Context context,ArrayList<Bitmap> bitmaps) {
		this.context = context;
		this.bitmaps = bitmaps;
	}

	@Override
	public CoverViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		// Inflated with the parent but not attached, so the RecyclerView adds the row itself.
		View contentView = LayoutInflater.from(arg0.getContext()).inflate(R.layout.item_select_cover, arg0,false);  
		
		CoverViewHolder holder = new CoverViewHolder(contentView);
		
		// Example: a 1080 px screen with dp2px(30) returning 90 gives (1080 - 90) / 5 = 198 px per
		// side, and integer division drops any remainder.
		int width = (ScreenUtils.getScreenWidth(context.getApplicationContext()) - ScreenUtils.dp2px(context.getApplicationContext(), 30.0F))/5;
		
		//设置图片尺寸
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		// Replaces the size from the item layout with the square computed above.
		holder.coverImage.setLayoutParams(params);
		// CENTER_CROP fills the square and trims whichever sides of the bitmap overflow it.
		holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		return holder; 
	}

	@Override
	public void onBindViewHolder(CoverViewHolder arg0, int arg1) {
		arg0.coverImage.setImageBitmap(bitmaps.get(arg1));
	}

	@Override
	public int getItemCount() {
		return bitmaps.size();
	}
	
	class CoverViewHolder extends RecyclerView.ViewHolder
	{
		ImageView coverImage;
		public CoverViewHolder(View itemView) {
			super(itemView);
			coverImage = (ImageView)itemView.findViewById(R.id.img_grid);
		}
	}
}
