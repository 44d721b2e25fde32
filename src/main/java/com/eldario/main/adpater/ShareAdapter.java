/*
 * Shows share platforms in a RecyclerView as square cells, each with an icon and a name. The
 * constructor fixes one cell size for the whole adapter. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder. Taps are reported to an optional ShareClickListener by
 * item position.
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

public class ShareAdapter extends RecyclerView.Adapter {

    private List<SharePlat> shares = null;
    private LayoutInflater inflater = null;
    private ShareClickListener listener;
    private ViewGroup.LayoutParams itemLayoutParams;

    public ShareAdapter(Context context, List<SharePlat> shares) {
        inflater = LayoutInflater.from(context);
        this.shares = shares;

        // The cell side is a quarter of the screen height in landscape and a quarter of the width
        // otherwise, so a 1080 px dimension gives 270 px cells. It is computed once, so later
        // rotation leaves it unchanged.
        int len = 0;
        if (LoginUtils.isLandscape()) {
            len = ScreenUtils.getScreenHeight(context) / 4;
        } else {
            len = ScreenUtils.getScreenWidth(context) / 4;
        }
        itemLayoutParams = new ViewGroup.LayoutParams(len, len);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ShareViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return shares.size();
    }

    public ShareViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_share_context, viewGroup, false);
        ShareViewHolder holder = new ShareViewHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.img_share);
        holder.nameView = (TextView) view.findViewById(R.id.txt_share_name);
        holder.container = view.findViewById(R.id.v_item_share_context);
        return holder;
    }

    public void bindHolder(ShareViewHolder holder, final int it) {
        SharePlat share = shares.get(it);
        holder.icon.setImageResource(share.getImage());
        holder.nameView.setText("" + share.getName());
        // Every container shares this single params object.
        holder.container.setLayoutParams(itemLayoutParams);

        // A click handler is attached only when a listener exists at bind time. Rows bound before
        // setListener get none until they are rebound.
        if (null != listener) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    listener.onItemClick(it);
                }
            });
        }
    }


    public ShareClickListener getListener() {
        return listener;
    }

    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

    public interface ShareClickListener {
        void onItemClick(int position);
    }

    /**
     * Its fields are filled by createHolder after construction, not by this constructor.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameView;
        private View container;

        public ShareViewHolder(View convertView) {
            super(convertView);
        }
    }


}
