/*
 * Supplies rows for a list of image comments, inflating item_image_comment only for rows that are
 * not recycled and filling each row from a ContentCommentVo. getView wires the row's taps. The
 * avatar and the name open a writer or ordinary-user profile through openProfile, while the body,
 * the reply button and the reply area open CommentDetailActivity. Delete taps go to the
 * OnCommentActionListener. The praise icon calls the thumb service through RxJava; on success it
 * updates the shared comments list and calls notifyDataSetChanged. When a comment has child
 * replies, the first one is drawn as a single SpannableString whose name ranges are clickable and
 * whose badge range comes from buildDisplayName and buildBadgeSpan, which must agree on the label
 * text.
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

import com.bluteam.customview.textview.EllipsisTextView;
import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.detail.CommentDetailActivity;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.RoundBackgroundSpan;
import com.eldario.myview.textview.ClickableMovementMethod;
import com.eldario.myview.textview.ExpandableTextView;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.CommentThumbService;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageCommentAdapter extends BaseAdapter {

    /**
     * The constructor replaces this default with the caller's list. The adapter and the caller
     * therefore hold the same list, and like toggles write into it.
     */
    private ArrayList<ContentCommentVo> comments = new ArrayList<>();
    private Context context;
    /**
     * Optional. Delete taps are ignored while it is null.
     */
    private OnCommentActionListener listener;
    /**
     * This Retrofit service is created once per adapter and reused for every like and unlike
     * request.
     */
    private CommentThumbService thumbService;
    /**
     * Pixel width cap for the reply text: screen width minus 110dp. For example, on a 1080px-wide
     * screen where 110dp is 330px, the cap is 750px.
     */
    private int maxTextWidth;

    public ImageCommentAdapter(Context context, ArrayList<ContentCommentVo> comments) {
        super();
        this.context = context;
        this.comments = comments;
        thumbService = NetRetrofit2.instance().getRetrofit().create(CommentThumbService.class);
        maxTextWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 110f);
    }

    public OnCommentActionListener getListener() {
        return listener;
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The count reads the shared list directly, so callers that change the list must call
        // notifyDataSetChanged.
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to an item when items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Recycled rows already carry their holder in the tag. Only new rows are inflated and
        // bound.
        if (convertView == null) {
            // The row is inflated with no parent, so the layout root's params are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_comment, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final ContentCommentVo comment = comments.get(position);
        // For a null entry, every step below is skipped and the recycled row keeps whatever the
        // previous item set.
        if (comment != null) {
           
            // Glide loads the avatar asynchronously and shows the default header drawable if
            // loading fails.
            com.bumptech.glide.Glide.with(context).load(comment.getNewsHeadImg())
                    .error(R.drawable.ic_default_header)
                    .into(mViewHolder.mCirImgHeadComment);
            mViewHolder.mCirImgHeadComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfile(comment.getIsWriter(), comment.getNewsPid());
                }
            });


            // With zero likes the row shows a word label instead of a number. Otherwise the count
            // goes through StringUtils.formatCount.
            if (comment.getLikeNum() == 0) {
                mViewHolder.mTxtCommentNum.setText("赞");
            } else {
                mViewHolder.mTxtCommentNum.setText(StringUtils.formatCount(comment.getLikeNum()) + "");
            }
            // The reply button opens the detail screen with IS_SHOW_INPUT set, which the body tap
            // below omits. FLAG_ACTIVITY_NEW_TASK is added because context is not required to be
            // an Activity.
            mViewHolder.mTxtCommentReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("comment_tag", comment.getNewsId());
                    intent.putExtra("IS_SHOW_INPUT",true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            // A userFlag of 1 or 2 picks one of the two writer badges. Any other value hides the
            // badge, so a recycled row does not keep the old one.
            if (comment.getUserFlag() == 1) {
                mViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                mViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
            } else if (comment.getUserFlag() == 2) {
                mViewHolder.mImgSignFlag.setVisibility(View.VISIBLE);
                mViewHolder.mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
            } else {
                mViewHolder.mImgSignFlag.setVisibility(View.GONE);
            }
            // Spans and the expanded state are reset before the new text is set, because this view
            // is reused across items.
            mViewHolder.mTxtCommentDetail.clearSpans();
            mViewHolder.mTxtCommentDetail.setmIsUnExpend(true);
            mViewHolder.mTxtCommentDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("comment_tag", comment.getNewsId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            // Concatenating an empty string turns a null detail into the text "null" instead of
            // passing null to setText.
            mViewHolder.mTxtCommentDetail.setText(comment.getNewsDetail() + "");
            mViewHolder.mTxtCommentSj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(comment.getCreateDate())) + "");
            mViewHolder.mTxtUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfile(comment.getIsWriter(), comment.getNewsPid());
                }
            });
            mViewHolder.mTxtDelComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });

            // The name carries the author badge only when the comment's pid is positive and equals
            // its newsPid; see buildNameSpan.
            mViewHolder.mTxtUserName.setText(buildNameSpan(comment.getNewsName(), comment.getIsWriter(), comment.getNewsPid(), comment.getPid()));
            // An isLike of 0 means not liked. Any other value paints the liked text color and
            // icon.
            if (comment.getIsLike() == 0) {
                mViewHolder.mTxtCommentNum.setTextColor(context.getResources().getColor(R.color.txt_unlogin));
                mViewHolder.mImgPraiseComment.setBackground(context.getResources().getDrawable(R.drawable.ic_praise_default));
            } else {
                mViewHolder.mTxtCommentNum.setTextColor(context.getResources().getColor(R.color.txt_red_post));
                mViewHolder.mImgPraiseComment.setBackground(context.getResources().getDrawable(R.drawable.ic_dz_pressed));
            }
            //二级评论
            if (comment.getChildrenList() != null && comment.getChildrenList().size() > 0) {
                mViewHolder.mViewNewsReply.setVisibility(View.VISIBLE);
                mViewHolder.mTxtReplyCount.setText("共" + StringUtils.formatCount(comment.getChildrenCount()) + "条回复>");

              
                ContentCommentVo replyVo = comment.getChildrenList().get(0);
                SpannableString userNameSpan = new SpannableString(replyVo.getNewsName());
                // Link span for the replier's name. It opens that replier's profile and draws
                // without an underline.
                ClickableSpan userNameClickSpan = new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        openProfile(replyVo.getIsWriter(), replyVo.getNewsPid());

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#234e8a"));
                        ds.setUnderlineText(false);
                    }
                };
                // The trailing space separates the name from the badge, so the badge range starts
                // at username.length(). For example, a writer named Bob gives username "Bob " (4
                // chars) plus the 3-character writer label, so usernameNew is 7 chars and the
                // badge spans 4 to 7.
                String username = replyVo.getNewsName() + " ";
                String usernameNew = buildDisplayName(username, replyVo.getIsWriter(), replyVo.getNewsPid(), replyVo.getPid());
                // Null when the replier is neither the comment's author nor a writer. In that case
                // no badge span is set below.
                Object spanUserName = buildBadgeSpan(replyVo.getIsWriter(), replyVo.getNewsPid(), replyVo.getPid());

                // A reply aimed directly at this comment shows just "name: text". Any other reply
                // also quotes the user and the text it answered.
                if (replyVo.getBeNewsId() == comment.getNewsId()) {
                    SpannableString ss = new SpannableString(usernameNew + "：" + replyVo.getNewsDetail() + "");
                    // The click range is the bare name's length, without the space or the badge,
                    // so taps on the badge do not open the profile.
                    ss.setSpan(userNameClickSpan, 0, userNameSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (spanUserName != null) {
                        ss.setSpan(spanUserName, username.length(), usernameNew.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    mViewHolder.mTxtNewsReplyContent.setMaxWidth(maxTextWidth);
                    mViewHolder.mTxtNewsReplyContent.setCustomText(ss);
                } else {
                    // The text is laid out as name plus badge, a colon, the reply, " //", "@" plus
                    // the target's name, a colon, then the target's text.
                    String replyStr = usernameNew + "：" + replyVo.getNewsDetail() + " //";
                    String replyDetailStr = "：" + replyVo.getBeNewsDetail() + "";
                    String beuserName = "@" + replyVo.getBeNewsName() + "";
                    SpannableString ss = new SpannableString(replyStr + beuserName + replyDetailStr);
                    // These offsets bracket the "@name" segment. For example, a 20-character
                    // replyStr and "@Ann" give the click range 20 to 24.
                    int clickLength1 = replyStr.length();
                    int clickLength2 = replyStr.length() + beuserName.length();
                    // This second link opens the profile of the user being answered, using the
                    // be-prefixed fields.
                    ClickableSpan clickSpan2 = new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                            openProfile(replyVo.getBeIsWriter(), replyVo.getBeNewsPid());

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#234e8a"));
                            ds.setUnderlineText(false);
                        }
                    };
                    ss.setSpan(userNameClickSpan, 0, userNameSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(clickSpan2, clickLength1, clickLength2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (spanUserName != null) {
                        ss.setSpan(spanUserName, username.length(), usernameNew.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    mViewHolder.mTxtNewsReplyContent.setMaxWidth(maxTextWidth);
                    mViewHolder.mTxtNewsReplyContent.setCustomText(ss);
                }
                // Set so that the ClickableSpans in the reply text respond to touches.
                mViewHolder.mTxtNewsReplyContent.setMovementMethod(ClickableMovementMethod.getInstance());
                mViewHolder.mTxtNewsReplyContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommentDetailActivity.class);
                        intent.putExtra("comment_tag", comment.getNewsId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                // The reply's time uses the same parse-then-relative formatting as the main
                // comment's time.
                mViewHolder.mTxtNewsReplySj.setText(DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(replyVo.getCreateDate())) + "");

            } else {
                // Hidden explicitly so a recycled row drops the previous item's reply block.
                mViewHolder.mViewNewsReply.setVisibility(View.GONE);
            }

            // Delete is offered only on the signed-in user's own comments. The pid > 0 test stops
            // a non-positive comment pid from ever matching.
            if (comment.getNewsPid() > 0 && comment.getNewsPid() == SpUtils.getUserPid(context)) {
                mViewHolder.mTxtDelComment.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mTxtDelComment.setVisibility(View.GONE);
            }
            mViewHolder.mTxtDelComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });
            mViewHolder.mImgPraiseComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to quick login and no request is made.
                    if (!LoginUtils.isLogin(context)) {
                        Intent intent = new Intent(context, QuickLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);
                    } else {
                        // The row's current isLike chooses between thumbComment and
                        // canceThumbComment. Each request runs on the io scheduler and delivers
                        // its result on the main thread.
                        if (comment.getIsLike() == 0) {//当前评论没有点赞,添加点赞
                            thumbService.thumbComment(comment.getNewsId(), comment.getNewsPid())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new rx.Subscriber() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtils.show(ExceptionHandler.resolveException(e));
                                        }

                                        @Override
                                        public void onNext(Object result) {
                                            // The raw Subscriber delivers Object, so the result is
                                            // cast. A response of any other type would throw
                                            // ClassCastException here.
                                            handleResult((CheckResponse) result);
                                        }

                                        public void handleResult(CheckResponse checkResponse) {
                                            if (checkResponse.isOk()) {
                                                // On success, the list entry at the captured
                                                // position is updated and the list is redrawn, so
                                                // getView runs again with the new state. For
                                                // example, 4 likes become 5 and the liked icon
                                                // appears.
                                                comments.get(position).setIsLike(1);
                                                comments.get(position).setLikeNum(comment.getLikeNum() + 1);
                                                notifyDataSetChanged();
                                            } else {
                                                // A rejected request leaves the state unchanged and
                                                // shows the response message as a toast.
                                                ToastUtils.show(checkResponse.getMessage());
                                            }
                                        }
                                    });
                        } else {//取消评论点赞
                            thumbService.canceThumbComment(comment.getNewsId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new rx.Subscriber() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtils.show(ExceptionHandler.resolveException(e));
                                        }

                                        @Override
                                        public void onNext(Object result) {
                                            handleResult((CheckResponse) result);
                                        }

                                        public void handleResult(CheckResponse checkResponse) {
                                            if (checkResponse.isOk()) {
                                                comments.get(position).setIsLike(0);
                                                // Unliking mirrors the like path: it clears isLike,
                                                // lowers the count by one and redraws.
                                                comments.get(position).setLikeNum(comment.getLikeNum() - 1);
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtils.show(checkResponse.getMessage());
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Chooses the writer home screen when isWriter is 1 and the ordinary-user screen otherwise. It
     * passes 2 when pid matches the signed-in user's pid, or 1 plus the target pid for anyone
     * else. The two screens read different extra keys: mode and visitor_mode.
     */
    private void openProfile(int isWriter, int pid) {
        if (isWriter == 1) {//作家号
            Intent intent = new Intent(context, WriterIndexV2Activity.class);

            int userPid = SpUtils.getUserPid(context);

            if (pid == userPid) {//作家自己访问自己的主页,为2
                intent.putExtra("mode", 2);
            } else {//作家访问别人主页，或别人访问作家主页,1
                intent.putExtra("mode", 1);
                intent.putExtra("pid", pid);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {//普通用户
            Intent intent = new Intent(context, OrdinaryUserIndexActivity.class);
            int userPid = SpUtils.getUserPid(context);

            if (pid == userPid) {//普通用户自己访问自己的主页,为2
                intent.putExtra("visitor_mode", 2);
            } else {//普通用户访问别人主页，或别人访问普通用户主页,1
                intent.putExtra("visitor_mode", 1);
                intent.putExtra("pid", pid);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the name followed by a stroked round badge over the two-character author label when
     * pid is positive and equals newsPid; otherwise it returns the plain name. For example, Ann
     * gives "Ann " plus the label, with the badge spanning 4 to 6.
     */
    private SpannableString buildNameSpan(String name, int isWriter, int newsPid, int pid) {
        SpannableString spanString = null;
        if (pid > 0 && newsPid == pid) {
            String newName = name + " ";
            spanString = new SpannableString(newName + "作者");
            spanString.setSpan(new RoundBackgroundSpan(context,
                    context.getResources().getColor(R.color.txt_comment),
                    context.getResources().getColor(R.color.txt_comment), 8, 10f, 2,
                    Paint.Style.STROKE), newName.length(), newName.length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (isWriter == 1) {
            spanString = SpannableString.valueOf(name);
        } else {
            spanString = SpannableString.valueOf(name);
        }

        return spanString;
    }

    /**
     * Returns the span to lay over the label that buildDisplayName appends, or null when it
     * appends none. Both methods test their conditions in the same order, so the span and the
     * label cover the same cases.
     */
    private Object buildBadgeSpan(int isWriter, int newsPid, int pid) {
        Object spanString = null;
        if (pid > 0 && newsPid == pid) {
            spanString = new RoundBackgroundSpan(context,
                    context.getResources().getColor(R.color.txt_comment),
                    context.getResources().getColor(R.color.txt_comment), 8, 10f, 2,
                    Paint.Style.STROKE);
        } else if (isWriter == 1) {
            spanString = new RoundBackgroundSpan(context,
                    context.getResources().getColor(R.color.txt_comment),
                    context.getResources().getColor(R.color.txt_comment), 8, 10f, 2,
                    Paint.Style.STROKE);
        }

        return spanString;
    }

    /**
     * Appends the author label when pid is positive and matches newsPid, otherwise the writer
     * label when isWriter is 1, and otherwise returns name unchanged. The caller passes a name
     * that already ends in a space.
     */
    private String buildDisplayName(String name, int isWriter, int newsPid, int pid) {
        String spanString = name;
        if (pid > 0 && newsPid == pid) {
            spanString = name + "作者";
        } else if (isWriter == 1) {
            spanString = name + "作家号";
        }

        return spanString;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills them in the constructor, and getView stores
     * the holder in the row's tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.cir_img_head_comment)
        CircleImageView mCirImgHeadComment;
        @BindView(R.id.img_praise_comment)
        ImageView mImgPraiseComment;
        @BindView(R.id.txt_comment_num)
        TextView mTxtCommentNum;
        @BindView(R.id.txt_comment_detail)
        ExpandableTextView mTxtCommentDetail;
        @BindView(R.id.txt_comment_sj)
        TextView mTxtCommentSj;
        @BindView(R.id.txt_comment_user_name)
        TextView mTxtUserName;
        @BindView(R.id.txt_news_reply_content)
        EllipsisTextView mTxtNewsReplyContent;
        @BindView(R.id.txt_news_reply_sj)
        TextView mTxtNewsReplySj;
        @BindView(R.id.v_news_reply)
        View mViewNewsReply;
        @BindView(R.id.txt_comment_reply)
        TextView mTxtCommentReply;
        @BindView(R.id.txt_del_comment)
        TextView mTxtDelComment;
        @BindView(R.id.txt_reply_count)
        TextView mTxtReplyCount;
        @BindView(R.id.img_sign_flag)
        ImageView mImgSignFlag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback for row actions. onDelete receives the row position when that row's delete label is
     * tapped.
     */
    public interface OnCommentActionListener {
        void onDelete(int position);

        void onItemClick2(int position);
    }
}
