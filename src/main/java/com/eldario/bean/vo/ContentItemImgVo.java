/*
 * Holds one image entry of a content item: the content id, an image URL and its detail text. It is
 * Serializable, as are its String and int fields.
 */
package com.eldario.bean.vo;

import java.io.Serializable;

/**
 * 存放图片的条目，成为一个子list
 * 
 */

public class ContentItemImgVo implements Serializable {
    /**
     * The fields have package access rather than private, so classes in this package can read and
     * write them directly, bypassing the accessors.
     */
    int contentId;
    String contentItemsImageUrl;
    String contentDetail;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentItemsImageUrl() {
        return contentItemsImageUrl;
    }

    public void setContentItemsImageUrl(String contentItemsImageUrl) {
        this.contentItemsImageUrl = contentItemsImageUrl;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

}
