/*
 * Portal-page calls: getWriterIndexTopInfo takes no arguments, getWriterIndexTopInfoByPid picks a
 * portal by userType and pid, and addVisitorRecords posts a pid to appbehavior/addVisitor.
 */
package com.eldario.net.service;

import com.eldario.net.BaseResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.WriterMineIndexResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WriterIndexService {

	/**
	 * The portal response comes back as WriterMineIndexResponse itself, with no BaseDataResponse
	 * wrapper.
	 */
	@GET("app/user/portal")
	Observable<WriterMineIndexResponse> getWriterIndexTopInfo();

	/**
	 * Unlike the other calls here, this one yields the plain BaseResponse rather than
	 * WriterMineIndexResponse or CheckResponse.
	 */
	@FormUrlEncoded
	@POST("appbehavior/addVisitor")
	Observable<BaseResponse> addVisitorRecords(@Field("pid") int pid);

	/**
	 * 查看其他人的主页
	 */
	@GET("app/user/visitPortal")
	Observable<WriterMineIndexResponse> getWriterIndexTopInfoByPid(@Query("userType") int userType,
														  @Query("pid") int pid);

	/**
	 * 用户关注
	 * @param pid
	 * @return
	 */
	@POST("appbehavior/attentPerson")
	@FormUrlEncoded
	Observable<CheckResponse> attentionWriter(@Field("attentPid") int pid);

	/**
	 * 取消关注用户
	 * @param pid
	 * @return
	 */
	@POST("appbehavior/cancelAttentPerson")
	@FormUrlEncoded
	Observable<CheckResponse> canceAttentionWriter(@Field("attentPid") int pid);


}
