/*
 * Pairs a target action string with a Bundle; TAG is a fixed key string. Both fields are public,
 * and within this file the constructor is the only code that assigns them.
 */
package com.eldario.bean;

import android.os.Bundle;

import java.io.Serializable;

public class LoginCarrier implements Serializable{
	public static final String TAG = "login_carrier";


	//跳转的目标动作
	public String mTargetAction;
	//需要从当前界面传递到跳转目标对应Fragment或Activity的数据包
	public Bundle mbundle;
	
	public LoginCarrier(String targetAction, Bundle bundle){
		mTargetAction = targetAction;
		mbundle = bundle;
	}
}
