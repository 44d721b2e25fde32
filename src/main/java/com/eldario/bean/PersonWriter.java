/*
 * Bean for a writer record: number, name, introduction, contact details, user id, location,
 * avatar, token, status and review fields. Only the writer number and name setters change their
 * input: they trim surrounding whitespace and pass null through. Every other setter stores what it
 * receives. The class is not Serializable, unlike Person.
 */
package com.eldario.bean;

import java.util.Date;

public class PersonWriter {

	private int writerId;// 主键
	private String writerNo;// 作家编号
	private String writerName;// 作家名称
	private String introduction;// 作家简介
	private String contactPerson;// 联系人
	private String telephone;// 联系电话
	private String mailbox;// 邮箱
	private int pid;// 用户id
	/**
	 * getLastModifiedTime and getCheckTime hand back the stored Date objects themselves, so
	 * mutating a returned Date alters this bean.
	 */
	private Date lastModifiedTime;// 最后修改时间
	private String headSculpture;// 头像
	private int geoId;// 市
	private String geoAllName;// 市名称
	private String goodsAddress;// 货源地
	private String token;

	public String getGoodsAddress() {
		return goodsAddress;
	}

	public void setGoodsAddress(String goodsAddress) {
		this.goodsAddress = goodsAddress;
	}

	public String getGeoAllName() {
		return geoAllName;
	}

	public void setGeoAllName(String geoAllName) {
		this.geoAllName = geoAllName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getGeoId() {
		return geoId;
	}

	public void setGeoId(int geoId) {
		this.geoId = geoId;
	}

	public Date getLastModifiedTime() {
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Date lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public String getHeadSculpture() {
		return headSculpture;
	}

	public void setHeadSculpture(String headSculpture) {
		this.headSculpture = headSculpture;
	}

	public int getWriterId() {
		return writerId;
	}

	public void setWriterId(int writerId) {
		this.writerId = writerId;
	}

	public String getMailbox() {
		return mailbox;
	}

	public void setMailbox(String mailbox) {
		this.mailbox = mailbox;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getWriterNo() {
		return writerNo;
	}

	public void setWriterNo(String writerNo) {
		// Trims before storing, so " W01 " is kept as "W01" and a whitespace-only value becomes
		// "". The null check stops trim from throwing, so null stays null.
		this.writerNo = writerNo == null ? null : writerNo.trim();
	}

	public String getWriterName() {
		return writerName;
	}

	public void setWriterName(String writerName) {
		// Applies the same trim-or-null rule as the writer number: " Li " is stored as "Li", and
		// null is stored as null without an exception.
		this.writerName = writerName == null ? null : writerName.trim();
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getWriterStatic() {
		return writerStatic;
	}

	public void setWriterStatic(int writerStatic) {
		this.writerStatic = writerStatic;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public int getCheckPid() {
		return checkPid;
	}

	public void setCheckPid(int checkPid) {
		this.checkPid = checkPid;
	}

	public int getCheckStatic() {
		return checkStatic;
	}

	public void setCheckStatic(int checkStatic) {
		this.checkStatic = checkStatic;
	}

	/**
	 * The status and review fields are declared after their accessors. As ints they default to 0
	 * until set, and 0 cannot be told apart from an explicit 0.
	 */
	private int writerStatic;// 状态
	private Date checkTime;// 复审时间
	private int checkPid;// 复审人主键
	private int checkStatic;// 是否复审

}
