/*
 * Carries the result of a sign-in lookup as a mutable bean with no logic of its own. It holds
 * counters, a flag for today, award details and a list of SignRecoder records.
 */
package com.eldario.bean.vo;

import com.eldario.bean.SignRecoder;

import java.util.ArrayList;

/**
 * 签到详情
 *
 */
public class SignDetail {
	/**
	 * totalCount:总连签天数
	 * todaySignFlag:今天是否已经签到
	 * awardName：领取 满足条件的奖励的名字
	 * daySignVos：签到记录
	 */
	private int totalCount;
	private int reduceCount;
	/**
	 * Defaults to false, so an object never passed to setTodaySignFlag reads as not signed in
	 * today.
	 */
	private boolean todaySignFlag;
	private String awardName;
	private int awardCount;
	/**
	 * Starts as an empty list, so getDaySignVos returns a non-null list until setDaySignVos
	 * replaces it, and the replacement may be null.
	 */
	private ArrayList<SignRecoder> daySignVos =  new ArrayList<SignRecoder>();
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getReduceCount() {
		return reduceCount;
	}
	public void setReduceCount(int reduceCount) {
		this.reduceCount = reduceCount;
	}
	public boolean isTodaySignFlag() {
		return todaySignFlag;
	}
	public void setTodaySignFlag(boolean todaySignFlag) {
		this.todaySignFlag = todaySignFlag;
	}
	public String getAwardName() {
		return awardName;
	}
	public void setAwardName(String awardName) {
		this.awardName = awardName;
	}
	public int getAwardCount() {
		return awardCount;
	}
	public void setAwardCount(int awardCount) {
		this.awardCount = awardCount;
	}
	public ArrayList<SignRecoder> getDaySignVos() {
		return daySignVos;
	}
	public void setDaySignVos(ArrayList<SignRecoder> daySignVos) {
		this.daySignVos = daySignVos;
	}
}
