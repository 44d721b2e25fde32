/*
 * Read-only holder of two URLs: one for the QR image and one for the shared link.
 */
package com.eldario.bean;

/**
 * The invite QR code page data: the QR code image and the invitation link it encodes.
 */
public class InviteQrCode {

    private String qrCodeUrl;

    private String shareUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
