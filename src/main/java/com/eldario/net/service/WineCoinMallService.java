package com.eldario.net.service;

import com.eldario.bean.WineCoinGoods;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.b.f;
import retrofit2.b.t;

import rx.e_2;

/**
 * Paged goods list from app/store/list/goods. page and rows are passed through unchanged.
 */
public interface WineCoinMallService {

	/**
	 * 酒币商品列表
	 * @param page
	 * @param rows
	 * @return
	 */
	@f(a = "app/store/list/goods")
	e_2<BaseDataResponse<ArrayList<WineCoinGoods>>> getWineCoinGoods(@t(a = "page") int page,
																	 @t(a = "rows") int rows);
}
