/*
 * Groups five values for a comment: pid, ttnId, a parent comment id, the publishing user and the
 * text content. Each has a plain getter and setter with no validation.
 */
package com.eldario.bean.vo;

public class CommentDynamicVo {

    private int pid;
    private int ttnId;
    /**
     * As an int this is 0 when never set, so a reader cannot tell an unset parent from a parent id
     * of 0.
     */
    private int parentId;// 评论id
    private int publishUser;
    private String content;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getTtnId() {
        return ttnId;
    }

    public void setTtnId(int ttnId) {
        this.ttnId = ttnId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
