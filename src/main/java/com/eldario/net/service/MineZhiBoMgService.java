/*
 * Declares Observable endpoints for a user's own live broadcasts: reading a broadcast's status,
 * stopping it by liveId, and two paged lists of DirectSeeding from mineBespeak and mine.
 */
package com.eldario.net.service;

import com.eldario.bean.DirectSeeding;
import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface MineZhiBoMgService {

    @GET("app/liveBroadcast/status")
    Observable<BaseDataResponse<DirectStatusVo>> getZhiboStatus(@retrofit2.http.Query("liveId") long liveId);

    /**
     * Unlike getZhiboStatus, which puts liveId in the query, this call sends it form-encoded in
     * the POST body.
     */
    @FormUrlEncoded
    @POST("app/liveBroadcast/stopMineBroadcast")
    Observable<BaseDataResponse<Boolean>> closePusher(@Field("liveId") long liveId);


    @GET("app/liveBroadcast/mineBespeak")
    Observable<BaseDataResponse<ArrayList<DirectSeeding>>> getMineYuYueLs(@retrofit2.http.Query("page") int page,
                                                               @retrofit2.http.Query("rows") int rows);



    @GET("app/liveBroadcast/mine")
    Observable<BaseDataResponse<ArrayList<DirectSeeding>>> getMineZhiBoLs(@retrofit2.http.Query("page") int page,
                                                               @retrofit2.http.Query("rows") int rows);
}
