/*
 * Retrofit API behind a content detail page, and every method returns an RxJava Observable. It
 * loads the content, its ads, status, recommendations and comment pages. It records reads, shares,
 * tasks, collects, thumbs, follows and comments. Several paths, such as app/addCommentV2,
 * app/delNews and appbehavior/attentPerson, are also declared in other service interfaces. A path
 * change must therefore be repeated in each interface.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;
import com.eldario.net.response.ContentDetailCommentResponse;
import com.eldario.net.response.ContentDetailResponse;
import com.eldario.net.response.ContentStatusResponse;
import com.eldario.net.response.RecommendContentResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ContentDetailService {
    @GET("app/getContentAdv")
    Observable<ContentAdsResponse> getContentAdc();

    @GET("app/newsV2")
    Observable<ContentDetailCommentResponse> getContentCommentLs(@Query("contentId") int contentId, @Query("page") int pageNo, @Query("rows") int limit);

    /**
     * The contentTypeCode query parameter is filled from the pos argument.
     */
    @GET("app/getContent")
    Observable<ContentDetailResponse> getContentDetail(@Query("contentId") int contentId, @Query("contentTypeCode") int pos);

    /**
     * The contentId query parameter takes the pos argument, not the classification id.
     */
    @GET("app/getClassficationRecommend")
    Observable<RecommendContentResponse> getRecommendContent(@Query("classificationId") int classificationId, @Query("contentId") int pos);

    /**
     * This is a form post of three ints, so all three values are always sent because primitives
     * cannot be null.
     */
    @FormUrlEncoded
    @POST("appbehavior/addReadHistoryV2")
    Observable<CheckResponse> addReadHistory(@Field("contentId") int contentId, @Field("writerPid") int writerPid, @Field("classificationId") int classificationId);

    @FormUrlEncoded
    @POST("appbehavior/collectContent")
    Observable<CheckResponse> collectContent(@Field("writerPid") int contentId, @Field("contentId") int writerPid);

    @FormUrlEncoded
    @POST("appbehavior/cancelCollect")
    Observable<CheckResponse> canceCollectContent(@Field("contentId") int writerPid);

    @FormUrlEncoded
    @POST("appbehavior/attentPerson")
    Observable<CheckResponse> attentionWriter(@Field("attentPid") int pid);

    @GET("app/content/status")
    Observable<ContentStatusResponse> getContentStatus(@Query("contentId") int contentId);

    /**
     * Both task calls answer with a Boolean carried in the data of the BaseDataResponse.
     */
    @FormUrlEncoded
    @POST("app/task/complete")
    Observable<BaseDataResponse<Boolean>> addTask(@Field("type") int writerPid);

    @FormUrlEncoded
    @POST("app/task/complete/read")
    Observable<BaseDataResponse<Boolean>> addReadTask(@Field("contentId") int writerPid);

    @FormUrlEncoded
    @POST("appbehavior/shareContent")
    Observable<CheckResponse> addShare(@Field("contentId") int contentId, @Field("writerPid") int writerPid, @Field("shareUrl") String shareUrl);

    @FormUrlEncoded
    @POST("appbehavior/cance/thumbContent")
    Observable<CheckResponse> canceThumbContent(@Field("contentId") int contentId);

    @FormUrlEncoded
    @POST("appbehavior/thumbContent")
    Observable<CheckResponse> thumbContent(@Field("contentId") int contentId);

    @FormUrlEncoded
    @POST("app/addCommentV2")
    Observable<BaseDataResponse<ContentCommentVo>> addComment(@Field("contentId") int writerPid, @Field("contentPid") int contentPid, @Field("newsId") int newsPid, @Field("content") String content);

    @FormUrlEncoded
    @POST("app/addCommentV2")
    Observable<BaseDataResponse<ContentCommentVo>> addCommentReply(@Field("content") String commentContent, @Field("contentId") int writerPid, @Field("contentPid") int newsPid, @Field("newsId") int contentId);

    @FormUrlEncoded
    @POST("app/delNews")
    Observable<CheckResponse> delNews(@Field("newsId") int contentId);

    @FormUrlEncoded
    @POST("appbehavior/cancelAttentPerson")
    Observable<CheckResponse> canceAttentionWriter(@Field("attentPid")int pid);
}
