/*
 * Mutable data holder for the top bar's factory: a name and avatar URL to display, factorId to
 * identify it, and the follow state.
 */
package com.eldario.bean;

/**
 * The followed factory shown in the web page top bar; isAttention "0" means not followed.
 */
public class AttentionMsg {

    private String name;
    private String headUrl;
    private long factorId;
    /**
     * Kept as a String, so comparisons must use equals rather than ==.
     */
    private String isAttention;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getFactorId() {
        return factorId;
    }

    public void setFactorId(long factorId) {
        this.factorId = factorId;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
