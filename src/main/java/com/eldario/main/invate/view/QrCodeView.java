/*
 * Callbacks a screen implements to receive the QR code or an error.
 */
package com.eldario.main.invate.view;

import com.eldario.bean.InviteQrCode;

public interface QrCodeView {


    void showQrCode(InviteQrCode inviteQrCode);

    void showError(String message);

}
