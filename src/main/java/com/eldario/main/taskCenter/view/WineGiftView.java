/*
 * Callbacks for showing a gift's detail and the outcome of exchanging it. showStatus, showError
 * and showWarning each pass a status code along with the message.
 */
package com.eldario.main.taskCenter.view;

import com.eldario.bean.WineGiftGoodsDetail;

/**
 * A gift's detail and its exchange, as WineGiftPresenter sees them: showLoading means the order
 * check passed, hideLoading that the exchange succeeded.
 */
public interface WineGiftView {
    void showGoodsDetail(WineGiftGoodsDetail goodsDetail);

    void showStatus(int status, String msg);

    void showLoading();

    void showError(int status, String msg);

    void hideLoading();

    void showWarning(int status, String msg);
}
