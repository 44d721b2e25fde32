/*
 * Fills a list with replies to a video comment. Each row shows avatar, level badge, name, reply
 * text, relative time, like state and count, and a delete option. getView reuses a recycled row
 * through the ViewHolder kept in the view's tag, then binds one WeVideoComment to it. Taps on the
 * avatar, the name or an @-mention go to navigateToUserIndex, which opens either a writer page or
 * an ordinary-user page. Reply, like and delete taps are handed to the ReplyActionListener with
 * the row position. The list given to the constructor is held by reference, so changes to it
 * appear after notifyDataSetChanged.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.WeVideoComment;
import com.eldario.main.R;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.myview.textview.ClickableMovementMethod;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class WeVideoReplyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<WeVideoComment> comments = new ArrayList<>();
    /**
     * May stay null; every click handler below checks it before calling.
     */
    private ReplyActionListener listener;

    /**
     * Row actions handed to the caller. Each callback receives the adapter position of the tapped
     * reply. thumbReply also receives the reply's isThumb value as read at tap time, where 1 marks
     * an existing like.
     */
    public interface ReplyActionListener {
        void deleteReply(int position);

        void replyComment(int position);

        void thumbReply(int isThumb, int position);
    }

    public WeVideoReplyAdapter(Context context, ArrayList<WeVideoComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an item across inserts or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the row's root element are
            // not applied by a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wedynamic_comment_reply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries a holder, because the first-inflation branch above
            // sets it as the tag.
            holder = (ViewHolder) convertView.getTag();
        }

        final WeVideoComment comment = comments.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (comment != null) {
            //设置头像
            com.bumptech.glide.Glide.with(context).load(comment.getUserHeadImg()).error(R.drawable.ic_default_header).into(holder.mCirImgHeadReply);
            // Listeners are reassigned on every bind, so a recycled row never keeps the handler of
            // a previous comment.
            holder.mCirImgHeadReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToUserIndex(comment.getIsWriter(), comment.getPid());
                }
            });
            //人员级别标识
            if (comment.getUserFlag() == 1) {
                // A userFlag of 1 or 2 picks one of the two badge images; any other value hides
                // the badge, which also clears a badge left on a recycled row.
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (comment.getUserFlag() == 2) {
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                holder.mImgSignFlag.setVisibility(View.GONE);
            }

            //内容
            if (comment.getBeId() != comment.getParentId()) {
                // When beId differs from parentId, the text becomes the content, " //", an
                // @-mention of the target's author, "：" and the target's content. For example,
                // content "ok", author "Bo" and target content "hi" give "ok //@Bo：hi". Here
                // txtStart is 5 and txtEnd is 8, so only "@Bo" is clickable.
                final String txtOne = comment.getContent() + " //";
                final String txtTwo = "：" + comment.getBeContent();
                final String txtThree = "@" + comment.getBeWriterName();

                final int txtStart = txtOne.length();
                final int txtEnd = txtStart + txtThree.length();

                SpannableString strContent = new SpannableString(txtOne + txtThree + txtTwo);
                // The mention opens the page of the replied-to user through the be- fields, not
                // the page of the reply's own author.
                strContent.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        navigateToUserIndex(comment.getBeIswriter(), comment.getBePid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#234e8a"));
                        ds.setUnderlineText(false);    //去掉下划线
                    }
                }, txtStart, txtEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mTxtReplyDetail.setText(strContent);
                // A ClickableSpan receives taps only when the TextView has a movement method that
                // dispatches them, which this one provides.
                holder.mTxtReplyDetail.setMovementMethod(ClickableMovementMethod.getInstance());
            } else {
                // Appending "" turns a null content into the text "null" rather than passing null
                // to setText.
                holder.mTxtReplyDetail.setText(comment.getContent() + "");
            }

            //用户名并添加点击事件
            holder.mTxtReplyUserName.setText(buildNameSpan(comment.getWriterName(), comment.getIsWriter(), comment.getPid(), comment.getPublishUser()));
            holder.mTxtReplyUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToUserIndex(comment.getIsWriter(), comment.getPid());
                }
            });

            holder.mTxtReplySj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(comment.getCreateTime())) + "");
            holder.mTxtReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time; since the listener is replaced on
                    // each bind, it matches the row's current item.
                    if (listener != null)
                        listener.replyComment(position);
                }
            });

            //是否点过赞
            boolean isThumb = comment.getIsThumb() == 1;
            // Both branches set the count colour and the icon background, so a recycled row is
            // fully reset whichever like state it showed before.
            if (isThumb) {
                holder.mTxtReplyNum.setTextColor(context.getResources().getColor(R.color.txt_red_post));
                holder.mImgPraiseReply.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
            } else {
                holder.mTxtReplyNum.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
                holder.mImgPraiseReply.setBackground(context.getResources().getDrawable(R.drawable.ic_praise_default));
            }

            // A zero count shows the word "赞" in place of "0"; any other count goes through
            // StringUtils.formatCount.
            if (comment.getThumbCount() == 0)
                holder.mTxtReplyNum.setText("赞");
            else
                holder.mTxtReplyNum.setText(StringUtils.formatCount(comment.getThumbCount()) + "");
            holder.mThumbCommentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.thumbReply(comment.getIsThumb(), position);
                }
            });

            //是否可删除
            if (comment.getPid() == SpUtils.getUserPid(context))
                holder.mTxtDelReply.setVisibility(View.VISIBLE);
            else
                holder.mTxtDelReply.setVisibility(View.GONE);
            // The delete option is visible only when the reply's pid equals the current user's pid
            // from SpUtils. The listener is attached in both cases, but a GONE view cannot be
            // tapped.
            holder.mTxtDelReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.deleteReply(position);
                }
            });
        }
        return convertView;
    }

    /**
     * The target screen depends on isWriter, where 1 opens the writer page and any other value
     * opens the ordinary-user page. It also depends on whether pid is the current user's. For the
     * own page, mode or visitor_mode is 2 and no pid is sent. For other users the value is 1 and a
     * pid extra is added. For example, writer pid 7 viewed by user 3 gets mode 1 and pid 7.
     */
    private void navigateToUserIndex(int isWriter, int pid) {
        if (isWriter == 1) {
            Intent intent = new Intent(context, WriterIndexV2Activity.class);
            //自己
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("mode", 2);
            } else {
                intent.putExtra("mode", 1);
                intent.putExtra("pid", pid);
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OrdinaryUserIndexActivity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("visitor_mode", 2);
            } else {
                intent.putExtra("visitor_mode", 1);
                intent.putExtra("pid", pid);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * These fields are filled by WeVideoReplyAdapter$ViewHolder_ViewBinding when ButterKnife.bind
     * runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.cir_img_head_reply)
        CircleImageView mCirImgHeadReply;
        @BindView(R.id.txt_reply_user_name)
        TextView mTxtReplyUserName;
        @BindView(R.id.txt_reply_detail)
        TextView mTxtReplyDetail;
        @BindView(R.id.txt_reply_sj)
        TextView mTxtReplySj;
        @BindView(R.id.txt_reply)
        TextView mTxtReply;
        @BindView(R.id.txt_del_reply)
        TextView mTxtDelReply;
        @BindView(R.id.img_praise_reply)
        ImageView mImgPraiseReply;
        @BindView(R.id.txt_reply_num)
        TextView mTxtReplyNum;
        @BindView(R.id.v_thumb_comment_reply)
        View mThumbCommentReply;
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 这里在生成要显示的文字的时候就要生成我们定义的Span
     */
    private SpannableString buildNameSpan(final String text, int isWriter, int pid, int publishUser) {
        // The name gets a stroked rounded "作者" tag only when publishUser is positive and equals
        // the reply author's pid, so a publishUser of 0 or less never tags. For example, "Amy"
        // becomes "Amy 作者", and the span runs from 4 to 6, covering just the two tag characters.
        if (publishUser > 0 && pid == publishUser) {
            String txt = text + " ";
            SpannableString span = new SpannableString(txt + "作者");
            // 圆角描边的“作者”标签
            RoundBackgroundSpan cSpan = new RoundBackgroundSpan(context,
                    context.getResources().getColor(R.color.txt_comment),
                    context.getResources().getColor(R.color.txt_comment), 8, 10.0F,
                    2, Paint.Style.STROKE);
            span.setSpan(cSpan, txt.length(), txt.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }

        // Without the tag, both branches return the plain name whatever isWriter is.
        if (isWriter == 1) {
            return SpannableString.valueOf(text);
        } else {
            return SpannableString.valueOf(text);
        }
    }
}
