/*
 * Groups three button descriptors, a CenterButton, a LeftButton and a RightButton, as middle, left
 * and right. Each stays null until its setter runs, and nothing here checks them.
 */
package com.eldario.bean;

public class JSMode {

	private CenterButton middleButton;
	private LeftButton leftButton;
	private RightButton rightButton;

	public CenterButton getMiddleButton() {
		return middleButton;
	}

	public void setMiddleButton(CenterButton middleButton) {
		this.middleButton = middleButton;
	}

	public LeftButton getLeftButton() {
		return leftButton;
	}

	public void setLeftButton(LeftButton leftButton) {
		this.leftButton = leftButton;
	}

	public RightButton getRightButton() {
		return rightButton;
	}

	public void setRightButton(RightButton rightButton) {
		this.rightButton = rightButton;
	}

}
