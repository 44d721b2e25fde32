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
 * Reply thread under one mv comment. getWeVideoReplys has a leading slash and its own api prefix,
 * so it resolves from the host root, not under the base URL path. addReply posts a prebuilt body
 * to the same path as WeVideoCommentService.addComment. delReply sends contentId as id.
 */
public interface WeVideoReplyService {

	/**
	 * 获取回复列表
	 * @param mvId
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("/api/app/mv/comment/children/v2")
	Observable<BaseDataResponse<ArrayList<WeVideoComment>>> getWeVideoReplys(@Query("mvId") int mvId,
																	  @Query("id") int id,
																	  @Query("page") int page,
																	  @Query("rows") int rows);

	/**
	 * 发表评论
	 * @param requestBody
	 * @return
	 */
	@POST("app/mv/addCommnet")
	Observable<BaseDataResponse<WeVideoComment>> addReply(@Body RequestBody requestBody);

	/**
	 * 获取评论详情
	 * @param id
	 * @return
	 */
	@GET("app/mv/commentInfo")
	Observable<BaseDataResponse<WeVideoComment>> getCommentInfo(@Query("id") int id);

	/**
	 * 点赞
	 * @param id
	 * @param commentId
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@POST("app/mv/thumb")
	@FormUrlEncoded
	Observable<CheckResponse> thumbReply(@Field("id") int id, @Field("commentId") int commentId
			, @Field("publishUser") int publishUser, @Field("flag") int flag);

	/**
	 * 删除评论
	 * @param contentId
	 * @param commentId
	 * @return
	 */
	@POST("app/mv/del")
	@FormUrlEncoded
	Observable<CheckResponse> delReply(@Field("id") int contentId,@Field("commentId") int commentId);

}
