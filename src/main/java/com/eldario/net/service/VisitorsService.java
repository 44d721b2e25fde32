package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.VisitorCountResponse;
import com.eldario.net.response.VisitorsResponse;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b_2;

import rx.e_2;

/**
 * Neither visitor call takes a pid, so no argument here chooses whose visitors are read.
 * setDataReadNotify returns e_2, while both getters return b_2.
 */
public interface VisitorsService {

	/**
	 * 获取访客列表
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/writer/visitor")
	b_2<VisitorsResponse> getVisitors(@t(a = "page") int page, @t(a = "rows") int rows);

	/**
	 * 获取访客数量
	 * @return
	 */
	@f(a = "app/writer/visitorCount")
	b_2<VisitorCountResponse> getVisitorCount();

	/**
	 * 数据分析未读通知消除
	 * @param type
	 * @return
	 */
	@o(a = "app/user/read/notify")
	@e
	e_2<BaseDataResponse> setDataReadNotify(@c(a = "type") int type);

}
