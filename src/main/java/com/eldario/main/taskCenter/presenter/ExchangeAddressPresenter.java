/*
 * Declares requests to update a receiving address, check whether an item can be exchanged, and
 * exchange a gift.
 */
package com.eldario.main.taskCenter.presenter;

import com.eldario.bean.ReceiveAddress;

public interface ExchangeAddressPresenter {

    void updateAddressInfo(ReceiveAddress address);

    void checkIsCanExchange(int goodsId);

    void exchangeGift(int goodsId, int count);
}
