/*
 * Immutable share-panel entry: the constructor fixes all three values, and nothing changes them
 * afterwards.
 */
package com.eldario.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share target in the share panel: label, icon resource and platform.
 */
public class SharePlat {

    private String name;
    private int image;
    /**
     * The Umeng SHARE_MEDIA constant that identifies the platform behind this entry.
     */
    private SHARE_MEDIA shareMedia;

    public SharePlat(String name, int image, SHARE_MEDIA shareMedia) {
        this.name = name;
        this.image = image;
        this.shareMedia = shareMedia;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }
}
