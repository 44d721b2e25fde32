/*
 * Holds a left button's exist flag, false by default, and a func string, both read and written
 * through plain accessors.
 */
package com.eldario.bean;

public class LeftButton {

	private boolean exist;

	private String func;

	public boolean isExist() {
		return exist;
	}

	public void setExist(boolean exist) {
		this.exist = exist;
	}

	public String getFunc() {
		return func;
	}

	public void setFunc(String func) {
		this.func = func;
	}

}
