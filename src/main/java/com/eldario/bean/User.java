/*
 * User account bean in which every field except Id is a String. Getters and setters pass values
 * through unchanged, except getBirthdayStr, which returns the stored birthday run through
 * DateTimeUtils.normalizeDate on each read. Copying one User into another via get/set therefore
 * stores the normalized birthday. The location name fields and AreaCode are set separately and not
 * derived from each other. The class is not Serializable.
 */
package com.eldario.bean;

import com.eldario.utils.DateTimeUtils;

public class User {

    private int Id;
    private String NickName;
    private String UserName;
    private String MobilePhone;
    private String HeadImg;
    private String Email;
    private String Password;
    private String AllName;
    /**
     * Sex and SexFlagStr are independent strings. No setter updates one from the other, so code
     * that sets only one leaves the other as it was.
     */
    private String Sex;
    private String SexFlagStr;
    private String GddhPhone;
    private String BirthdayStr;
    private String AreaCode;
    private String Address;
    private String EnabledFlag;
    private String CreationDateStr;
    private String LastUpdateDateStr;
    private String Token;
    
    /**
     * ShengName, ShiName and QuName are plain strings filled only through their setters. Nothing
     * here keeps them consistent with AreaCode or Address.
     */
    private String ShengName;
	private String ShiName;
	private String QuName;
	
	public String getShengName() {
		return ShengName;
	}

	public void setShengName(String shengName) {
		ShengName = shengName;
	}

	public String getShiName() {
		return ShiName;
	}

	public void setShiName(String shiName) {
		ShiName = shiName;
	}

	public String getQuName() {
		return QuName;
	}

	public void setQuName(String quName) {
		QuName = quName;
	}

    public String getToken() {
        return this.Token;
    }

    public void setToken(String value) {
        this.Token = value;
    }

    public String getNickName() {
        return this.NickName;
    }

    public void setNickName(String value) {
        this.NickName = value;
    }

    public int getId() {
        return this.Id;
    }

    public void setId(int value) {
        this.Id = value;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    public String getMobilePhone() {
        return this.MobilePhone;
    }

    public void setMobilePhone(String value) {
        this.MobilePhone = value;
    }

    public String getHeadImg() {
        return this.HeadImg;
    }

    public void setHeadImg(String value) {
        this.HeadImg = value;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setEmail(String value) {
        this.Email = value;
    }

    public String getPassword() {
        return this.Password;
    }

    public void setPassword(String value) {
        this.Password = value;
    }

    public String getAllName() {
        return this.AllName;
    }

    public void setAllName(String value) {
        this.AllName = value;
    }

    public String getSex() {
        return this.Sex;
    }

    public void setSex(String value) {
        this.Sex = value;
    }

    public String getSexFlagStr() {
        return this.SexFlagStr;
    }

    public void setSexFlagStr(String value) {
        this.SexFlagStr = value;
    }

    public String getGddhPhone() {
        return this.GddhPhone;
    }

    public void setGddhPhone(String value) {
        this.GddhPhone = value;
    }

    public String getBirthdayStr() {
        // Normalization happens on every read, while the field keeps exactly what setBirthdayStr
        // received. A serializer that reads fields directly and one that calls getters can
        // therefore emit different birthday text.
        return DateTimeUtils.normalizeDate(this.BirthdayStr);
    }

    public void setBirthdayStr(String value) {
        this.BirthdayStr = value;
    }

    public String getAreaCode() {
        return this.AreaCode;
    }

    public void setAreaCode(String value) {
        this.AreaCode = value;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setAddress(String value) {
        this.Address = value;
    }

    public String getEnabledFlag() {
        return this.EnabledFlag;
    }

    public void setEnabledFlag(String value) {
        this.EnabledFlag = value;
    }

    public String getCreationDateStr() {
        return this.CreationDateStr;
    }

    public void setCreationDateStr(String value) {
        this.CreationDateStr = value;
    }

    public String getLastUpdateDateStr() {
        return this.LastUpdateDateStr;
    }

    public void setLastUpdateDateStr(String value) {
        this.LastUpdateDateStr = value;
    }
}
