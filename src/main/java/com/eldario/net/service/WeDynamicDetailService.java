package com.eldario.net.service;

import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.bean.vo.WeDynamic;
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
 * Detail screen for a ttn item. thumbComment sends the same four fields to app/ttn/thumb as
 * WeDyCommentDetailService, WeDynamicLsService and WriterDynamicService, so a field change must be
 * repeated in each. delComment sends ttnId as the id field to app/ttn/delV2, not to the
 * app/ttn/del path used by WeDynamicLsService. addComment takes a prebuilt requestBody, so its
 * fields are not fixed here.
 */
public interface WeDynamicDetailService {

	/**
	 * 获取微动态详情
	 * @param id
	 * @return
	 */
	@f(a = "app/ttn/info")
	e_2<BaseDataResponse<WeDynamic>> getWeDynamicDetail(@t(a = "id") int id);

	/**
	 * 获取微动态评论列表
	 * @param id
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/ttn/commentsV2")
	e_2<BaseDataResponse<ArrayList<WeDyCommentVo>>> getWeDynamicComments(@t(a = "id") int id,
																		 @t(a = "page") int page,
																		 @t(a = "rows") int rows);

	/**
	 * 点赞
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@o(a = "app/ttn/thumb")
	@e
	e_2<BaseDataResponse> thumbComment(@c(a = "id") int id,
													  @c(a = "commentId")int commentId,
													  @c(a = "publishUser") int publishUser,
													  @c(a = "flag") int flag);

	/**
	 * 收藏取消
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@o(a = "app/ttn/collection")
	@e
	e_2<BaseDataResponse> collectionWeDynamic(@c(a = "id") int id,
															@c(a = "publishUser")int publishUser,
															@c(a = "flag") int flag);

	/**
	 * 添加评论
	 * @param requestBody
	 * @return
	 */
	@o(a = "app/ttn/addCommnetV2")
	e_2<BaseDataResponse<WeDyCommentVo>> addComment(@a ac requestBody);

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
	@f(a = "app/ttn/share")
	e_2<BaseDataResponse> onShareSuccess(@t(a = "id")int id);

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
	 * @param ttnId
	 * @param commentId
	 * @return
	 */
	@o(a = "app/ttn/delV2")
	@e
	e_2<CheckResponse> delComment(@c(a = "id")int ttnId,
								  @c(a = "commentId")int commentId);
}
