/*
 * Describes one collected item in a list: ids for the collection, the content and its writer, the
 * title, three cover URLs, counts for reads, images, likes, comments and shares, and int flags
 * about the viewing user. Two boolean fields, AttentionIng and checked, start false and change
 * only through their setters. Every other field defaults to 0 or null until its setter is called.
 * Nothing here derives one field from another; each value is stored and returned as given.
 */
package com.eldario.bean.vo;

public class CollectVo {
    private int collectionId;
    private int contentTypeCode;
    private int pid;
    private int userFlag;
    private int contentId;
    private String writerName;
    private String contentTitle;
    /**
     * Kept as text; no date parsing or format check happens in this class.
     */
    private String collectionStartDate;
    private int collectionPid;
    /**
     * A String rather than a number, so any formatting or arithmetic on the length is left to
     * callers.
     */
    private String videoLength;
    /**
     * Up to three cover images are held in separate fields; the ones never set stay null.
     */
    private String coverUrl1;
    private String coverUrl2;
    private String coverUrl3;
    private int readCount;
    /**
     * Held apart from imageCount. Each is set by its own setter and nothing here keeps the two in
     * step, so code that picks a layout by image count must decide which of them it reads.
     */
    private int Count;// 总,判断是几张图
    /**
     * An int rather than a boolean, so the class does not limit it to 0 and 1; callers compare it
     * against whatever value marks a like.
     */
    private int isThumb;// 判断是否点赞
    private int imageCount;
    /**
     * A single String, not a list. Splitting it into separate image URLs is left to the code that
     * reads it.
     */
    private String images;
    /**
     * Set independently of isThumb: changing the like flag does not adjust this count, so code
     * that toggles a like must update both.
     */
    private int thumbCount;// 点赞人数
    private int commentCount;
    private int isSelf;// 判断是否是自己
    private String userHeadImg;
    private int isAttention;
    private String shareUrl;
    /**
     * Independent of isAttention. Setting one does not change the other, and this field starts
     * false for every new instance.
     */
    private boolean AttentionIng = false;// 关注/已关注
    private int isWriter;
    private int shareCount;

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getIsWriter() {
        return isWriter;
    }

    public void setIsWriter(int isWriter) {
        this.isWriter = isWriter;
    }

    public boolean isAttentionIng() {
        return AttentionIng;
    }

    public void setAttentionIng(boolean attentionIng) {
        AttentionIng = attentionIng;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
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

    public int getCount() {
        return Count;
    }

    /**
     * Writes the capitalised Count field. The parameter differs from it only in case, so the
     * assignment needs no this. prefix.
     */
    public void setCount(int count) {
        Count = count;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public int getContentTypeCode() {
        return contentTypeCode;
    }

    public void setContentTypeCode(int contentTypeCode) {
        this.contentTypeCode = contentTypeCode;
    }

    /**
     * Declared among the methods rather than with the other fields. Field placement has no effect
     * in Java, so it still starts false for every instance, and only setChecked changes it.
     */
    private boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCollectionStartDate() {
        return collectionStartDate;
    }

    public void setCollectionStartDate(String collectionStartDate) {
        this.collectionStartDate = collectionStartDate;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public int getCollectionPid() {
        return collectionPid;
    }

    public void setCollectionPid(int collectionPid) {
        this.collectionPid = collectionPid;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getCoverUrl1() {
        return coverUrl1;
    }

    public void setCoverUrl1(String coverUrl1) {
        this.coverUrl1 = coverUrl1;
    }

    public String getCoverUrl2() {
        return coverUrl2;
    }

    public void setCoverUrl2(String coverUrl2) {
        this.coverUrl2 = coverUrl2;
    }

    public String getCoverUrl3() {
        return coverUrl3;
    }

    public void setCoverUrl3(String coverUrl3) {
        this.coverUrl3 = coverUrl3;
    }

}
