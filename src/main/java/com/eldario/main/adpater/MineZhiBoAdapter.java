/*
 * Feeds a list of records into a ListView, one row each, with a tagged title and a formatted
 * pre-start time. getView reuses row views through a ViewHolder kept in the view's tag. It builds
 * the title through buildStatusTitle, which picks a label and background color from the status
 * string. It then calls createTagText, which joins the label to the title and paints a rounded
 * background span over the label only. Status "1" also dims both texts.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.DirectSeeding;
import com.eldario.main.R;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.utils.DateTimeUtils;

import java.util.ArrayList;

public class MineZhiBoAdapter extends BaseAdapter{

	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter reads that
	 * list directly, and later edits show after notifyDataSetChanged.
	 */
	private ArrayList<DirectSeeding> seedings = new ArrayList<DirectSeeding>();
	public MineZhiBoAdapter(Context context, ArrayList<DirectSeeding> seedings) {
		super();
		this.context = context ;
		this.seedings = seedings ;
	}
	
	@Override
	public int getCount() {
		return seedings.size();
	}

	@Override
	public Object getItem(int position) {
		return seedings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they don't follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ; 
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_zhibo, null);
			holder = new ViewHolder(convertView);
			// Storing the holder as the tag lets a recycled convertView skip the id lookups on
			// later binds.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		DirectSeeding seeding = seedings.get(position);
		if(seeding!=null){
			// The status must be non-null, since both the switch in buildStatusTitle and equals
			// below would throw on null. A status outside "1" to "5" yields a null span, which
			// TextView shows as empty text.
			SpannableString span = buildStatusTitle("ss", seeding.getLiveStatus(), seeding.getLiveTitle());
			holder.mTxtZhiboTitle.setText(span);
			holder.mTxtZhiboTimeValue.setText(DateTimeUtils.formatTime(seeding.getPreStartTime())+"");
			
			// Each branch sets both colors, so a recycled row never keeps the previous item's
			// colors.
			if(seeding.getLiveStatus().equals("1")){
				holder.mTxtZhiboTitle.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
				holder.mTxtZhiboTimeValue.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
			}else{
				holder.mTxtZhiboTitle.setTextColor(context.getResources().getColor(R.color.txt_yugao_title));
				holder.mTxtZhiboTimeValue.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
			}
		}
		
		return convertView;
	}

	/**
	 * ButterKnife.bind fills both fields through the generated binding class, which looks them up
	 * by id.
	 */
	static class ViewHolder {
	    @BindView(R.id.txt_zhibo_title) TextView mTxtZhiboTitle;
	    @BindView(R.id.txt_zhibo_time_value) TextView mTxtZhiboTimeValue;
	    ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	  }
	
	
	/**
	 *  创建状态标题
	 *  @param status 状态
	 *  @param title 标题
	 */
	private SpannableString buildStatusTitle(String type,String status,String title ){
		// Text color is white for every status. Only the label and background color change, and
		// any unlisted status leaves this null.
		SpannableString string = null ;
		switch (status) {
		case "1":
			string = createTagText("未通过",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.txt_hint));
			break;
		case "2":
			string = createTagText("已通过",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.yitongguo_zb));
			break;
		case "3":
			string = createTagText("直播中",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.txt_red_post));
			break;
		case "4":
			string = createTagText("已结束",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.haved_over));
			break;
		case "5":
			string = createTagText("审核中",title,context.getResources().getColor(R.color.white),context.getResources().getColor(R.color.wait_shenhe));
			break;

		default:
			break;
		}
		return string ;
	}
	
	/**
	 * 构建　带背景 文本
	 * 	
	 * @param src 前缀文本
	 * @param target 后缀文本
	 */
	private SpannableString createTagText(String src,String target ,int fontColor, int backgroundColor){
		// Example: label "审核中" (3 chars) and title "Abc" give target " Abc" (4 chars) and src "审核中
		// Abc" (7 chars). The span then ends at 7 - 4 = 3, covering only the label.
		target = " " + target ;
		src += target ;
		SpannableString spanStr = new SpannableString(src);
		RoundBackgroundSpan span = new RoundBackgroundSpan(
				context, fontColor, 
				backgroundColor,
				5, 13, 6,
				Paint.Style.FILL);
		// The end index equals src.length() - target.length(), so the span stops before the
		// separating space. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
		// span.
		spanStr.setSpan(span, 0, src.substring(0,src.length() - target.length()).length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return spanStr ;
	}
	
}
