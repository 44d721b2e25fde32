/*
 * Holds the top-of-page details of one live broadcast as a plain bean with a getter and setter for
 * each field.
 */
package com.eldario.bean.vo;

/**
 * 首页的直播信息  直播顶部信息对象
 */
public class IndexDirectTopInfoVo {
   //直播ID
    private long liveId;
    //直播主题
    private String liveTitle;
    //直播开始时间
    private String preStartTime;
    //直播预约数
    private int totalBespeakCount;
    
    public long getLiveId() {
        return liveId;
    }
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
    public String getLiveTitle() {
        return liveTitle;
    }
    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }
    /**
     * The start time is text. Nothing here parses it or checks its format.
     */
    public String getPreStartTime() {
        return preStartTime;
    }
    public void setPreStartTime(String preStartTime) {
        this.preStartTime = preStartTime;
    }
    /**
     * Stored as given. Nothing here adds to the count or checks it.
     */
    public int getTotalBespeakCount() {
        return totalBespeakCount;
    }
    public void setTotalBespeakCount(int totalBespeakCount) {
        this.totalBespeakCount = totalBespeakCount;
    }
    
}
