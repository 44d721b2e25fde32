/*
 * Declares Observable endpoints for a user portal page: loading top info with or without a pid,
 * following, unfollowing and recording a visit by pid.
 */
package com.eldario.net.service;

import com.eldario.net.BaseResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.WriterMineIndexResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OrdinaryIndexService {

    @GET("app/user/portal")
    Observable<WriterMineIndexResponse> getUserIndexTopInfo(@Query("userType") int userType);

    @GET("app/user/visitPortal")
    Observable<WriterMineIndexResponse> getUserIndexTopInfoByPid(@Query("userType") int userType, @Query("pid") int pid);

    /**
     * Posts to the same attentPerson path as ImageDetailService and ReadHistoryService; only the
     * return wrapper differs.
     */
    @FormUrlEncoded
    @POST("appbehavior/attentPerson")
    Observable<CheckResponse> attentionUser(@Field("attentPid") int attentionPid);

    @FormUrlEncoded
    @POST("appbehavior/cancelAttentPerson")
    Observable<CheckResponse> canceAttentionUser(@Field("attentPid") int attentionPid);

    @FormUrlEncoded
    @POST("appbehavior/addVisitor")
    Observable<BaseResponse> addVisitorRecords(@Field("pid") int pid);
}
