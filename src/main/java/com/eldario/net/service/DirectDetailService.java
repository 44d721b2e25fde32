/*
 * Retrofit API for a live broadcast page. It loads the broadcast's info and status, cancels or
 * deletes one's own broadcast, records a task or a finished share, and follows or unfollows. Every
 * method returns an Observable. Broadcast ids are long values and person ids are int values.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.DirectSeedingInfoResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DirectDetailService {
    @GET("app/liveBroadcast/info")
    Observable<DirectSeedingInfoResponse> getDirectDetail(@Query("liveId") long liveId);

    /**
     * The status arrives as a DirectStatusVo in the response's data.
     */
    @GET("app/liveBroadcast/status")
    Observable<BaseDataResponse<DirectStatusVo>> getZhiboStatus(@Query("liveId") long liveId);

    @FormUrlEncoded
    @POST("app/task/complete")
    Observable<BaseDataResponse<Boolean>> addTask(@Field("type")int type);

    @FormUrlEncoded
    @POST("app/liveBroadcast/cancleMineBroadcast")
    Observable<BaseDataResponse> canceMineDirect(@Field("liveId") long liveId);

    @FormUrlEncoded
    @POST("app/liveBroadcast/deleteMineBroadcast")
    Observable<BaseDataResponse> deleteMineDirect(@Field("liveId") long liveId);

    //直播 关注
    @FormUrlEncoded
    @POST("appbehavior/attentPerson")
    Observable<BaseDataResponse<Boolean>> attentPerson(@Field("attentPid") int id);

    /**
     * This is a GET carrying both ids as query parameters, unlike the form POSTs around it.
     */
    @GET("app/liveBroadcast/shareDone")
    Observable<BaseDataResponse<Boolean>> shareCallBack(@Query("pid")int pid, @Query("liveId") long liveId);
    //取消关注
    @FormUrlEncoded
    @POST("appbehavior/cancelAttentPerson")
    Observable<BaseDataResponse<Boolean>> canceAttentPerson(@Field("attentPid") int id);
}
