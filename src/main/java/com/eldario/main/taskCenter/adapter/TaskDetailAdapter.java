/*
 * Fills one list row per ActivityTask, choosing the name, reward and progress text and a single
 * action button from the task's type and flag. getView reuses a recycled row through the
 * ViewHolder stored in its tag. It then resets every optional view to a default visibility and
 * lets the type switch turn on what that type needs. The button reports back through
 * OnTaskActionListener: flag 0 asks the owner to go do the task, flag 1 asks it to claim the
 * reward, and flag 2 shows the completed image instead of a button. replyContent is adapter state
 * used only by type 7 rows, whose reply keyword is colored and copied to the clipboard when
 * tapped.
 */
package com.eldario.main.taskCenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.bean.ActivityTask;
import com.eldario.main.R;
import com.eldario.myview.textview.LinkTouchMovementMethod;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class TaskDetailAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list. Later changes the caller
     * makes to that list are read by the next getCount or getView.
     */
    private ArrayList<ActivityTask> tasks = new ArrayList<>();
    private Context context;

    /**
     * Keyword shown and copied by type 7 rows. While it is empty, the colored span in those rows
     * covers no characters.
     */
    private String replyContent="";

    public void setListener(OnTaskActionListener listener) {
        this.listener = listener;
    }

    /**
     * May stay unset; the button click checks it before each callback.
     */
    private OnTaskActionListener listener;

    public String getReplyContent() {
        return replyContent;
    }

    /**
     * Input that StringUtils.isEmpty reports as empty is ignored, so the previous keyword stays. A
     * new value is only seen when a type 7 row is next bound or tapped.
     */
    public void setReplyContent(String replyContent) {
        if(!StringUtils.isEmpty(replyContent))
            this.replyContent = replyContent;
    }


    /**
     * Both callbacks receive the task's getType value, not the row position, so the owner decides
     * what to open or claim from the type alone.
     */
    public interface OnTaskActionListener {
        void onTaskTodo(int taskType);

        void onTaskClaim(int taskType);
    }

    public TaskDetailAdapter(Context context, ArrayList<ActivityTask> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        // getCount, getItem and getView all index the same list, so positions must stay below its
        // size.
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the id lookups happen only for new rows. Recycled rows bring their holder
        // back through the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActivityTask task = tasks.get(position);
        if (task != null) {
            // Every optional view is reset here because a recycled row may still show another
            // task's type or flag state. Each case below then only changes the views its own type
            // differs in.
            holder.mTxtIsRecommendTask.setVisibility(View.GONE);
            holder.mTxtItemTaskInfo.setVisibility(View.VISIBLE);
            holder.mFacybtnItemTodoTask.setVisibility(View.GONE);
            holder.mImgItemTaskCompleted.setVisibility(View.GONE);
            holder.mTxtItemTaskReward.setVisibility(View.VISIBLE);
            holder.mTxtItemTaskRewardValue.setVisibility(View.VISIBLE);
            holder.mTxtItemShareDesc.setVisibility(View.GONE);
            holder.mTxtItemShareReward.setVisibility(View.GONE);
            holder.getmTxtItemShareRewardValue.setVisibility(View.GONE);

            // Types 2 to 6 follow one pattern: progress text capped at the goal, plus a button
            // label chosen by flag. Types 1 and 7 differ in which views they show.
            switch (task.getType()) {
                case 1:
                    holder.mTxtItemTaskName.setText("每日登录");
                    holder.mTxtItemTaskReward.setText("每日首次登录可领取：酒币");
                    holder.mTxtItemTaskRewardValue.setText("+" + task.getGold());
                    // Type 1 has no progress line, so the info text hidden by default stays
                    // hidden.
                    holder.mTxtItemTaskInfo.setVisibility(View.GONE);
                    if (task.getFlag() == 0) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                    } else if (task.getFlag() == 1) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("立即领取");
                    } else if (task.getFlag() == 2) {
                        holder.mImgItemTaskCompleted.setVisibility(View.VISIBLE);
                    }
                    break;

                case 2:
                    // Shows the smaller of real and goal count. For example, goal 3 and real 5
                    // display 3/3, while real 2 displays 2/3.
                    int count = task.getGoalCount();
                    if (task.getRealCount() <= count)
                        count = task.getRealCount();
                    holder.mTxtItemTaskName.setText("阅读文章");
                    // The reward sentence repeats the goal count, and the value view shows the
                    // gold as a plus sign followed by getGold, for example +20.
                    holder.mTxtItemTaskReward.setText("每日阅读文章" + task.getGoalCount() + "篇文章可领取：酒币");
                    holder.mTxtItemTaskRewardValue.setText("+" + task.getGold());
                    holder.mTxtItemTaskInfo.setText("已阅读" + count + "/" + task.getGoalCount() + "篇");
                    if (task.getFlag() == 0) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("去完成");
                    } else if (task.getFlag() == 1) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("立即领取");
                    } else if (task.getFlag() == 2) {
                        holder.mImgItemTaskCompleted.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    int commentsNum = task.getGoalCount();
                    if (task.getRealCount() <= commentsNum)
                        commentsNum = task.getRealCount();
                    holder.mTxtItemTaskName.setText("发表评论");
                    holder.mTxtItemTaskReward.setText("每日发表评论" + task.getGoalCount() + "条数可领取：酒币");
                    holder.mTxtItemTaskRewardValue.setText("+" + task.getGold());
                    holder.mTxtItemTaskInfo.setText("已发表" + commentsNum + "/" + task.getGoalCount() + "条");
                    if (task.getFlag() == 0) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("去评论");
                    } else if (task.getFlag() == 1) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("立即领取");
                    } else if (task.getFlag() == 2) {
                        holder.mImgItemTaskCompleted.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    int shareNum = task.getGoalCount();
                    if (task.getRealCount() <= shareNum)
                        shareNum = task.getRealCount();
                    holder.mTxtItemTaskName.setText("内容分享");
                    holder.mTxtItemTaskReward.setText("每日首次分享内容后即可领取：酒币");
                    holder.mTxtItemTaskRewardValue.setText("+" + task.getGold());
                    holder.mTxtItemTaskInfo.setText("已成功分享" + shareNum + "/" + task.getGoalCount() + "篇");
                    if (task.getFlag() == 0) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("去分享");
                    } else if (task.getFlag() == 1) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("立即领取");
                    } else if (task.getFlag() == 2) {
                        holder.mImgItemTaskCompleted.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    int inviteNum = task.getGoalCount();
                    if (task.getRealCount() <= inviteNum)
                        inviteNum = task.getRealCount();
                    holder.mTxtItemTaskName.setText("邀请好友");
                    holder.mTxtItemTaskReward.setText("邀请好友下载安装可领取：酒币");
                    holder.mTxtItemTaskRewardValue.setText("+" + task.getGold());
                    holder.mTxtItemTaskInfo.setText("已邀请" + inviteNum + "/" + task.getGoalCount() + "位");
                    if (task.getFlag() == 0) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("去邀请");
                    } else if (task.getFlag() == 1) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("立即领取");
                    } else if (task.getFlag() == 2) {
                        holder.mImgItemTaskCompleted.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    int postNum = task.getGoalCount();
                    if (task.getRealCount() <= postNum)
                        postNum = task.getRealCount();
                    holder.mTxtItemTaskName.setText("内容发布");
                    holder.mTxtItemTaskReward.setText("每日成功发布内容" + task.getGoalCount() + "篇后即可领取：酒币");
                    holder.mTxtItemTaskRewardValue.setText("+" + task.getGold());
                    holder.mTxtItemTaskInfo.setText("已成功发表" + postNum + "/" + task.getGoalCount() + "篇");
                    if (task.getFlag() == 0) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("去发布");
                    } else if (task.getFlag() == 1) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("立即领取");
                    } else if (task.getFlag() == 2) {
                        holder.mImgItemTaskCompleted.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    // Type 7 swaps the reward and progress lines for the share views: a
                    // description, a tappable reply line and a separate reward value.
                    holder.mTxtIsRecommendTask.setVisibility(View.VISIBLE);
                    holder.mTxtItemTaskInfo.setVisibility(View.GONE);
                    holder.mTxtItemTaskReward.setVisibility(View.GONE);
                    holder.mTxtItemTaskRewardValue.setVisibility(View.GONE);
                    holder.mTxtItemShareReward.setVisibility(View.VISIBLE);
                    holder.getmTxtItemShareRewardValue.setVisibility(View.VISIBLE);
                    holder.mTxtItemShareDesc.setVisibility(View.VISIBLE);
                    holder.mTxtItemTaskName.setText("关注微信");
                    holder.mTxtItemShareDesc.setText("打开微信搜索样例快讯公众号关注后");
                    // The text starts with a fixed two-character prefix, so the keyword always
                    // begins at index 2.
                    SpannableString spanText = new SpannableString("回复" + replyContent + "即可领取：酒币");
                    // The span runs from 2 to the keyword length plus 2, which covers exactly the
                    // keyword. For example, a 4-character keyword gives the range 2 to 6.
                    // INCLUSIVE_EXCLUSIVE means text inserted at the start would join the span and
                    // text inserted at the end would not.
                    spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#2A90D7")), 2, replyContent.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Draws the same blue with no underline. On tap it copies replyContent as it
                    // is at tap time, not at bind time, and shows a toast.
                    spanText.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@android.support.annotation.NonNull TextPaint ds) {
                            ds.setColor(Color.parseColor("#2A90D7"));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@android.support.annotation.NonNull View widget) {
                            LoginUtils.copyToClipboard(replyContent);
                            ToastUtils.show("内容已复制到粘贴板");
                        }
                    }, 2, replyContent.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    holder.mTxtItemShareReward.setText(spanText);
                    // The TextView needs a movement method for taps on the ClickableSpan to be
                    // dispatched at all.
                    holder.mTxtItemShareReward.setMovementMethod(new LinkTouchMovementMethod());
                    holder.getmTxtItemShareRewardValue.setText("+" + task.getGold());
                    if (task.getFlag() == 0) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("去关注");
                    } else if (task.getFlag() == 1) {
                        holder.mFacybtnItemTodoTask.setVisibility(View.VISIBLE);
                        holder.mFacybtnItemTodoTask.setText("立即领取");
                    } else if (task.getFlag() == 2) {
                        holder.mImgItemTaskCompleted.setVisibility(View.VISIBLE);
                    }
                    break;
                // Unknown types keep the reset defaults, so neither a button nor the completed
                // image is shown.
                default:
                    break;
            }

            // A new listener is set on every bind so it captures this row's task, replacing the
            // one left from the row's earlier use. A click while the flag is 2 or any value other
            // than 0 or 1 does nothing.
            holder.mFacybtnItemTodoTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (task.getFlag() == 0) {
                        if (listener != null)
                            listener.onTaskTodo(task.getType());
                    }else if(task.getFlag()==1){
                        if (listener != null)
                            listener.onTaskClaim(task.getType());
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Stored in the row's tag. ButterKnife fills its fields from the ids named in the annotations.
     */
    static class ViewHolder {
        @BindView(R.id.txt_item_task_name)
        TextView mTxtItemTaskName;
        @BindView(R.id.txt_item_task_info)
        TextView mTxtItemTaskInfo;
        @BindView(R.id.txt_is_recommend_task)
        TextView mTxtIsRecommendTask;
        @BindView(R.id.txt_item_task_reward)
        TextView mTxtItemTaskReward;
        @BindView(R.id.txt_item_task_reward_value)
        TextView mTxtItemTaskRewardValue;
        @BindView(R.id.img_item_task_completed)
        ImageView mImgItemTaskCompleted;
        @BindView(R.id.facybtn_item_todo_task)
        FancyButton mFacybtnItemTodoTask;
        @BindView(R.id.txt_item_share_desc)
        TextView mTxtItemShareDesc;
        @BindView(R.id.txt_item_share_reward)
        TextView mTxtItemShareReward;
        @BindView(R.id.txt_item_share_reward_value)
        TextView getmTxtItemShareRewardValue;

        ViewHolder(View view) {
            // ButterKnife.bind fills the fields through TaskDetailAdapter$ViewHolder_ViewBinding,
            // so every annotated id must exist in the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
