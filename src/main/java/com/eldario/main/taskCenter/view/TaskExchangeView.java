/*
 * Success and failure callbacks for three steps run in order: updating the address, checking the
 * exchange and exchanging the gift. The check and exchange failures also carry a status code.
 */
package com.eldario.main.taskCenter.view;

/**
 * The address-then-exchange screen as ExchangeAddressPresenterImpl sees it.
 */
public interface TaskExchangeView {
    void onUpdateAddressSuccess();

    void onUpdateAddressFailed(String msg);

    void onCheckExchangeSuccess();

    void onCheckExchangeFailed(int status, String msg);

    void onExchangeGiftSuccess();

    void onExchangeGiftFailed(int status, String msg);
}
