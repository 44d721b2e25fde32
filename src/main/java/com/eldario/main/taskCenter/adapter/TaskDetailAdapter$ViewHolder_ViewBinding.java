/*
 * Binds the ten view fields of a TaskDetailAdapter.ViewHolder to views found by id in an inflated
 * row, and clears them again on unbind. The constructor fills every field once. unbind nulls the
 * fields and drops the holder, so each binding can be cleared only once.
 */
package com.eldario.main.taskCenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class TaskDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is set to null by unbind, and that null is what marks
   * the binding as cleared.
   */
  private TaskDetailAdapter.ViewHolder target;

  @UiThread
  public TaskDetailAdapter$ViewHolder_ViewBinding(TaskDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing from source or the view
    // has a different type, so the row layout must contain all ten ids with these view types.
    target.mTxtItemTaskName = Utils.findRequiredViewAsType(source, R.id.txt_item_task_name, "field 'mTxtItemTaskName'", TextView.class);
    target.mTxtItemTaskInfo = Utils.findRequiredViewAsType(source, R.id.txt_item_task_info, "field 'mTxtItemTaskInfo'", TextView.class);
    target.mTxtIsRecommendTask = Utils.findRequiredViewAsType(source, R.id.txt_is_recommend_task, "field 'mTxtIsRecommendTask'", TextView.class);
    target.mTxtItemTaskReward = Utils.findRequiredViewAsType(source, R.id.txt_item_task_reward, "field 'mTxtItemTaskReward'", TextView.class);
    target.mTxtItemTaskRewardValue = Utils.findRequiredViewAsType(source, R.id.txt_item_task_reward_value, "field 'mTxtItemTaskRewardValue'", TextView.class);
    target.mImgItemTaskCompleted = Utils.findRequiredViewAsType(source, R.id.img_item_task_completed, "field 'mImgItemTaskCompleted'", ImageView.class);
    target.mFacybtnItemTodoTask = Utils.findRequiredViewAsType(source, R.id.facybtn_item_todo_task, "field 'mFacybtnItemTodoTask'", FancyButton.class);
    target.mTxtItemShareDesc = Utils.findRequiredViewAsType(source, R.id.txt_item_share_desc, "field 'mTxtItemShareDesc'", TextView.class);
    target.mTxtItemShareReward = Utils.findRequiredViewAsType(source, R.id.txt_item_share_reward, "field 'mTxtItemShareReward'", TextView.class);
    target.getmTxtItemShareRewardValue = Utils.findRequiredViewAsType(source, R.id.txt_item_share_reward_value, "field 'getmTxtItemShareRewardValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the check above.
    this.target = null;

    target.mTxtItemTaskName = null;
    target.mTxtItemTaskInfo = null;
    target.mTxtIsRecommendTask = null;
    target.mTxtItemTaskReward = null;
    target.mTxtItemTaskRewardValue = null;
    target.mImgItemTaskCompleted = null;
    target.mFacybtnItemTodoTask = null;
    target.mTxtItemShareDesc = null;
    target.mTxtItemShareReward = null;
    target.getmTxtItemShareRewardValue = null;
  }
}
