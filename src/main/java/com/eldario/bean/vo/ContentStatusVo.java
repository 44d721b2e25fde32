/*
 * Bundles the status of one topic: its id, the like count and like state, the collect state, the
 * comment count and the attention state. All six are ints that default to 0. Counts and states
 * alike are set only through setters, with no check that a state is 0 or 1.
 */
package com.eldario.bean.vo;

/**
 * 获取专题状态的字段的bean
 *
 */

public class ContentStatusVo {

    /**
     * 专题id
     */
    private int contentId;

    /**
     * 点赞数量
     * 
     */
    private int thumbNum;

    /**
     * 点赞状态
     * 
     */
    private int thumbContent;

    /**
     * 收藏状态
     * 
     */
    private int collect;

    /**
     * 评论数量
     * 
     */
    private int newsNum;

    /**
     * 关注状态
     * 
     */
    private int attention;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * thumbNum and thumbContent are independent. Setting the like state does not change the count,
     * so code that toggles a like must update both.
     */
    public int getThumbNum() {
        return thumbNum;
    }

    public void setThumbNum(int thumbNum) {
        this.thumbNum = thumbNum;
    }

    public int getThumbContent() {
        return thumbContent;
    }

    public void setThumbContent(int thumbContent) {
        this.thumbContent = thumbContent;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    /**
     * Like thumbNum, this count is stored as given and is never derived from any other field here.
     */
    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

}
