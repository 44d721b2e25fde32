/*
 * Backs a list of notification rows, choosing one of four row layouts per item from its target
 * type code and filling it from a Notify. The list calls getViewTypeCount and getItemViewType so
 * that getView is handed only recycled rows of the matching kind. getView then either inflates a
 * layout and tags it with a ButterKnife-bound holder, or reuses the tagged holder, and rewrites
 * the fields that vary between items. Taps on a sender's avatar, name or action text either open a
 * profile screen through openUserPage or go to the UserClickListener set by the owner.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.Notify;
import com.eldario.bean.NotifyMessage;
import com.eldario.main.R;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class MineMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list itself, so the adapter reads that list
     * directly and the caller's later changes appear once the list is refreshed.
     */
    private ArrayList<Notify> notifies = new ArrayList<Notify>();

    /**
     * These row kinds are returned by getItemViewType and must stay within 0 to VIEW_TYPE_COUNT -
     * 1 as the list requires, so adding a kind means raising the count as well.
     */
    private static final int TYPE_SYS_MSG = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_COLLECT = 2;
    private static final int TYPE_WE_VIDEO = 3;
    private static final int VIEW_TYPE_COUNT = 4;

    /**
     * This listener is optional; while it is null, taps on the avatar or name in comment and
     * collect rows do nothing.
     */
    private UserClickListener listener;

    public MineMessageAdapter(Context context, ArrayList<Notify> notifies) {
        this.context = context;
        this.notifies = notifies;
    }

    public UserClickListener getListener() {
        return listener;
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return notifies.size();
    }

    @Override
    public Object getItem(int position) {
        return notifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Notify notify = notifies.get(position);
        View view = convertView;
        // The list offers only a convertView that was built for the same view type, which is what
        // lets each branch cast the tag to its own holder class unchecked.
        switch (getItemViewType(position)) {
            case TYPE_SYS_MSG:
                final SysMsgViewHolder viewHolder;
                // A new row is inflated and its holder stored as the tag; a recycled row hands
                // back its existing holder, so every field that differs between items must be
                // rewritten afterwards.
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_msg_sys, null);
                    viewHolder = new SysMsgViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (SysMsgViewHolder) convertView.getTag();
                }
                if (notify != null) {
                    viewHolder.mTxtMsgContent.setText("" + notify.getContent());
                    // The creation date goes through parseMinute and then formatRelativeTime; each
                    // row kind formats its time the same way.
                    viewHolder.mTxtMsgSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(notify.getCreateDate())));
                }
                break;
            case TYPE_COMMENT:
                final CommentViewHolder commentViewHolder;
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_msg_comment, null);
                    commentViewHolder = new CommentViewHolder(view);
                    view.setTag(commentViewHolder);
                } else {
                    commentViewHolder = (CommentViewHolder) convertView.getTag();
                }
                if (notify != null) {
                    // A userFlag of 1 shows the ordinary-writer badge, 2 shows the signing-writer
                    // badge, and any other value hides it. The GONE branch matters because a
                    // recycled row may still carry an earlier item's badge.
                    if (notify.getUserFlag() == 1) {
                        commentViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        commentViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (notify.getUserFlag() == 2) {
                        commentViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        commentViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        commentViewHolder.mImgItemSignFlag.setVisibility(View.GONE);
                    }

                    commentViewHolder.mTxtUserName.setText("" + notify.getUserName());
                    com.bumptech.glide.Glide.with(context)
                            .load(notify.getHeadSculpture())
                            .error(R.drawable.ic_default_header)
                            .into(commentViewHolder.mImgMsgHeader);

                    // These three listeners open the profile for the notification's pid. The later
                    // listeners on the avatar and the name replace them, since a view holds one
                    // click listener, so only the action text keeps this path.
                    commentViewHolder.mImgMsgHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getPid());
                        }
                    });

                    commentViewHolder.mTxtUserName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getPid());
                        }
                    });

                    commentViewHolder.mTxtUserBehavior.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getPid());
                        }
                    });
                    commentViewHolder.mTxtCommentContent.setText("" + notify.getContent());
                    // This field is first filled with the content, then overwritten with the
                    // attached message's text further down when a NotifyMessage is present.
                    commentViewHolder.mTxtImgDesc.setText("" + notify.getContent());

                    NotifyMessage notifyMessage = notify.getNotifyMessage();
                    if (notifyMessage != null) {
                        // The thumbnail is shown only when the attached message has a non-empty
                        // first cover URL; otherwise it is hidden, which also resets a recycled
                        // row.
                        if (!StringUtils.isEmpty(notifyMessage.getCoverUrl1())) {
                            commentViewHolder.mImgMsgIcon.setVisibility(View.VISIBLE);
                            com.bumptech.glide.Glide.with(context).load(notifyMessage.getCoverUrl1())
                                    .into(commentViewHolder.mImgMsgIcon);

                        } else {
                            commentViewHolder.mImgMsgIcon.setVisibility(View.GONE);
                        }
                        commentViewHolder.mTxtImgDesc.setText("" + notifyMessage.getMessage());
                    }
                    // This replaces the listener set above, so a tap on the name reaches the
                    // owner's UserClickListener with the sender id instead of opening a profile
                    // here.
                    commentViewHolder.mTxtUserName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(notify.getSenderId(), notify.getUserType());
                            }
                        }
                    });

                    commentViewHolder.mImgMsgHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(notify.getSenderId(), notify.getUserType());
                            }
                        }
                    });

                    commentViewHolder.mTxtMsgSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(notify.getCreateDate())));
                    // Every type that getItemViewType routes here is covered: 2 and 12 read
                    // "commented on you", while 7, 15 and 21 read "replied to you".
                    if (notify.getTargetType() == 2 || notify.getTargetType() == 12) {
                        commentViewHolder.mTxtUserBehavior.setText("评论了你");
                    } else if (notify.getTargetType() == 7 || notify.getTargetType() == 15 || notify.getTargetType() == 21) {
                        commentViewHolder.mTxtUserBehavior.setText("回复了你");
                    }
                }
                break;
            case TYPE_COLLECT:
                final CollectViewHolder collectViewHolder;
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_msg_collect, null);
                    collectViewHolder = new CollectViewHolder(view);
                    view.setTag(collectViewHolder);
                } else {
                    collectViewHolder = (CollectViewHolder) convertView.getTag();
                }
                if (notify != null) {
                    if (notify.getUserFlag() == 1) {
                        collectViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        collectViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (notify.getUserFlag() == 2) {
                        collectViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        collectViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        collectViewHolder.mImgItemSignFlag.setVisibility(View.GONE);
                    }

                    collectViewHolder.mTxtUserName.setText("" + notify.getUserName());
                    com.bumptech.glide.Glide.with(context)
                            .load(notify.getHeadSculpture())
                            .error(R.drawable.ic_default_header)
                            .into(collectViewHolder.mImgMsgHeader);
                    collectViewHolder.mImgMsgHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getPid());
                        }
                    });
                    collectViewHolder.mTxtUserName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getPid());
                        }
                    });
                    collectViewHolder.mTxtUserBehavior.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getPid());
                        }
                    });
                    NotifyMessage notifyMessage = notify.getNotifyMessage();
                    if (notifyMessage != null) {
                        if (!StringUtils.isEmpty(notifyMessage.getCoverUrl1())) {
                            collectViewHolder.mImgMsgIcon.setVisibility(View.VISIBLE);
                            com.bumptech.glide.Glide.with(context).load(notifyMessage.getCoverUrl1())
                                    .error(R.drawable.product_default_horizontal)
                                    .into(collectViewHolder.mImgMsgIcon);

                        } else {
                            collectViewHolder.mImgMsgIcon.setVisibility(View.GONE);
                        }
                        collectViewHolder.mTxtImgDesc.setText("" + notifyMessage.getMessage());
                    }
                    // The content block is made visible for every collect row before the switch,
                    // because type 3 hides it and a reused row would otherwise stay hidden.
                    collectViewHolder.mVContent.setVisibility(View.VISIBLE);
                    collectViewHolder.mTxtMsgSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(notify.getCreateDate())));
                    // As in the comment branch, these replace the avatar and name listeners set
                    // above and report the sender id to the owner instead.
                    collectViewHolder.mImgMsgHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(notify.getSenderId(), notify.getUserType());
                            }
                        }
                    });
                    collectViewHolder.mTxtUserName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onUserClick(notify.getSenderId(), notify.getUserType());
                            }
                        }
                    });
                    // The action code maps to a verb: 3 is followed you, with the content block
                    // hidden; 4 and 16 are favourited; 5 and 13 are reposted; 6 is subscribed; and
                    // 9, 10, 11, 14 and 20 are liked.
                    switch (notify.getTargetType()) {
                        case 3:
                            collectViewHolder.mTxtUserBehavior.setText("关注了你");
                            collectViewHolder.mVContent.setVisibility(View.GONE);
                            break;
                        case 4:
                            collectViewHolder.mTxtUserBehavior.setText("收藏了");
                            break;
                        case 5:
                            collectViewHolder.mTxtUserBehavior.setText("转发了");
                            break;
                        case 6:
                            collectViewHolder.mTxtUserBehavior.setText("订阅了");
                            break;
                        case 9:
                            collectViewHolder.mTxtUserBehavior.setText("赞了");
                            break;
                        case 10:
                            collectViewHolder.mTxtUserBehavior.setText("赞了");
                            break;
                        case 11:
                            collectViewHolder.mTxtUserBehavior.setText("赞了");
                            break;
                        case 13:
                            collectViewHolder.mTxtUserBehavior.setText("转发了");
                            break;
                        case 14:
                            collectViewHolder.mTxtUserBehavior.setText("赞了");
                            break;
                        case 16:
                            collectViewHolder.mTxtUserBehavior.setText("收藏了");
                            break;
                        case 20:
                            collectViewHolder.mTxtUserBehavior.setText("赞了");
                            break;
                    }

                }
                break;
            case TYPE_WE_VIDEO:
                final WeVideoViewHolder weVideoViewHolder;
                if (convertView == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_msg_we_video, null);
                    weVideoViewHolder = new WeVideoViewHolder(view);
                    view.setTag(weVideoViewHolder);
                } else {
                    weVideoViewHolder = (WeVideoViewHolder) convertView.getTag();
                }
                if (notify != null) {
                    if (notify.getUserFlag() == 1) {
                        weVideoViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
                    } else if (notify.getUserFlag() == 2) {
                        weVideoViewHolder.mImgItemSignFlag.setVisibility(View.VISIBLE);
                        weVideoViewHolder.mImgItemSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
                    } else {
                        weVideoViewHolder.mImgItemSignFlag.setVisibility(View.GONE);
                    }

                    // The action text is cleared first so a reused row drops an earlier verb
                    // before the switch below sets the new one.
                    weVideoViewHolder.mTxtUserBehavior.setText("");
                    weVideoViewHolder.mTxtUserName.setText("" + notify.getUserName());
                    com.bumptech.glide.Glide.with(context)
                            .load(notify.getHeadSculpture())
                            .error(R.drawable.ic_default_header)
                            .into(weVideoViewHolder.mImgMsgHeader);
                    // Unlike the other branches, these taps open the profile for the sender id
                    // rather than the pid, and no UserClickListener is involved.
                    weVideoViewHolder.mImgMsgHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getSenderId());
                        }
                    });
                    weVideoViewHolder.mTxtUserBehavior.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getSenderId());
                        }
                    });
                    weVideoViewHolder.mTxtUserName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openUserPage(notify.getUserType(), notify.getSenderId());
                        }
                    });
                    weVideoViewHolder.mTxtWeVideoMsgSj.setText("" + DateTimeUtils.formatRelativeTime(DateTimeUtils.parseMinute(notify.getCreateDate())));
                    // Type 17 is liked, 18 commented, 19 reposted and 22 favourited; these are
                    // exactly the types getItemViewType sends to this branch.
                    switch (notify.getTargetType()) {
                        case 17:
                            weVideoViewHolder.mTxtUserBehavior.setText("赞了");
                            break;
                        case 18:
                            weVideoViewHolder.mTxtUserBehavior.setText("评论了");
                            break;
                        case 19:
                            weVideoViewHolder.mTxtUserBehavior.setText("转发了");
                            break;
                        case 22:
                            weVideoViewHolder.mTxtUserBehavior.setText("收藏了");
                            break;
                    }
                }
                // The comment text is shown only when the content is non-empty and hidden
                // otherwise, so a reused row loses an earlier item's text.
                if (StringUtils.isEmpty(notify.getContent())) {
                    weVideoViewHolder.mTxtCommentContent.setVisibility(View.GONE);
                } else {
                    weVideoViewHolder.mTxtCommentContent.setText(notify.getContent());
                    weVideoViewHolder.mTxtCommentContent.setVisibility(View.VISIBLE);
                }
                // The cover loads from the attached message's first cover URL and falls back to
                // the default horizontal drawable if loading fails.
                NotifyMessage notifyMessage = notify.getNotifyMessage();
                if (notifyMessage != null) {
                    com.bumptech.glide.Glide.with(context).load(notifyMessage.getCoverUrl1())
                            .error(R.drawable.product_default_horizontal)
                            .into(weVideoViewHolder.mImgWeVideoCover);
                }
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        Notify notify = notifies.get(position);
        int targetType = notify.getTargetType();
        // Types 1 and 8 are system messages; 2, 7, 12, 15 and 21 are comments or replies; 17, 18,
        // 19 and 22 are video rows. Every other code, unknown ones included, falls through to the
        // collect layout. For example, targetType 9 matches none of these tests and returns
        // TYPE_COLLECT.
        if (notify.getTargetType() == 1 || notify.getTargetType() == 8) {
            return TYPE_SYS_MSG;
        } else if (targetType == 2 || targetType == 7 || targetType == 12 || targetType == 15 || targetType == 21) {
            return TYPE_COMMENT;
        } else if (targetType == 17 || targetType == 18 || targetType == 19 || targetType == 22) {
            return TYPE_WE_VIDEO;
        }

        return TYPE_COLLECT;
    }

    static class SysMsgViewHolder {
        @BindView(R.id.img_msg_header)
        CircleImageView mImgMsgHeader;
        @BindView(R.id.txt_sys_name)
        TextView mTxtSysName;
        @BindView(R.id.txt_msg_content)
        TextView mTxtMsgContent;
        @BindView(R.id.txt_msg_sj)
        TextView mTxtMsgSj;

        SysMsgViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These are the views of a collect row; mVContent is the block that follow notifications hide.
     */
    static class CollectViewHolder {
        @BindView(R.id.img_msg_header)
        CircleImageView mImgMsgHeader;
        @BindView(R.id.txt_user_name)
        TextView mTxtUserName;
        @BindView(R.id.txt_user_behavior)
        TextView mTxtUserBehavior;
        @BindView(R.id.img_msg_icon)
        ImageView mImgMsgIcon;
        @BindView(R.id.txt_img_desc)
        TextView mTxtImgDesc;
        @BindView(R.id.txt_msg_sj)
        TextView mTxtMsgSj;
        @BindView(R.id.v_content)
        View mVContent;
        @BindView(R.id.img_item_sign_flag)
        ImageView mImgItemSignFlag;

        CollectViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These are the views of a comment row: the collect row's fields plus a comment text, without
     * the content block.
     */
    static class CommentViewHolder {
        @BindView(R.id.img_msg_header)
        CircleImageView mImgMsgHeader;
        @BindView(R.id.txt_user_name)
        TextView mTxtUserName;
        @BindView(R.id.txt_user_behavior)
        TextView mTxtUserBehavior;
        @BindView(R.id.txt_comment_content)
        TextView mTxtCommentContent;
        @BindView(R.id.img_msg_icon)
        ImageView mImgMsgIcon;
        @BindView(R.id.txt_img_desc)
        TextView mTxtImgDesc;
        @BindView(R.id.txt_msg_sj)
        TextView mTxtMsgSj;
        @BindView(R.id.img_item_sign_flag)
        ImageView mImgItemSignFlag;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These are the views of a video row, with its own time field and a cover image in place of
     * the thumbnail and description.
     */
    static class WeVideoViewHolder {
        @BindView(R.id.img_msg_header)
        CircleImageView mImgMsgHeader;
        @BindView(R.id.txt_user_name)
        TextView mTxtUserName;
        @BindView(R.id.txt_user_behavior)
        TextView mTxtUserBehavior;
        @BindView(R.id.txt_comment_content)
        TextView mTxtCommentContent;
        @BindView(R.id.txt_we_video_msg_sj)
        TextView mTxtWeVideoMsgSj;
        @BindView(R.id.img_we_video_cover)
        ImageView mImgWeVideoCover;
        @BindView(R.id.img_item_sign_flag)
        ImageView mImgItemSignFlag;

        WeVideoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens a profile screen for pid. A userType of 2 goes to the writer page and any other value
     * to the ordinary user page. When pid equals SpUtils.getUserPid, mode 2 is sent with no pid;
     * otherwise mode 1 is sent together with the pid. The two pages read different mode keys. For
     * example, pid 42 against a stored pid of 7 starts the chosen page in mode 1 with pid 42.
     */
    private void openUserPage(int userType, int pid) {
        Intent intent;
        //写手
        if (userType == 2) {
            intent = new Intent(context, WriterIndexV2Activity.class);
            if (pid == SpUtils.getUserPid(context)) {
                intent.putExtra("mode", 2);
            } else {
                intent.putExtra("mode", 1);
                intent.putExtra("pid", pid);
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the adapter holds a
            // non-Activity context, which Android otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, OrdinaryUserIndexActivity.class);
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
     * The owner implements this to receive taps on comment and collect row senders; userId carries
     * the notification's sender id, not its pid.
     */
    public interface UserClickListener {
        void onUserClick(int userId, int userType);
    }
}
