/*
 * Pages live-broadcast play lists through two overloads of getPlayIngList on one path.
 */
package com.eldario.net.service;

import com.eldario.bean.DirectSeedingInfo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WriterIndexZhiBoService {

	@GET("app/liveBroadcast/writerPlayList")
	Observable<BaseDataResponse<ArrayList<DirectSeedingInfo>>> getPlayIngList(@Query("page") int page,
																	   @Query("rows") int rows);
	/**
	 * Java chooses this overload by its three int arguments, so the order pid, page, rows must be
	 * kept.
	 */
	@GET("app/liveBroadcast/writerPlayList")
	Observable<BaseDataResponse<ArrayList<DirectSeedingInfo>>> getPlayIngList(
			@Query("pid") int pid,
			@Query("page") int page,@Query("rows") int rows);
	
}
