/*
 * Plain data holder for an advert: image, share link, join link and title.
 */
package com.eldario.bean;

/**
 * 广告
 *
 */
public class AdsSubject {

	private String subjectImage;// 广告图
	private String shareUrl;// 分享url
	private String joinUrl;// 参与
	private String subjectName;// 标题

	public AdsSubject() {
	}

	/**
	 * Sets only the image; the other three fields stay null until their setters run.
	 */
	public AdsSubject(String subjectImage) {
		super();
		this.subjectImage = subjectImage;
	}

	public String getSubjectImage() {
		return subjectImage;
	}

	public void setSubjectImage(String subjectImage) {
		this.subjectImage = subjectImage;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getJoinUrl() {
		return joinUrl;
	}

	public void setJoinUrl(String joinUrl) {
		this.joinUrl = joinUrl;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

}
