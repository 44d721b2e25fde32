/*
 * Retrofit API with one GET that pages a content item's comments from app/news and returns a Call.
 */
package com.eldario.net.service;

import com.eldario.net.response.ContentDetailCommentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ImageCommentLsService {
    @GET("app/news")
    Call<ContentDetailCommentResponse> getContentCommentLs(@Query("contentId") int contentId, @Query("page") int pageNo, @Query("rows") int limit);
}
