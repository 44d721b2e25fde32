/*
 * Feeds a list of comments, one row each, showing the avatar, the name with an optional badge, a
 * relative time, expandable content, the like state, a delete button and a preview of the first
 * reply. getView reuses recycled rows through the ViewHolder kept in the tag, and each click
 * handler it installs captures that row's position and comment. Like and delete taps go to
 * OnCommentActionListener; taps on an avatar, a name or a reply name open a profile through
 * openUserIndex. buildUserNameSpan, appendAuthorSuffix and createAuthorBadge apply the same ttnPid
 * and isWriter checks, so the appended text and the range of the badge span must stay in step.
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
import com.eldario.bean.extra.WeDynamiCommentExtra;
import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.main.R;
import com.eldario.main.dynamic.WeDyCommentDetailActivity;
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

/**
 * 评论列表的适配器
 */

public class WeDyCommentsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced in the constructor by the caller's list, which is read directly and not copied.
     */
    private ArrayList<WeDyCommentVo> comments = new ArrayList<>();
    /**
     * Read at click time by the handlers, so a listener set later through setListener also applies
     * to rows that are already shown.
     */
    private OnCommentActionListener listener;
    /**
     * Width cap for the reply preview, in pixels: the screen width minus 82dp. For example, on a
     * 1080px-wide screen where 82dp converts to 246px, the cap is 834.
     */
    private int maxWidth;

    public WeDyCommentsAdapter(Context context, ArrayList<WeDyCommentVo> comments, OnCommentActionListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
        this.maxWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 82.0F);
    }

    public void setListener(OnCommentActionListener listener) {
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
        // The position doubles as the id, so ids shift when comments are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_we_dy_comment, null);
            holder = new ViewHolder(convertView);
            // Storing the holder on the row lets a recycled row skip inflation and the view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WeDyCommentVo comment = comments.get(position);

        if (null != comment) {
            com.bumptech.glide.Glide.with(context).load(comment.getUserHeadImg()).error(R.drawable.ic_default_header).into(holder.mCirImgUserHeader);
            // Listeners are set again on every bind so they capture this row's comment and not the
            // one a recycled row showed before.
            holder.mCirImgUserHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserIndex( comment.getIsWriter(), comment.getPid());
                        }
                    });

            holder.mTxtCommentUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserIndex(comment.getIsWriter(), comment.getPid());
                }
            });
            // 删除按钮，评论人和登陆者相同时才会显示
            if(LoginUtils.isLogin(context)){
                // The delete button shows only when a user is logged in and the comment's pid
                // equals the stored user pid. Both branches set visibility because the row may be
                // recycled.
                if(comment.getPid()==SpUtils.getUserPid(context)){
                    holder.mTxtDelComment.setVisibility(View.VISIBLE);
                }else{
                    holder.mTxtDelComment.setVisibility(View.GONE);
                }
            }else {
                holder.mTxtDelComment.setVisibility(View.GONE);
            }
            holder.mTxtDelComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only the position is reported, so the listener must resolve it against
                        // the same list this adapter reads.
                        listener.onDeleteClick(position);
                    }
                }
            });
            // The name may carry an author badge; see buildUserNameSpan.
            holder.mTxtCommentUserName.setText(buildUserNameSpan(comment.getWriterName(), comment.getIsWriter(), comment.getPid(), comment.getTtnPid()));
            holder.mTxtCommentSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(comment.getCreateTime())) + "");
            holder.mTxtCommentContent.setReLinkUrl(false);
            holder.mTxtCommentContent.setOriginalText(comment.getContent() + "", TextView.BufferType.NORMAL);
            // A value of 1 means the user has liked the comment, which selects the pressed icon
            // and the focused text color; any other value gets the default pair.
            if (comment.getIsThumb() == 1) {
                holder.mImgPraiseComment.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
                holder.mTxtPraiseNum.setTextColor(context.getResources().getColor(R.color.txt_tab_focused));
            } else {
                holder.mImgPraiseComment.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_default));
                holder.mTxtPraiseNum.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
            }
            holder.mImgPraiseComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPraiseClick(position);
                    }
                }
            });

            // 签约作者、普通作者标识
            if (comment.getUserFlag() == 1) {
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v_small);
            } else if (comment.getUserFlag() == 2) {
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v_small);
            } else {
                // Every flag branch sets visibility, so a recycled row never keeps an old badge.
                holder.mImgSignFlag.setVisibility(View.GONE);
            }

            if (comment.getThumbCount() == 0) {
                // A count of zero shows the label 赞 instead of a number.
                holder.mTxtPraiseNum.setText("赞");
            } else {
                holder.mTxtPraiseNum.setText("" + StringUtils.formatCount(comment.getThumbCount()));
            }

            // A null or empty child list hides the whole reply preview.
            if (comment.getChildrenList() == null || comment.getChildrenList().size() == 0) {
                holder.mVNewsReply.setVisibility(View.GONE);
            } else {
                // Only the first child is previewed, while the counter uses getChildrenCount; for
                // example a count of 5 reads 共5条回复>.
                final WeDyCommentVo vo = comment.getChildrenList().get(0);
                holder.mVNewsReply.setVisibility(View.VISIBLE);
                holder.mTxtReplyCount.setText("共" + comment.getChildrenCount() + "条回复>");
                holder.mTxtDyCommentReplySj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(vo.getCreateTime())) + "");
                // Used only for the length of the plain name, so the clickable span covers the
                // name and never the suffix after it.
                SpannableString spanned = new SpannableString(vo.getWriterName());
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        openUserIndex(vo.getIsWriter(), vo.getPid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#234e8a"));
                        ds.setUnderlineText(false);
                    }
                };
                // The trailing space separates the name from any suffix. For example, the name Li
                // gives writerText "Li " (3 chars), and with isWriter 1 the display text is "Li
                // 作家号" (6 chars), so the badge spans 3 to 6 and the name link spans 0 to 2.
                String writerText = vo.getWriterName() + " ";
                String writerDisplayText = appendAuthorSuffix(writerText, vo.getIsWriter(), vo.getPid(), vo.getTtnPid());
                Object authorBadgeSpan = createAuthorBadge(vo.getIsWriter(), vo.getPid(), vo.getTtnPid());
                // Matching beId and parentId mean the reply answers the top comment itself;
                // otherwise it answers another reply, and the replied-to user and text are quoted.
                if (vo.getBeId() == vo.getParentId()) {
                    //直接回复上级评论
                    SpannableString spannableString = new SpannableString(writerDisplayText + "：" + vo.getContent());
                    spannableString.setSpan(clickableSpan, 0, spanned.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (null != authorBadgeSpan) {
                        spannableString.setSpan(authorBadgeSpan, writerText.length(), writerDisplayText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    holder.txmTxtDyCommentReplyContent.setMaxWidth(maxWidth);
                    holder.txmTxtDyCommentReplyContent.setCustomText(spannableString);
                } else {
                    //回复了评论
                    String writerName = writerDisplayText + "：" + vo.getContent() + " //";
                    String beReplyContent = "：" + vo.getBeContent();
                    String beReplyWriter = "@" + vo.getBeWriterName();
                    // Layout: display name, ：, content, " //", @replied name, ：, replied text. For
                    // example, "Li 作家号" with content "hi" makes writerName 12 chars long, so @Wang
                    // spans 12 to 17.
                    String createTimeStr = writerName + beReplyWriter + beReplyContent;
                    SpannableString spannableString = new SpannableString(createTimeStr);
                    int start = writerName.length();
                    int end = start + beReplyWriter.length();
                    ClickableSpan bereplyClickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openUserIndex(vo.getBeIswriter(), vo.getBePid());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#234e8a"));
                            ds.setUnderlineText(false);
                        }
                    };
                    // Both branches link the replier's name, covering only the plain name and not
                    // the suffix.
                    spannableString.setSpan(clickableSpan, 0, spanned.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(bereplyClickSpan, start, end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (null != authorBadgeSpan) {
                        spannableString.setSpan(authorBadgeSpan, writerText.length(), writerDisplayText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    holder.txmTxtDyCommentReplyContent.setMaxWidth(maxWidth);
                    holder.txmTxtDyCommentReplyContent.setCustomText(spannableString);
                }
                // Tapping the preview opens the detail screen for this row. The comment is read
                // again from the list at click time, and the position is sent both inside the
                // extra and on its own.
                holder.txmTxtDyCommentReplyContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WeDyCommentVo vo = comments.get(position);
                        Intent intent = new Intent(context, WeDyCommentDetailActivity.class);
                        WeDynamiCommentExtra commentExtra = new WeDynamiCommentExtra(position, vo.getId());
                        intent.putExtra("wedy_comment", commentExtra);
                        intent.putExtra("position", position);
                        // Needed for startActivity to work when the adapter's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                // Installed after the spans so that taps on the linked names inside the preview
                // reach their ClickableSpans.
                holder.txmTxtDyCommentReplyContent.setMovementMethod(ClickableMovementMethod.getInstance());
            }

        }

        return convertView;
    }

    /**
     * Writers (isWriter 1) open the writer page with mode 2 for the logged-in user's own pid, or
     * mode 1 plus the pid for anyone else. Everyone else opens the ordinary user page with the
     * same choice under the key visitor_mode.
     */
    private void openUserIndex(int isWriter, int pid) {
        if (isWriter == 1) {
            Intent intent = new Intent(context, WriterIndexV2Activity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("mode", 2);
            } else {
                intent.putExtra("mode", 1);
                intent.putExtra("pid", pid);
            }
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
     * A badge is added only when ttnPid is positive and equals pid. Since 作者 is two chars the
     * badge covers exactly them; for example Li becomes "Li 作者" with the badge on 3 to 5. Any
     * other case returns the plain name.
     */
    private SpannableString buildUserNameSpan(String writerName, int isWriter, int pid, int ttnPid) {
        if (ttnPid > 0 && pid == ttnPid) {
            String baseText = writerName + " ";
            SpannableString spanString = new SpannableString(baseText + "作者");
            spanString.setSpan(
                    new RoundBackgroundSpan(
                            context,
                            context.getResources().getColor(R.color.txt_comment),
                            context.getResources().getColor(R.color.txt_comment),
                            8,
                            10,
                            2,
                            Paint.Style.STROKE),
                    baseText.length(),
                    baseText.length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spanString;
        }
        if (isWriter == 1) {
            return SpannableString.valueOf(writerName);
        }
        return SpannableString.valueOf(writerName);
    }

    /**
     * Returns a new span on each call, since one span object cannot be reused across strings
     * safely. The badge has the same style for the author case and the writer case, and null means
     * no badge, which callers check before setting it.
     */
    private Object createAuthorBadge(int isWriter, int pid, int ttnPid) {
        if (ttnPid > 0 && pid == ttnPid) {
            return new RoundBackgroundSpan(
                    context,
                    context.getResources().getColor(R.color.txt_comment),
                    context.getResources().getColor(R.color.txt_comment),
                    8,
                    10,
                    2,
                    Paint.Style.STROKE);
        }
        if (isWriter == 1) {
            return new RoundBackgroundSpan(
                    context,
                    context.getResources().getColor(R.color.txt_comment),
                    context.getResources().getColor(R.color.txt_comment),
                    8,
                    10,
                    2,
                    Paint.Style.STROKE);
        }
        return null;
    }

    /**
     * The author check runs first, so a user who is both the author and a writer gets 作者 and not
     * 作家号. The length this adds is what the badge range in getView relies on.
     */
    private String appendAuthorSuffix(String baseText, int isWriter, int pid, int ttnPid) {
        if (ttnPid > 0 && pid == ttnPid) {
            return baseText + "作者";
        }
        if (isWriter == 1) {
            return baseText + "作家号";
        }
        return baseText;
    }

    /**
     * Positions are indexes into the adapter's list at the time of the tap.
     */
    public interface OnCommentActionListener {
        void onPraiseClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Keeps the row's views so a recycled row can be refilled without looking them up again.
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
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;

        ViewHolder(View view) {
            // The generated binding class fills the annotated fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
