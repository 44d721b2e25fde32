/*
 * Declares Retrofit calls for a live broadcast identified by liveId: form-encoded POSTs stop,
 * continue, begin and break it, and a GET to shareDone sends pid and liveId. Each returns an
 * RxJava Observable, so nothing is sent until it is subscribed.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.PushDirectVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ZhiBoService {

    @FormUrlEncoded
    @POST("app/liveBroadcast/stopMineBroadcast")
    Observable<BaseDataResponse<Boolean>> closePusher(@Field("liveId") long liveId);

    @FormUrlEncoded
    @POST("app/liveBroadcast/continueMineBroadcast")
    Observable<BaseDataResponse<PushDirectVo>> continuePusher(@Field("liveId") long liveId);

    @FormUrlEncoded
    @POST("app/liveBroadcast/beginMineBroadcast")
    Observable<BaseDataResponse<PushDirectVo>> openPusher(@Field("liveId") long liveId);

    /**
     * Unlike its neighbours, this call yields a CheckResponse rather than a BaseDataResponse
     * wrapper.
     */
    @FormUrlEncoded
    @POST("app/liveBroadcast/breakMineBroadcast")
    Observable<CheckResponse> breakMineBroadCast(@Field("liveId") long liveId);

    @GET("app/liveBroadcast/shareDone")
    Observable<BaseDataResponse<Boolean>> shareCallBack(@Query("pid") int pid, @Query("liveId") long liveId);

}
