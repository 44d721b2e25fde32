package com.eldario.net.service;

import com.eldario.bean.vo.WeDynamic;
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
 * List and actions for ttn items. getWeDynamicLs filters by pid and pages by page and rows.
 */
public interface WeDynamicLsService {

	/**
	 * 获取微动态列表
	 * @param pid
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/ttn/list")
	e_2<BaseDataResponse<ArrayList<WeDynamic>>> getWeDynamicLs(@t(a = "pid") int pid,
															   @t(a = "page") int page,
															   @t(a = "rows") int rows);

	/**
	 * 删除微动态
	 * @param id
	 * @param commentId
	 * @return
	 */
	@o(a = "app/ttn/del")
	@e
	e_2<CheckResponse> delWeDyamic(@c(a = "id") int id, @c(a = "commentId") int commentId);

	/**
	 * Same path and field as onShareSuccess in WeDynamicDetailService and WriterDynamicService.
	 */
	@f(a = "app/ttn/share")
	e_2<BaseDataResponse> onShareSuccess(@t(a = "id")int id);

	/**
	 * Same endpoint and four fields as the other app/ttn/thumb calls. id and commentId are always
	 * both sent.
	 */
	@o(a = "app/ttn/thumb")
	@e
	e_2<BaseDataResponse> thumbWeDynamic(@c(a = "id") int id,
													   @c(a = "commentId")int commentId,
													   @c(a = "publishUser") int publishUser,
													   @c(a = "flag") int flag);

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
}
