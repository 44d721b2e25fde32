/*
 * Every field has a setter, so an instance can be filled by hand as well as parsed. canSkip is an
 * int flag, not a boolean.
 */
package com.eldario.bean.vo;

/**
 * The splash ad: image, display time in seconds, link opened on tap, creation time and whether it
 * can be skipped (canSkip 1).
 */
public class SplashVo {

    private String image;
    /**
     * Whole seconds, so a millisecond timer needs it times 1000; for example, 3 becomes 3000.
     */
    private int time;
    private String joinUrl;
    /**
     * createTime stays a String as received; nothing here parses or compares it.
     */
    private String createTime;
    private int canSkip;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCanSkip() {
        return canSkip;
    }

    public void setCanSkip(int canSkip) {
        this.canSkip = canSkip;
    }
}
