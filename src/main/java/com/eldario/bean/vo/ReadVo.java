/*
 * Pairs a content id with its read count as a plain bean. Both ints start at 0, and their setters
 * store values unchanged.
 */
package com.eldario.bean.vo;

/**
 * 阅读量
 */
public class ReadVo {
    
    private int contentId;
    private int readCount;
    
    
    public int getContentId() {
        return contentId;
    }
    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
    public int getReadCount() {
        return readCount;
    }
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
    
}
