/*
 * Holds one dynamic as received and lets a list change its counters and flags in place. isWriter
 * and isSelf turn int flags into booleans, and getStringArrayImages flattens the ImageVo list into
 * plain paths.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * A dynamic (微头条) with its images and counters. attentionIng marks a follow request in progress.
 */
public class WeDynamic {

    private int id;
    private int pid;
    private String content;
    private ArrayList<ImageVo> images;
    private int thumbCount;
    private int commentCount;
    private int shareCount;
    /**
     * readCount is settable, so the count from an UpdateWeDyNamicReadCountEvent can be stored on
     * the matching entry.
     */
    private int readCount;
    private int isThumb;
    private int isAttention;
    private int isCollection;
    private int isWriter;
    private int isSelf;
    private int userFlag;
    private int status;
    private int flag;
    private String publishUserName;
    private String userHeadImg;
    private String publishTime;
    private String shareUrl;
    /**
     * Local flag that is false by default. It is set while a follow request runs, so it can be
     * checked before sending a second request.
     */
    private boolean attentionIng;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<ImageVo> getImages() {
        return images;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsWriter() {
        return isWriter;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public int getStatus() {
        return status;
    }

    public int getFlag() {
        return flag;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isAttentionIng() {
        return attentionIng;
    }

    public void setAttentionIng(boolean attentionIng) {
        this.attentionIng = attentionIng;
    }

    /**
     * Only the value 1 counts as true; 0, 2 or any other value gives false. getIsWriter still
     * returns the raw int.
     */
    public boolean isWriter() {
        return isWriter == 1;
    }

    /**
     * Same rule as isWriter: the method returns true only when the stored int is exactly 1.
     */
    public boolean isSelf() {
        return isSelf == 1;
    }

    /**
     * The image paths in list order, for the image viewer.
     */
    public ArrayList<String> getStringArrayImages() {
        // Always builds a new list, so callers never get null and can change the result without
        // touching images. When images is null, the result is empty.
        ArrayList<String> paths = new ArrayList<>();
        if (images != null) {
            for (ImageVo image : images) {
                // Copies one entry per image in the same order, null paths included.
                paths.add(image.getPath());
            }
        }
        return paths;
    }
}
