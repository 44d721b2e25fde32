package com.eldario.net.service;

import com.eldario.bean.WeVideo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Lists mv items filtered by pid and paged by page and rows from app/mv/listV3. thumbWeVideo,
 * getWeVideoInfo and addTask send the same fields to the same paths as in WeVideoDetailService.
 */
public interface WeVideoLsService {

	/**
	 * 获取微酒列表
	 *
	 * @param pid
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/mv/listV3")
	Observable<BaseDataResponse<ArrayList<WeVideo>>> getWeVideoLs(@Query("pid") int pid,
														   @Query("page") int page,
														   @Query("rows") int rows);

	/**
	 * 点赞，取消点赞
	 *
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@POST("app/mv/thumb")
	@FormUrlEncoded
	Observable<CheckResponse> thumbWeVideo(@Field("id") int id,
									@Field("commentId") int commentId,
									@Field("publishUser") int publishUser,
									@Field("flag") int flag);

	/**
	 * 微视详情
	 *
	 * @param id
	 * @return
	 */
	@GET("app/mv/info")
	Observable<BaseDataResponse<WeVideo>> getWeVideoInfo(@Query("id") int id);

	/**
	 * 完成任务
	 * @param type
	 * @return
	 */
	@FormUrlEncoded
	@POST("app/task/complete")
	Observable<BaseDataResponse<Boolean>> addTask(@Field("type") int type);

}
