/*
 * Declares one Call endpoint on app/video/search, with the search text URL-encoded under content
 * and paging in page and rows.
 */
package com.eldario.net.service;

import com.eldario.net.response.SearchNewsResponse;

import retrofit2.http.GET;
import retrofit2.Call;

public interface SearchService {
    @GET("app/video/search")
    Call<SearchNewsResponse> searchVideo(@retrofit2.http.Query("content") String content,
                                         @retrofit2.http.Query("page") int page,
                                         @retrofit2.http.Query("rows") int rows);
}
