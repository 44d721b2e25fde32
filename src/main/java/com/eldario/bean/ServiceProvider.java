/*
 * Serializable service provider record, read and written mostly through public fields. Only
 * ShareUrl and AddrDisplayUrl have accessors. AddrDisplayUrl is private and is converted through
 * StringUtils.formatUrl whenever it is read.
 */
package com.eldario.bean;

import com.eldario.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceProvider implements Serializable {
	/**
	 * 推广标识
	 */
	public String IsGeneralize;
	// 咨询热度
	public int VisitCount;
	public int Id;//资源id
	public String CompanyDesc;// 公司
	public String ProviceCode;// 省
	public String CityCode;// 市
	public String DistrictCode;// 区
	public String Addr;// 地址
	public String FullAddr;// 地址
	public String Tel;// 电话
	public String Name;
	public String LogoImg;
	public String Thumbnail;// 一张图
	public String ResourceDesc;
	public double Lng;
	public double Lat;
	/**
	 * numbers starts null and is never allocated here, so callers must create or check it before
	 * indexing.
	 */
	public int[] numbers;
	/**
	 * The five AdsImage lists all start null rather than empty. Iterating one that was never
	 * assigned throws NullPointerException, so check each before use.
	 */
	public ArrayList<AdsImage> Zhizhi = null;
	public ArrayList<AdsImage> Tdfc = null;
	public ArrayList<AdsImage> Hzqy = null;
	public ArrayList<AdsImage> Cgal = null;
	public ArrayList<AdsImage> Zpzs = null;

	public String ShareUrl;

	public String getShareUrl() {
		return this.ShareUrl;
	}

	public void setShareUrl(String value) {
		this.ShareUrl = value;
	}

	private String AddrDisplayUrl;

	public String getAddrDisplayUrl() {
		// Returns the stored value run through StringUtils.formatUrl, never the raw field.
		return StringUtils.formatUrl(this.AddrDisplayUrl);
	}

	public void setAddrDisplayUrl(String value) {
		this.AddrDisplayUrl = value;
	}
}
