/*
 * Serializable detail record for one live item. It shares most live fields with DirectSeeding:
 * title, introduction, type, planned times, images, advert name and URL, publisher, counts, replay
 * URL, video length and openRemind. It drops the read count, ad fields, guest string and sponsor
 * string, and adds a share URL, attention and userFlag ints, a play URL list, a guest list and a
 * sponsor image list. Each accessor stores or returns its value as given, with no checks or
 * copying. It defines no equals or hashCode, so, unlike DirectSeeding, two instances are equal
 * only when they are the same object.
 */
package com.eldario.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DirectSeedingInfo implements Serializable {

    /**
     * Int flags with no enforced values; both default to 0 until set.
     */
    private int userFlag;


    private int abnormal;

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }


    public int getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(int abnormal) {
        this.abnormal = abnormal;
    }

    /**
     * 直播的分享地址
     */
    private String liveShareUrl;

    /**
     * No URL formatting is applied on read here, unlike CollectFactorysView.getDisplayUrl.
     */
    public String getLiveShareUrl() {
        return liveShareUrl;
    }

    public void setLiveShareUrl(String liveShareUrl) {
        this.liveShareUrl = liveShareUrl;
    }

    /**
     * A plain int that defaults to 0; nothing here restricts it to a yes or no value.
     */
    private int attention;

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    /**
     * livePlayList has no initializer, so getLivePlayList returns null until setLivePlayList runs.
     * guestList and sponsorList below start as empty lists instead, so a caller iterating this one
     * must check for null.
     */
    private ArrayList<PlayUrl> livePlayList;

    public ArrayList<PlayUrl> getLivePlayList() {
        return livePlayList;
    }

    public void setLivePlayList(ArrayList<PlayUrl> livePlayList) {
        this.livePlayList = livePlayList;
    }

    /**
     * 直播唯一id.
     */
    private long liveId;
    /**
     * 直播标题
     */
    private String liveTitle;
    /**
     * 直播介绍.
     */
    private String liveIntroduce;

    /**
     * 直播类型.
     */
    private int liveType;
    /**
     * 预告直播开始时间.
     */
    private String preStartTime;
    /**
     * 预告直播结束时间.
     */
    private String preEndTime;
    /**
     * 预告直播时长.
     */
    private String preTimeLength;
    /**
     * 直播背景图.
     */
    private String liveRate;
    /**
     * 直播封面.
     */
    private String livePicture;
    /**
     * 视频广告名称.
     */
    private String advName;

    /**
     * 视频广告地址.
     */
    private String advUrl;

    /**
     * 直播状态.
     */
    private int liveStatus;

    /**
     * 直播发布人ID
     */
    private long publishUser;
    /**
     * 发布人名称
     */
    private String publishUserName;

    /**
     * 发布人头像
     */
    private String publishUserImage;

    /**
     * 直播发布时间.
     */
    private String publishTime;

    /**
     * 发布预告的数量
     */
    private int bespeakCount;

    /**
     * 参与的数量
     */
    private int partakeCount;

    /**
     * 视频直播回看地址.
     */
    private String liveRecordUrl;
    /**
     * 视频时长.
     */
    private String videoLength;

    /**
     * 视频直播背景.
     */
    private String liveReplayRate;

    private int openRemind;

    /**
     * liveId is a long, matching DirectSeeding and Guest, so a Guest's liveId can be compared with
     * this one directly. Nothing here checks that the guests in guestList share it.
     */
    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveIntroduce() {
        return liveIntroduce;
    }

    public void setLiveIntroduce(String liveIntroduce) {
        this.liveIntroduce = liveIntroduce;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    public void setPreStartTime(String preStartTime) {
        this.preStartTime = preStartTime;
    }

    public String getPreEndTime() {
        return preEndTime;
    }

    public void setPreEndTime(String preEndTime) {
        this.preEndTime = preEndTime;
    }

    public String getPreTimeLength() {
        return preTimeLength;
    }

    public void setPreTimeLength(String preTimeLength) {
        this.preTimeLength = preTimeLength;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public String getLivePicture() {
        return livePicture;
    }

    public void setLivePicture(String livePicture) {
        this.livePicture = livePicture;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }


    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public long getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(long publishUser) {
        this.publishUser = publishUser;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getPublishUserImage() {
        return publishUserImage;
    }

    public void setPublishUserImage(String publishUserImage) {
        this.publishUserImage = publishUserImage;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Counts are plain ints with no lower bound; a negative value is stored as given.
     */
    public int getBespeakCount() {
        return bespeakCount;
    }

    public void setBespeakCount(int bespeakCount) {
        this.bespeakCount = bespeakCount;
    }

    public int getPartakeCount() {
        return partakeCount;
    }

    public void setPartakeCount(int partakeCount) {
        this.partakeCount = partakeCount;
    }

    public String getLiveRecordUrl() {
        return liveRecordUrl;
    }

    public void setLiveRecordUrl(String liveRecordUrl) {
        this.liveRecordUrl = liveRecordUrl;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getLiveReplayRate() {
        return liveReplayRate;
    }

    public void setLiveReplayRate(String liveReplayRate) {
        this.liveReplayRate = liveReplayRate;
    }

    public int getOpenRemind() {
        return openRemind;
    }

    public void setOpenRemind(int openRemind) {
        this.openRemind = openRemind;
    }

    /**
     * Starts as an empty ArrayList, so getGuestList is non-null on a fresh object;
     * setGuestList(null) would undo that. The getter returns the list itself, so adding to it
     * changes this record. Guest implements Serializable, so its entries can travel with this
     * object through Java serialization.
     */
    private ArrayList<Guest> guestList = new ArrayList<>();

    public ArrayList<Guest> getGuestList() {
        return guestList;
    }

    public void setGuestList(ArrayList<Guest> guestList) {
        this.guestList = guestList;
    }

    /**
     * 赞助商图
     */
    private ArrayList<String> sponsorList = new ArrayList<>();

    /**
     * Follows the same empty-list start and shared-list return as guestList. This class holds
     * sponsor images as a list of strings, whereas DirectSeeding keeps them in one sponsorPictures
     * string.
     */
    public ArrayList<String> getSponsorList() {
        return sponsorList;
    }

    public void setSponsorList(ArrayList<String> sponsorList) {
        this.sponsorList = sponsorList;
    }
}
