/*
 * Backs a list of replies under a dynamic post: getView inflates or reuses a row and fills it from
 * one WeDyCommentVo. Each row shows the avatar, the name (tagged when the replier is the post's
 * author), the reply text and a relative time. A reply to another reply also gets a tappable
 * @name, and the praise state, badge and delete button are set per row as well. Avatar and name
 * taps open a profile through openUserIndex. Reply, praise and delete taps go, with the row
 * position, to the optional ReplyActionListener set through setReplyActionListener.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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

import com.eldario.bean.vo.WeDyCommentVo;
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

public class WeDyReplyAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this list with the caller's own list reference, so the caller's
     * later changes show after notifyDataSetChanged.
     */
    private ArrayList<WeDyCommentVo> comments = new ArrayList<>();
    private ReplyActionListener listener;

    public WeDyReplyAdapter(Context context, ArrayList<WeDyCommentVo> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setReplyActionListener(ReplyActionListener listener) {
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
        // The row id is just its position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row keeps its ViewHolder in the tag, so the views are only looked up once per
        // inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_wedynamic_comment_reply, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry leaves the row as inflated or as last filled.
        final WeDyCommentVo comment = comments.get(position);
        if (comment != null) {
            com.bumptech.glide.Glide.with(context).load(comment.getUserHeadImg())
                    .error(R.drawable.ic_default_header)
                    .into(holder.mCirImgHeadReply);
            holder.mCirImgHeadReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserIndex(comment.getIsWriter(), comment.getPid());
                }
            });

            // When beId differs from parentId, this reply answers another reply and the text
            // becomes content + " //@name：beContent". For content "ok" and name "Ann", parent is
            // "ok //" (length 5), so the span covers indices 5 to 9, the "@Ann" part.
            if (comment.getBeId() != comment.getParentId()) {
                //回复回复
                String parent = comment.getContent() + " //";
                String content = "：" + comment.getBeContent();
                String beName = "@" + comment.getBeWriterName();
                int start = parent.length();
                int end = start + beName.length();
                SpannableString spannableString = new SpannableString(parent + beName + content);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull View widget) {
                        // Tapping the @name opens the profile of the person being replied to, not
                        // the replier.
                        openUserIndex(comment.getBeIswriter(), comment.getBePid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#234e8a"));
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mTxtReplyDetail.setText(spannableString);
                // Without a movement method on the TextView, the ClickableSpan would not receive
                // taps.
                holder.mTxtReplyDetail.setMovementMethod(ClickableMovementMethod.getInstance());

            } else {
                // A plain reply to the parent comment needs no span.
                holder.mTxtReplyDetail.setText(comment.getContent() + "");
            }
            // The name gets the author tag when the replier's pid equals the TtnPid passed as
            // tipPid; see buildNameSpan.
            holder.mTxtReplyUserName.setText(buildNameSpan(comment.getWriterName(), comment.getIsWriter(), comment.getPid(), comment.getTtnPid()));
            holder.mTxtReplyUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserIndex(comment.getIsWriter(), comment.getPid());
                }
            });
            holder.mTxtReplySj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseTime(comment.getCreateTime())) + "");
            holder.mTxtReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives the position captured for this row at bind time.
                        listener.onReplyClick(position);
                    }
                }
            });
            // Only an isThumb of exactly 1 counts as praised; any other value shows the default
            // style.
            boolean isPraise = (comment.getIsThumb() == 1) ? true : false;
            if (isPraise) {
                holder.mTxtReplyNum.setTextColor(context.getResources().getColor(R.color.txt_red_post));
                holder.mImgPraiseReply.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
            } else {
                holder.mTxtReplyNum.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
                holder.mImgPraiseReply.setBackground(context.getResources().getDrawable(R.drawable.ic_praise_default));
            }

            // Every branch sets visibility, because a recycled row may still show the badge of an
            // earlier item.
            if (comment.getUserFlag() == 1) {
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (comment.getUserFlag() == 2) {
                holder.mImgSignFlag.setVisibility(View.VISIBLE);
                holder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                holder.mImgSignFlag.setVisibility(View.GONE);
            }

            // A count of zero shows the label "赞" in place of a number.
            if (comment.getThumbCount() == 0) {
                holder.mTxtReplyNum.setText("赞");
            } else {
                holder.mTxtReplyNum.setText(StringUtils.formatCount(comment.getThumbCount()) + "");
            }
            holder.mImgPraiseReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The current isThumb is passed along so the listener can tell whether
                        // this tap adds or removes a praise.
                        listener.onPraiseClick(comment.getIsThumb(), position);
                    }
                }
            });
            // The delete button is shown only on replies whose pid matches the stored user pid;
            // its listener is attached either way.
            if (comment.getPid() == SpUtils.getUserPid(context)) {
                holder.mTxtDelReply.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtDelReply.setVisibility(View.GONE);
            }
            holder.mTxtDelReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(position);
                    }
                }
            });
        }

        return view;
    }

    /**
     * 打开用户首页
     */
    private void openUserIndex(int isWriter, int pid) {
        // An isWriter of 1 opens the writer page and any other value opens the ordinary user page.
        // Your own pid selects mode 2 with no pid extra. Anyone else selects mode 1 and passes
        // their pid.
        if (isWriter == 1) {
            Intent writerIntent = new Intent(context, WriterIndexV2Activity.class);
            if (pid == SpUtils.getUserPid(context)) {
                writerIntent.putExtra("mode", 2);
            } else {
                writerIntent.putExtra("mode", 1);
                writerIntent.putExtra("pid", pid);
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
            writerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(writerIntent);
        } else {
            Intent userIntent = new Intent(context, OrdinaryUserIndexActivity.class);
            if (pid == SpUtils.getUserPid(context)) {
                userIntent.putExtra("visitor_mode", 2);
            } else {
                userIntent.putExtra("visitor_mode", 1);
                userIntent.putExtra("pid", pid);
            }
            userIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(userIntent);
        }
    }

    /**
     * 将用户名后面加上作者标识
     */
    private SpannableString buildNameSpan(String writerName, int isWriter, int pid, int tipPid) {
        // The tag is added only for a positive tipPid equal to pid. For "Li", name is "Li "
        // (length 3), so the outlined background covers indices 3 to 5, the two characters of
        // "作者". In every other case, including isWriter 1, the plain name is returned.
        if (tipPid > 0 && pid == tipPid) {
            String name = writerName + " ";
            String writer = "作者";
            SpannableString spannableString = new SpannableString(name + writer);
            spannableString.setSpan(new RoundBackgroundSpan(context, context.getResources().getColor(R.color.txt_comment),
                    context.getResources().getColor(R.color.txt_comment), 8, 10.0F, 2, Paint.Style.STROKE), name.length(), name.length() + 2,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (isWriter == 1) {
            return SpannableString.valueOf(writerName);
        } else {
            return SpannableString.valueOf(writerName);
        }
    }


    /**
     * The fields are filled by ButterKnife.bind through the binding class and are reused for every
     * item the row shows.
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
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks receive the row position; the implementer maps it back to the list it passed in.
     */
    public interface ReplyActionListener {
        void onDeleteClick(int position);

        void onReplyClick(int position);

        void onPraiseClick(int isThumb, int position);
    }

}
