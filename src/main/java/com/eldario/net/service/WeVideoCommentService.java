package com.eldario.net.service;

import com.eldario.bean.WeVideoComment;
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
 * Comment list and actions for an mv item. thumbWeVideo and delWeVideo use the same app/mv paths
 * and field names as WeVideoDetailService and WeVideoReplyService. delWeVideo sends contentId as
 * the id field. addComment takes a prebuilt requestBody, so its fields are set by the caller.
 */
public interface WeVideoCommentService {

	/**
	 * 获取评论列表
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/mv/comments")
	Observable<BaseDataResponse<ArrayList<WeVideoComment>>> getWeVideoComments(@Query("id") int id,
																		@Query("page") int page,
																		@Query("rows") int rows);

	/**
	 *  点赞，取消点赞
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
	 * 发表评论
	 * @param requestBody
	 * @return
	 */
	@POST("app/mv/addCommnet")
	Observable<BaseDataResponse<WeVideoComment>> addComment(@Body RequestBody requestBody);

	/**
	 * 删除评论
	 * @param contentId
	 * @param commentId
	 * @return
	 */
	@POST("app/mv/del")
	@FormUrlEncoded
	Observable<CheckResponse> delWeVideo(@Field("id") int contentId,@Field("commentId") int commentId);

	/**
	 * 完成任务
	 * @param type
	 * @return
	 */
	@FormUrlEncoded
	@POST("app/task/complete")
	Observable<BaseDataResponse<Boolean>> addTask(@Field("type") int type);
}
