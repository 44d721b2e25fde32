/*
 * Declares Observable endpoints used around the main screen: a device statistics ping, red packet
 * and login reward checks, a notify count, a version update, a push message, an attention content
 * check and splash info.
 */
package com.eldario.net.service;

import com.eldario.bean.AppVersion;
import com.eldario.bean.IndexRedPackage;
import com.eldario.bean.PushMessage;
import com.eldario.bean.vo.LoginRewardVo;
import com.eldario.bean.vo.SplashVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.BaseResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface MainService {

    @FormUrlEncoded
    @POST("app/addOneStatisticsDau")
    Observable<BaseResponse> addOneStatisticsDau(@retrofit2.http.Field("deviceId") String deviceId);

    @GET("app/task/gift")
    Observable<BaseDataResponse<IndexRedPackage>> checkRedPackIsOpen();

    @GET("app/task/activity/gift")
    Observable<BaseDataResponse<Boolean>> checkRedPackActivityIsOpen();


    /**
     * Retrofit rejects a FormUrlEncoded method that has no Field, so this POST carries the single
     * key emtpy holding the caller's string; getLoginRewardVo does the same.
     */
    @FormUrlEncoded
    @POST("app/task/gift")
    Observable<BaseDataResponse> openRedPacket(@retrofit2.http.Field("emtpy") String empty);


    @GET("app/user/notify")
    Observable<BaseDataResponse<Integer>> getNotifyMsgNum();


    @FormUrlEncoded
    @POST("app/task/login")
    Observable<BaseDataResponse<LoginRewardVo>> getLoginRewardVo(@retrofit2.http.Field("emtpy") String empty);

    /*获取APP更新*/
    @GET("app/update/appVersion")
    Observable<BaseDataResponse<AppVersion>> appUpdate(@retrofit2.http.Query("appType") int appType,
                                                @retrofit2.http.Query("versionNumber") int versionNumber);


    @GET("notify/appPushVo")
    Observable<BaseDataResponse<PushMessage>> appPush();

    @GET("app/user/atten/content")
    Observable<BaseDataResponse<Boolean>> getIsHavedNewAttentDynamic(@retrofit2.http.Query("publishDate") String publishDate);


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. A base ending in /x/ therefore yields /api/app/startup/info, not
     * /x/api/app/startup/info.
     */
    @GET("/api/app/startup/info")
    Observable<BaseDataResponse<SplashVo>> getSplashInfo(@retrofit2.http.Query("width") int width,@retrofit2.http.Query("height") int height);
}
