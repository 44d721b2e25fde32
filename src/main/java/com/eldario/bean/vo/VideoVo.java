/*
 * Holds one video entry as a mutable bean: content ids, three cover images, title, author, dates,
 * play address, counters, a read-history id and advertising fields. It has no logic of its own.
 * Every value comes in through a setter and is read back unchanged, with ints defaulting to 0 and
 * Strings to null.
 */
package com.eldario.bean.vo;

/**
 * 视频对象
 */
public class VideoVo {
	private int contentId;
	private int pid;
	private String coverUrl1;
	private String coverUrl2;
	private String coverUrl3;
	private String publishDate;
	private String issueDate;
	private String contentTitle;
	private String writerName;
	private String contentIntroduction;//简介
	private String contentVideoUrl;//访问地址
	/**
	 * count and degreeOfHot are independent ints; neither is derived from the other or recomputed
	 * here.
	 */
	private int count;
	private int degreeOfHot;
	private int contentTypeCode;
	/**
	 * readHistoryId stays 0 unless it is set, so 0 is what a reader sees for an entry built
	 * without it.
	 */
	private int readHistoryId;
	/**
	 * advFlag and advertisingUrl are set separately, so a nonzero advFlag does not guarantee a
	 * non-null advertisingUrl. Readers should check the URL itself.
	 */
	private int advFlag;
	private String advertisingUrl;
	/**
	 * videoId is a String while contentId is an int, so the two ids cannot be swapped for one
	 * another.
	 */
	private String videoId;
	/**
	 * videoLength is a String rather than a number. Durations are stored as given text and cannot
	 * be summed or compared numerically without parsing.
	 */
	private String videoLength;


	public String getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getWriterName() {
		return writerName;
	}

	public void setWriterName(String writerName) {
		this.writerName = writerName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getCoverUrl1() {
		return coverUrl1;
	}

	public void setCoverUrl1(String coverUrl1) {
		this.coverUrl1 = coverUrl1;
	}

	public String getCoverUrl2() {
		return coverUrl2;
	}

	public void setCoverUrl2(String coverUrl2) {
		this.coverUrl2 = coverUrl2;
	}

	public String getCoverUrl3() {
		return coverUrl3;
	}

	public void setCoverUrl3(String coverUrl3) {
		this.coverUrl3 = coverUrl3;
	}

	public int getContentTypeCode() {
		return contentTypeCode;
	}

	public void setContentTypeCode(int contentTypeCode) {
		this.contentTypeCode = contentTypeCode;
	}

	public int getDegreeOfHot() {
		return degreeOfHot;
	}

	public void setDegreeOfHot(int degreeOfHot) {
		this.degreeOfHot = degreeOfHot;
	}

	public int getReadHistoryId() {
		return readHistoryId;
	}

	public void setReadHistoryId(int readHistoryId) {
		this.readHistoryId = readHistoryId;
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

	public String getContentVideoUrl() {
		return contentVideoUrl;
	}

	public void setContentVideoUrl(String contentVideoUrl) {
		this.contentVideoUrl = contentVideoUrl;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getContentIntroduction() {
		return contentIntroduction;
	}

	public void setContentIntroduction(String contentIntroduction) {
		this.contentIntroduction = contentIntroduction;
	}
}
