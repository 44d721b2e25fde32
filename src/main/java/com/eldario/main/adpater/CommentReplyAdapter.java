/*
 * Feeds a list of replies to a comment, turning each ContentCommentVo into one row with avatar,
 * name and optional author badge, text, relative time, like state, and reply and delete actions.
 * getView reuses rows through a ViewHolder kept in the view tag, and it binds content and click
 * listeners again for each non-null item. Taps on the avatar, the name or a quoted @name open a
 * profile through openUserIndex. Delete, reply, like and unlike go to the ReplyActionListener with
 * the row position, and no code here changes the list or any item in it.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.main.R;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.myview.textview.ClickableMovementMethod;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

public class CommentReplyAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's own list object, so the caller's
     * later edits show here. A null list makes getCount throw.
     */
    private ArrayList<ContentCommentVo> comments = new ArrayList<>();
    private Context context;
    /**
     * Each reply's beNewsId is compared with this value: when they are equal the text is shown
     * plainly, otherwise the reply quotes the text it answers.
     */
    private int newsId;
    /**
     * Optional. Every handler checks it for null, so without a listener the delete, reply and like
     * taps do nothing.
     */
    private ReplyActionListener listener;

    public CommentReplyAdapter(Context context, ArrayList<ContentCommentVo> comments, int newsId) {
        this.context = context;
        this.comments = comments;
        this.newsId = newsId;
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
        // Ids are just positions, so they do not stay tied to an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder is kept in the tag,
        // so later calls skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ContentCommentVo comment = comments.get(position);
        if (comment != null) {
            // Glide loads the avatar URL and shows the default header drawable if loading fails.
            com.bumptech.glide.Glide.with(context).load(comment.getNewsHeadImg()).error(R.drawable.ic_default_header)
                    .into(holder.mCirImgHeadReply);
            holder.mCirImgHeadReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserIndex(comment.getIsWriter(), comment.getNewsPid());
                }
            });
            // The badge is set in every case, including GONE for other flags, because a reused row
            // may still show the previous item's badge.
            if (comment.getUserFlag() == 1) {//普通作者认证
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (comment.getUserFlag() == 2) {//签约作者认证
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                holder.mImgSignFlag.setVisibility(View.GONE);
            }
            //评论昵称
            holder.mTxtReplyUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserIndex(comment.getIsWriter(), comment.getNewsPid());
                }
            });
            // Passing the commenter's pid and the item's pid lets buildUserName add the outlined
            // author tag when the two match.
            holder.mTxtReplyUserName.setText(buildUserName(comment.getNewsName(), comment.getIsWriter(),
                    comment.getNewsPid(), comment.getPid()));
            //评论内容
            if (comment.getBeNewsId() == newsId) {
                holder.mTxtReplyDetail.setText(comment.getNewsDetail() + "");
            } else {
                // For example, detail "Nice", beNewsName "Ann" and beNewsDetail "ok" build "Nice
                // //@Ann：ok".
                String forwardReply = comment.getNewsDetail() + " //";
                String finalReply = "：" + comment.getBeNewsDetail();
                String beforReply = "@" + comment.getBeNewsName();
                // With "Nice //" (7 chars) and "@Ann" (4 chars), start is 7 and end is 11, so only
                // "@Ann" becomes clickable.
                int start = forwardReply.length();
                int end = start + beforReply.length();
                SpannableString spannableString = new SpannableString(forwardReply + beforReply + finalReply);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The quoted name opens the profile of the person being replied to, using
                        // the be* fields rather than the commenter's own.
                        openUserIndex(comment.getBeIsWriter(), comment.getBeNewsPid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#234e8a"));
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mTxtReplyDetail.setText(spannableString);
                // A movement method is needed for the span to receive taps. The plain-text branch
                // above leaves whatever method the reused view already had.
                holder.mTxtReplyDetail.setMovementMethod(ClickableMovementMethod.getInstance());
            }
            //点赞逻辑
            if (comment.getIsLike() == 0) {
                holder.mTxtReplyNum.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
                holder.mImgPraiseReply.setBackground(context.getResources().getDrawable(R.drawable.ic_praise_default));
            } else {
                holder.mTxtReplyNum.setTextColor(context.getResources().getColor(R.color.txt_red_post));
                holder.mImgPraiseReply.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
            }
            // A zero count shows the "赞" label instead of a number. Other counts go through
            // StringUtils.formatCount.
            if (comment.getLikeNum() == 0) {
                holder.mTxtReplyNum.setText("赞");
            } else {
                holder.mTxtReplyNum.setText(StringUtils.formatCount(comment.getLikeNum()) + "");
            }
            //点赞回复
            holder.mImgPraiseReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that are too close together only show a toast.
                    if (LoginUtils.isClickAllowed()) {
                        // isLike is read from the captured item at tap time. The adapter never
                        // flips it, so the icon changes only after the listener updates the item
                        // and the list redraws.
                        if (comment.getIsLike() == 0) {
                            if (listener != null) {
                                listener.onPraise(position);
                            }
                        } else {
                            if (listener != null) {
                                listener.onCancelPraise(position);
                            }
                        }
                    } else {
                        ToastUtils.show("你点击太快，请稍后再试~");
                    }
                }
            });
            //时间
            holder.mTxtReplySj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseDate(comment.getCreateDate()))+"");
            // Delete is offered only to a logged-in user whose stored pid equals the reply's
            // newsPid.
            if (LoginUtils.isLogin(context)) {
                if (SpUtils.getUserPid(context) == comment.getNewsPid()) {
                    holder.mTxtDelReply.setVisibility(View.VISIBLE);
                } else {
                    holder.mTxtDelReply.setVisibility(View.GONE);
                }
            } else {
                holder.mTxtDelReply.setVisibility(View.GONE);
            }
            //删除回复
            holder.mTxtDelReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, and rebinding a recycled row
                    // replaces this handler.
                    if (listener != null) listener.onDelete(position);
                }
            });
            //回复
            holder.mTxtReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onReply(position);

                }
            });
        }
        return convertView;
    }

    /**
     * A userType of 1 opens the writer page, and anything else opens the ordinary user page.
     * Opening one's own pid sends mode 2 with no pid, while any other pid sends mode 1 plus the
     * pid. FLAG_ACTIVITY_NEW_TASK lets the start work even when the context is not an Activity.
     */
    private void openUserIndex(int userType, int pid) {
        if (userType == 1) {
            Intent intent_writer = new Intent(context, WriterIndexV2Activity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent_writer.putExtra("mode", 2);
            } else {
                intent_writer.putExtra("mode", 1);
                intent_writer.putExtra("pid", pid);
            }
            intent_writer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent_writer);
        } else {
            Intent intent_user = new Intent(context, OrdinaryUserIndexActivity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent_user.putExtra("visitor_mode", 2);
            } else {
                intent_user.putExtra("visitor_mode", 1);
                intent_user.putExtra("pid", pid);
            }
            intent_user.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent_user);
        }
    }

    /**
     * @param userName   用户名称
     * @param userType   用户类型 1=作者
     * @param newPid     评论者Pid
     * @param contentPid 文章作者Pid
     * @return SpannableString
     */
    private SpannableString buildUserName(String userName, int userType, int newPid, int contentPid) {
        // The tag applies only when contentPid is positive and matches the commenter. For example,
        // "Bob" becomes "Bob 作者".
        if (contentPid > 0 && newPid == contentPid) {
            String name = userName + " ";
            SpannableString ssRet = new SpannableString(name + "作者");
            RoundBackgroundSpan roundSpan = new RoundBackgroundSpan(context,
                    context.getResources().getColor(R.color.txt_comment),
                    context.getResources().getColor(R.color.txt_comment),
                    8, 10.0F, 2, Paint.Style.STROKE);
            // The span starts after the name and its space, covering the two characters of "作者".
            // For "Bob " that is indices 4 to 6.
            ssRet.setSpan(roundSpan, name.length(), name.length() + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ssRet;
        } else {
            // A commenter who is not the content's author gets the bare name with no span,
            // whatever userType is.
            if (userType == 1) {
                return SpannableString.valueOf(userName);
            } else {
                return SpannableString.valueOf(userName);
            }
        }
    }

    /**
     * Every callback receives the adapter position the row had when it was last bound.
     */
    public interface ReplyActionListener {
        void onDelete(int position);

        void onReply(int position);

        void onPraise(int position);

        void onCancelPraise(int position);
    }

    /**
     * Fields are filled by ButterKnife from the annotated ids and are read in getView for each
     * rebinding.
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
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;

        ViewHolder(View view) {
            // Binding happens once per inflated row, so a missing view in item_comment_reply fails
            // here, not later in getView.
            ButterKnife.bind(this, view);
        }

    }
}
