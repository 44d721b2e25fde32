/*
 * Gathers the data of one content entry in a single holder: ids for the content, its owner, its
 * category, its item and its review, plus the title and writer, three cover URLs, type and status
 * codes, dates, video data, counters, hot and value degrees, and a linked Content object. Every
 * member is a plain field with a getter and setter; nothing is computed or checked. createDate and
 * issueDate are java.util.Date objects, while publishDate and time are strings, so two date forms
 * sit side by side and nothing converts between them. Reference fields stay null and numbers stay
 * 0 until set.
 */
package com.eldario.bean.vo;

import com.eldario.bean.Content;

import java.util.Date;

public class ContentManager {

    private int contentId;
    private int pid;
    private String contentTitle;
    private String writerName;
    private int contentClassificationId;
    private String coverUrl1;
    private String coverUrl2;
    private String coverUrl3;
    private int contentTypeCode;
    private int contentStatusCode;
    /**
     * Date is mutable. The getter hands back this same object and the setter keeps the caller's
     * object, so changing either one from outside alters the stored value; issueDate behaves the
     * same way.
     */
    private Date createDate;
    private Date issueDate;
    private int contentItemsTypeId;
    private String videoLength;
    /**
     * A String, while contentId and the other ids are ints, so callers must not treat the two as
     * interchangeable.
     */
    private String videoId;
    private int contentItemsId;
    private int contentReviewId;
    /**
     * An int rather than a boolean; the class accepts any value and does not limit it to 0 and 1.
     */
    private int sticky;//置首
    
    private int updateCode;

    private int shareCount;
    private int imageCount;
    private int readCount;// 阅读量
    
    /**
     * Held apart from readCount. The two ints are set independently and neither is derived from
     * the other.
     */
    private int redCount;
    private int forwardCount;
    private int collectionCount;
    
    private String publishDate; // 视频发布时间
    
    /**
     * A free-form String with no tie to createDate or issueDate; any parsing is left to callers.
     */
    private String time;

    /**
     * An int, while the two degree fields below are floats, so the three are not on a shared
     * numeric type.
     */
    private int preLongDegree;

    /**
     * Float precision applies to both degree fields, so a value such as 0.1f is held only
     * approximately.
     */
    private float degreeOfHot;

    private float degreeOfValue;
    
    private String forwardRecordUrl;
    /**
     * A linked Content object, kept by reference and null until setContent is called. Nothing in
     * this class keeps contentId, contentTitle or the other copies held here in step with it.
     */
    private Content content;

    public int getRedCount() {
        return redCount;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    /**
     * Reads newsCount, which is declared further down. Field placement has no effect on access in
     * Java, and it starts at 0 like the other counters.
     */
    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    private int newsCount;


    /**
     * Returns the stored Content reference rather than a copy, so changes made through the result
     * affect this object.
     */
    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getForwardRecordUrl() {
        return forwardRecordUrl;
    }

    public void setForwardRecordUrl(String forwardRecordUrl) {
        this.forwardRecordUrl = forwardRecordUrl;
    }

    public int getUpdateCode() {
        return updateCode;
    }

    public void setUpdateCode(int updateCode) {
        this.updateCode = updateCode;
    }

    public float getDegreeOfHot() {
        return degreeOfHot;
    }

    public void setDegreeOfHot(float degreeOfHot) {
        this.degreeOfHot = degreeOfHot;
    }

    public float getDegreeOfValue() {
        return degreeOfValue;
    }

    public void setDegreeOfValue(float degreeOfValue) {
        this.degreeOfValue = degreeOfValue;
    }

    public int getPreLongDegree() {
        return preLongDegree;
    }

    public void setPreLongDegree(int preLongDegree) {
        this.preLongDegree = preLongDegree;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public int getContentItemsTypeId() {
        return contentItemsTypeId;
    }

    public void setContentItemsTypeId(int contentItemsTypeId) {
        this.contentItemsTypeId = contentItemsTypeId;
    }

    public int getSticky() {
        return sticky;
    }

    public void setSticky(int sticky) {
        this.sticky = sticky;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getContentTypeCode() {
        return contentTypeCode;
    }

    public void setContentTypeCode(int contentTypeCode) {
        this.contentTypeCode = contentTypeCode;
    }

    public int getContentStatusCode() {
        return contentStatusCode;
    }

    public void setContentStatusCode(int contentStatusCode) {
        this.contentStatusCode = contentStatusCode;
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

    public int getContentClassificationId() {
        return contentClassificationId;
    }

    public void setContentClassificationId(int contentClassificationId) {
        this.contentClassificationId = contentClassificationId;
    }

    public int getContentItemsId() {
        return contentItemsId;
    }

    public void setContentItemsId(int contentItemsId) {
        this.contentItemsId = contentItemsId;
    }

    public int getContentReviewId() {
        return contentReviewId;
    }

    public void setContentReviewId(int contentReviewId) {
        this.contentReviewId = contentReviewId;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
