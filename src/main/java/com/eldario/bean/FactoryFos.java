/*
 * Pairs a Factory, held in the field Facotry, with an int fan count and a boolean IsFocus flag
 * exposed through isFocus and setFocus.
 */
package com.eldario.bean;

public  class FactoryFos{
	
	public Factory getFacotry() {
		return Facotry;
	}
	public void setFacotry(Factory factory) {
		Facotry = factory;
	}
	public int getFansCount() {
		return FansCount;
	}
	public void setFansCount(int fansCount) {
		FansCount = fansCount;
	}
	public boolean isFocus() {
		return IsFocus;
	}
	public void setFocus(boolean isFocus) {
		IsFocus = isFocus;
	}
	private Factory  Facotry;
	private int  FansCount;
	private  boolean IsFocus;
	
}
