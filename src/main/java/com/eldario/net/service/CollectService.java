/*
 * Retrofit API for the user's collections and for follow, share and thumb actions. Listing and
 * deleting collections return Call objects. The follow, share and thumb calls return RxJava
 * Observables.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.CollectV1Response;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CollectService {
    @GET("app/getCollections/v3")
    Call<CollectV1Response> getCollects(@Query("page")int page,@Query("rows")int limit);

    /**
     * This deletes through PUT with a request body built by the caller.
     */
    @PUT("app/delCollections")
    Call<CheckResponse> delCollects(@Body RequestBody requestBody);

    /**
     * The method has no parameters, so Retrofit sends this PUT with an empty body.
     */
    @PUT("app/delAllCollections")
    Call<CheckResponse> delAllCollect();

    @FormUrlEncoded
    @POST("appbehavior/attentPerson")
    Observable<CheckResponse> attentionWriter(@Field("attentPid")int pid);

    @FormUrlEncoded
    @POST("appbehavior/cancelAttentPerson")
    Observable<CheckResponse> canceAttentionWriter(@Field("attentPid")int pid);

    /**
     * Both share calls use the raw BaseDataResponse type, so any data payload has no declared
     * element type for Gson.
     */
    @GET("app/mv/share")
    Observable<BaseDataResponse> shareWeVideo(@Query("id") int id);

    @GET("app/ttn/share")
    Observable<BaseDataResponse> onShareSuccess(@Query("id") int id);

    /**
     * flag is posted as a form int alongside the item, comment and publisher ids, and its value
     * comes from the caller.
     */
    @FormUrlEncoded
    @POST("app/ttn/thumb")
    Observable<BaseDataResponse> thumbWeDynamic(@Field("id") int id,@Field("commentId") int commentId,
                                                      @Field("publishUser") int writerPid,@Field("flag") int flag);
    /**
     * This sends the same form fields as thumbWeDynamic to the app/mv path, but the answer is
     * parsed as CheckResponse.
     */
    @FormUrlEncoded
    @POST("app/mv/thumb")
    Observable<CheckResponse> thumbWeVideo(@Field("id") int id,@Field("commentId") int commentId,
                                                      @Field("publishUser") int writerPid,@Field("flag") int flag);
}
