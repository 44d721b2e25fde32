/*
 * Holds the share parameters tied to a button: share text, share image URL and title, the page URL
 * to open, and an id from the home preview. All are Strings with plain accessors.
 */
package com.eldario.bean;

/**
 * 按钮的参数
 *
 */
public class ButtonParam {

	private String ShareContext;// 分享内容
	private String CurrentUrl; // 需要进入的界面Url
	private String ShareImgUrl; // 分享图片地址
	private String ShareTitle; // 分享标题
	/**
	 * Kept as a String, so it is not parsed or checked as a number here.
	 */
	private String FactoryId;// 首页预览图对应的细分类ID

	public String getShareContext() {
		return ShareContext;
	}

	public void setShareContext(String shareContext) {
		ShareContext = shareContext;
	}

	public String getCurrentUrl() {
		return CurrentUrl;
	}

	public void setCurrentUrl(String currentUrl) {
		CurrentUrl = currentUrl;
	}

	public String getShareImgUrl() {
		return ShareImgUrl;
	}

	public void setShareImgUrl(String shareImgUrl) {
		ShareImgUrl = shareImgUrl;
	}

	public String getShareTitle() {
		return ShareTitle;
	}

	public void setShareTitle(String shareTitle) {
		ShareTitle = shareTitle;
	}

	public String getFactoryId() {
		return FactoryId;
	}

	public void setFactoryId(String factoryId) {
		FactoryId = factoryId;
	}

}
