package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.VisitorCountResponse;
import com.eldario.net.response.VisitorsResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import rx.Observable;

/**
 * Neither visitor call takes a pid, so no argument here chooses whose visitors are read.
 * setDataReadNotify returns Observable, while both getters return Call.
 */
public interface VisitorsService {

	/**
	 * 获取访客列表
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/writer/visitor")
	Call<VisitorsResponse> getVisitors(@Query("page") int page, @Query("rows") int rows);

	/**
	 * 获取访客数量
	 * @return
	 */
	@GET("app/writer/visitorCount")
	Call<VisitorCountResponse> getVisitorCount();

	/**
	 * 数据分析未读通知消除
	 * @param type
	 * @return
	 */
	@POST("app/user/read/notify")
	@FormUrlEncoded
	Observable<BaseDataResponse> setDataReadNotify(@Field("type") int type);

}
