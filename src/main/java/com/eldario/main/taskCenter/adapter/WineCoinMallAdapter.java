/*
 * Shows exchangeable goods as RecyclerView cards with a picture, a name, a coin price, a
 * struck-through original price and a capped popularity figure. onCreateViewHolder sizes the
 * picture and applies the strike-through once per holder. onBindViewHolder fills the texts, loads
 * the image and sets the card click for each position. A card tap is passed to
 * OnGoodsClickListener as the position used at bind time.
 */
package com.eldario.main.taskCenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.bean.WineCoinGoods;
import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

public class WineCoinMallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list. getItemCount and onBindViewHolder read
     * that list directly.
     */
    private ArrayList<WineCoinGoods> goods = new ArrayList<>();
    /**
     * Optional; the card click checks it before calling.
     */
    private OnGoodsClickListener listener;

    public WineCoinMallAdapter(Context context, ArrayList<WineCoinGoods> goods) {
        this.goods = goods;
        this.context = context;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener {

        void onGoodsClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_coin_mall, parent, false);
        WineCoinGoodsViewHolder wineCoinGoodsViewHolder = new WineCoinGoodsViewHolder(view);
        // The image height is half of the screen width minus a 30dp margin converted by
        // ScreenUtils. For example, a 1080px screen where 30dp comes to 90px gives 990, and so a
        // 495px tall image.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30.0F);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2);
        wineCoinGoodsViewHolder.mImgWineCoinGoods.setLayoutParams(linearParams);
        // FIT_XY stretches the picture to fill the fixed box whatever its aspect ratio.
        wineCoinGoodsViewHolder.mImgWineCoinGoods.setScaleType(ImageView.ScaleType.FIT_XY);
        // Set at creation because the flag stays on this TextView's paint for every later bind of
        // the holder.
        wineCoinGoodsViewHolder.mTxtGoodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return wineCoinGoodsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WineCoinGoods wineCoinGoods = goods.get(position);
        if (wineCoinGoods != null) {
            // Popularity is capped at 99 for display. For example, heat 150 shows 99 and heat 42
            // shows 42.
            int wineCoinGoodsScore = wineCoinGoods.getGoodsHeat() <= 99 ? wineCoinGoods.getGoodsHeat() : 99;
            ((WineCoinGoodsViewHolder) holder).mTxtPopValue.setText("人气值：" + wineCoinGoodsScore);
            // Glide shows the placeholder until the image from getImageUrl loads. Loading into a
            // recycled ImageView replaces that view's earlier request.
            Glide.with(context).
                    load(wineCoinGoods.getImageUrl()).
                    placeholder(R.drawable.product_default_vertical).
                    into(((WineCoinGoodsViewHolder) holder).mImgWineCoinGoods);
            ((WineCoinGoodsViewHolder) holder).mTxtGoodsOldPrice.setText("¥" + wineCoinGoods.getGoodsPrice());
            ((WineCoinGoodsViewHolder) holder).mTxtWineCoinGoodsName.setText("" + wineCoinGoods.getGoodsName());
            ((WineCoinGoodsViewHolder) holder).mTxtWineCoinPrice.setText(wineCoinGoods.getGoodsGold() + "酒币");
            ((WineCoinGoodsViewHolder) holder).mItemWineCoinGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this holder was bound, not a value looked
                    // up at tap time.
                    if (listener != null)
                        listener.onGoodsClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list, the same list onBindViewHolder indexes.
        return goods.size();
    }

    /**
     * ButterKnife fills these fields through
     * WineCoinMallAdapter$WineCoinGoodsViewHolder_ViewBinding, so every annotated id must exist in
     * the item layout.
     */
    static class WineCoinGoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_wine_coin_goods)
        ImageView mImgWineCoinGoods;
        @BindView(R.id.txt_wine_coin_goods_name)
        TextView mTxtWineCoinGoodsName;
        @BindView(R.id.txt_wine_coin_price)
        TextView mTxtWineCoinPrice;
        @BindView(R.id.txt_goods_old_price)
        TextView mTxtGoodsOldPrice;
        @BindView(R.id.v_item_wine_coin_goods)
        View mItemWineCoinGoods;
        @BindView(R.id.txt_pop_value)
        TextView mTxtPopValue;

        public WineCoinGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
