/*
 * Contract for requesting the invite QR code from a presenter.
 */
package com.eldario.main.invate.presenter;

public interface QrCodePresenter {

    void loadQrCode();
}
