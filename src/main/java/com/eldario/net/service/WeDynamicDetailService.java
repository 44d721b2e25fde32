package com.eldario.net.service;

import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.bean.vo.WeDynamic;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Detail screen for a ttn item. thumbComment sends the same four fields to app/ttn/thumb as
 * WeDyCommentDetailService, WeDynamicLsService and WriterDynamicService, so a field change must be
 * repeated in each. delComment sends ttnId as the id field to app/ttn/delV2, not to the
 * app/ttn/del path used by WeDynamicLsService. addComment takes a prebuilt requestBody, so its
 * fields are not fixed here.
 */
public interface WeDynamicDetailService {

	/**
	 * 获取微动态详情
	 * @param id
	 * @return
	 */
	@GET("app/ttn/info")
	Observable<BaseDataResponse<WeDynamic>> getWeDynamicDetail(@Query("id") int id);

	/**
	 * 获取微动态评论列表
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/ttn/commentsV2")
	Observable<BaseDataResponse<ArrayList<WeDyCommentVo>>> getWeDynamicComments(@Query("id") int id,
																		 @Query("page") int page,
																		 @Query("rows") int rows);

	/**
	 * 点赞
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@POST("app/ttn/thumb")
	@FormUrlEncoded
	Observable<BaseDataResponse> thumbComment(@Field("id") int id,
													  @Field("commentId")int commentId,
													  @Field("publishUser") int publishUser,
													  @Field("flag") int flag);

	/**
	 * 收藏取消
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@POST("app/ttn/collection")
	@FormUrlEncoded
	Observable<BaseDataResponse> collectionWeDynamic(@Field("id") int id,
															@Field("publishUser")int publishUser,
															@Field("flag") int flag);

	/**
	 * 添加评论
	 * @param requestBody
	 * @return
	 */
	@POST("app/ttn/addCommnetV2")
	Observable<BaseDataResponse<WeDyCommentVo>> addComment(@Body RequestBody requestBody);

	/**
	 * 完成任务
	 * @param type
	 * @return
	 */
	@FormUrlEncoded
	@POST("app/task/complete")
	Observable<BaseDataResponse<Boolean>> addTask(@Field("type") int type);

	/**
	 * 分享
	 * @param id
	 * @return
	 */
	@GET("app/ttn/share")
	Observable<BaseDataResponse> onShareSuccess(@Query("id")int id);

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

	/**
	 * 删除评论
	 * @param ttnId
	 * @param commentId
	 * @return
	 */
	@POST("app/ttn/delV2")
	@FormUrlEncoded
	Observable<CheckResponse> delComment(@Field("id")int ttnId,
								  @Field("commentId")int commentId);
}
