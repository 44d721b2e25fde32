/*
 * Calls for a ttn list screen: getWeDynamicLs pages one pid's entries, and the other calls act on
 * a single entry or its author. Every method returns an rx Observable, so nothing is sent until it
 * is subscribed.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.WeDynamic;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WeDynamicLsService {

	/**
	 * 获取微动态列表
	 * @param pid
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/ttn/list")
	Observable<BaseDataResponse<ArrayList<WeDynamic>>> getWeDynamicLs(@Query("pid") int pid,
															   @Query("page") int page,
															   @Query("rows") int rows);

	/**
	 * 删除微动态
	 * @param id
	 * @param commentId
	 * @return
	 */
	@POST("app/ttn/del")
	@FormUrlEncoded
	Observable<CheckResponse> delWeDyamic(@Field("id") int id, @Field("commentId") int commentId);

	/**
	 * The id goes in the query string of a GET, and the same path is declared in
	 * WeDynamicDetailService and WriterDynamicService, so any change must be repeated there.
	 */
	@GET("app/ttn/share")
	Observable<BaseDataResponse> onShareSuccess(@Query("id")int id);

	/**
	 * One endpoint covers both directions through the flag field, and commentId lets the same call
	 * target a comment, as the detail services use it.
	 */
	@POST("app/ttn/thumb")
	@FormUrlEncoded
	Observable<BaseDataResponse> thumbWeDynamic(@Field("id") int id,
													   @Field("commentId")int commentId,
													   @Field("publishUser") int publishUser,
													   @Field("flag") int flag);

	/**
	 * 关注用户
	 * @param pid
	 * @return
	 */
	@POST("appbehavior/attentPerson")
	@FormUrlEncoded
	Observable<CheckResponse> attentionWriter(@Field("attentPid") int pid);

	/**
	 * 取消关注用户
	 * @param pid
	 * @return
	 */
	@POST("appbehavior/cancelAttentPerson")
	@FormUrlEncoded
	Observable<CheckResponse> canceAttentionWriter(@Field("attentPid") int pid);
}
