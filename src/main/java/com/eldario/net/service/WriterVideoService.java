/*
 * Declares two Retrofit overloads of getVideoLs that page through video lists: without pid they
 * call videoList, and with pid they call visitVideoList for that pid, sending the paper argument
 * as the page query parameter.
 */
package com.eldario.net.service;

import com.eldario.net.response.ContentCommonResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WriterVideoService {

    @GET("app/writer/videoList")
    Call<ContentCommonResponse>
    getVideoLs(@Query("page") int paper, @Query("rows") int rows);

    @GET("app/writer/visitVideoList")
    Call<ContentCommonResponse>
    getVideoLs(@Query("pid") int pid, @Query("page") int paper, @Query("rows") int rows);
}
