/*
 * Read-only list item with no setters, so every value comes from parsed data. The price, coin cost
 * and heat are plain ints and are 0 when absent.
 */
package com.eldario.bean;

/**
 * A gift in the wine coin mall.
 */
public class WineCoinGoods {

    private int goodsId;
    private String goodsName;
    private String imageUrl;
    private int goodsPrice;
    private int goodsGold;
    private int goodsHeat;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsGold() {
        return goodsGold;
    }

    public int getGoodsHeat() {
        return goodsHeat;
    }
}
