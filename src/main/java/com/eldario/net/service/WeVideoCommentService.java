package com.eldario.net.service;

import com.eldario.bean.WeVideoComment;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;

import java.util.ArrayList;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

import rx.e_2;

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
	@f(a = "app/mv/comments")
	e_2<BaseDataResponse<ArrayList<WeVideoComment>>> getWeVideoComments(@t(a = "id") int id,
																		@t(a = "page") int page,
																		@t(a = "rows") int rows);

	/**
	 *  点赞，取消点赞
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
	 * 发表评论
	 * @param requestBody
	 * @return
	 */
	@o(a = "app/mv/addCommnet")
	e_2<BaseDataResponse<WeVideoComment>> addComment(@a ac requestBody);

	/**
	 * 删除评论
	 * @param contentId
	 * @param commentId
	 * @return
	 */
	@o(a = "app/mv/del")
	@e
	e_2<CheckResponse> delWeVideo(@c(a = "id") int contentId,@c(a = "commentId") int commentId);

	/**
	 * 完成任务
	 * @param type
	 * @return
	 */
	@e
	@o(a = "app/task/complete")
	e_2<BaseDataResponse<Boolean>> addTask(@c(a = "type") int type);
}
