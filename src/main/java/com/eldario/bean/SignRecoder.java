/*
 * Holds one day's sign-in entry: day of week, a sign flag and gold. The sample JSON above shows
 * only the first two, and gold stays 0 when absent.
 */
package com.eldario.bean;

/**
 * {"dayInWeek":3,"signFlag":0}
 * 
 */
public class SignRecoder {
	//dayInWeek=星期
	private int dayInWeek,signFlag;// signFlag 签到标记
	
	public int getDayInWeek() {
		return dayInWeek;
	}
	public void setDayInWeek(int dayInWeek) {
		this.dayInWeek = dayInWeek;
	}
	public int getSignFlag() {
		return signFlag;
	}
	public void setSignFlag(int signFlag) {
		this.signFlag = signFlag;
	}
	
	private int gold;
	public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	
}
