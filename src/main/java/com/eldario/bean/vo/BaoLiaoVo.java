/*
 * Collects one tip-off submission: the submitter's id, the text, a contact phone number and an
 * array of image strings. Every member is a plain getter or setter with no checks.
 */
package com.eldario.bean.vo;

/**
 * 爆料的bean
 * 
 *
 */
public class BaoLiaoVo {

    /**
     * 爆料人id
     */
    private int brokenewsPid;

    /**
     * 内容
     */
    private String brokenewsDetail;

    /**
     * 电话号码
     */
    private String brokenewsConcatPhone;
    
    /**
     * 爆料图片集合
     */
    private String[] imageList;
    
    public int getBrokenewsPid() {
        return brokenewsPid;
    }

    public void setBrokenewsPid(int brokenewsPid) {
        this.brokenewsPid = brokenewsPid;
    }

    public String getBrokenewsDetail() {
        return brokenewsDetail;
    }

    public void setBrokenewsDetail(String brokenewsDetail) {
        this.brokenewsDetail = brokenewsDetail;
    }

    public String getBrokenewsConcatPhone() {
        return brokenewsConcatPhone;
    }

    public void setBrokenewsConcatPhone(String brokenewsConcatPhone) {
        this.brokenewsConcatPhone = brokenewsConcatPhone;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into the result change this object's
     * images.
     */
    public String[] getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's array by reference, and null is accepted as is, so readers must handle
     * null as well as a zero-length array.
     */
    public void setImageList(String[] imageList) {
        this.imageList = imageList;
    }
}
