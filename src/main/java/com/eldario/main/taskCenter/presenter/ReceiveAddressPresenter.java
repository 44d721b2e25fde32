package com.eldario.main.taskCenter.presenter;

import com.eldario.bean.ReceiveAddress;

/**
 * Loads and saves the receive address, reporting through ReceiveAddressView.
 */
public interface ReceiveAddressPresenter {
    void loadReceiveAddress();

    void saveReceiveAddress(ReceiveAddress receiveAddress);
}
