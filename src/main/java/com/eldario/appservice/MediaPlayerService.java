/*
 * Holds one media player for the whole process in a static field, so any caller can hand a player
 * over with setPlayer and fetch it later with getPlayer. The service itself is only started and
 * stopped, and it refuses binding.
 */
package com.eldario.appservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service{
	private static IMediaPlayer player;
	public static Intent createIntent(Context context) {
		return new Intent(context, MediaPlayerService.class);
	}

	public static void start(Context context) {
		context.startService(createIntent(context));
	}

	public static void stop(Context context) {
		context.stopService(createIntent(context));
	}

	public static void setPlayer(IMediaPlayer iPlayer){
		// Setting a different player stops the old one if it is playing and releases it. Passing
		// the same player again leaves it untouched.
		if (player != null && player != iPlayer) {
			if (player.isPlaying()) player.stop();
			player.release();
			player = null;
		}
		player = iPlayer;
	}
	public static IMediaPlayer getPlayer(){
		return player;
	}
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
