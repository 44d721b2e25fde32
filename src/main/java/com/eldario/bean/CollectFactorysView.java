/*
 * Plain serializable data holder for one factory entry in a listing: id, logo and image strings,
 * full and short name, province and town, product and news counts, and the id and title of a
 * single news item. Each setter stores its value unchanged, and each getter returns it unchanged
 * except getDisplayUrl. No field is required: the ints read 0 and the strings read null until they
 * are set.
 */
package com.eldario.bean;

import com.eldario.utils.StringUtils;

import java.io.Serializable;

public class CollectFactorysView implements Serializable
{
	private String FactoryLogo;
	
	private int FactoryId;
	

	private String DisplayUrl;
	private String  factory_name;
	private String Province;
	private String  Town;
	private String factory_ShortName;
	private int  ProductCount;
	private int  NewsCount;
	private String  NewsTitle;
	private int  NewsId;
	private String FactoryImg;

	public String getFactoryLogo() {
		return FactoryLogo;
	}

	public void setFactoryLogo(String factoryLogo) {
		FactoryLogo = factoryLogo;
	}

	public int getFactoryId() {
		return FactoryId;
	}

	public void setFactoryId(int factoryId) {
		FactoryId = factoryId;
	}
	
	/**
	 * Runs the stored value through StringUtils.formatUrl on every read rather than at set time.
	 * DisplayUrl therefore keeps the raw string, and each read goes through the formatter again.
	 */
	public String getDisplayUrl() {
		return StringUtils.formatUrl(DisplayUrl);
	}

	public void setDisplayUrl(String displayUrl) {
		DisplayUrl = displayUrl;
	}

	public String getFactory_name() {
		return factory_name;
	}

	public void setFactory_name(String factory_name) {
		this.factory_name = factory_name;
	}

	public String getFactoryImg() {
		return FactoryImg;
	}

	public void setFactoryImg(String factoryImg) {
		FactoryImg = factoryImg;
	}

	public String getFactory_ShortName() {
		return factory_ShortName;
	}

	public void setFactory_ShortName(String factory_ShortName) {
		this.factory_ShortName = factory_ShortName;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getTown() {
		return Town;
	}

	public void setTown(String town) {
		Town = town;
	}

	public int getProductCount() {
		return ProductCount;
	}

	public void setProductCount(int productCount) {
		ProductCount = productCount;
	}

	public int getNewsCount() {
		return NewsCount;
	}

	public void setNewsCount(int newsCount) {
		NewsCount = newsCount;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}

	public int getNewsId() {
		return NewsId;
	}

	public void setNewsId(int newsId) {
		NewsId = newsId;
	}
	
	
}
