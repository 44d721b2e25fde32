package com.eldario.net.service;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;
import com.eldario.net.response.ContentDetailCommentResponse;
import com.eldario.net.response.ContentStatusResponse;
import com.eldario.net.response.RecommdVideoResponse;
import com.eldario.net.response.VideoDetailResponse;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b_2;

import rx.e_2;

/**
 * Calls for the video detail screen. Some Java parameter names differ from the field names sent:
 * addComment sends newsPid as newsId, addReadHistory sends classifyType as classificationId, and
 * the follow calls send pid as attentPid. Liking and following pair each add call with a separate
 * cancel path, unlike the ttn and mv thumb calls elsewhere, which carry a flag field.
 * collectContent sends writerPid and contentId, but canceCollectContent sends only contentId.
 * delNews and addTask return e_2, while every other method here returns b_2.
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
	@o(a = "appbehavior/thumbContent")
	@e
	b_2<CheckResponse> thumbContent(@c(a = "contentId") int id);

	/**
	 * 取消点赞
	 * @param id
	 * @return
	 */
	@o(a = "appbehavior/cance/thumbContent")
	@e
	b_2<CheckResponse> canceThumbContent(@c(a = "contentId") int id);


	/**
	 * 视频点播详情
	 * 
	 * @param contentId
	 * @param contentTypecode
	 * @return
	 */
	@f(a = "app/getContent")
	b_2<VideoDetailResponse> getContentDetail(@t(a = "contentId") int contentId,
									@t(a = "contentTypeCode") int contentTypecode);

	/**
	 * 点播评论列表
	 * 
	 * @param contentId
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/newsV2")
	b_2<ContentDetailCommentResponse> getContentCommentLs(
			@t(a = "contentId") int contentId, @t(a = "page") int page,
			@t(a = "rows") int rows);

	/**
	 * 添加评论
	 * 
	 * @param contentId
	 * @param contentPid
	 * @param newsPid
	 * @param content
	 * @return
	 */
	@o(a = "app/addCommentV2")
	@e
	b_2<BaseDataResponse<ContentCommentVo>> addComment(
			@c(a = "contentId") int contentId,
			@c(a = "contentPid") int contentPid,
			@c(a = "newsId") int newsPid, @c(a = "content") String content);

	/**
	 * 添加分享记录
	 * 
	 * @param contentId
	 * @param writerPid
	 * @param shareUrl
	 * @return
	 */
	@o(a = "appbehavior/shareContent")
	@e
	b_2<CheckResponse> addShare(@c(a = "contentId") int contentId,
			@c(a = "writerPid") int writerPid, @c(a = "shareUrl") String shareUrl);

	/**
	 * 收藏
	 * @param writerPid
	 * @param contentId
	 * @return
	 */
	@o(a = "appbehavior/collectContent")
	@e
	b_2<CheckResponse> collectContent(@c(a = "writerPid") int writerPid,
							@c(a = "contentId") int contentId);

	/**
	 * 取消收藏
	 * @param contentId
	 * @return
	 */
	@o(a = "appbehavior/cancelCollect")
	@e
	b_2<CheckResponse> canceCollectContent(@c(a = "contentId") int contentId);

	/**
	 * 文章记录阅读记录
	 * @param contentId
	 * @param writerPid
	 * @param classifyType
	 * @return
	 */
	@o(a = "appbehavior/addReadHistoryV2")
	@e
	b_2<CheckResponse> addReadHistory(@c(a = "contentId") int contentId,
							@c(a = "writerPid") int writerPid,
							@c(a = "classificationId") int classifyType);

	/**
	 * 获取底部广告
	 * @return
	 */
	@f(a = "app/getContentAdv")
	b_2<ContentAdsResponse> getContentAdc();


	/**
	 * 获取推荐视频
	 * @param contentId
	 * @param rows
	 * @return
	 */
	@f(a = "app/getVideoInContentInfo")
	b_2<RecommdVideoResponse> getRecommendContent(@t(a = "contentId") int contentId, @t(a = "rows") int rows);

	/**
	 * 删除
	 * @param id
	 * @return
	 */
	@e
	@o(a = "app/delNews")
	e_2<CheckResponse> delNews(@c(a = "newsId") int id);


	/**
	 * 完成任务
	 * @param type
	 * @return
	 */
	@e
	@o(a = "app/task/complete")
	e_2<BaseDataResponse<Boolean>> addTask(@c(a = "type") int type);

	/**
	 * 获取内容状态
	 * @param contentId
	 * @return
	 */
	@f(a = "app/content/status")
	b_2<ContentStatusResponse> getContentStatus(@t(a = "contentId") int contentId);

	/**
	 * 关注用户
	 * @param pid
	 * @return
	 */
	@o(a = "appbehavior/attentPerson")
	@e
	b_2<CheckResponse> attentionWriter(@c(a = "attentPid") int pid);

	/**
	 * 取消关注用户
	 * @param pid
	 * @return
	 */
	@o(a = "appbehavior/cancelAttentPerson")
	@e
	b_2<CheckResponse> canceAttentionWriter(@c(a = "attentPid") int pid);

}
