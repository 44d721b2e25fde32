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
	@f(a = "/api/app/mv/comment/children/v2")
	e_2<BaseDataResponse<ArrayList<WeVideoComment>>> getWeVideoReplys(@t(a = "mvId") int mvId,
																	  @t(a = "id") int id,
																	  @t(a = "page") int page,
																	  @t(a = "rows") int rows);

	/**
	 * 发表评论
	 * @param requestBody
	 * @return
	 */
	@o(a = "app/mv/addCommnet")
	e_2<BaseDataResponse<WeVideoComment>> addReply(@a ac requestBody);

	/**
	 * 获取评论详情
	 * @param id
	 * @return
	 */
	@f(a = "app/mv/commentInfo")
	e_2<BaseDataResponse<WeVideoComment>> getCommentInfo(@t(a = "id") int id);

	/**
	 * 点赞
	 * @param id
	 * @param commentId
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@o(a = "app/mv/thumb")
	@e
	e_2<CheckResponse> thumbReply(@c(a = "id") int id, @c(a = "commentId") int commentId
			, @c(a = "publishUser") int publishUser, @c(a = "flag") int flag);

	/**
	 * 删除评论
	 * @param contentId
	 * @param commentId
	 * @return
	 */
	@o(a = "app/mv/del")
	@e
	e_2<CheckResponse> delReply(@c(a = "id") int contentId,@c(a = "commentId") int commentId);

}
