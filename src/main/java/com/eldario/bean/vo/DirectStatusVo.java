/*
 * Holds one live session's status values as a plain bean with a getter and setter for each field.
 * Unlike ContentVo, it does not implement Serializable.
 */
package com.eldario.bean.vo;

/**
 * 直播状态
 */
public class DirectStatusVo {

    /**
     * A long, so it can hold values beyond the int range that ContentVo uses for its ids.
     */
    private long liveId;
    /**
     * Free text, with no check against any fixed set of types.
     */
    private String liveType;
    private int liveStatus;
    private int abnormal;
    private int enable;
    // 转录状态
    private int uploadStatus;
    public long getLiveId() {
        return liveId;
    }
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
    public String getLiveType() {
        return liveType;
    }
    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }
    public int getLiveStatus() {
        return liveStatus;
    }
    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
    public int getAbnormal() {
        return abnormal;
    }
    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }
    public int getEnable() {
        return enable;
    }
    public void setEnable(int enable) {
        this.enable = enable;
    }
    public int getUploadStatus() {
        return uploadStatus;
    }
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

}
