package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.DynamicResponse;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b_2;

import rx.e_2;

/**
 * Personal-centre feed plus the ttn and mv actions shown in it. getDynamices sends no pid, and
 * getDynamicesByPid adds pid last. The two thumb calls return different types,
 * e_2<BaseDataResponse> and e_2<CheckResponse>, matching the ttn and mv services they repeat.
 */
public interface WriterDynamicService {

	/**
	 * 获取个人中心的动态
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/writer/contentsVo/v3")
	b_2<DynamicResponse> getDynamices(@t(a = "page") int page,
                                                  @t(a = "rows") int rows);

	/**
	 * 获取其他人的动态
	 * @param page
	 * @param rows
	 * @param pid
	 * @return
	 */
	@f(a = "app/writer/visitContentsVo/v3")
	b_2<DynamicResponse> getDynamicesByPid(@t(a = "page") int page,
											   @t(a = "rows") int rows,
											   @t(a = "pid") int pid);
	/**
	 * 点赞，取消点赞
	 * @param id
	 * @param publishUser
	 * @param flag
	 * @return
	 */
	@o(a = "app/ttn/thumb")
	@e
	e_2<BaseDataResponse> thumbWeDynamic(@c(a = "id") int id,
													@c(a = "commentId")int commentId,
													@c(a = "publishUser") int publishUser,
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
	 * 微视的分享
	 * @param id
	 * @return
	 */
	@f(a = "app/mv/share")
	e_2<BaseDataResponse> shareWeVideo(@t(a = "id") int id);

	/**
	 * 资讯的分享
	 * @param id
	 * @return
	 */
	@f(a = "app/ttn/share")
	e_2<BaseDataResponse> onShareSuccess(@t(a = "id")int id);

}
