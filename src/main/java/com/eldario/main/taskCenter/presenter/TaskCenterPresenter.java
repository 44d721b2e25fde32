/*
 * Declares the task-center requests: sign-in detail and sign-in, task gold, task detail, task
 * subjects, active gold and reward records.
 */
package com.eldario.main.taskCenter.presenter;

public interface TaskCenterPresenter {
    void loadUserSignDetail();

    void signIn();

    void loadTaskGold(int taskId);

    void loadTaskDetail();

    void loadTaskSubject();

    void loadActiveGold();

    void loadRewardRecord();
}
