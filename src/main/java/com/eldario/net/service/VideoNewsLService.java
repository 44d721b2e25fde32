package com.eldario.net.service;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.ContentLsResponse;

import java.util.ArrayList;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b_2;

import rx.e_2;

/**
 * getLsVideo pages app/listVideo by page and rows. getContentReadCount takes a prebuilt
 * requestBody instead of named fields, so its layout is set entirely by the caller.
 */
public interface VideoNewsLService {

	/**
	 * 视频和新闻列表
	 * 
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/listVideo")
	b_2<ContentLsResponse> getLsVideo(@t(a = "page") int page,
			@t(a = "rows") int rows);

	//	获取咨询阅读记录
	@o(a = "app/getContentReadCount")
	e_2<BaseDataResponse<ArrayList<ReadHistoryVo>>> getContentReadCount(@a ac requestBody);
}
