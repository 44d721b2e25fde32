/*
 * Two paged content lists share one response type through Retrofit Call objects; getContents names
 * no user, while getContentsByPid adds a pid query after page and rows.
 */
package com.eldario.net.service;

import com.eldario.net.response.ContentCommonResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface WriterContentService {

	@GET("app/writer/contents")
	Call<ContentCommonResponse> getContents(@Query("page") int page,
                                                   @Query("rows") int rows);

	@GET("app/writer/visitContents")
	Call<ContentCommonResponse> getContentsByPid(@Query("page") int page,
									   @Query("rows") int rows, @Query("pid") int pid);
	
}
