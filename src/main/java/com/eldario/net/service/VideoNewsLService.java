/*
 * Two feed calls with different styles: getLsVideo pages the video list through a Retrofit Call,
 * while getContentReadCount returns an rx Observable of read-history entries.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.ContentLsResponse;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import rx.Observable;

/**
 * getContentReadCount names no fields, so the caller-built RequestBody sets both the content and
 * its media type.
 */
public interface VideoNewsLService {

	/**
	 * 视频和新闻列表
	 * 
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/listVideo")
	Call<ContentLsResponse> getLsVideo(@Query("page") int page,
			@Query("rows") int rows);

	//	获取咨询阅读记录
	@POST("app/getContentReadCount")
	Observable<BaseDataResponse<ArrayList<ReadHistoryVo>>> getContentReadCount(@Body RequestBody requestBody);
}
