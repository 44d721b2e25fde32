/*
 * Read-only result. versionId is an int of the same kind that IndexClassificationVo carries with
 * its channel list.
 */
package com.eldario.bean.vo;

/**
 * The result of saving the channel order: the new channel version.
 */
public class CustomChannelVo {

    private int versionId;

    public int getVersionId() {
        return versionId;
    }
}
