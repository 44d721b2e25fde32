/*
 * Pages the coin-store goods list by page and rows, returned as an rx Observable wrapping an
 * ArrayList of WineCoinGoods.
 */
package com.eldario.net.service;

import com.eldario.bean.WineCoinGoods;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WineCoinMallService {

	/**
	 * 酒币商品列表
	 * @param page
	 * @param rows
	 * @return
	 */
	@GET("app/store/list/goods")
	Observable<BaseDataResponse<ArrayList<WineCoinGoods>>> getWineCoinGoods(@Query("page") int page,
																	 @Query("rows") int rows);
}
