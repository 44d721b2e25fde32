/*
 * Retrofit API for a single comment's page. It loads the comment and a page of its replies, likes
 * and unlikes it, posts a reply and deletes. Every method returns an RxJava Observable.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentThumbService {
    @GET("app/newsInfoV2")
    Observable<BaseDataResponse<ContentCommentVo>> getCommentDetail(@Query("newsId") int newsId);

    @GET("app/news/children/v2")
    Observable<BaseDataResponse<ArrayList<ContentCommentVo>>> getCommentReplys(@Query("contentId") int writerPid, @Query("newsId") int newsPid, @Query("page") int pageNo, @Query("rows") int limit);

    /**
     * Liking sends both newsId and newsPid, while canceThumbComment sends newsId alone.
     */
    @FormUrlEncoded
    @POST("appbehavior/thumbNews")
    Observable<CheckResponse> thumbComment(@Field("newsId") int newsId, @Field("newsPid") int newsPid);

    @FormUrlEncoded
    @POST("appbehavior/cance/thumbNews")
    Observable<CheckResponse> canceThumbComment(@Field("newsId") int newsPid);

    @FormUrlEncoded
    @POST("app/addCommentV2")
    Observable<BaseDataResponse<ContentCommentVo>> addCommentReply(@Field("content") String commentContent, @Field("contentId") int writerPid, @Field("contentPid") int newsPid, @Field("newsId") int contentId);

    @FormUrlEncoded
    @POST("app/delNews")
    Observable<CheckResponse> delNews(@Field("newsId") int contentId);
}
