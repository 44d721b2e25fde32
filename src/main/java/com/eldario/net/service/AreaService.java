/*
 * Retrofit API for geographic areas. It lists enabled areas, saves a channel selection for one
 * area, pages an area's content and fetches read counts. The first two calls return Call objects,
 * and the last two return RxJava Observables.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.AreasResponse;
import com.eldario.net.response.ContentLsResponse;
import com.eldario.net.response.CustomChannelResponse;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 地理位置渠道网络请求
 */
public interface AreaService {
    @GET("geoarea/getAllGeoEnable")
    Call<AreasResponse> getAllEnableGeo();

    @FormUrlEncoded
    @POST("app/update/classification")
        //将频道list转为 String ids
    Call<CustomChannelResponse> updateChannel(@Field("geoId") int geoId, @Field("classificationIds") String idList);

    /**
     * The page and rows query parameters take pageNo and limit, which choose the slice of content
     * returned.
     */
    @GET("app/getGeoAreaContentList")
    Observable<ContentLsResponse> getGeoAreaContent(@Query("geoId") int geoId, @Query("page") int pageNo, @Query("rows") int limit);

    /**
     * The caller builds the request body, including its content type and shape.
     */
    @POST("app/getContentReadCount")
    Observable<BaseDataResponse<ArrayList<ReadHistoryVo>>> getContentReadCount(@Body RequestBody body);
}
