/*
 * Data holder for an advert record. transToContent maps the record onto a ContentVo flagged as an
 * advert, so it can be handled as a content item.
 */
package com.eldario.bean;

import com.eldario.bean.vo.ContentVo;
import com.eldario.utils.StringUtils;

public class Advertising {
	
	//主键
	private int advertisingId;
	//标题
	private String advertisingTitle;
	//链接
	private String advertisingUrl;
	//类型
	private int advertisingTypeCode;
	//图片
	private String advertisingImageUrl;
	//发布日期
	private String publishDate;
	//排序
	private int advSort;
	
	public int getAdvertisingId() {
		return advertisingId;
	}
	public void setAdvertisingId(int advertisingId) {
		this.advertisingId = advertisingId;
	}
	public String getAdvertisingTitle() {
		return advertisingTitle;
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
	public int getAdvertisingTypeCode() {
		return advertisingTypeCode;
	}
	public void setAdvertisingTypeCode(int advertisingTypeCode) {
		this.advertisingTypeCode = advertisingTypeCode;
	}
	public String getAdvertisingImageUrl() {
		return advertisingImageUrl;
	}
	public void setAdvertisingImageUrl(String advertisingImageUrl) {
		this.advertisingImageUrl = advertisingImageUrl;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
	public int getAdvSort() {
		return advSort;
	}
	public void setAdvSort(int advSort) {
		this.advSort = advSort;
	}

	/**
	 * 广告转 新闻
	 */
	public ContentVo transToContent() {

		ContentVo contentVo = new ContentVo();
		// The advert flag and the publish date are set before the image check, so they are kept
		// even on the early return.
		contentVo.setAdvFlag(1);
		contentVo.setPublishDate(this.getPublishDate());

		String[] urls = StringUtils.splitUrls(this.getAdvertisingImageUrl());
		// When splitUrls gives null or an empty array, only the flag and the date are set, and the
		// link and title are not copied.
		if (urls == null || urls.length <= 0) {
			return contentVo;
		}

		// Only the first three URLs fill cover slots. For example, five URLs set covers 1 to 3 and
		// ignore the last two, while one URL sets only cover 1.
		for (int i = 0; i < urls.length; i++) {
			if (i == 0) {
				contentVo.setCoverUrl1(urls[0]);
			} else if (i == 1) {
				contentVo.setCoverUrl2(urls[1]);
			} else if (i == 2) {
				contentVo.setCoverUrl3(urls[2]);
			}
		}
		// The link and title are copied only when at least one image URL exists.
		contentVo.setAdvertisingUrl(this.getAdvertisingUrl());
		contentVo.setContentTitle(this.getAdvertisingTitle());

		return contentVo;
	}
}
