/*
 * Supplies ListView rows for chat messages, each showing the sender's avatar and one TextView
 * holding the nickname followed by the message body. getView reuses rows through a ViewHolder kept
 * in the view's tag and loads the avatar with Glide. It colours both parts of the text with HTML
 * font tags parsed by Html.fromHtml.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldario.bean.ChatMessage;
import com.eldario.main.R;
import com.eldario.myview.CircleImageView;

import java.util.ArrayList;

public class ChatLsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ChatMessage> messages=new ArrayList<ChatMessage>();

    public ChatLsAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context=context;
        this.messages=messages;
    }
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes as messages are added before an entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_chat_ls,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        final ChatMessage message=messages.get(position);
        // A null entry returns the row untouched, so a recycled row keeps the previous message.
        if(message==null){
            return convertView;
        }
        Glide.with(context).load(message.getHeadImg()).placeholder(R.drawable.ic_default_header).into(viewHolder.mCircleImageView);
        // The colon is appended here, so a null nickname shows as "null:".
        String nickname=message.getNickname()+":";
        String msg=message.getMessage();
        Spanned oneSpanned;
        String tp=message.getType();
        // setText with the grey nickname replaces the recycled row's old text before the body is
        // appended, so lines from earlier messages do not pile up.
        oneSpanned= Html.fromHtml("<font color=\"#878787\">"+nickname);
        viewHolder.mTxtItemChat.setText(oneSpanned);
        // Type "notice" appends the body in #e9361e and type "message" in #363636; any other type
        // shows only the nickname.
        if(tp.equals("notice")){
            Spanned spanned= Html.fromHtml("<font color=\"#e9361e\">"+msg);
            viewHolder.mTxtItemChat.append(spanned);
        }else if(tp.equals("message")){
            Spanned spanned= Html.fromHtml("<font color=\"#363636\">"+msg);
            viewHolder.mTxtItemChat.append(spanned);
        }
        return convertView;
    }
    static class ViewHolder{
        @BindView(R.id.txt_item_chat)
        TextView mTxtItemChat;
        @BindView(R.id.cimg_chat_header)
        CircleImageView mCircleImageView;
        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
