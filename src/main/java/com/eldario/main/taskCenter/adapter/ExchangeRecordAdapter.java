/*
 * Feeds a list with exchange records, one row per record, recycling rows through a tagged
 * ViewHolder whose fields ButterKnife fills. getView loads the record image with Glide and shows
 * the goods name and creation date. It picks the status area from the record's status code: codes
 * 0 and 2 show a colored status text and hide the logistics button, while code 1 shows only the
 * button. A tap on that button reaches the listener given to setListener, with the record's id.
 */
package com.eldario.main.taskCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.bean.ExchangeRecoder;
import com.eldario.main.R;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class ExchangeRecordAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference: the constructor replaces this empty list with the caller's own list, so
     * the caller's later changes show once the adapter is told to redraw.
     */
    private ArrayList<ExchangeRecoder> records = new ArrayList<>();

    /**
     * Optional; while it is null, taps on the logistics button do nothing.
     */
    private OnLogisticsClickListener listener;

    public ExchangeRecordAdapter(Context context, ArrayList<ExchangeRecoder> records) {
        this.context = context;
        this.records = records;
    }

    public void setListener(
        OnLogisticsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so one is inflated and its holder stored
        // as the tag. Otherwise the tag from that earlier inflate is read back, which relies on
        // every row passed in having come from this branch.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_exchange_record, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ExchangeRecoder recoder = records.get(i);
        if (recoder != null) {
            Glide.with(context).load(recoder.getImageUrl()).into(viewHolder.mImgItemExchangeRecord);
            // Concatenating with "" turns a null name into the text "null" instead of passing null
            // to setText.
            viewHolder.mTxtItemGiftName.setText(recoder.getGoodsName() + "");

            /**  兑换记录状态 */
            switch (recoder.getStatus()) {
                //0->处理中
                case 0:
                    viewHolder.mFacybtnLogistics.setVisibility(View.GONE);
                    viewHolder.mTxtExchangeRecoderStatus.setVisibility(View.VISIBLE);
                    viewHolder.mTxtExchangRecoderStatusValue.setVisibility(View.VISIBLE);
                    viewHolder.mTxtExchangRecoderStatusValue.setText("处理中");
                    viewHolder.mTxtExchangRecoderStatusValue.setTextColor(context.getResources().getColor
                        (R.color.txt_red_post));
                    break;
                //1->可查看物流
                case 1:
                    viewHolder.mFacybtnLogistics.setVisibility(View.VISIBLE);
                    viewHolder.mTxtExchangeRecoderStatus.setVisibility(View.GONE);
                    viewHolder.mTxtExchangRecoderStatusValue.setVisibility(View.GONE);
                    // A new listener replaces any left from the row's earlier record. The
                    // anonymous class captures this record, so the id sent is the one shown in the
                    // row even after the view is reused.
                    viewHolder.mFacybtnLogistics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onLogisticsClick(recoder.getId());
                            }
                        }
                    });
                    break;
                //2->领取失败
                case 2:
                    viewHolder.mFacybtnLogistics.setVisibility(View.GONE);
                    viewHolder.mTxtExchangeRecoderStatus.setVisibility(View.VISIBLE);
                    viewHolder.mTxtExchangRecoderStatusValue.setVisibility(View.VISIBLE);
                    viewHolder.mTxtExchangRecoderStatusValue.setText("领取失败");
                    viewHolder.mTxtExchangRecoderStatusValue.setTextColor(context.getResources().getColor(R.color
                        .txt_content));
                    break;
                default:
                    break;

            }

            // Converted with "" in the same way as the name, so a null date shows as "null".
            viewHolder.mTxtItemExchangeTime.setText(recoder.getCreateDate() + "");
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_item_exchange_record)
        ImageView mImgItemExchangeRecord;
        @BindView(R.id.txt_item_gift_name)
        TextView mTxtItemGiftName;
        @BindView(R.id.txt_exchange_recoder_status)
        TextView mTxtExchangeRecoderStatus;
        @BindView(R.id.txt_item_exchange_time)
        TextView mTxtItemExchangeTime;
        @BindView(R.id.facybtn_logistics)
        FancyButton mFacybtnLogistics;
        @BindView(R.id.txt_exchange_recoder_status_value)
        TextView mTxtExchangRecoderStatusValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnLogisticsClickListener{
        /**
         * Called with the tapped record's id, taken from getId.
         */
        void onLogisticsClick(int position);
    }

}
