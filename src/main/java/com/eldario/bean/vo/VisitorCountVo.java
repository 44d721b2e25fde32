/*
 * Holds a total and a weekly visitor count. Its package-private fields let code in the same
 * package bypass the setters.
 */
package com.eldario.bean.vo;

public class VisitorCountVo {
	int count;
	int weekCount;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getWeekCount() {
		return weekCount;
	}
	public void setWeekCount(int weekCount) {
		this.weekCount = weekCount;
	}
}
