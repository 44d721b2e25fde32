/*
 * Supplies video comment rows to an adapter view and routes user actions out of them. getView
 * recycles rows through a ViewHolder kept in each row's tag. It then fills the avatar, the name
 * with an optional badge, the relative time, the expandable content, the thumb state and count,
 * the signing flag and a preview of the first reply. Reply, thumb and delete taps go to the
 * CommentActionListener with the row position, leaving data changes to it. Taps on avatars, names
 * and the name links inside the reply preview open a home page through openUserIndex.
 * buildUserNameSpan, appendUserSuffix and buildBadgeSpan share one publisher-then-writer check, so
 * suffix text and badge ranges line up.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluteam.customview.textview.EllipsisTextView;
import com.eldario.bean.WeVideoComment;
import com.eldario.main.R;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.myview.textview.ClickableMovementMethod;
import com.eldario.myview.textview.ExpandableTextView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class WeVideoCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference from the constructor, so the caller's later changes show once the adapter
     * is notified.
     */
    private ArrayList<WeVideoComment> comments = new ArrayList<>();
    /**
     * May be null; every tap handler checks it at tap time. A listener swapped in through
     * setListener therefore takes effect on the next tap without rebinding.
     */
    private CommentActionListener listener;
    /**
     * Width cap for the reply preview, computed once in the constructor.
     */
    private int maxWidth;

    /**
     * Each callback receives the adapter position of the comment row, captured when getView bound
     * it. Replies inside the preview are not identified separately; only the parent row's position
     * is passed.
     */
    public interface CommentActionListener {
        void onReplyClick(int position);

        void onPraiseClick(int position);

        void onDeleteClick(int position);
    }

    public WeVideoCommentAdapter(Context context, ArrayList<WeVideoComment> comments, CommentActionListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
        // Screen width less 91 dp as converted by ScreenUtils.dp2px. If these return 1080 and 273,
        // maxWidth is 807.
        maxWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 91f);
    }

    public void setListener(CommentActionListener listener) {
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
        // The position doubles as the id, so ids follow list order rather than comments.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_we_video_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The final local is read by the click listeners below when a tap happens.
        final WeVideoComment comment = comments.get(position);
        if (comment != null) {
            com.bumptech.glide.Glide.with(context)
                    .load(comment.getUserHeadImg())
                    .error(R.drawable.ic_default_header)
                    .into(holder.mCirImgUserHeader);
            // Avatar and name both open the commenter's page. Listeners are reattached on every
            // bind so a recycled row never opens the previous item's user.
            holder.mCirImgUserHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserIndex(comment.getIsWriter(), comment.getPid());
                }
            });
            holder.mTxtCommentUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserIndex(comment.getIsWriter(), comment.getPid());
                }
            });

            // Delete shows only for a logged-in user viewing a comment whose pid matches the
            // stored user pid. Every branch sets visibility so a recycled row cannot keep an old
            // state.
            if(LoginUtils.isLogin(context)){
                if(comment.getPid() == SpUtils.getUserPid(context)){//自己的评论，可以删除
                    holder.mTxtDelComment.setVisibility(View.VISIBLE);
                }else{
                    holder.mTxtDelComment.setVisibility(View.GONE);
                }
            }else{
                holder.mTxtDelComment.setVisibility(View.GONE);
            }
            // Attached even when the button is hidden; the captured position is what onDeleteClick
            // receives.
            holder.mTxtDelComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                }
            });

            // The top name line gets a badge only for the publisher; for writers and everyone else
            // it is the plain name.
            SpannableString userName = buildUserNameSpan(
                    comment.getWriterName(),
                    comment.getIsWriter(),
                    comment.getPid(),
                    comment.getPublishUser());
            holder.mTxtCommentUserName.setText(userName);

            // createTime is parsed by DateTimeUtils.parseMinute before formatting, so its format
            // must match what that parser accepts.
            holder.mTxtCommentSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(comment.getCreateTime())));
            holder.mTxtCommentContent.setReLinkUrl(false);
            holder.mTxtCommentContent.setOriginalText("" + comment.getContent(), TextView.BufferType.NORMAL);

            // isThumb of 1 selects the pressed icon and the focused color; any other value gets
            // the default pair.
            if (comment.getIsThumb() == 1) {//点赞过
                holder.mImgPraiseComment.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                holder.mTxtPraiseNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
            } else {//未点赞
                holder.mImgPraiseComment.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                holder.mTxtPraiseNum.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
            }

            holder.mVthumComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPraiseClick(position);
                    }
                }
            });

            // userFlag 1 and 2 pick two different badge icons; any other value hides the badge.
            if (comment.getUserFlag() == 1) {
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (comment.getUserFlag() == 2) {
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                holder.mImgSignFlag.setVisibility(View.GONE);
            }
            // A zero count shows the bare label instead of "0"; other counts go through
            // StringUtils.formatCount.
            if (comment.getThumbCount() == 0) {
                holder.mTxtPraiseNum.setText("赞");
            } else {
                holder.mTxtPraiseNum.setText("" + StringUtils.formatCount(comment.getThumbCount()));
            }

            // Only the first child is previewed. The total in the count text comes from
            // getChildrenCount rather than the list size.
            if (comment.getChildrenList() == null || comment.getChildrenList().size() == 0) {
                holder.mVNewsReply.setVisibility(View.GONE);
            } else {
                final WeVideoComment replyComment = comment.getChildrenList().get(0);
                holder.mVNewsReply.setVisibility(View.VISIBLE); //回复
                holder.mTxtReplyCount.setText("共" + comment.getChildrenCount() + "条回复>");//共XX条回复

                holder.mTxtDyCommentReplySj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(replyComment.getCreateTime())));

                String replyUserName = replyComment.getWriterName();
                // Link over the reply author's bare name that opens that author's page.
                // updateDrawState replaces ClickableSpan's default link color and underline with a
                // fixed color and no underline.
                ClickableSpan replySpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openUserIndex(replyComment.getIsWriter(), replyComment.getPid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#234e8a"));
                        ds.setUnderlineText(false); //去除下划线
                    }
                };
                // The name plus one space, so the badge range starts after the space. With name
                // "Bo" and a writer, userNameTmp is "Bo 作家号" and the badge covers 3 to 6.
                String replySpanUserName = replyComment.getWriterName() + " ";
                String userNameTmp = appendUserSuffix(replySpanUserName,
                        replyComment.getIsWriter(),
                        replyComment.getPid(),
                        replyComment.getPublishUser());
                // Non-null exactly when appendUserSuffix added a suffix, since both test the same
                // conditions in the same order. The badge range therefore never lands on plain
                // name text.
                Object replyUserBadgeSpan = buildBadgeSpan(
                        replyComment.getIsWriter(),
                        replyComment.getPid(),
                        replyComment.getPublishUser());

                // In this branch the preview is the suffixed name, a full-width colon and the
                // reply content, with no quoted target.
                if (replyComment.getBeId() == replyComment.getParentId()) {//如果beid和parentId相等，则一定是回复评论，否则是回复回复
                    SpannableString replyUsername = new SpannableString(
                            userNameTmp + "：" + replyComment.getContent());

                    // The link ends at the bare name, so the space and badge are not part of the
                    // tap target.
                    replyUsername.setSpan(
                            replySpan,
                            0,
                            replyUserName.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (replyUserBadgeSpan != null) {
                        replyUsername.setSpan(
                                replyUserBadgeSpan,
                                replySpanUserName.length(),
                                userNameTmp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The width cap is set on every bind in both branches, so a recycled view
                    // always gets it.
                    holder.txmTxtDyCommentReplyContent.setMaxWidth(maxWidth);
                    holder.txmTxtDyCommentReplyContent.setCustomText(replyUsername);
                } else {
                    // The text reads suffixed name, colon, content, " //", "@" target name, colon,
                    // target content. With userNameTmp "Bo " and content "hi", this part is "Bo
                    // ：hi //", which is 9 characters long.
                    String replySpanUserName1 = userNameTmp + "：" + replyComment.getContent() + " //";
                    String replySpanUserName2 = "：" + replyComment.getBeContent();
                    String replyBeUserName = "@" + replyComment.getBeWriterName();

                    // Second link over "@" plus the target name, opening the replied-to user's
                    // page from the be- fields. Continuing the example, target "Cy" gives "@Cy"
                    // and a span from 9 to 12.
                    ClickableSpan replyedSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openUserIndex(replyComment.getBeIswriter(), replyComment.getBePid());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#234e8a"));
                            ds.setUnderlineText(false); //去除下划线
                        }
                    };
                    SpannableString replyUsername = new SpannableString(
                            replySpanUserName1 + replyBeUserName + replySpanUserName2);
                    replyUsername.setSpan(
                            replySpan,
                            0,
                            replyUserName.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyUsername.setSpan(
                            replyedSpan,
                            replySpanUserName1.length(),
                            replySpanUserName1.length() + replyBeUserName.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (replyUserBadgeSpan != null) {
                        replyUsername.setSpan(
                                replyUserBadgeSpan,
                                replySpanUserName.length(),
                                userNameTmp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    holder.txmTxtDyCommentReplyContent.setMaxWidth(maxWidth);
                    holder.txmTxtDyCommentReplyContent.setCustomText(replyUsername);
                }
                // Taps on the preview report the parent comment's position to onReplyClick. The
                // name links inside it are handled by their spans.
                holder.txmTxtDyCommentReplyContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReplyClick(position);
                        }
                    }
                });
                // A TextView delivers taps to ClickableSpans only with a movement method set;
                // without this line the name links would not respond.
                holder.txmTxtDyCommentReplyContent.setMovementMethod(ClickableMovementMethod.getInstance());
            }
        }
        return convertView;
    }

    /**
     * Opens the writer page when isWriter is 1 and the ordinary user page otherwise. For the
     * stored user's own pid it sends only the self mode; for anyone else it sends the visitor mode
     * plus the pid. The two pages read different keys, "mode" and "visitor_mode".
     * FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an Activity.
     */
    private void openUserIndex(int isWriter, int pid) {
        if (isWriter == 1) {// 跳转到作家
            Intent intent = new Intent(context, WriterIndexV2Activity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("mode", 2);//跳转到自己的作家首页
            } else {
                intent.putExtra("mode", 1);//跳转到别人的作家首页
                intent.putExtra("pid", pid);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {//跳转个人首页
            Intent intent = new Intent(context, OrdinaryUserIndexActivity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("visitor_mode", 2);//跳转到自己的个人首页
            } else {
                intent.putExtra("visitor_mode", 1);//跳转到别人的个人首页
                intent.putExtra("pid", pid);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * For the publisher, the name gets a space and the two-character label, and a stroked rounded
     * badge covers exactly those two characters. Name "Ann" gives "Ann 作者" with the badge from 4
     * to 6. A publishUser of 0 or less never matches, and the writer and default branches both
     * return the name unchanged.
     */
    private SpannableString buildUserNameSpan(String name, int isWriter, int pid, int publishUser) {
        if (publishUser > 0 && pid == publishUser) {
            String nameReplace = name + " ";
            SpannableString userName = new SpannableString(nameReplace + "作者");
            userName.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_comment), context.getResources().getColor(R.color.txt_comment), 8, 10.0F, 2, Paint.Style.STROKE),
                    nameReplace.length(), nameReplace.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return userName;
        } else if (isWriter == 1) {
            SpannableString userName = SpannableString.valueOf(name);
            return userName;
        } else {
            SpannableString userName = SpannableString.valueOf(name);
            return userName;
        }
    }

    /**
     * Returns the same badge style for publisher and writer, and null otherwise. Callers check for
     * null before setting it as a span.
     */
    private Object buildBadgeSpan(int isWriter, int pid, int publishUser) {
        if (publishUser > 0 && pid == publishUser) {
            return new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_comment), context.getResources().getColor(R.color.txt_comment), 8, 10.0F, 2, Paint.Style.STROKE);
        } else if (isWriter == 1) {
            return new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_comment), context.getResources().getColor(R.color.txt_comment), 8, 10.0F, 2, Paint.Style.STROKE);
        }
        return null;
    }

    /**
     * The publisher check runs first, so a publisher who is also a writer gets the publisher
     * label, not the writer label.
     */
    private String appendUserSuffix(String name, int isWriter, int pid, int publishUser) {
        if (publishUser > 0 && pid == publishUser) {
            return name + "作者";
        } else if (isWriter == 1) {
            return name + "作家号";
        }
        return name;
    }

    /**
     * One instance is created per inflated row and stored in that row's tag; ButterKnife.bind
     * fills its fields from the row's view tree.
     */
    static class ViewHolder {
        @BindView(R.id.cir_img_user_header)
        CircleImageView mCirImgUserHeader;
        @BindView(R.id.txt_comment_user_name)
        TextView mTxtCommentUserName;
        @BindView(R.id.txt_comment_content)
        ExpandableTextView mTxtCommentContent;
        @BindView(R.id.txt_comment_sj)
        TextView mTxtCommentSj;
        @BindView(R.id.img_sign_flag_wevideo_comment)
        ImageView mImgSignFlag;
        @BindView(R.id.txt_dy_comment_reply_content)
        EllipsisTextView txmTxtDyCommentReplyContent;
        @BindView(R.id.txt_dy_comment_reply_sj)
        TextView mTxtDyCommentReplySj;
        @BindView(R.id.v_news_reply)
        RelativeLayout mVNewsReply;
        @BindView(R.id.img_praise_comment)
        ImageView mImgPraiseComment;
        @BindView(R.id.txt_praise_num)
        TextView mTxtPraiseNum;
        @BindView(R.id.txt_del_reply)
        TextView mTxtDelReply;
        @BindView(R.id.txt_reply_count)
        TextView mTxtReplyCount;
        @BindView(R.id.txt_del_comment)
        TextView mTxtDelComment;
        @BindView(R.id.v_thumb_comment)
        View mVthumComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
