/*
 * Supplies ListView rows for a list of PersonVo entries, each showing an avatar, a name, an
 * introduction, a sign-flag badge and a cancel button. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag, then fills the holder's views from the PersonVo at that
 * position. Taps on the cancel button go to the OnCancelClickListener given to the constructor,
 * along with the row's position. The adapter keeps the caller's list object itself, so later edits
 * to that list are what getCount and getView read.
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

import com.bumptech.glide.Glide;
import com.eldario.bean.vo.PersonVo;
import com.eldario.bean.vo.UserRole;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class AttentionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Always replaced by the caller's list in the only constructor, so this empty default is never
     * read.
     */
    private ArrayList<PersonVo> persons=new ArrayList<PersonVo>();
    private OnCancelClickListener cancelListener;
    public AttentionAdapter(Context context, ArrayList<PersonVo> persons,OnCancelClickListener cancelListener) {
        this.context=context;
        this.persons=persons;
        this.cancelListener=cancelListener;
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_content_dynamic_adpter,null);
            viewHolder=new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the view lookups on its next
            // bind.
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // Final copy of position so the click listener created below can capture it.
        final int index=position;
        final PersonVo person=persons.get(position);
        // A null entry returns the row untouched, so a recycled row keeps the previous person's
        // contents.
        if(person==null){
            return convertView;
        }
        // The name source depends on the role code: the USUER code shows getUserName, the WRITER
        // code shows getWriterName, and any other code leaves the name text as it was, which on a
        // recycled row is the earlier person's.
        int type= person.getUserTypeId();
        if(type== UserRole.USUER.getCode()){
            // Concatenating with "" turns a null name into the text "null".
            viewHolder.mTxtItemDynamicName.setText(""+person.getUserName());
        }else if(type==UserRole.WRITER.getCode()){
            viewHolder.mTxtItemDynamicName.setText(""+person.getWriterName());
        }
        // Flag 1 shows ic_ordinary_writer_v and flag 2 shows ic_signing_writer_v; any other value
        // hides the badge with GONE so it takes no space.
        if(person.getUserFlag()==1){
            viewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
            viewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        }else if(person.getUserFlag()==2){
            viewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
            viewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        }else{
            viewHolder.mImgItemSignFlag.setVisibility(View.GONE);
        }
        String info=person.getIntroduction();
        // When StringUtils.isEmpty reports the introduction empty, an empty string is shown;
        // otherwise the introduction is read again and shown.
        viewHolder.mTxtItemDynamicInfo.setText(""+(StringUtils.isEmpty(info)?"":person.getIntroduction()));
        String url=person.getHeadSculpture();
        // Glide shows ic_default_header while the avatar URL loads into the circular image.
        Glide.with(context).load(url).placeholder(R.drawable.ic_default_header).into(viewHolder.mImgItemDynamicHeader);
        // Each bind sets a new listener, replacing the old one, so a recycled button reports the
        // index of the person now shown.
        viewHolder.mTxtBtnCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onCancelClick(index);
            }
        });
        return convertView;
    }
    static class ViewHolder{
        @BindView(R.id.img_item_dynamic_header)
        CircleImageView mImgItemDynamicHeader;
        @BindView(R.id.txt_item_dynamic_name)
        TextView mTxtItemDynamicName;
        @BindView(R.id.txt_item_dynamic_info)
        TextView mTxtItemDynamicInfo;
        @BindView(R.id.txt_btn_cance)
        TextView mTxtBtnCance;
        @BindView(R.id.img_item_sign_flag)
        ImageView mImgItemSignFlag;
        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Implemented by the caller to react to a cancel tap; it receives the adapter position of the
     * tapped row.
     */
    public interface OnCancelClickListener{
        void onCancelClick(int position);
    }
}
