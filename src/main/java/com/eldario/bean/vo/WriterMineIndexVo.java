/*
 * Gathers the data for a content provider's own home page into one mutable bean. It holds identity
 * and profile text, reading and follower counters, relation and permission flags, a gold value and
 * a list of MenuVo entries. It computes nothing: every counter and flag is whatever the caller
 * set. The int flags accept any value, even where only a few values are described.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * 内容提供者我的首页
 */
public class WriterMineIndexVo {

    private int pid;                     //内容提供者id
    private String headSculpture;        //头像
    private String writerName;           //提供者名字
    private int count;                   //总阅读量
    private int visitors;                //14天粉丝数
    private int attentions;              //总关注数
    private int followers;               //总粉丝
    private String introduction;         //个人介绍
    private int atten;                   //是否提供者的粉丝 0：未关注  1：已关注
    /**
     * newVisitors and newFollowers are stored apart from visitors and followers and are not
     * derived from them, so each must be set on its own.
     */
    private int newVisitors;
    private int newFollowers;

    /**
     * Any int is accepted here, and values outside 0 to 2 pass through unchanged.
     */
    private int userType;//0普通用户 1普通作者 2全能作者
    /**
     * Because this is a boolean field, its getter is isPasswordFlag, which yields the JavaBeans
     * property name passwordFlag. It defaults to false.
     */
    private boolean passwordFlag;//是否设置密码
    private int userFlag;        //0:不可关注 1：可关注
    private int gold;//努力值
    /**
     * Starts as an empty list, so getColumn returns non-null until setColumn replaces it. The
     * getter hands back the list itself, so additions go straight into this object.
     */
    private ArrayList<MenuVo> column = new ArrayList<>();

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public boolean isPasswordFlag() {
        return passwordFlag;
    }

    public void setPasswordFlag(boolean passwordFlag) {
        this.passwordFlag = passwordFlag;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getNewVisitors() {
        return newVisitors;
    }

    public void setNewVisitors(int newVisitors) {
        this.newVisitors = newVisitors;
    }

    public int getNewFollowers() {
        return newFollowers;
    }

    public void setNewFollowers(int newFollowers) {
        this.newFollowers = newFollowers;
    }

    public ArrayList<MenuVo> getColumn() {
        return column;
    }

    public void setColumn(ArrayList<MenuVo> column) {
        this.column = column;
    }

    public int getAtten() {
        return atten;
    }

    public void setAtten(int atten) {
        this.atten = atten;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public void setHeadSculpture(String headSculpture) {
        this.headSculpture = headSculpture;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getVisitors() {
        return visitors;
    }

    public void setVisitors(int visitors) {
        this.visitors = visitors;
    }

    public int getAttentions() {
        return attentions;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }
}
