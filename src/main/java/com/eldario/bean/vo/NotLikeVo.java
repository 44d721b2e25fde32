/*
 * Pairs one dislike reason with a selected flag that starts false. Both fields are
 * package-private, so code in this package can read and write them without the accessors.
 */
package com.eldario.bean.vo;

/**
 * 新闻不喜欢的实体bean
 */
public class NotLikeVo {
       //为什么不喜欢
       String notLikeName;
       //状态
       boolean notLikeStatus = false;
    
       
    public String getNotLikeName() {
        return notLikeName;
    }
    public void setNotLikeName(String notLikeName) {
        this.notLikeName = notLikeName;
    }
  
    public boolean isNotLikeStatus() {
        return notLikeStatus;
    }
    public void setNotLikeStatus(boolean notLikeStatus) {
        this.notLikeStatus = notLikeStatus;
    }
}
