/*
 * Declares the Retrofit endpoints for a content detail view: loading content and its status,
 * recording a read, following or unfollowing a writer, collecting, sharing, commenting and
 * completing a task. Methods returning Call are run by the caller with execute or enqueue, and
 * each Call runs only once. Observable methods send their request when subscribed, which needs an
 * RxJava call adapter on the Retrofit instance.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.AddCommentResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentStatusResponse;
import com.eldario.net.response.ImageDetailResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import rx.Observable;

public interface ImageDetailService {
    /**
     * Both ints go in the query string, e.g. contentId=12&contentTypeCode=1.
     */
    @GET("app/getContent")
    Call<ImageDetailResponse> getImageDetailData(@retrofit2.http.Query("contentId") int contentId,
                                               @retrofit2.http.Query("contentTypeCode") int contentTypeCode);


    /**
     * All three ints are sent form-encoded in the request body, not in the query string.
     */
    @FormUrlEncoded
    @POST("appbehavior/addReadHistoryV2")
    Call<CheckResponse> addReadHistory(@retrofit2.http.Field("contentId") int id,
                                         @retrofit2.http.Field("writerPid") int writerPid,
                                         @retrofit2.http.Field("classificationId") int classificationId);

    /**
     * One of two addComment overloads. This one posts separate keys to "app/addCommentV2" and
     * returns Observable; the one below sends a single RequestBody body to "app/addComment".
     */
    @FormUrlEncoded
    @POST("app/addCommentV2")
    Observable<BaseDataResponse<ContentCommentVo>> addComment(@Field("contentId") int contentId,
                                                       @Field("contentPid") int contentPid,
                                                       @Field("newsId") int newsId,
                                                       @Field("content") String content);

    @GET("app/content/status")
    Call<ContentStatusResponse> getContentStatus(@Query("contentId") int contentId);

    /**
     * Posts to the same appbehavior/attentPerson path as OrdinaryIndexService and
     * ReadHistoryService, but returns a Call rather than an Observable.
     */
    @FormUrlEncoded
    @POST("appbehavior/attentPerson")
    Call<CheckResponse> attentionWriter(@retrofit2.http.Field("attentPid") int attentionPid);

    @FormUrlEncoded
    @POST("appbehavior/cancelAttentPerson")
    Call<CheckResponse> canceAttentionWriter(@retrofit2.http.Field("attentPid") int attentionPid);

    @FormUrlEncoded
    @POST("appbehavior/collectContent")
    Call<CheckResponse> collectContent(@retrofit2.http.Field("writerPid") int writerPid,@retrofit2.http.Field("contentId") int contentId);

    @FormUrlEncoded
    @POST("appbehavior/cancelCollect")
    Call<CheckResponse> canceCollectContent(@retrofit2.http.Field("contentId") int contentId);

    @FormUrlEncoded
    @POST("appbehavior/shareContent")
    Call<CheckResponse> addShare(@retrofit2.http.Field("contentId") int contentId,@retrofit2.http.Field("writerPid") int writerPid,@retrofit2.http.Field("shareUrl") String shareUrl);

    /**
     * Shares its name with the form-encoded addComment, so passing a RequestBody selects this one.
     * The caller builds the body, including its media type.
     */
    @POST("app/addComment")
    Call<AddCommentResponse> addComment(@Body RequestBody jsonObject);

    @FormUrlEncoded
    @POST("app/task/complete")
    Observable<BaseDataResponse<Boolean>> addTask(@Field("type") int type);
}
