/*
 * Serializable data holder for one video comment, made of getters and setters with no logic of its
 * own. Each instance can hold more comments of the same type in childrenList, so a comment and its
 * replies form a tree that is carried and serialized as one object graph. Nothing here checks or
 * links the fields. Int fields start at 0, and String and list fields start at null until set.
 */
package com.eldario.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class implements Serializable, every non-transient field is written when an instance
 * is serialized, including each nested comment in childrenList. A field added later must itself be
 * serializable or be marked transient.
 */
public class WeVideoComment implements Serializable {

    private int id;

    private int mvId;

    private int pid;

    private int beId;

    private int parentId;

    private int publishUser;

    private int status;

    private String beContent;

    private String content;

    /**
     * Times are kept as plain strings and no format is parsed or checked here. Any ordering by
     * these fields depends on their text.
     */
    private String createTime;

    private int thumbCount;

    private String updateTime;

    private String publishUserName;

    private String userHeadImg;

    /**
     * Held as an int rather than a boolean, so callers compare it against numeric values. It is 0
     * until set.
     */
    private int isThumb;

    private int ttnPid;

    private int bePid;

    /**
     * isWriter and beIswriter are separate int flags, and neither is derived from the other.
     */
    private int isWriter;

    private int beIswriter;

    private String beWriterName;

    private String writerName;

    private String beHeadImg;

    /**
     * Kept apart from childrenList, and nothing here keeps this count equal to
     * childrenList.size(). Readers should not assume the two agree.
     */
    private int childrenCount;

    private int userFlag;

    /**
     * Starts as null, not as an empty list, so readers must check for null before iterating.
     */
    private ArrayList<WeVideoComment> childrenList;

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMvId() {
        return mvId;
    }

    public void setMvId(int mvId) {
        this.mvId = mvId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getBeId() {
        return beId;
    }

    public void setBeId(int beId) {
        this.beId = beId;
    }

    public int getBePid() {
        return bePid;
    }

    public void setBePid(int bePid) {
        this.bePid = bePid;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(int publishUser) {
        this.publishUser = publishUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBeContent() {
        return beContent;
    }

    public void setBeContent(String beContent) {
        this.beContent = beContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }

    public int getTtnPid() {
        return ttnPid;
    }

    public void setTtnPid(int ttnPid) {
        this.ttnPid = ttnPid;
    }

    public int getIsWriter() {
        return isWriter;
    }

    public void setIsWriter(int isWriter) {
        this.isWriter = isWriter;
    }

    public int getBeIswriter() {
        return beIswriter;
    }

    public void setBeIswriter(int beIswriter) {
        this.beIswriter = beIswriter;
    }

    public String getBeWriterName() {
        return beWriterName;
    }

    public void setBeWriterName(String beWriterName) {
        this.beWriterName = beWriterName;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public String getBeHeadImg() {
        return beHeadImg;
    }

    public void setBeHeadImg(String beHeadImg) {
        this.beHeadImg = beHeadImg;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this comment's children.
     */
    public ArrayList<WeVideoComment> getChildrenList() {
        return childrenList;
    }

    /**
     * Stores the given reference without copying, so later edits by the caller show up in this
     * comment.
     */
    public void setChildrenList(ArrayList<WeVideoComment> childrenList) {
        this.childrenList = childrenList;
    }
}
