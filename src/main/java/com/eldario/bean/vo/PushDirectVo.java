/*
 * Read-only pair of links: pushUrl is where the broadcaster sends the stream, and liveShareUrl is
 * what sharing hands out.
 */
package com.eldario.bean.vo;

/**
 * The stream push address and share link of a live the user broadcasts.
 */
public class PushDirectVo {

    private String pushUrl;
    private String liveShareUrl;

    public String getPushUrl() {
        return pushUrl;
    }

    public String getLiveShareUrl() {
        return liveShareUrl;
    }
}
