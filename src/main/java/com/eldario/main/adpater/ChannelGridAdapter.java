/*
 * Supplies GridView-style cells for a list of ContentClassification channels, each showing the
 * channel name beside an add icon. getView reuses cells through a ViewHolder kept in the view's
 * tag, then picks a text size and icon size from the length of the name so longer names take less
 * room. Like the other adapters here, it keeps the caller's list object rather than its own.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.vo.ContentClassification;
import com.eldario.main.R;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;

public class ChannelGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Always replaced in the constructor by the caller's list, so this empty default is never
     * read.
     */
    private ArrayList<ContentClassification> classifications=new ArrayList<ContentClassification>();

    public ChannelGridAdapter(Context context, ArrayList<ContentClassification> classification) {
        this.context=context;
        this.classifications=classification;
    }

    @Override
    public int getCount() {
        return classifications.size();
    }

    @Override
    public Object getItem(int position) {
        return classifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item that moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_channel_grid,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        ContentClassification bean=classifications.get(position);
        if(bean!=null){
            // The test typenameCount>3&&typenameCount<5 holds only for a length of 4, giving three
            // cases: exactly 4 chars gets 13sp text and a 12dp icon, 5 or more gets 12sp and 10dp,
            // and 0 to 3 gets 15sp and 14dp.
            int typenameCount=bean.getContentClassificationName().length();
            if(typenameCount>3&&typenameCount<5){
                //四个字
                viewHolder.mTxtChannelMgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                // The icon side comes from ScreenUtils.dp2px(context, 12) and is used for both
                // width and height.
                int size= ScreenUtils.dp2px(context,12);
                // Fresh square LayoutParams replace the cell's earlier ones; CENTER_VERTICAL keeps
                // the icon vertically centred in its RelativeLayout parent.
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(size,size);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                viewHolder.mImgAddChannel.setLayoutParams(layoutParams);
            }else if(typenameCount>=5){
                //五个字及以上
                viewHolder.mTxtChannelMgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                int size=ScreenUtils.dp2px(context,10);
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(size,size);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                viewHolder.mImgAddChannel.setLayoutParams(layoutParams);
            }else{
                // Names of three chars or fewer; every branch sets both the text size and the icon
                // params, so a recycled cell never keeps the sizing from its previous name.
                viewHolder.mTxtChannelMgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                int size=ScreenUtils.dp2px(context,14);
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(size,size);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                viewHolder.mImgAddChannel.setLayoutParams(layoutParams);
            }
            if(bean!=null){
                // Concatenating with "" turns a null name into the text "null".
                viewHolder.mTxtChannelMgValue.setText(""+bean.getContentClassificationName());
            }
        }
        return convertView;
    }
    static class ViewHolder{
        @BindView(R.id.img_add_channel)
        ImageView mImgAddChannel;
        @BindView(R.id.txt_channel_mg_value)
        TextView mTxtChannelMgValue;
        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
