/*
 * Gift-store calls keyed by goodsId: getWineGiftDetail loads one item, checkIsCanExchange queries
 * app/store/check/order, and exchangeGift posts an order with an extra version field. The check
 * and exchange calls use the raw BaseDataResponse, so their data has no declared type.
 */
package com.eldario.net.service;

import com.eldario.bean.WineGiftGoodsDetail;
import com.eldario.net.BaseDataResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WineGiftDetailService {

	/**
	 * 礼品详情
	 * @param goodsId
	 * @return
	 */
	@GET("app/store/goods")
	Observable<BaseDataResponse<WineGiftGoodsDetail>> getWineGiftDetail(@Query("goodsId") int goodsId);

	/**
	 * 礼品兑换
	 * @param goodsId
	 * @param version
	 * @return
	 */
	@POST("app/store/order")
	@FormUrlEncoded
	Observable<BaseDataResponse> exchangeGift(@Field("goodsId") int goodsId,
													  @Field("version") int version);

	/**
	 * 查询兑换
	 * @param goodsId
	 * @return
	 */
	@GET("app/store/check/order")
	Observable<BaseDataResponse> checkIsCanExchange(@Query("goodsId") int goodsId);

}
