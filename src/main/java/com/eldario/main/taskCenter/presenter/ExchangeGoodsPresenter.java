/*
 * Declares fetching one goods item, removing one, and fetching a page of items from a position and
 * count.
 */
package com.eldario.main.taskCenter.presenter;

public interface ExchangeGoodsPresenter {
    void fetchItem(int goodsId);

    void removeItem(int goodsId);

    void fetchItemPage(int position, int itemCount);
}
