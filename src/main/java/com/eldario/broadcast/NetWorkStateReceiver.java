/*
 * Handles a broadcast by reading the current network type from NetworkUtils. Only when that type
 * equals 18 does it post a new NetChangeEvent on the default EventBus; every other type does
 * nothing.
 */
package com.eldario.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldario.bean.event.NetChangeEvent;
import com.eldario.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:网络状态变化广播接收者.
 */

public class NetWorkStateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int type = NetworkUtils.getNetworkType();
		switch (type) {
			case 18:
				EventBus.getDefault().post(new NetChangeEvent());
				break;
		}
	}
}
