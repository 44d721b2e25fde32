/*
 * Refreshes the read counts stored in the local database. Each intent loads every content id from
 * the database, posts the ids as a JSON array to the read-count endpoint, and writes the returned
 * counts back. The call is subscribed on RxJava's io scheduler. As a result onHandleIntent returns
 * before the reply arrives, and the database update and cache-time save run on an io thread.
 */
package com.eldario.appservice;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.eldario.database.DatabaseManager;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.JsonResolve;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.UpdateReadService;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.SpUtils;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class UpdateCacheService extends IntentService{

	private UpdateReadService updateReadService;
	public UpdateCacheService() {
		super("update_cache_service");
	}
	public UpdateCacheService(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The Retrofit service is built once per instance, and onHandleIntent depends on onCreate
		// having created it.
		updateReadService = NetRetrofit2.instance().getRetrofit().create(UpdateReadService.class);
	}

	/**
	 * The ids are kept across intents and cleared only when the query returns rows. An empty or
	 * failed read therefore leaves the previous ids in place, and they are sent again.
	 */
	private ArrayList<String> contentIds = new ArrayList<>();
	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		loadContentIds();
		// Nothing is sent when no ids are loaded, so no update time is saved either.
		if (contentIds != null && contentIds.size() > 0) {
			// Each id is added in string form, so the body looks like ["12","34"].
			RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonResolve.instance().getGson().toJson(contentIds));
			updateReadService.getContentReadCount(body).subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io()).subscribe(new Subscriber<BaseDataResponse<ArrayList<ReadVo>>>() {
				@Override
				public void onCompleted() {
					// The cache time is saved only when the stream ends without error. The
					// response content is not checked here, so a reply that was not ok still
					// records the time.
					SpUtils.saveCacheUpdateTime(getApplicationContext(), DateTimeUtils.formatDateMinute(new Date()));
				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(BaseDataResponse<ArrayList<ReadVo>> voBaseResult) {
					// Counts are written only when the response is both ok and successful and
					// carries at least one ReadVo.
					if (voBaseResult.isOk() && voBaseResult.isSuccess()) {
						if (voBaseResult.getData() != null && voBaseResult.getData().size() > 0) {
							try {
								try {
									DatabaseManager.getInstance(getApplicationContext()).openWritable();
									DatabaseManager.getInstance(getApplicationContext()).updateReadCounts(voBaseResult.getData());
								} catch (Exception ignored) {
								} finally {
									// The finally closes the database even if opening or updating
									// throws, and the outer catch absorbs an exception from close
									// itself.
									DatabaseManager.getInstance(getApplicationContext()).close();
								}
							} catch (Exception ignored) {
							}
						}
					}
				}
			});
		}
	}

	private void loadContentIds(){
		try {
			// The database is opened read-only for the query and closed in finally whether or not
			// the query throws. A failure is only logged and leaves contentIds unchanged.
			DatabaseManager.getInstance(getApplicationContext()).openReadable();
			ArrayList<ContentVo> list = DatabaseManager.getInstance(getApplicationContext()).getContentIds();
			if (list != null && list.size() > 0) {
				contentIds.clear();
				for (int i = 0; i < list.size(); i++) {
					ContentVo vo = list.get(i);
					contentIds.add(String.valueOf(vo.getContentId()));
				}
			}
		}catch (Exception e){
			Log.e("e",String.valueOf(e.getMessage()));
		} finally{
			DatabaseManager.getInstance(getApplicationContext()).close();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
