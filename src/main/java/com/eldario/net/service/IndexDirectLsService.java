/*
 * Declares two Call endpoints for live broadcasts: a paged playingList, with page and rows in the
 * query, and a parameterless playingHead.
 */
package com.eldario.net.service;

import com.eldario.net.response.DirectLsResponse;
import com.eldario.net.response.IndexDirectTopResponse;

import retrofit2.http.GET;
import retrofit2.Call;

public interface IndexDirectLsService {
    @GET("app/liveBroadcast/playingList")
    Call<DirectLsResponse> getIndexDirectLs(@retrofit2.http.Query("page") int page,
                                          @retrofit2.http.Query("rows") int rows);

    @GET("app/liveBroadcast/playingHead")
    Call<IndexDirectTopResponse> getIndexTopDirectYuGao();

}
