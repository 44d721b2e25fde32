/*
 * Read-only visitor row with no setters, so every value comes from parsed data. userFlag is a
 * plain int, and visitorDate stays a String as received.
 */
package com.eldario.bean.vo;

/**
 * One visitor of a user home page.
 */
public class VisitorVo {

    private String userName;
    private String headImage;
    private String introduce;
    private int userFlag;
    private String visitorDate;

    public String getUserName() {
        return userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public String getVisitorDate() {
        return visitorDate;
    }
}
