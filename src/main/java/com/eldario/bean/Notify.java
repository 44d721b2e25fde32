/*
 * Read-only holder for one notice: who sent it (senderId, userName, avatar and type codes), what
 * it says, when it was created, and the nested NotifyMessage it refers to.
 */
package com.eldario.bean;

/**
 * One notification of the message center and the user who caused it.
 */
public class Notify {

    private int pid;
    private int senderId;
    private int userType;
    private int userFlag;
    private int targetType;
    private String userName;
    private String headSculpture;
    private String content;
    /**
     * Kept as the text received, not parsed into a date.
     */
    private String createDate;
    /**
     * Null unless it was filled in, so check it before reading from it.
     */
    private NotifyMessage notifyMessage;

    public int getPid() {
        return pid;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public NotifyMessage getNotifyMessage() {
        return notifyMessage;
    }
}
