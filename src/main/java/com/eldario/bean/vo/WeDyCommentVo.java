/*
 * Represents one comment as a mutable Serializable bean that can carry its whole thread.
 * childrenList nests replies of the same type, reply holds one further WeDyCommentVo, and
 * be-prefixed fields carry another record's content, pid, id, writer name, head image and writer
 * flag. Nothing ties the counters or flags to the nested objects, so the caller must keep
 * childrenCount, thumbCount and isThumb in step.
 */
package com.eldario.bean.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields, and changing them
 * makes previously serialized bytes unreadable. Nested children and reply are the same type, so
 * they are serialized along with their parent.
 */
public class WeDyCommentVo implements Serializable {
	//自媒体评论表
	private int id; //主键
	private int pid; //评论id
	private int parentId; //主题  视频id和内容id
	private int status; //评论状态
	private int publishUser; //发表用户id
	private String content; //评论内容
	private String createTime; //添加时间
	private String updateTime; //审核时间
	/**
	 * thumbCount and isThumb are separate fields, so setting isThumb to 1 does not increment
	 * thumbCount.
	 */
	private int thumbCount; //点赞数
	private int isThumb;/*
		           * 0:未点赞
		           * 1:点赞
		           * */
	private String publishUserName; //用户名/作者名
	private String userHeadImg; // 用户/作者头像
	private int isWriter;/*
	         * 是否是作者：0否1是
	         * */
	private int ttnId;
	private int ttnPid;
	/**
	 * The stored count is independent of childrenList. A list holding three replies can sit beside
	 * a count of 0 if only the list was set.
	 */
	private int childrenCount;/*
	         * 二回复的个数
	         * */
	private ArrayList<WeDyCommentVo> childrenList;
	private String beContent;
	private int bePid;
	private String writerName;
	/**
	 * The property is spelled beIswriter with a lowercase w, unlike isWriter. JavaBeans takes the
	 * property name from the getter, so code that looks it up by name must use this exact
	 * spelling.
	 */
	private int beIswriter;
	
	private int userFlag;		//0:隐藏关注 ;  1:显示关注
	private int beId;		//登录用户的pid
	private String beWriterName;
	private String beHeadImg;
	/**
	 * Nests one comment of the same type and stays null unless set. Setting reply on each comment
	 * in turn builds a chain of replies.
	 */
	private WeDyCommentVo reply;
	public int getUserFlag() {
		return userFlag;
	}

	public void setUserFlag(int userFlag) {
		this.userFlag = userFlag;
	}

	public String getBeContent() {
		return beContent;
	}

	public void setBeContent(String beContent) {
		this.beContent = beContent;
	}

	public String getBeHeadImg() {
		return beHeadImg;
	}

	public void setBeHeadImg(String beHeadImg) {
		this.beHeadImg = beHeadImg;
	}

	public String getBeWriterName() {
		return beWriterName;
	}

	public void setBeWriterName(String beWriterName) {
		this.beWriterName = beWriterName;
	}

	public int getBeId() {
		return beId;
	}

	public void setBeId(int beId) {
		this.beId = beId;
	}

	public int getBeIswriter() {
		return beIswriter;
	}

	public void setBeIswriter(int beIswriter) {
		this.beIswriter = beIswriter;
	}

	public int getBePid() {
		return bePid;
	}

	public void setBePid(int bePid) {
		this.bePid = bePid;
	}

	public int getPublishUser() {
		return publishUser;
	}

	public void setPublishUser(int publishUser) {
		this.publishUser = publishUser;
	}

	public int getChildrenCount() {
		return childrenCount;
	}

	public void setChildrenCount(int childrenCount) {
		this.childrenCount = childrenCount;
	}

	/**
	 * Returns the live list, not a copy. The list is null until setChildrenList is called.
	 */
	public ArrayList<WeDyCommentVo> getChildrenList() {
		return childrenList;
	}

	public void setChildrenList(ArrayList<WeDyCommentVo> childrenList) {
		this.childrenList = childrenList;
	}

	public String getWriterName() {
		return writerName;
	}

	public void setWriterName(String writerName) {
		this.writerName = writerName;
	}

	public int getIsWriter() {
		return isWriter;
	}

	public void setIsWriter(int isWriter) {
		this.isWriter = isWriter;
	}

	public int getTtnId() {
		return ttnId;
	}

	public void setTtnId(int ttnId) {
		this.ttnId = ttnId;
	}

	public int getTtnPid() {
		return ttnPid;
	}

	public void setTtnPid(int ttnPid) {
		this.ttnPid = ttnPid;
	}

	public WeDyCommentVo getReply() {
		return reply;
	}

	public void setReply(WeDyCommentVo reply) {
		this.reply = reply;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getThumbCount() {
		return thumbCount;
	}

	public void setThumbCount(int thumbCount) {
		this.thumbCount = thumbCount;
	}

	public int getIsThumb() {
		return isThumb;
	}

	public void setIsThumb(int isThumb) {
		this.isThumb = isThumb;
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


}
