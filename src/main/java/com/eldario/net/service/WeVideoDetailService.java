package com.eldario.net.service;

import com.eldario.bean.WeVideo;
import com.eldario.bean.WeVideoComment;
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
 * Detail screen for an mv item. Several calls repeat endpoints declared elsewhere with identical
 * fields: getWeVideoComments and delWeVideo as in WeVideoCommentService, thumbWeVideo and
 * getWeVideoInfo as in WeVideoLsService, and the follow calls as in the other detail services.
 * getWeVideoReplys here reads app/mv/commentChildren with one id. WeVideoReplyService uses a
 * different path that also sends mvId. collectionWeVideo and thumbWeVideo carry a flag field
 * instead of a separate cancel path.
 */
public interface WeVideoDetailService {

	/**
	 * 添加播放量
	 * @param id
	 * @return
	 */
	@GET("app/mv/play")
	Observable<BaseDataResponse<Integer>> addWeVideoPlay(@Query("id") int id);

	/**
	 * 微视详情
	 * @param id
	 * @return
	 */
	@GET("app/mv/info")
	Observable<BaseDataResponse<WeVideo>> getWeVideoInfo(@Query("id") int id);

	/**
	 * 获取评论
	 * @param id
	 * @return
	 */
	@GET("app/mv/commentInfo")
	Observable<BaseDataResponse<WeVideoComment>> getWeVideoCommentInfo(@Query("id") int id);

	/**
	 * 获取回复列表
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/mv/commentChildren")
	Observable<BaseDataResponse<ArrayList<WeVideoComment>>> getWeVideoReplys(@Query("id") int id,
																	  @Query("page") int page,
																	  @Query("rows") int rows);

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
	 * 爆料收藏，取消收藏
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@POST("app/mv/collection")
	@FormUrlEncoded
	Observable<CheckResponse> collectionWeVideo(@Field("id") int id,
												@Field("publishUser")int publishUser,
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
	@GET("app/mv/share")
	Observable<BaseDataResponse> shareWeVideo(@Query("id") int id);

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
	 * @param contentId
	 * @param commentId
	 * @return
	 */
	@POST("app/mv/del")
	@FormUrlEncoded
	Observable<CheckResponse> delWeVideo(@Field("id") int contentId,@Field("commentId") int commentId);

}
