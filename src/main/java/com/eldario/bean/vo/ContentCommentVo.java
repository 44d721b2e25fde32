/*
 * Represents one comment on a piece of content. Its plain fields describe this comment, its
 * author, its like state and its status. The fields under the replied-to heading (beNewsDetail,
 * beNewsHeadImg, beNewsName, beNewsPid) describe the comment it answers and that comment's author.
 * Comments nest through childrenList, which holds more instances of this same class, so a thread
 * forms a tree that can be any depth. The class is Serializable, and the nested list and its
 * elements are serialized along with it. No field is computed from another; every value is stored
 * and returned as given by its setter.
 */
package com.eldario.bean.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentCommentVo implements Serializable {
    private int beNewsId;
    private String newsName; // us_name
    private int pid;
    private int newsId; // 评论id
    private int contentId; // 评论专题id
    private String contentTitle; // 文章评论name
    private String newsDetail; // 评论详情 content_comment_content
    /**
     * Both dates are kept as strings, so ordering or comparing comments by time is left to
     * callers.
     */
    private String createDate; // 评论回复时间
    private String endDate; // 评论结束时间
    private String newsHeadImg; // 评论头像
    private int newsPid; // 评论人id
    private int newsStatusCode; // 判断是否删除
    /**
     * Kept beside isWriter: one is an int flag for the replied-to author and the other for this
     * comment's author, and each is set on its own.
     */
    private int beIsWriter;
    private int isWriter; // 1 作家
    private int userFlag; // 1认证
    // 点赞
    private int isLike; // 是否点赞
    private int likeNum; // 点赞数
    // 被回复
    private String beNewsDetail; // 评论详情
    private String beNewsHeadImg; // 评论头像
    private String beNewsName; // us_name
    private int beNewsPid; // 评论人id
    private int commentedId;
    /**
     * Set only through setChildrenCount and never computed from childrenList, so the two can
     * differ. Code that needs the number of loaded children should read the list's size.
     */
    private int childrenCount;// 该评论下的子留言数量
    /**
     * Null until set, so a comment with no children may hold either null or an empty list, and
     * readers must handle both.
     */
    private ArrayList<ContentCommentVo> childrenList;// 子留言列表

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getBeIsWriter() {
        return beIsWriter;
    }

    public void setBeIsWriter(int beIsWriter) {
        this.beIsWriter = beIsWriter;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsWriter() {
        return isWriter;
    }

    public void setIsWriter(int isWriter) {
        this.isWriter = isWriter;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public int getBeNewsId() {
        return beNewsId;
    }

    public void setBeNewsId(int beNewsId) {
        this.beNewsId = beNewsId;
    }

    public String getNewsName() {
        return newsName;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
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

    public String getNewsDetail() {
        return newsDetail;
    }

    public void setNewsDetail(String newsDetail) {
        this.newsDetail = newsDetail;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getNewsHeadImg() {
        return newsHeadImg;
    }

    public void setNewsHeadImg(String newsHeadImg) {
        this.newsHeadImg = newsHeadImg;
    }

    public int getNewsPid() {
        return newsPid;
    }

    public void setNewsPid(int newsPid) {
        this.newsPid = newsPid;
    }

    public int getNewsStatusCode() {
        return newsStatusCode;
    }

    public void setNewsStatusCode(int newsStatusCode) {
        this.newsStatusCode = newsStatusCode;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getBeNewsDetail() {
        return beNewsDetail;
    }

    public void setBeNewsDetail(String beNewsDetail) {
        this.beNewsDetail = beNewsDetail;
    }

    public String getBeNewsHeadImg() {
        return beNewsHeadImg;
    }

    public void setBeNewsHeadImg(String beNewsHeadImg) {
        this.beNewsHeadImg = beNewsHeadImg;
    }

    public String getBeNewsName() {
        return beNewsName;
    }

    public void setBeNewsName(String beNewsName) {
        this.beNewsName = beNewsName;
    }

    public int getBeNewsPid() {
        return beNewsPid;
    }

    public void setBeNewsPid(int beNewsPid) {
        this.beNewsPid = beNewsPid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this comment's children.
     */
    public ArrayList<ContentCommentVo> getChildrenList() {
        return childrenList;
    }

    /**
     * Keeps the caller's list by reference. Later changes the caller makes to that list show up
     * here as well.
     */
    public void setChildrenList(ArrayList<ContentCommentVo> childrenList) {
        this.childrenList = childrenList;
    }

    public int getCommentedId() {
        return commentedId;
    }

    public void setCommentedId(int commentedId) {
        this.commentedId = commentedId;
    }

}
