/*
 * Declares endpoints for a read history screen and actions on its items. Counting, listing and
 * deleting history return Call objects, which the caller runs with execute or enqueue. The share,
 * follow and thumb methods return Observables that send on subscription. Several of these paths
 * are also declared in IndexAttentionService, ImageDetailService and OrdinaryIndexService.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.CountResponse;
import com.eldario.net.response.ReadHistoryResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.Call;

import rx.Observable;

public interface ReadHistoryService {
    @GET("app/getTodayReadCount")
    Call<CountResponse> getTodyReadCount();

    /**
     * Page and rows go in the query, e.g. page=1&rows=20.
     */
    @GET("app/getReadHistories/v3")
    Call<ReadHistoryResponse> getReadHistories(@retrofit2.http.Query("page") int page,
                                              @retrofit2.http.Query("rows") int rows);


    /**
     * Sends no arguments at all; delSelectReadHistories below carries its selection in a RequestBody body.
     */
    @PUT("app/delAllReadHistories")
    Call<CheckResponse> delAllReadHistories();


    /**
     * The selection travels as a PUT body built by the caller. Retrofit sends it unchanged, with
     * the RequestBody's own media type.
     */
    @PUT("app/delReadHistories")
    Call<CheckResponse> delSelectReadHistories(@Body RequestBody jsonObject);

    @GET("app/ttn/share")
    Observable<BaseDataResponse> onShareSuccess(@Query("id") int contentId);

    @FormUrlEncoded
    @POST("appbehavior/attentPerson")
    Observable<CheckResponse> attentionWriter(@retrofit2.http.Field("attentPid") int attentionPid);

    @FormUrlEncoded
    @POST("appbehavior/cancelAttentPerson")
    Observable<CheckResponse> canceAttentionWriter(@retrofit2.http.Field("attentPid") int attentionPid);


    @FormUrlEncoded
    @POST("app/ttn/thumb")
    Observable<BaseDataResponse> thumbWeDynamic(@Field("id") int id,
                                         @Field("commentId") int commentId,
                                         @Field("publishUser") int publishUser,
                                         @Field("flag") int flag);


    /**
     * Unlike thumbWeDynamic, this method returns a CheckResponse, matching the thumbWeVideo in
     * IndexAttentionService.
     */
    @FormUrlEncoded
    @POST("app/mv/thumb")
    Observable<CheckResponse> thumbWeVideo(@Field("id") int id,
                                      @Field("commentId") int commentId,
                                      @Field("publishUser") int publishUser,
                                      @Field("flag") int flag);


    @GET("app/mv/share")
    Observable<BaseDataResponse> shareWeVideo(@Query("id") int id);

}
