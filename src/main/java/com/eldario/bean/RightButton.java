/*
 * Describes one button by an existence flag, function, type, name and a ButtonParam. Only the type
 * getter alters its output.
 */
package com.eldario.bean;

import com.eldario.utils.StringUtils;

public class RightButton {
	private boolean exist;
	private String func;
	private String buttonType;
	private String name;
	private ButtonParam btnParam;

	public ButtonParam getBtnParam() {
		return btnParam;
	}

	public void setBtnParam(ButtonParam btnParam) {
		this.btnParam = btnParam;
	}

	public boolean isExist() {
		return this.exist;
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

	public String getButtonType() {
		// Returns "" whenever StringUtils.isEmpty judges the type empty, so callers comparing the
		// type against a string get an empty string rather than the raw stored value.
		return StringUtils.isEmpty(this.buttonType) ? "" : this.buttonType;
	}

	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

}
