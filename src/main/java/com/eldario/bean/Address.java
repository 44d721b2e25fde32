/*
 * Serializable holder for a delivery address: province, city and district names, street detail,
 * zip code and area code, each a String with a getter and setter.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * 收货地址信息
 *
 */
public class Address implements Serializable {

	/**
	 * Field names are part of the Java serialized form, so renaming them stops older serialized
	 * data from filling these fields.
	 */
	private String ShengName;// 省名称
	private String ShiName;// 市名称
	private String QuName;// 区名称
	private String Address;// 详细地址
	private String ZipCode;// 邮政编码
	private String AreaCode;// 地区编码

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		this.AreaCode = areaCode;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	public String getShengName() {
		return ShengName;
	}

	public void setShengName(String shengName) {
		ShengName = shengName;
	}

	public String getShiName() {
		return ShiName;
	}

	public void setShiName(String shiName) {
		ShiName = shiName;
	}

	public String getQuName() {
		return QuName;
	}

	public void setQuName(String quName) {
		QuName = quName;
	}

}
