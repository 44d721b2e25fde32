/*
 * Feeds a list widget with one row per visitor and groups the rows by day. getView reuses a
 * recycled row through the ViewHolder kept in its tag. It then compares each visitor's date with
 * the entry just before it to decide whether to show a date caption, a header spacer or a divider
 * line. The adapter holds the caller's own list rather than a copy, so the data must stay in date
 * order for the grouping to make sense.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.VisitorVo;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

/**
 * 访客适配器
 */
public class VisitorsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list is replaced in the constructor by the caller's list; the adapter reads that
     * list directly.
     */
    private ArrayList<VisitorVo> visitors = new ArrayList<VisitorVo>();

    public VisitorsAdapter(Context context, ArrayList<VisitorVo> visitors) {
        this.context = context;
        this.visitors = visitors;
    }

    @Override
    public int getCount() {
        return visitors.size();
    }

    @Override
    public Object getItem(int position) {
        return visitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflated without a parent, so the layout's root parameters are not applied from a
            // parent here.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_visitors, null);
            holder = new ViewHolder(convertView);
            // The holder rides on the row view, so a recycled row skips inflation and the view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VisitorVo visitor = visitors.get(position);
        if (visitor != null) {
            // Index of the entry to compare with; for example position 3 is checked against 2.
            // Position 0 maps to itself, but the first branch below handles it without any
            // comparison.
            int pre = (position > 0 ? position - 1 : position);
            VisitorVo preVisitor = visitors.get(pre);
            if (position == 0) {
                // The first row always gets the date caption, with no header spacer or divider
                // above it.
                holder.mTxtItemVisitorSj.setVisibility(View.VISIBLE);
                holder.mTxtItemVisitorSj.setText(DateTimeUtils.formatMonthDayFromString(visitor.getVisitorDate()) + "");
                holder.mVisitorHeader.setVisibility(View.GONE);
                holder.mVisitorLine.setVisibility(View.GONE);
            } else if (!DateTimeUtils.isSameDay(DateTimeUtils.parseCachedMinute(visitor.getVisitorDate()), DateTimeUtils.parseCachedMinute(preVisitor.getVisitorDate()))) {
                // A new day starts here: for example, if rows 4 and 5 fall on different days, row
                // 5 shows its caption and the header spacer and hides the divider.
                holder.mTxtItemVisitorSj.setVisibility(View.VISIBLE);
                holder.mTxtItemVisitorSj.setText(DateTimeUtils.formatMonthDayFromString(visitor.getVisitorDate()) + "");
                holder.mVisitorHeader.setVisibility(View.VISIBLE);
                holder.mVisitorLine.setVisibility(View.GONE);
            } else {
                // Same day as the row above, so only the divider shows. Every branch sets all
                // three views because a recycled row may still carry the previous row's state.
                holder.mTxtItemVisitorSj.setVisibility(View.GONE);
                holder.mVisitorHeader.setVisibility(View.GONE);
                holder.mVisitorLine.setVisibility(View.VISIBLE);
            }
            // 签约作者、普通作者标识
            if (visitor.getUserFlag() == 1) {
                // A flag of 1 or 2 picks one of two badges; any other value hides the badge so a
                // recycled row does not keep an old one.
                holder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                holder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (visitor.getUserFlag() == 2) {
                holder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                holder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                holder.mImgItemSignFlag.setVisibility(View.GONE);
            }
            // An empty introduction is shown as an empty string.
            holder.mTxtItemVisitorInfo.setText("" + (StringUtils.isEmpty(visitor.getIntroduce()) ? "" : visitor.getIntroduce()));
            holder.mTxtItemVisitorName.setText(visitor.getUserName() + "");
            // Glide loads the avatar into the reused image view; if loading fails, the default
            // header drawable is shown.
            com.bumptech.glide.Glide.with(context).load(visitor.getHeadImage()).error(R.drawable.ic_default_header).into(holder.mImgItemVisitorHeader);
        }
        return convertView;
    }

    /**
     * Keeps the row's views so getView can refill a recycled row without looking them up again.
     */
    static class ViewHolder {
        @BindView(R.id.txt_item_visitor_sj)
        TextView mTxtItemVisitorSj;
        @BindView(R.id.img_item_visitor_header)
        CircleImageView mImgItemVisitorHeader;
        @BindView(R.id.img_item_sign_flag)
        ImageView mImgItemSignFlag;
        @BindView(R.id.txt_item_visitor_name)
        TextView mTxtItemVisitorName;
        @BindView(R.id.txt_item_visitor_info)
        TextView mTxtItemVisitorInfo;
        @BindView(R.id.v_visitor_header)
        View mVisitorHeader;
        @BindView(R.id.v_visitors_line)
        View mVisitorLine;

        ViewHolder(View view) {
            // The generated binding class fills the annotated fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
