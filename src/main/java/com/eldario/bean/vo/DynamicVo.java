/*
 * A list row that is read-only except for its like state. thumb and thumbCount have setters, so a
 * like can be applied locally. Every other value keeps what was parsed, and the class does not
 * check which fields fit the given dynamicType.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * One entry of a user's dynamic list: published content, a live preview, a dynamic or a short video
 * (dynamicType). thumb 1 means liked; newsCount is the comment count.
 */
public class DynamicVo {

    /**
     * Several ids are kept side by side. Which one addresses the entry depends on dynamicType, and
     * nothing here enforces that.
     */
    private int contentId;
    private int pid;
    private int dynamicType;
    private int personWriterDynamicId;
    private int contentTypeCode;
    private String contentTitle;
    private String coverUrl1;
    /**
     * Image URLs are plain Strings here, where WeDynamic keeps ImageVo objects. getImages returns
     * this list itself, and it is null when absent.
     */
    private ArrayList<String> images;
    private String headImage;
    private String name;
    private int thumb;
    private int thumbCount;
    private int newsCount;
    private int readCount;
    private int shareCount;
    /**
     * imageCount is a separate number from the data and need not equal the size of images.
     */
    private int imageCount;
    private int status;
    /**
     * Both times stay Strings as received; nothing here parses or compares them.
     */
    private String publishTime;
    private String preStartTime;
    private String videoLength;
    private String shareUrl;

    public int getContentId() {
        return contentId;
    }

    public int getPid() {
        return pid;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public int getPersonWriterDynamicId() {
        return personWriterDynamicId;
    }

    public int getContentTypeCode() {
        return contentTypeCode;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getCoverUrl1() {
        return coverUrl1;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getName() {
        return name;
    }

    public int getThumb() {
        return thumb;
    }

    /**
     * A local like sets thumb from 0 to 1. The count is raised separately through setThumbCount,
     * for example from 7 to 8.
     */
    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getStatus() {
        return status;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
