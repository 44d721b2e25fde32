/*
 * Mutable record for one live item as shown in a list. It holds a title, introduction and guest
 * text, a type, planned start, end and length, images, advert fields, a status string, and the
 * publisher's id, name and image. It also holds the publish time, reservation and participation
 * counts, a replay URL and video length, and read count, ad flag, abnormal and openRemind ints.
 * Each getter returns its stored value, except getLiveGuest, which substitutes a placeholder for
 * empty guest text. Equality and hashing depend on liveId alone, so two instances with the same id
 * but different titles are equal and collapse to one entry in a HashSet or HashMap.
 */
package com.eldario.bean;

import com.eldario.utils.StringUtils;

public class DirectSeeding {

	private int abnormal;

	public int getAbnormal() {
		return abnormal;
	}

	public void setAbnormal(int abnormal) {
		this.abnormal = abnormal;
	}

	/**
	 * Read count, ad flag and advertising URL sit outside the documented block. Like the other
	 * fields, they have no validation and default to 0 or null.
	 */
	private int readCount;
	private int advFlag;
	private String advertisingUrl;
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
	 * 直播嘉宾.
	 */
	private String liveGuest;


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
	 * 赞助商图.
	 */
	private String sponsorPictures;
	/**
	 * 直播状态.
	 */
	private String liveStatus;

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

	/**
	 * An int that defaults to 0; nothing here limits it to 0 and 1.
	 */
	private int openRemind;

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public int getAdvFlag() {
		return advFlag;
	}

	public void setAdvFlag(int advFlag) {
		this.advFlag = advFlag;
	}

	public String getAdvertisingUrl() {
		return advertisingUrl;
	}

	public void setAdvertisingUrl(String advertisingUrl) {
		this.advertisingUrl = advertisingUrl;
	}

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

	/**
	 * Returns a fixed placeholder string when StringUtils.isEmpty reports the stored guest text as
	 * empty, so a caller displaying it gets text instead of a blank. The field itself is left
	 * unchanged, and setLiveGuest still stores the raw value.
	 */
	public String getLiveGuest() {
		return StringUtils.isEmpty(liveGuest) ? "暂无" : liveGuest;
	}

	public void setLiveGuest(String liveGuest) {
		this.liveGuest = liveGuest;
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

	public String getSponsorPictures() {
		return sponsorPictures;
	}

	public void setSponsorPictures(String sponsorPictures) {
		this.sponsorPictures = sponsorPictures;
	}

	/**
	 * liveStatus is a String here, while DirectSeedingInfo keeps the same field as an int, so
	 * copying between the two needs a conversion.
	 */
	public String getLiveStatus() {
		return liveStatus;
	}

	public void setLiveStatus(String liveStatus) {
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
	 * Matches only on liveId. The same reference is equal at once, and null or a non-DirectSeeding
	 * returns false through instanceof. Otherwise the ids are compared with ==, and a subclass
	 * instance with the same id also counts as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof DirectSeeding)) {
			return false;
		}
		DirectSeeding directSeeding = (DirectSeeding) o;
		return directSeeding.getLiveId() == this.liveId;
	}

	/**
	 * Folds the 64-bit liveId into 32 bits by XORing its high and low halves, the same scheme
	 * Long.hashCode uses, which keeps it consistent with equals. For liveId 4294967297 both halves
	 * are 1, giving 0.
	 */
	@Override
	public int hashCode() {
		return (int) (liveId ^ (liveId >>> 32));
	}

}
