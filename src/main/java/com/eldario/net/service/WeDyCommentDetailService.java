package com.eldario.net.service;

import com.eldario.bean.vo.WeDyCommentVo;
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
	@f(a = "app/ttn/commentInfoV2")
	e_2<BaseDataResponse<WeDyCommentVo>> getCommentDetail(@t(a = "id") int id);

	/**
	 * 获取回复列表
	 * @param ttnId
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "/api/app/ttn/commentChildren")
	e_2<BaseDataResponse<ArrayList<WeDyCommentVo>>> getReplys(@t(a = "ttnId") int ttnId,
															   @t(a = "id") int id,
															   @t(a = "page") int page,
															   @t(a = "rows") int rows);

	/**
	 * 回复
	 * @param requestBody
	 * @return
	 */
	@o(a = "app/ttn/addCommnetV2")
	e_2<BaseDataResponse<WeDyCommentVo>> addComment(@a ac requestBody);

	/**
	 * 点赞
	 * @param id
	 * @param commentId
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@o(a = "app/ttn/thumb")
	@e
	e_2<BaseDataResponse> thumbComment(@c(a = "id") int id,
													   @c(a = "commentId") int commentId,
													   @c(a = "publishUser") int publishUser,
													   @c(a = "flag") int flag);

	/**
	 * 删除
	 * @param id
	 * @param commentId
	 * @return
	 */
	@o(a = "app/ttn/delV2")
	@e
	e_2<CheckResponse> delReply(@c(a = "id") int id, @c(a = "commentId") int commentId);

}
