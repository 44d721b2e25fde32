/*
 * Serializable user profile bean. userName, headSculpture, birthday and introduce start as empty
 * strings and exitApply starts false, so a fresh instance returns "" or false for those rather
 * than null. The other reference fields start null and the ints start at 0. Some fields (lockTime,
 * sex, token) are declared next to their accessors rather than at the top; Java lets methods use a
 * field declared further down.
 */
package com.eldario.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so changing the set or types of fields changes the derived
 * value and breaks reading earlier serialized forms.
 */
public class Person implements Serializable {

	private String userName = "";// 用户名
	private String headSculpture = "";// 头像
	private String birthday = "";// 给默认值
	private String goodsAddress;
	private boolean exitApply = false;// 退会申请中 默认 否
	private String introduce = "";// 简介
	/**
	 * The Date getters return the held object itself, so a caller that mutates a returned Date
	 * also changes this Person.
	 */
	private Date createDate;
	private Date endDate;
	private int userTypeId;// 用户类型id
	private int geoId;// 市
	private String geoAllName;// 市名称

	public String getGoodsAddress() {
		return goodsAddress;
	}

	public void setGoodsAddress(String goodsAddress) {
		this.goodsAddress = goodsAddress;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getGeoAllName() {
		return geoAllName;
	}

	public void setGeoAllName(String geoAllName) {
		this.geoAllName = geoAllName;
	}

	public boolean isExitApply() {
		return exitApply;
	}

	public void setExitApply(boolean exitApply) {
		this.exitApply = exitApply;
	}

	/**
	 * Reads lockTime, which is declared a few lines below, and returns null until setLockTime has
	 * been called.
	 */
	public Date getLockTime() {
		return lockTime;
	}

	public void setLockTime(Date lockTime) {
		this.lockTime = lockTime;
	}

	private Date lockTime;
	private int pid;// 主键
	private String registerPhoneNumber;// 注册手机号
	private String passWord;// 用户登陆密码
	private int estate;// 状态

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getRegisterPhoneNumber() {
		return registerPhoneNumber;
	}

	public void setRegisterPhoneNumber(String registerPhoneNumber) {
		this.registerPhoneNumber = registerPhoneNumber;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getEstate() {
		return estate;
	}

	public void setEstate(int estate) {
		this.estate = estate;
	}

	public int getUserTypeId() {
		return userTypeId;
	}

	public void setUserTypeId(int userTypeId) {
		this.userTypeId = userTypeId;
	}

	public int getGeoId() {
		return geoId;
	}

	public void setGeoId(int geoId) {
		this.geoId = geoId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadSculpture() {
		return headSculpture;
	}

	public void setHeadSculpture(String headSculpture) {
		this.headSculpture = headSculpture;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * sex is an int here, while User keeps Sex as a String, so mapping between the two beans needs
	 * a conversion.
	 */
	private int sex;

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
