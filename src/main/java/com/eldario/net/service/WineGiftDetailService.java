package com.eldario.net.service;

import com.eldario.bean.WineGiftGoodsDetail;
import com.eldario.net.BaseDataResponse;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

import rx.e_2;

/**
 * Gift detail, exchange and exchange check. exchangeGift sends version alongside goodsId, while
 * checkIsCanExchange sends only goodsId.
 */
public interface WineGiftDetailService {

	/**
	 * 礼品详情
	 * @param goodsId
	 * @return
	 */
	@f(a = "app/store/goods")
	e_2<BaseDataResponse<WineGiftGoodsDetail>> getWineGiftDetail(@t(a = "goodsId") int goodsId);

	/**
	 * 礼品兑换
	 * @param goodsId
	 * @param version
	 * @return
	 */
	@o(a = "app/store/order")
	@e
	e_2<BaseDataResponse> exchangeGift(@c(a = "goodsId") int goodsId,
													  @c(a = "version") int version);

	/**
	 * 查询兑换
	 * @param goodsId
	 * @return
	 */
	@f(a = "app/store/check/order")
	e_2<BaseDataResponse> checkIsCanExchange(@t(a = "goodsId") int goodsId);

}
