/*
 * Holds the data for one image-set article as a plain bean: the article's own fields plus a list
 * of ContentItemImgVo entries. ContentItemImgVo is used without an import, so it lives in this
 * package. Unlike ContentVo, the class is not Serializable and gives no field a starting value.
 * Every reference field is therefore null and every int is 0 until set.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * 组图的类
 */
public class ImageDetailVo {
    //文章的id
    private int contentId;
    /**
     * Null until set, with no length or content check.
     */
    private String contentTitle;
    //文章的发表时间
    private String issueDate;
    //文章的类型
    private int contentTypeCode;
    /**
     * Kept as given. It is not computed from contentItemsAtlases.
     */
    private int count;
    // 父类ID
    private int pid;
    //文章的内容
    private String contentDetail;
    /**
     * Only one cover URL here, where ContentVo has three.
     */
    private String coverUrl1;
    private String headSculpture;
    //图集
    private String contentItemsImageUrl;
    //用户类型
    private int userFlag;
    //投稿者
    private String writerName;
    //分享的路径
    private String shareUrl;
    
    //图集列表
    private ArrayList<ContentItemImgVo> contentItemsAtlases;
    
    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }
    public String getCoverUrl1() {
        return coverUrl1;
    }

    public void setCoverUrl1(String coverUrl1) {
        this.coverUrl1 = coverUrl1;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }
    /**
     * A single String kept apart from contentItemsAtlases. Setting one does not update the other.
     */
    public String getContentItemsImageUrl() {
        return contentItemsImageUrl;
    }

    public void setContentItemsImageUrl(String contentItemsImageUrl) {
        this.contentItemsImageUrl = contentItemsImageUrl;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns null until setContentItemsAtlases runs. After that it returns the live list, not a
     * copy.
     */
    public ArrayList<ContentItemImgVo> getContentItemsAtlases() {
        return contentItemsAtlases;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setContentItemsAtlases(ArrayList<ContentItemImgVo> contentItemsAtlases) {
        this.contentItemsAtlases = contentItemsAtlases;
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



}
