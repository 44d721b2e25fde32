package com.eldario.net.service;

import com.eldario.bean.WeVideo;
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
 * Lists mv items filtered by pid and paged by page and rows from app/mv/listV3. thumbWeVideo,
 * getWeVideoInfo and addTask send the same fields to the same paths as in WeVideoDetailService.
 */
public interface WeVideoLsService {

	/**
	 * 获取微酒列表
	 *
	 * @param pid
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/mv/listV3")
	e_2<BaseDataResponse<ArrayList<WeVideo>>> getWeVideoLs(@t(a = "pid") int pid,
														   @t(a = "page") int page,
														   @t(a = "rows") int rows);

	/**
	 * 点赞，取消点赞
	 *
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@o(a = "app/mv/thumb")
	@e
	e_2<CheckResponse> thumbWeVideo(@c(a = "id") int id,
									@c(a = "commentId") int commentId,
									@c(a = "publishUser") int publishUser,
									@c(a = "flag") int flag);

	/**
	 * 微视详情
	 *
	 * @param id
	 * @return
	 */
	@f(a = "app/mv/info")
	e_2<BaseDataResponse<WeVideo>> getWeVideoInfo(@t(a = "id") int id);

	/**
	 * 完成任务
	 * @param type
	 * @return
	 */
	@e
	@o(a = "app/task/complete")
	e_2<BaseDataResponse<Boolean>> addTask(@c(a = "type") int type);

}
