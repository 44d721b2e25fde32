/*
 * Plain holder for a factory's int id, full and short name, address, logo and a FactoryDesImg
 * string, with no logic beyond get and set.
 */
package com.eldario.bean;

public  class  Factory{
	
	/**
	 * Unset, the id reads 0 and each string reads null; nothing trims or validates what the
	 * setters receive.
	 */
	private int FactoryId;
	private String FactoryName;
	private String FactoryShortName;
	private String FactoryAddress;
	private String FactoryLogo;
	private String FactoryDesImg;
	
	public int getFactoryId() {
		return FactoryId;
	}
	public void setFactoryId(int factoryId) {
		FactoryId = factoryId;
	}
	public String getFactoryName() {
		return FactoryName;
	}
	public void setFactoryName(String factoryName) {
		FactoryName = factoryName;
	}
	public String getFactoryShortName() {
		return FactoryShortName;
	}
	public void setFactoryShortName(String factoryShortName) {
		FactoryShortName = factoryShortName;
	}
	public String getFactoryAddress() {
		return FactoryAddress;
	}
	public void setFactoryAddress(String factoryAddress) {
		FactoryAddress = factoryAddress;
	}
	public String getFactoryLogo() {
		return FactoryLogo;
	}
	public void setFactoryLogo(String factoryLogo) {
		FactoryLogo = factoryLogo;
	}
	public String getFactoryDesImg() {
		return FactoryDesImg;
	}
	public void setFactoryDesImg(String factoryDesImg) {
		FactoryDesImg = factoryDesImg;
	}
	
   
}
