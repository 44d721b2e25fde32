/*
 * Mutable data holder for one content item's details, made of getters and setters only, with no
 * derived values. It nests one AdsImageVo for advertising images next to its plain int and String
 * fields. Unlike WeVideoComment, it does not implement Serializable.
 */
package com.eldario.bean.data;

import com.eldario.bean.vo.AdsImageVo;

public class ContentDetailData {


    private int classificationId;

    private int contentId;

    private int pid;

    private int contentTypeCode;

    /**
     * A bare int count with no unit stated here. It starts at 0, and nothing stops a negative
     * value.
     */
    private int count;

    private String classificationName;

    private String coverUrl1;

    private String shareUrl;

    private String label;

    private String headSculpture;

    private String writerName;

    private String contentTitle;

    /**
     * issueDate and publishDate are two separate strings. Nothing here parses them or keeps them
     * consistent with each other.
     */
    private String issueDate;

    private String publishDate;

    /**
     * Holds the whole detail body as a single String, which is null until set.
     */
    private String contentDetail;

    /**
     * Null until set, so callers reading the advertising images must check it first. The getter
     * returns the same object, not a copy.
     */
    private AdsImageVo advertisingImagesVo;

    /**
     * A plain int with no range check, and 0 until set.
     */
    private int userFlag;

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public String getCoverUrl1() {
        return coverUrl1;
    }

    public void setCoverUrl1(String coverUrl1) {
        this.coverUrl1 = coverUrl1;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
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

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public int getContentTypeCode() {
        return contentTypeCode;
    }

    public void setContentTypeCode(int contentTypeCode) {
        this.contentTypeCode = contentTypeCode;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public AdsImageVo getAdvertisingImagesVo() {
        return advertisingImagesVo;
    }

    public void setAdvertisingImagesVo(AdsImageVo advertisingImagesVo) {
        this.advertisingImagesVo = advertisingImagesVo;
    }
}
