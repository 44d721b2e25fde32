/*
 * Declares one Retrofit GET that fetches the DirectSeedingInfo for a liveId as an Observable, sent
 * on subscription.
 */
package com.eldario.net.service;

import com.eldario.bean.DirectSeedingInfo;
import com.eldario.net.BaseDataResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ZhiBoStatusService {

    @GET("app/liveBroadcast/info")
    Observable<BaseDataResponse<DirectSeedingInfo>>
    getZhiBoStatus(@Query("liveId") long liveId);

}
