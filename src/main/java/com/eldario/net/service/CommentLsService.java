/*
 * Retrofit API for the comments on one content item. It pages those comments, posts a new comment
 * and deletes a comment by its id.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentDetailCommentResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentLsService {
    /**
     * page and rows choose the slice, and the returned Call must be executed or enqueued by the
     * caller.
     */
    @GET("app/newsV2")
    Call<ContentDetailCommentResponse> getContentCommentLs(@Query("contentId") int contentId, @Query("page") int page, @Query("rows") int rows);

    /**
     * The created comment comes back as the data of the BaseDataResponse.
     */
    @FormUrlEncoded
    @POST("app/addCommentV2")
    Observable<BaseDataResponse<ContentCommentVo>> addComment(@Field("contentId") int writerPid, @Field("contentPid") int contentPid, @Field("newsId") int newsPid, @Field("content") String content);

    @FormUrlEncoded
    @POST("app/delNews")
    Observable<CheckResponse> delNews(@Field("newsId") int contentId);
}
