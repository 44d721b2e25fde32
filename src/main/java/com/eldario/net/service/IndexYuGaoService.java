/*
 * Declares live-broadcast bespeak endpoints: adding or cancelling one by liveId, and a paged
 * bespeakList returned as a Call.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.DirectLsResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.Call;

import rx.Observable;

public interface IndexYuGaoService {


    /**
     * Adding sends liveId in the query of a GET, while cancelling below posts it in a form body;
     * either way the long is written in decimal.
     */
    @GET("app/liveBroadcast/addBespeak")
    Observable<BaseDataResponse<Boolean>> addYuYueOneLive(@retrofit2.http.Query("liveId") long id);

    @FormUrlEncoded
    @POST("app/liveBroadcast/cancleBespeak")
    Observable<BaseDataResponse<Boolean>> canceYuYueOneLive(@Field("liveId") long id);

    @GET("app/liveBroadcast/bespeakList")
    Call<DirectLsResponse> getIndexYuGaoLs(@retrofit2.http.Query("page") int page,
                                          @retrofit2.http.Query("rows") int rows);
}
