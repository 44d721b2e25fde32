package com.eldario.net.service;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;
import com.eldario.net.response.ContentDetailCommentResponse;
import com.eldario.net.response.ContentStatusResponse;
import com.eldario.net.response.RecommdVideoResponse;
import com.eldario.net.response.VideoDetailResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import rx.Observable;

/**
 * Calls for the video detail screen. Some Java parameter names differ from the field names sent:
 * addComment sends newsPid as newsId, addReadHistory sends classifyType as classificationId, and
 * the follow calls send pid as attentPid. Liking and following pair each add call with a separate
 * cancel path, unlike the ttn and mv thumb calls elsewhere, which carry a flag field.
 * collectContent sends writerPid and contentId, but canceCollectContent sends only contentId.
 * delNews and addTask return Observable, while every other method here returns Call.
 * appbehavior/attentPerson, appbehavior/cancelAttentPerson and app/task/complete are also declared
 * in several other service interfaces with the same field names, so any change to them must be
 * repeated in each.
 */
public interface VideoDetailService {

	/**
	 * 点赞
	 * @param id
	 * @return
	 */
	@POST("appbehavior/thumbContent")
	@FormUrlEncoded
	Call<CheckResponse> thumbContent(@Field("contentId") int id);

	/**
	 * 取消点赞
	 * @param id
	 * @return
	 */
	@POST("appbehavior/cance/thumbContent")
	@FormUrlEncoded
	Call<CheckResponse> canceThumbContent(@Field("contentId") int id);


	/**
	 * 视频点播详情
	 * 
	 * @param contentId
	 * @param contentTypecode
	 * @return
	 */
	@GET("app/getContent")
	Call<VideoDetailResponse> getContentDetail(@Query("contentId") int contentId,
									@Query("contentTypeCode") int contentTypecode);

	/**
	 * 点播评论列表
	 * 
	 * @param contentId
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/newsV2")
	Call<ContentDetailCommentResponse> getContentCommentLs(
			@Query("contentId") int contentId, @Query("page") int page,
			@Query("rows") int rows);

	/**
	 * 添加评论
	 * 
	 * @param contentId
	 * @param contentPid
	 * @param newsPid
	 * @param content
	 * @return
	 */
	@POST("app/addCommentV2")
	@FormUrlEncoded
	Call<BaseDataResponse<ContentCommentVo>> addComment(
			@Field("contentId") int contentId,
			@Field("contentPid") int contentPid,
			@Field("newsId") int newsPid, @Field("content") String content);

	/**
	 * 添加分享记录
	 * 
	 * @param contentId
	 * @param writerPid
	 * @param shareUrl
	 * @return
	 */
	@POST("appbehavior/shareContent")
	@FormUrlEncoded
	Call<CheckResponse> addShare(@Field("contentId") int contentId,
			@Field("writerPid") int writerPid, @Field("shareUrl") String shareUrl);

	/**
	 * 收藏
	 * @param writerPid
	 * @param contentId
	 * @return
	 */
	@POST("appbehavior/collectContent")
	@FormUrlEncoded
	Call<CheckResponse> collectContent(@Field("writerPid") int writerPid,
							@Field("contentId") int contentId);

	/**
	 * 取消收藏
	 * @param contentId
	 * @return
	 */
	@POST("appbehavior/cancelCollect")
	@FormUrlEncoded
	Call<CheckResponse> canceCollectContent(@Field("contentId") int contentId);

	/**
	 * 文章记录阅读记录
	 * @param contentId
	 * @param writerPid
	 * @param classifyType
	 * @return
	 */
	@POST("appbehavior/addReadHistoryV2")
	@FormUrlEncoded
	Call<CheckResponse> addReadHistory(@Field("contentId") int contentId,
							@Field("writerPid") int writerPid,
							@Field("classificationId") int classifyType);

	/**
	 * 获取底部广告
	 * @return
	 */
	@GET("app/getContentAdv")
	Call<ContentAdsResponse> getContentAdc();


	/**
	 * 获取推荐视频
	 * @param contentId
	 * @param rows
	 * @return
	 */
	@GET("app/getVideoInContentInfo")
	Call<RecommdVideoResponse> getRecommendContent(@Query("contentId") int contentId, @Query("rows") int rows);

	/**
	 * 删除
	 * @param id
	 * @return
	 */
	@FormUrlEncoded
	@POST("app/delNews")
	Observable<CheckResponse> delNews(@Field("newsId") int id);


	/**
	 * 完成任务
	 * @param type
	 * @return
	 */
	@FormUrlEncoded
	@POST("app/task/complete")
	Observable<BaseDataResponse<Boolean>> addTask(@Field("type") int type);

	/**
	 * 获取内容状态
	 * @param contentId
	 * @return
	 */
	@GET("app/content/status")
	Call<ContentStatusResponse> getContentStatus(@Query("contentId") int contentId);

	/**
	 * 关注用户
	 * @param pid
	 * @return
	 */
	@POST("appbehavior/attentPerson")
	@FormUrlEncoded
	Call<CheckResponse> attentionWriter(@Field("attentPid") int pid);

	/**
	 * 取消关注用户
	 * @param pid
	 * @return
	 */
	@POST("appbehavior/cancelAttentPerson")
	@FormUrlEncoded
	Call<CheckResponse> canceAttentionWriter(@Field("attentPid") int pid);

}
