/*
 * Read-only detail of one gift that holds an array of image URLs, where a list item has only one.
 * Because it is Serializable, it can be passed on through an Intent or Bundle.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * The detail of a wine coin gift.
 */
public class WineGiftGoodsDetail implements Serializable {

    private int goodsId;
    private String goodsName;
    private String goodsDescription;
    /**
     * getImageUrls returns this array itself, so a caller that changes its elements changes the
     * object. The array is null when the data has none.
     */
    private String[] imageUrls;
    private int goodsPrice;
    private int goodsGold;
    private int goodsExchangeCount;
    private int version;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsGold() {
        return goodsGold;
    }

    public int getGoodsExchangeCount() {
        return goodsExchangeCount;
    }

    public int getVersion() {
        return version;
    }
}
