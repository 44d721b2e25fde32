/*
 * Retrofit declarations for the activity endpoints: a form-encoded POST that reports a share with
 * activity and channel ids, and a GET that returns the activity wrapped in BaseDataResponse.
 */
package com.eldario.main.invate.api;

import com.eldario.bean.vo.ActivityVo;
import com.eldario.net.BaseDataResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ActivityApi {

    @FormUrlEncoded
    @POST("app/activity/share")
    Observable<BaseDataResponse> shareActivity(@Field("activityId") int activityId,@Field("channelType") int channelType);

    @GET("app/activity/url")
    Observable<BaseDataResponse<ActivityVo>> getActivityUrl();

}
