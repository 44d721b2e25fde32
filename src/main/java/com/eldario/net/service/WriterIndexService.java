package com.eldario.net.service;

import com.eldario.net.BaseResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.WriterMineIndexResponse;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

import rx.e_2;

/**
 * The portal and follow calls for a writer's home page. getWriterIndexTopInfoByPid sends userType
 * before pid.
 */
public interface WriterIndexService {

	/**
	 * Portal data for the current user. It takes no pid.
	 */
	@f(a = "app/user/portal")
	e_2<WriterMineIndexResponse> getWriterIndexTopInfo();

	/**
	 * Records a visit to pid's page. It returns BaseResponse, unlike the follow calls.
	 */
	@e
	@o(a = "appbehavior/addVisitor")
	e_2<BaseResponse> addVisitorRecords(@c(a = "pid") int pid);

	/**
	 * 查看其他人的主页
	 */
	@f(a = "app/user/visitPortal")
	e_2<WriterMineIndexResponse> getWriterIndexTopInfoByPid(@t(a = "userType") int userType,
														  @t(a = "pid") int pid);

	/**
	 * 用户关注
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
