/*
 * Holds one advertisement record: its id, a pid, type and status codes, an image URL, a title and
 * a target URL. Most members are plain getters and setters. The title getter is the one exception:
 * it returns the empty string whenever StringUtils.isEmpty reports the stored title as empty.
 */
package com.eldario.bean.vo;

import com.eldario.utils.StringUtils;

/**
 * 每日看点 获取广告的id+图片
 * 
 *
 */
public class AdsImageVo {
    private int advertisingId;
    private int pid;
    private int advertisingTypeCode;
    private int advertisingStatusCode;
    private String advertisingImageUrl;
    private String advertisingTitle;
    private String advertisingUrl;

    /**
     * The int fields default to 0 when unset, so an id or code of 0 cannot be told apart from a
     * value never received.
     */
    public int getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(int advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * The setter stores the title exactly as given, so the substitution happens on every read
     * rather than on write. The other String getters, such as the two URL getters, return their
     * field unchanged and give null if it was never set.
     */
    public String getAdvertisingTitle() {
        if (StringUtils.isEmpty(advertisingTitle)) {
            return "";
        } else {
            return advertisingTitle;
        }
    }

    public void setAdvertisingTitle(String advertisingTitle) {
        this.advertisingTitle = advertisingTitle;
    }

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getAdvertisingTypeCode() {
        return advertisingTypeCode;
    }

    public void setAdvertisingTypeCode(int advertisingTypeCode) {
        this.advertisingTypeCode = advertisingTypeCode;
    }

    public int getAdvertisingStatusCode() {
        return advertisingStatusCode;
    }

    public void setAdvertisingStatusCode(int advertisingStatusCode) {
        this.advertisingStatusCode = advertisingStatusCode;
    }

    public String getAdvertisingImageUrl() {
        return advertisingImageUrl;
    }

    public void setAdvertisingImageUrl(String advertisingImageUrl) {
        this.advertisingImageUrl = advertisingImageUrl;
    }
}
