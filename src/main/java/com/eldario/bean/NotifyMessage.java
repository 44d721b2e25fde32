/*
 * Carries one notification: its text, one cover image URL, and integer ids for news, content,
 * column and message type. Each value has a plain getter and setter. Unlike Message, the class is
 * not Serializable, so it cannot go where java.io.Serializable is required.
 */
package com.eldario.bean;

//通知消息实体
public class NotifyMessage {

    /**
     * 消息
     */
    private String message;
    /**
     * 封面图1
     */
    private String coverUrl1;
    /**
     * 资讯ID
     */
    private int newsId;
    /**
     * 内容ID
     */
    private int contentId;
    /*
    消息类型
     */
    private int typeCode;
     /**
     * 栏目id
     */
    private int classificationId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCoverUrl1() {
        return coverUrl1;
    }

    public void setCoverUrl1(String coverUrl1) {
        this.coverUrl1 = coverUrl1;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * The type code is an int here, while Message keeps its type code as a String, so moving a
     * code between the two needs a conversion.
     */
    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }
}
