/*
 * Callback pairs for loading and for saving a shipping address; each operation has a success
 * method and a failure method.
 */
package com.eldario.main.taskCenter.view;

import com.eldario.bean.ReceiveAddress;

/**
 * The shipping address form as ReceiveAddressPresenterImpl sees it.
 */
public interface ReceiveAddressView {
    void onReceiveAddressLoaded(ReceiveAddress receiveAddress);

    void onReceiveAddressFailed(String msg);

    void onSaveAddressSuccess();

    void onSaveAddressFailed(String msg);
}
