/*
 * Retrofit API for the followed-users list, paged by page and rows, and for unfollowing one user
 * by id. Both methods return Call objects.
 */
package com.eldario.net.service;

import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.FollowResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FollowService {
    @GET("appbehavior/getAttntions")
    Call<FollowResponse> getFollows(@Query("page") int pageNo, @Query("rows") int limit);

    @FormUrlEncoded
    @POST("appbehavior/cancelAttentPerson")
    Call<CheckResponse> canceFollow(@Field("attentPid") int pid);
}
