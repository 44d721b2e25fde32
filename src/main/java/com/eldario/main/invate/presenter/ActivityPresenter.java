/*
 * Contract for loading the activity and reporting a share of it.
 */
package com.eldario.main.invate.presenter;

public interface ActivityPresenter {

    void loadActivity();

    void shareActivity(int activityId,int channelType);
}
