/*
 * Declares Observable endpoints for a paged attention feed, plus thumb and share actions on ttn
 * and mv items.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.AttentContentResponse;
import com.eldario.net.response.CheckResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IndexAttentionService {
    @GET("app/attenClass/v3")
    Observable<AttentContentResponse> getIndexAttentionContent(@Query("page") int page,
                                                        @Query("rows") int rows);

    /**
     * Takes the same four form keys as thumbWeVideo, but goes to app/ttn/thumb and returns
     * BaseDataResponse. ReadHistoryService declares this path as thumbWeDynamic.
     */
    @FormUrlEncoded
    @POST("app/ttn/thumb")
    Observable<BaseDataResponse> thumbComment(@Field("id") int id,
                                       @Field("commentId") int commentId,
                                       @Field("publishUser") int publishUser,
                                       @Field("flag") int flag);

    /**
     * The int is sent under the query key id, e.g. id=42.
     */
    @GET("app/ttn/share")
    Observable<BaseDataResponse> onShareSuccess(@Query("id") int contentId);


    @FormUrlEncoded
    @POST("app/mv/thumb")
    Observable<CheckResponse> thumbWeVideo(@Field("id") int id,
                                      @Field("commentId") int commentId,
                                      @Field("publishUser") int publishUser,
                                      @Field("flag") int flag);

    @GET("app/mv/share")
    Observable<BaseDataResponse> shareWeVideo(@Query("id") int id);
}
