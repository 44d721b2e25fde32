/*
 * Read-only holder for one exchange record: the gift's name and image, a numeric status, and the
 * creation date kept as text.
 */
package com.eldario.bean;

/**
 * One gift exchange record.
 */
public class ExchangeRecoder {

    private int id;
    private String goodsName;
    private String imageUrl;
    private int status;
    private String createDate;

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateDate() {
        return createDate;
    }
}
