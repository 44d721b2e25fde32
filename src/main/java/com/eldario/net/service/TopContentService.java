/*
 * Declares one Call GET on writer/updateSticky, passing contentId and pid as query parameters.
 */
package com.eldario.net.service;

import com.eldario.net.response.CheckResponse;

import retrofit2.http.GET;
import retrofit2.Call;

public interface TopContentService {
    @GET("writer/updateSticky")
    Call<CheckResponse> topContent(@retrofit2.http.Query("contentId") int contentId,
                                  @retrofit2.http.Query("pid") int pid);
}
