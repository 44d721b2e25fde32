/*
 * Read-only result filled from parsed data. url is the page to display, and shareUrl is a separate
 * link handed to sharing.
 */
package com.eldario.bean.vo;

/**
 * The invite activity page data: its id (for the share record), its page and the link to share.
 */
public class ActivityVo {

    private int activityId;

    private String url;

    private String shareUrl;

    public int getActivityId() {
        return activityId;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
