/*
 * Retrofit API for the channels of a geographic area. It fetches the user's channels, fetches the
 * remaining recommended channels and saves a chosen set of channel ids.
 */
package com.eldario.net.service;

import com.eldario.net.response.ContentClassificationReponse;
import com.eldario.net.response.CustomChannelResponse;
import com.eldario.net.response.IndexClassificationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 获取我的频道 推荐频道接口
 */
public interface ChannelMgService {
    @GET("app/v3/classification")
    Call<IndexClassificationResponse> getMineChannel(@Query("geoId") int geoId, @Query("versionId") int version);
    /**
     * This hits the same endpoint with the same parameters as getMineChannel, returned as an
     * Observable.
     */
    @GET("app/v3/classification")
    Observable<IndexClassificationResponse> getMineChannelObservable(@Query("geoId") int geoId, @Query("versionId") int version);

    @GET("app/v3/else/classification")
    Call<ContentClassificationReponse> getRecommdChannel(@Query("geoId") int geoId);

    /**
     * This posts to the same path as AreaService.updateChannel, with the two form fields declared
     * in the other order.
     */
    @FormUrlEncoded
    @POST("app/update/classification")
        //将频道list转为 String ids
    Call<CustomChannelResponse> customChannel(@Field("classificationIds") String idList, @Field("geoId") int geoId);

}
