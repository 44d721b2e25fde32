/*
 * Shows live chat messages, one row each, with the sender's nickname in one of three colours
 * followed by the message text. getView reuses rows through the ViewHolder in the view tag and
 * rebuilds the text on every bind. The colour cycles with the row position, so neighbouring rows
 * differ. The list passed to the constructor is used by reference.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.ChatMessage;
import com.eldario.main.R;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class ZhiBoChatAdapter extends BaseAdapter {
    Context context;
    ArrayList<ChatMessage> messages = new ArrayList<>();

    public ZhiBoChatAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhibo_chat, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatMessage message = messages.get(position);
        if (message != null) {
            holder.mTxtZhiboChat.setText(message.getMessage()+"");
            // The colour index cycles with position: position 0 gives 1 (dangmu_1), position 1
            // gives 2 (dangmu_2), position 2 gives 0 (dangmu_3), and then the cycle repeats.
            int j = (position + 1) % 3;
            String nickName = message.getNickname();
            // The text is reset before it is rebuilt; the message set just above is overwritten
            // here and added back by the append below.
            holder.mTxtZhiboChat.setText("");
            if(!StringUtils.isEmpty(nickName)){
                // An empty nickname skips the coloured part, so the row holds only the appended
                // message.
                SpannableString spannableString = new SpannableString(message.getNickname());
                switch (j) {
                    case 0:
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dangmu_3)), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 1:
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dangmu_1)), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dangmu_2)), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }
                holder.mTxtZhiboChat.setText(spannableString);
            }
            // A single space separates nickname and message, so a row without a nickname starts
            // with that space; a null message appears as " null".
            holder.mTxtZhiboChat.append(" "+message.getMessage());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.txt_zhibo_chat)
        TextView mTxtZhiboChat;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
