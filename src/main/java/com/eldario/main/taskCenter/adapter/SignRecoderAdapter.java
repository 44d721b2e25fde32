/*
 * Supplies the rows of the sign-in list, one row per SignRecoder, recycling row views through a
 * tagged ViewHolder. getView styles each row from the record's signFlag and dayInWeek. Flag 1
 * shows the signed icon on the signed background. Flags 2 and 3 show the unsigned icon on the
 * unsigned background with black reward text. Past days with flag 1 or 2 are dimmed, flag 3 rows
 * are labelled by weekday, and every row shows the gold reward after a plus sign.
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

import com.eldario.bean.SignRecoder;
import com.eldario.main.R;

import java.util.ArrayList;

public class SignRecoderAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference: the constructor's list replaces this empty one.
     */
    private ArrayList<SignRecoder> records = new ArrayList<>();

    public SignRecoderAdapter(Context context, ArrayList<SignRecoder> records) {
        this.context = context;
        this.records = records;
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
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflate and tag a holder only when no recycled row is given; a recycled row's tag must
        // be the holder set here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_recoder, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SignRecoder recoder = records.get(i);
        if (recoder != null) {

            // A recycled row may still carry the 0.4 alpha set for an earlier record, so every
            // alpha goes back to fully opaque before a branch dims it again. Without this, a today
            // row could appear faded after scrolling.
            viewHolder.mTxtItemSignRecoderDay.setAlpha(1f);
            viewHolder.mTxtSignInDayRewardValue.setAlpha(1f);
            viewHolder.mVItemSignRecoder.setAlpha(1f);
            viewHolder.mImgSignedIcon.setAlpha(1f);
            viewHolder.mImgUnSignedIcon.setAlpha(1f);

            //signFlag: 1已签到2未签到3未到签到时间
            if (recoder.getSignFlag() == 1) {
                viewHolder.mImgUnSignedIcon.setVisibility(View.GONE);
                viewHolder.mImgSignedIcon.setVisibility(View.VISIBLE);
                viewHolder.mTxtSignInDayRewardValue.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.mVItemSignRecoder.setBackground(context.getResources().getDrawable(R.drawable
                    .shape_task_center_signed));
                // Day 0 marks today and stays fully opaque. Any other day gets the signed label,
                // and its label, reward and signed icon drop to 0.4 alpha.
                if (recoder.getDayInWeek() == 0) {
                    viewHolder.mTxtItemSignRecoderDay.setText("今日");
                } else {
                    viewHolder.mTxtItemSignRecoderDay.setText("已签");
                    viewHolder.mTxtItemSignRecoderDay.setAlpha(0.4f);
                    viewHolder.mTxtSignInDayRewardValue.setAlpha(0.4f);
                    viewHolder.mImgSignedIcon.setAlpha(0.4f);
                }

            } else if (recoder.getSignFlag() == 2) {
                // Flag 2 mirrors flag 1 with the unsigned background and icon. Past days get the
                // unsigned label and dim the unsigned icon instead of the signed one.
                viewHolder.mVItemSignRecoder.setBackground(context.getResources().getDrawable(R.drawable
                    .shape_task_center_unsign));
                viewHolder.mTxtSignInDayRewardValue.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.mImgUnSignedIcon.setVisibility(View.VISIBLE);
                viewHolder.mImgSignedIcon.setVisibility(View.GONE);
                if (recoder.getDayInWeek() == 0) {
                    viewHolder.mTxtItemSignRecoderDay.setText("今日");
                } else {
                    viewHolder.mTxtItemSignRecoderDay.setText("未签");
                    viewHolder.mTxtItemSignRecoderDay.setAlpha(0.4f);
                    viewHolder.mTxtSignInDayRewardValue.setAlpha(0.4f);
                    viewHolder.mImgUnSignedIcon.setAlpha(0.4f);
                }

            } else if (recoder.getSignFlag() == 3) {
                //不显示对勾图标
                viewHolder.mVItemSignRecoder.setBackground(context.getResources().getDrawable(R.drawable
                    .shape_task_center_unsign));
                viewHolder.mTxtSignInDayRewardValue.setTextColor(context.getResources().getColor(R.color.black));
                // Unlike flags 1 and 2, flag 3 never dims the row, and dayInWeek picks the label:
                // for example 3 gives 周三 and 0 gives 今日.
                viewHolder.mImgUnSignedIcon.setVisibility(View.VISIBLE);
                viewHolder.mImgSignedIcon.setVisibility(View.GONE);
                //根据星期几显示 今日：0 周一：1 ... 周日：7
                switch (recoder.getDayInWeek()) {
                    case 0:
                        viewHolder.mTxtItemSignRecoderDay.setText("今日");
                        break;
                    case 1:
                        viewHolder.mTxtItemSignRecoderDay.setText("周一");
                        break;
                    case 2:
                        viewHolder.mTxtItemSignRecoderDay.setText("周二");
                        break;
                    case 3:
                        viewHolder.mTxtItemSignRecoderDay.setText("周三");
                        break;
                    case 4:
                        viewHolder.mTxtItemSignRecoderDay.setText("周四");
                        break;
                    case 5:
                        viewHolder.mTxtItemSignRecoderDay.setText("周五");
                        break;
                    case 6:
                        viewHolder.mTxtItemSignRecoderDay.setText("周六");
                        break;
                    case 7:
                        viewHolder.mTxtItemSignRecoderDay.setText("周日");
                        break;
                    // A dayInWeek outside 0 to 7 sets no label, so the row keeps the text it had
                    // before.
                    default:
                        break;

                }

            }

            // Set for every flag, including a flag outside 1 to 3; for example, gold 10 gives
            // "+10".
            viewHolder.mTxtSignInDayRewardValue.setText("+" + recoder.getGold());
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.txt_sign_in_day_reward_value)
        TextView mTxtSignInDayRewardValue;
        @BindView(R.id.img_un_signed_icon)
        ImageView mImgUnSignedIcon;
        @BindView(R.id.img_signed_icon)
        ImageView mImgSignedIcon;
        @BindView(R.id.txt_item_sign_recoder_day)
        TextView mTxtItemSignRecoderDay;
        @BindView(R.id.v_item_sign_recoder)
        View mVItemSignRecoder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
