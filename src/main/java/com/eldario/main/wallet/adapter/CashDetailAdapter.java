/*
 * Supplies list rows for a withdrawal history. Each row shows a fixed label, a status text, a
 * signed and coloured amount, and the creation date. getView inflates a row only when no recycled
 * view is offered, keeps a ViewHolder in the row's tag, and fills it from the WriterPaymentCash at
 * that position. The list is held by reference, so the owner changes it in place and then calls
 * notifyDataSetChanged.
 */
package com.eldario.main.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.WriterPaymentCash;
import com.eldario.main.R;

import java.util.ArrayList;

public class CashDetailAdapter extends BaseAdapter {

    private ArrayList<WriterPaymentCash> cashList = new ArrayList<WriterPaymentCash>();

    private Context context;

    public CashDetailAdapter(Context context, ArrayList<WriterPaymentCash> cashList) {
        this.context = context;
        // The caller's list replaces the empty default by reference, so later changes made by the
        // owner show up here. A null list would make getCount throw.
        this.cashList = cashList;
    }

    @Override
    public int getCount() {
        return cashList.size();
    }

    @Override
    public Object getItem(int position) {
        return cashList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the holder stored in their tag, which avoids repeating the view
        // lookups for every row.
        if (convertView == null) {
            // Inflating with a null parent means the layout params declared on the row's root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WriterPaymentCash writerPaymentCash = cashList.get(position);
        // A null entry is skipped, so a recycled row keeps the text it showed before.
        if (writerPaymentCash != null) {
            viewHolder.mTxtCashDetail.setText("提现");
            viewHolder.mTxtCashStatus.setText(getCashStatusText(writerPaymentCash.getCashStatus()));
            // Statuses 3 and 4 get a plus sign and the txt_red_post colour. Every other code,
            // including unknown ones, gets a minus sign and the reduce_money colour. For example,
            // status 2 with cashMoney 50 shows "-50".
            if (writerPaymentCash.getCashStatus() == 4 || writerPaymentCash.getCashStatus() == 3) {
                viewHolder.mTxtCashValue.setTextColor(context.getResources().getColor(R.color.txt_red_post));
                viewHolder.mTxtCashValue.setText("+" + writerPaymentCash.getCashMoney());
            } else {
                viewHolder.mTxtCashValue.setTextColor(context.getResources().getColor(R.color.reduce_money));
                viewHolder.mTxtCashValue.setText("-" + writerPaymentCash.getCashMoney());
            }
            // Appending "" turns the date into text, so a null date shows as "null" instead of
            // throwing.
            viewHolder.mTxtCashTime.setText(writerPaymentCash.getCreateDate() + "");
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.txt_cash_detail)
        TextView mTxtCashDetail;
        @BindView(R.id.txt_cash_value)
        TextView mTxtCashValue;
        @BindView(R.id.txt_cash_status)
        TextView mTxtCashStatus;
        @BindView(R.id.txt_cash_time)
        TextView mTxtCashTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Statuses 3 and 4 map to the same label. Any code outside 1–4 returns the empty string, which
     * blanks the status text.
     */
    private String getCashStatusText(int cashStatus) {
        String cashStatusText = "";
        switch (cashStatus) {
            case 1:
                cashStatusText = "发起提现";
                break;
            case 2:
                cashStatusText = "已打款";
                break;
            case 3:
                cashStatusText = "提现失败";
                break;
            case 4:
                cashStatusText = "提现失败";
                break;
        }


        return cashStatusText;
    }
}
