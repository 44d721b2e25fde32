package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.DynamicResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import rx.Observable;

/**
 * Personal-centre feed plus the ttn and mv actions shown in it. getDynamices sends no pid, and
 * getDynamicesByPid adds pid last. The two thumb calls return different types,
 * Observable<BaseDataResponse> and Observable<CheckResponse>, matching the ttn and mv services they repeat.
 */
public interface WriterDynamicService {

	/**
	 * 获取个人中心的动态
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/writer/contentsVo/v3")
	Call<DynamicResponse> getDynamices(@Query("page") int page,
                                                  @Query("rows") int rows);

	/**
	 * 获取其他人的动态
	 * @param page
	 * @param rows
	 * @param pid
	 * @return
	 */
	@GET("app/writer/visitContentsVo/v3")
	Call<DynamicResponse> getDynamicesByPid(@Query("page") int page,
											   @Query("rows") int rows,
											   @Query("pid") int pid);
	/**
	 * 点赞，取消点赞
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@POST("app/ttn/thumb")
	@FormUrlEncoded
	Observable<BaseDataResponse> thumbWeDynamic(@Field("id") int id,
													@Field("commentId")int commentId,
													@Field("publishUser") int publishUser,
													@Field("flag") int flag);

	/**
	 * 点赞，取消点赞
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@POST("app/mv/thumb")
	@FormUrlEncoded
	Observable<CheckResponse> thumbWeVideo(@Field("id") int id,
									 @Field("commentId")int commentId,
									 @Field("publishUser") int publishUser,
									 @Field("flag") int flag);

	/**
	 * 微视的分享
	 * @param id
	 * @return
	 */
	@GET("app/mv/share")
	Observable<BaseDataResponse> shareWeVideo(@Query("id") int id);

	/**
	 * 资讯的分享
	 * @param id
	 * @return
	 */
	@GET("app/ttn/share")
	Observable<BaseDataResponse> onShareSuccess(@Query("id")int id);

}
