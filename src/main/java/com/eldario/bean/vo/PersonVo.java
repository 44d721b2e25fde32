/*
 * Holds one contributor's profile fields as a plain bean. Each setter stores its argument
 * unchanged and each getter returns it.
 */
package com.eldario.bean.vo;

/**
 * 个人投稿的实体bean
 */
public class PersonVo {
    //用户id
    private int pid;
    //用户昵称
    private String userName;
    //媒体认证介绍
    private String introduction;
    //个人认证介绍
    private String introduce;
    //要显示的手机号
    private String registerPhoneNumber;
    /**
     * Avatar address as text, null until set.
     */
    private String headSculpture;
    //申请时间
    private String createTime;
    /**
     * Kept apart from userFlag, so setting one leaves the other unchanged.
     */
    private int userTypeId;//用户类型主键
    //媒体名称
    private String writerName;
    //用户类型
    private int userFlag;
    
    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    /**
     * introduce and introduction are two separate fields with their own accessors. Writing one
     * does not fill the other.
     */
    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * pid is 0 until setPid runs, and nothing here checks its range.
     */
    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getIntroduction() {
        return introduction;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    /**
     * Held as a String, so formatting such as leading zeros or a plus sign is kept exactly as
     * given.
     */
    public String getRegisterPhoneNumber() {
        return registerPhoneNumber;
    }
    public void setRegisterPhoneNumber(String registerPhoneNumber) {
        this.registerPhoneNumber = registerPhoneNumber;
    }
    /**
     * The time is text, and nothing here parses it.
     */
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * writerName and userName are stored separately. Neither falls back to the other when null.
     */
    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }
   
}
