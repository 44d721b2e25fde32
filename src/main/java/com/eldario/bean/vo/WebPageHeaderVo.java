/*
 * Holds the text and image values for a page header and its share targets as six Strings. Each is
 * null until set and is returned unchanged by its getter.
 */
package com.eldario.bean.vo;

public class WebPageHeaderVo {

    /**
     * The fields are package-private, so other classes in this package can read or write them
     * without the accessors.
     */
    String shareImg;         //分享图片
    String description;      //描述
    /**
     * Each share target has its own title field, and none falls back to title when left null.
     */
    String shareToWeChatTitle;
    String shareToFriendsterTitle;
    String shareToNote;
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareToWeChatTitle() {
        return shareToWeChatTitle;
    }

    public void setShareToWeChatTitle(String shareToWeChatTitle) {
        this.shareToWeChatTitle = shareToWeChatTitle;
    }

    public String getShareToFriendsterTitle() {
        return shareToFriendsterTitle;
    }

    public void setShareToFriendsterTitle(String shareToFriendsterTitle) {
        this.shareToFriendsterTitle = shareToFriendsterTitle;
    }

    public String getShareToNote() {
        return shareToNote;
    }

    public void setShareToNote(String shareToNote) {
        this.shareToNote = shareToNote;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
