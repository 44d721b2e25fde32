/*
 * Success and failure callbacks for each of the task center's server calls: sign-in detail,
 * signing in, task details, task subjects, active gold, claiming a task's gold and reward records.
 * Of the failures, only the sign-in detail failure also carries a status code. A gold claim's
 * result names the task it was for.
 */
package com.eldario.main.taskCenter.view;

import com.eldario.bean.AdsSubject;
import com.eldario.bean.RewardRecord;
import com.eldario.bean.data.ActiveData;
import com.eldario.bean.data.TaskDetailData;
import com.eldario.bean.vo.SignDetail;

import java.util.ArrayList;

/**
 * The task center screen as TaskCenterPresenterImpl sees it.
 */
public interface TaskCenterView {
    void onSignDetailLoaded(SignDetail signDetail);

    void onSignDetailFailed(int status, String msg);

    void onSignSuccess(boolean success);

    void onSignFailed(String msg);

    void onTaskDetailLoaded(TaskDetailData taskDetailData);

    void onTaskDetailFailed(String msg);

    void onTaskSubjectLoaded(ArrayList<AdsSubject> subjects);

    void onTaskSubjectFailed(String msg);

    void onActiveGoldLoaded(ActiveData activeData);

    void onActiveGoldFailed(String msg);

    void onTaskGoldResult(int taskId, boolean success);

    void onTaskGoldFailed(String msg);

    void onRewardRecordLoaded(ArrayList<RewardRecord> rewardRecords);

    void onRewardRecordFailed(String msg);
}
