package com.eldario.net.service;

import com.eldario.bean.DirectSeedingInfo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.b.f;
import retrofit2.b.t;

import rx.e_2;

public interface WriterIndexZhiBoService {

	/**
	 * Same path as the overload below, but sends no pid.
	 */
	@f(a = "app/liveBroadcast/writerPlayList")
	e_2<BaseDataResponse<ArrayList<DirectSeedingInfo>>> getPlayIngList(@t(a = "page") int page,
																	   @t(a = "rows") int rows);
	/**
	 * Overload of the same path that adds pid. The two are told apart by argument count.
	 */
	@f(a = "app/liveBroadcast/writerPlayList")
	e_2<BaseDataResponse<ArrayList<DirectSeedingInfo>>> getPlayIngList(
			@t(a = "pid") int pid,
			@t(a = "page") int page,@t(a = "rows") int rows);
	
}
