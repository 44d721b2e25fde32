/*
 * Serializable holder for one guest entry: an int id, the long id of the live item it belongs to,
 * and name and introduction text.
 */
package com.eldario.bean;

import java.io.Serializable;

public class Guest implements Serializable {

	/**
	 * 嘉宾id.
	 */
	private int guestId;

	/**
	 * 直播ID.
	 */
	private long liveId;
	/**
	 * 嘉宾姓名.
	 */
	private String guestName;
	/**
	 * 嘉宾介绍.
	 */
	private String guestIntroduce;

	public int getGuestId() {
		return guestId;
	}

	public void setGuestId(int guestId) {
		this.guestId = guestId;
	}

	/**
	 * liveId is a long, the same type as DirectSeedingInfo.liveId, so the two compare without
	 * narrowing.
	 */
	public long getLiveId() {
		return liveId;
	}

	public void setLiveId(long liveId) {
		this.liveId = liveId;
	}

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public String getGuestIntroduce() {
		return guestIntroduce;
	}

	public void setGuestIntroduce(String guestIntroduce) {
		this.guestIntroduce = guestIntroduce;
	}
}
