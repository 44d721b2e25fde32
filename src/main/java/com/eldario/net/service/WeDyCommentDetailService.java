package com.eldario.net.service;

import com.eldario.bean.vo.WeDyCommentVo;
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
 * Comment thread calls for a ttn item. getReplys has a leading slash and its own api prefix, so it
 * resolves from the host root rather than under the base URL path like the other paths here.
 * thumbComment and delReply share app/ttn/thumb and app/ttn/delV2 with WeDynamicDetailService, so
 * keep their fields aligned.
 */
public interface WeDyCommentDetailService {

	/**
	 * 获取微动态评论详情
	 * @param id
	 * @return
	 */
	@GET("app/ttn/commentInfoV2")
	Observable<BaseDataResponse<WeDyCommentVo>> getCommentDetail(@Query("id") int id);

	/**
	 * 获取回复列表
	 * @param ttnId
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("/api/app/ttn/commentChildren")
	Observable<BaseDataResponse<ArrayList<WeDyCommentVo>>> getReplys(@Query("ttnId") int ttnId,
															   @Query("id") int id,
															   @Query("page") int page,
															   @Query("rows") int rows);

	/**
	 * 回复
	 * @param requestBody
	 * @return
	 */
	@POST("app/ttn/addCommnetV2")
	Observable<BaseDataResponse<WeDyCommentVo>> addComment(@Body RequestBody requestBody);

	/**
	 * 点赞
	 * @param id
	 * @param commentId
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@POST("app/ttn/thumb")
	@FormUrlEncoded
	Observable<BaseDataResponse> thumbComment(@Field("id") int id,
													   @Field("commentId") int commentId,
													   @Field("publishUser") int publishUser,
													   @Field("flag") int flag);

	/**
	 * 删除
	 * @param id
	 * @param commentId
	 * @return
	 */
	@POST("app/ttn/delV2")
	@FormUrlEncoded
	Observable<CheckResponse> delReply(@Field("id") int id, @Field("commentId") int commentId);

}
