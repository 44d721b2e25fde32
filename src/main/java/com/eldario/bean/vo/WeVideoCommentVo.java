/*
 * Holds one video comment as five plain fields with getters and setters. It does no validation,
 * starts at 0 and null, and does not implement Serializable.
 */
package com.eldario.bean.vo;

public class WeVideoCommentVo {
	private int pid; //评论id
	private int mvId; //主题  视频id
	/**
	 * parentId is a separate int from mvId, and an unset value reads as 0.
	 */
	private int parentId; //主题  回复id
	private int publishUser; //发表用户id
	private String content; //评论内容
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public int getMvId() {
		return mvId;
	}
	public void setMvId(int mvId) {
		this.mvId = mvId;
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
