/*
 * Groups a string, an Active object and a list of ActivityTask entries for one task detail.
 */
package com.eldario.bean.data;

import com.eldario.bean.ActivityTask;
import com.eldario.bean.vo.Active;

import java.util.ArrayList;

public class TaskDetailData {
    private String wx;
    private Active active;
    /**
     * Starts as an empty list, so reading it before any set never gives null. setActivityGoldVos
     * can still replace it with null.
     */
    private ArrayList<ActivityTask> activityGoldVos = new ArrayList<>();

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public Active getActive() {
        return active;
    }

    public void setActive(Active active) {
        this.active = active;
    }

    public ArrayList<ActivityTask> getActivityGoldVos() {
        return activityGoldVos;
    }

    public void setActivityGoldVos(ArrayList<ActivityTask> activityGoldVos) {
        this.activityGoldVos = activityGoldVos;
    }
}
