package com.eldario.net.service;

import com.eldario.bean.WeVideo;
import com.eldario.bean.WeVideoComment;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

import rx.e_2;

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
	@f(a = "app/mv/play")
	e_2<BaseDataResponse<Integer>> addWeVideoPlay(@t(a = "id") int id);

	/**
	 * 微视详情
	 * @param id
	 * @return
	 */
	@f(a = "app/mv/info")
	e_2<BaseDataResponse<WeVideo>> getWeVideoInfo(@t(a = "id") int id);

	/**
	 * 获取评论
	 * @param id
	 * @return
	 */
	@f(a = "app/mv/commentInfo")
	e_2<BaseDataResponse<WeVideoComment>> getWeVideoCommentInfo(@t(a = "id") int id);

	/**
	 * 获取回复列表
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/mv/commentChildren")
	e_2<BaseDataResponse<ArrayList<WeVideoComment>>> getWeVideoReplys(@t(a = "id") int id,
																	  @t(a = "page") int page,
																	  @t(a = "rows") int rows);

	/**
	 * 获取评论列表
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/mv/comments")
	e_2<BaseDataResponse<ArrayList<WeVideoComment>>> getWeVideoComments(@t(a = "id") int id,
																		@t(a = "page") int page,
																		@t(a = "rows") int rows);


	/**
	 * 爆料收藏，取消收藏
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@o(a = "app/mv/collection")
	@e
	e_2<CheckResponse> collectionWeVideo(@c(a = "id") int id,
												@c(a = "publishUser")int publishUser,
												@c(a = "flag") int flag);

	/**
	 * 点赞，取消点赞
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@o(a = "app/mv/thumb")
	@e
	e_2<CheckResponse> thumbWeVideo(@c(a = "id") int id,
									@c(a = "commentId")int commentId,
									@c(a = "publishUser") int publishUser,
									@c(a = "flag") int flag);

	/**
	 * 完成任务
	 * @param type
	 * @return
	 */
	@e
	@o(a = "app/task/complete")
	e_2<BaseDataResponse<Boolean>> addTask(@c(a = "type") int type);

	/**
	 * 分享
	 * @param id
	 * @return
	 */
	@f(a = "app/mv/share")
	e_2<BaseDataResponse> shareWeVideo(@t(a = "id") int id);

	/**
	 * 关注用户
	 * @param pid
	 * @return
	 */
	@o(a = "appbehavior/attentPerson")
	@e
	e_2<CheckResponse> attentionWriter(@c(a = "attentPid") int pid);

	/**
	 * 取消关注用户
	 * @param pid
	 * @return
	 */
	@o(a = "appbehavior/cancelAttentPerson")
	@e
	e_2<CheckResponse> canceAttentionWriter(@c(a = "attentPid") int pid);

	/**
	 * 删除评论
	 * @param contentId
	 * @param commentId
	 * @return
	 */
	@o(a = "app/mv/del")
	@e
	e_2<CheckResponse> delWeVideo(@c(a = "id") int contentId,@c(a = "commentId") int commentId);

}
