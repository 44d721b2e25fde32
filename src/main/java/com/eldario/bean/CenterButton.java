/*
 * Pairs a title with a button type and the ButtonParam that holds its share settings.
 */
package com.eldario.bean;

import com.eldario.utils.StringUtils;

/**
 * 中间按钮和标题的结合
 *
 */
public class CenterButton {

	/**标题*/
	private String title;

	/**按钮类型*/
	private String buttonType;

	/** 按钮的参数，分享用*/
	private ButtonParam btnParam;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getButtonType() {
		// When StringUtils.isEmpty reports the type empty, an empty string literal is returned in
		// place of the stored field.
		return StringUtils.isEmpty(buttonType) ? "" : buttonType ;
	}

	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}

	public ButtonParam getBtnParam() {
		return btnParam;
	}

	public void setBtnParam(ButtonParam btnParam) {
		this.btnParam = btnParam;
	}
}
