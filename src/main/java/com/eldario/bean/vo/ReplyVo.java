/*
 * Holds one reply as a mutable bean whose childrenList nests further ReplyVo objects, so a set of
 * replies can form a tree. Its flat fields describe the reply, its author, its likes and its
 * dates. A parallel set of be-prefixed fields carries another id, pid, name, head image, detail
 * text and writer flag. Nothing is computed here: callers fill values through setters and read
 * them back through getters, with no checks on ranges or flags. Ints start at 0 and references at
 * null until set.
 */
package com.eldario.bean.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and bytes written before
 * the change can no longer be read back.
 */
public class ReplyVo implements Serializable{
    private int pid;
    private int newsPid;
    private int newsId;
    private int contentId;
    private int isLike;
    private int beNewsId;
    private int newsStatusCode;
    /**
     * childrenCount is stored on its own and is not derived from childrenList, so setting one
     * leaves the other unchanged. For example, a reply with two children in its list still reports
     * 0 unless the caller also sets the count to 2.
     */
    private int childrenCount;
    private String newsName;
    private String newsHeadImg;
    private String contentTitle;
    private String newsDetail;
    /**
     * Both dates are plain Strings, so no format is parsed or checked here. Comparing or ordering
     * them depends entirely on the text the caller stores.
     */
    private String createDate;
    private String endDate;
    /**
     * likeNum and isLike are independent fields. Changing isLike from 0 to 1 does not raise
     * likeNum, for example from 4 to 5, so the caller must update the count itself.
     */
    private int likeNum;
    private int beNewsPid;
    private String beNewsDetail;
    private String beNewsHeadImg;
    private String beNewsName;
    private int commentedId;
    /*
     * 1:是作者 0否
     * */
    private int isWriter;
    /**
     * beIsWriter pairs by name with isWriter. Neither setter restricts its value to 0 or 1.
     */
    private int beIsWriter;
    /**
     * Holds nested replies of the same type and stays null until setChildrenList is called, so
     * readers must guard against null rather than expect an empty list. Because ReplyVo is
     * Serializable, the nested replies are written along with their parent.
     */
    private ArrayList<ReplyVo> childrenList;

    public int getBeNewsPid() {
        return beNewsPid;
    }

    public void setBeNewsPid(int beNewsPid) {
        this.beNewsPid = beNewsPid;
    }

    public int getBeNewsId() {
        return beNewsId;
    }

    public void setBeNewsId(int beNewsId) {
        this.beNewsId = beNewsId;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public int getIsWriter() {
        return isWriter;
    }

    public void setIsWriter(int isWriter) {
        this.isWriter = isWriter;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getBeIsWriter() {
        return beIsWriter;
    }

    public void setBeIsWriter(int beIsWriter) {
        this.beIsWriter = beIsWriter;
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

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object's children
     * directly.
     */
    public ArrayList<ReplyVo> getChildrenList() {
        return childrenList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setChildrenList(ArrayList<ReplyVo> childrenList) {
        this.childrenList = childrenList;
    }

    public int getCommentedId() {
        return commentedId;
    }

    public void setCommentedId(int commentedId) {
        this.commentedId = commentedId;
    }
}
