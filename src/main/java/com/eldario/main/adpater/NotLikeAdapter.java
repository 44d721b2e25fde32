/*
 * Shows a list of toggleable items as rows reading "减少 <name>的内容". Tapping anywhere on a row flips
 * that item's status and redraws the list. The status decides both the title color and whether the
 * button text is visible. Flips are written straight into the caller's list elements, and getView
 * reads the status again on every redraw.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.NotLikeVo;
import com.eldario.main.R;

import java.util.ArrayList;

public class NotLikeAdapter extends BaseAdapter {

    /**
     * Both fields are protected, and the constructor swaps this empty list for the caller's list.
     */
    protected ArrayList<NotLikeVo> notLikeList = new ArrayList<NotLikeVo>();
    protected Context context ;

    public NotLikeAdapter(ArrayList<NotLikeVo> notLikeList, Context context) {
        super();
        this.notLikeList = notLikeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return notLikeList.size();
    }

    @Override
    public Object getItem(int position) {
        return notLikeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_not_like, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NotLikeVo notLike = notLikeList.get(position);
        if (notLike != null) {
            // Each branch sets both visibility and color, so a recycled row can't keep the
            // previous item's state.
            if (notLike.isNotLikeStatus()) {
                holder.mTxtRecommendTitle.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
                holder.mTxtNotLikeBtn.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtNotLikeBtn.setVisibility(View.GONE);
                holder.mTxtRecommendTitle.setTextColor(context.getResources().getColor(R.color.txt_login_statuts));
            }
            holder.mTxtRecommendTitle.setText("减少 " + notLike.getNotLikeName() + "的内容");

            // A new listener replaces the row's old one on every bind, so a click always acts on
            // the position the row currently shows.
            holder.mItemNotLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notLike and notLikeList.get(position) are the same element while the list is
                    // unchanged. notifyDataSetChanged then reruns getView, which repaints with the
                    // new color and button visibility.
                    if (notLike.isNotLikeStatus()) {
                        notLikeList.get(position).setNotLikeStatus(false);
                    } else {
                        notLikeList.get(position).setNotLikeStatus(true);
                    }
                    NotLikeAdapter.this.notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.txt_not_like_title) TextView mTxtRecommendTitle;
        @BindView(R.id.txt_not_like_button) TextView mTxtNotLikeBtn;
        @BindView(R.id.v_item_not_like) View mItemNotLike;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
