/*
 * Supplies the rows of a list of people, one row for each PersonVo in the list the caller passed
 * in. getView either inflates a new row or reuses a recycled one through the ViewHolder kept in
 * the row's tag. It then fills in a badge chosen by the user flag, the head picture loaded by
 * Glide, a name chosen by user type, and the introduction. The adapter holds the caller's list
 * itself, so changes to that list show up on the next getCount or getView.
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

import com.eldario.base.UserType;
import com.eldario.bean.vo.PersonVo;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class FansLsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PersonVo> personList = new ArrayList<>();

    public FansLsAdapter(Context context, ArrayList<PersonVo> personList) {
        this.context = context;
        this.personList = personList;
    }

    @Override
    public int getCount() {
        return personList.size();
    }

    @Override
    public Object getItem(int position) {
        return personList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a person when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans_ls, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set when it was first inflated, so no id
            // lookups are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonVo newFansVo = personList.get(position);
        // A null entry leaves a recycled row showing whatever it last displayed.
        if (newFansVo != null) {
            // Flag 1 and flag 2 each show their own badge drawable. Any other value hides the
            // badge with GONE. Hiding it here matters because a recycled row may still show an
            // earlier badge.
            if (newFansVo.getUserFlag() == 1) {
                viewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                viewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (newFansVo.getUserFlag() == 2) {
                viewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                viewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                viewHolder.mImgItemSignFlag.setVisibility(View.GONE);
            }
            com.bumptech.glide.Glide.with(context).load(newFansVo.getHeadSculpture()).error(R.drawable.ic_default_header).into(viewHolder.mImgItemFansHeader);
            // Writers show their writer name. Every other type, including unknown ids, shows the
            // user name.
            if (newFansVo.getUserTypeId() == UserType.Writer.getValue()) {
                viewHolder.mTxtItemFansName.setText(newFansVo.getWriterName());
            } else if (newFansVo.getUserTypeId() == UserType.AverageUser.getValue()) {
                viewHolder.mTxtItemFansName.setText(newFansVo.getUserName());
            } else {
                viewHolder.mTxtItemFansName.setText(newFansVo.getUserName());
            }
            // An empty introduction is set as "" rather than skipped, so a recycled row drops the
            // previous person's text.
            viewHolder.mTxtItemFansInfo.setText(!StringUtils.isEmpty(newFansVo.getIntroduce()) ? newFansVo.getIntroduce() : "");
        }
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.img_item_sign_flag)
        ImageView mImgItemSignFlag;
        @BindView(R.id.img_item_fans_header)
        CircleImageView mImgItemFansHeader;
        @BindView(R.id.txt_item_fans_name)
        TextView mTxtItemFansName;
        @BindView(R.id.txt_item_fans_info)
        TextView mTxtItemFansInfo;

        ViewHolder(android.view.View view) {
            ButterKnife.bind(this, view);
        }
    }
}
