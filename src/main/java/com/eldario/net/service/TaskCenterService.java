/*
 * Declares Observable endpoints for a task center: task detail and subjects, gold by type, active
 * gold, posting and reading sign, and reward records.
 */
package com.eldario.net.service;

import com.eldario.bean.AdsSubject;
import com.eldario.bean.RewardRecord;
import com.eldario.bean.data.ActiveData;
import com.eldario.bean.data.TaskDetailData;
import com.eldario.bean.vo.SignDetail;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface TaskCenterService {
    @GET("app/task/detail")
    Observable<BaseDataResponse<TaskDetailData>> getTaskDetail();

    @GET("app/task/subject")
    Observable<BaseDataResponse<ArrayList<AdsSubject>>> getTaskSubject();


    @FormUrlEncoded
    @POST("app/task/gold")
    Observable<BaseDataResponse> getTaskGold(@Field("type") int type);

    /**
     * Retrofit requires at least one Field on a FormUrlEncoded method, so this method and postSign
     * post a single key named empty holding the caller's string.
     */
    @FormUrlEncoded
    @POST("app/task/active/gold")
    Observable<BaseDataResponse<ActiveData>> getActiveGold(@Field("empty") String empty);

    @FormUrlEncoded
    @POST("app/sign")
    Observable<BaseDataResponse> postSign(@Field("empty") String empty);

    /**
     * Uses the same path as postSign and differs only by HTTP method; this GET returns a
     * SignDetail.
     */
    @GET("app/sign")
    Observable<BaseDataResponse<SignDetail>> getUserSignDetail();

    @GET("app/task/prize")
    Observable<BaseDataResponse<ArrayList<RewardRecord>>> getRewardRecord();
}
