/*
 * Supplies list rows for an income history, each showing a message, a date and a plus-prefixed
 * amount. getView recycles rows by keeping a ViewHolder in each row's tag. It reads from a list
 * shared by reference with its owner, which appends pages and then calls notifyDataSetChanged.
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

import com.eldario.bean.WriterPaymentInCome;
import com.eldario.main.R;

import java.util.ArrayList;

public class IncomeDetailAdapter extends BaseAdapter {

    private ArrayList<WriterPaymentInCome> incomeList = new ArrayList<WriterPaymentInCome>();

    private Context context;

    public IncomeDetailAdapter(Context context, ArrayList<WriterPaymentInCome> incomeList) {
        this.context = context;
        // Stored by reference, so the fragment's in-place clear and addAll calls become visible
        // after notifyDataSetChanged.
        this.incomeList = incomeList;
    }

    @Override
    public int getCount() {
        return incomeList.size();
    }

    @Override
    public Object getItem(int position) {
        return incomeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row inflates the layout and binds its views; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_income_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WriterPaymentInCome writerPaymentInCome = incomeList.get(position);
        // A null entry is skipped, so a recycled row keeps its previous text.
        if (writerPaymentInCome != null) {
            // The + "" appends turn null values into the text "null" instead of throwing. The
            // amount always gets a plus sign: incomeMoney 12.5 shows "+12.5".
            viewHolder.mTxtIncomeDetail.setText(writerPaymentInCome.getIncomeMessage() + "");
            viewHolder.mTxtIncomeTime.setText(writerPaymentInCome.getIncomeDate() + "");
            viewHolder.mTxtIncomeValue.setText("+"+writerPaymentInCome.getIncomeMoney() + "");
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.txt_income_detail)
        TextView mTxtIncomeDetail;
        @BindView(R.id.txt_income_value)
        TextView mTxtIncomeValue;
        @BindView(R.id.txt_income_time)
        TextView mTxtIncomeTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
