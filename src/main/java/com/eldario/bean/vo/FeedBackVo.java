/*
 * Collects the fields of one feedback submission as a plain bean. Each setter stores its argument
 * unchanged and each getter returns it.
 */
package com.eldario.bean.vo;

/**
 * 意见反馈
 */
public class FeedBackVo {

    //反馈标题
    private String feedbackTitle;
    // 反馈主题字段
    private String feedbackType = "1";
    // 意见父类名ID
    private int feedbackPid;
    // 细节
    private String feedbackDetail;
    //联系方式
    private String feedbackConcatPhone;
    
    /**
     * Null until setImageList runs. getImageList returns the array itself, so writing to its
     * elements changes this object.
     */
    private String[]  imageList;
    
    public String getFeedbackTitle() {
        return feedbackTitle;
    }
    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }
    /**
     * Returns "1" for a new instance until setFeedbackType runs. The type is kept as a String, not
     * a number.
     */
    public String getFeedbackType() {
        return feedbackType;
    }
    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }
    public int getFeedbackPid() {
        return feedbackPid;
    }
    public void setFeedbackPid(int feedbackPid) {
        this.feedbackPid = feedbackPid;
    }
    public String getFeedbackDetail() {
        return feedbackDetail;
    }
    public void setFeedbackDetail(String feedbackDetail) {
        this.feedbackDetail = feedbackDetail;
    }
    public String getFeedbackConcatPhone() {
        return feedbackConcatPhone;
    }
    public void setFeedbackConcatPhone(String feedbackConcatPhone) {
        this.feedbackConcatPhone = feedbackConcatPhone;
    }
    public String[] getImageList() {
        return imageList;
    }
    public void setImageList(String[] imageList) {
        this.imageList = imageList;
    }

}
