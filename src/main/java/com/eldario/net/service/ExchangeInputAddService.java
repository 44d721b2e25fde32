/*
 * Retrofit API for exchanging a gift. It saves the delivery address, checks whether a goods id can
 * be ordered and places the order.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述: 礼品兑换接口
 */

public interface ExchangeInputAddService {
    /**
     * It posts four form strings whose field names differ from the Java parameter names.
     */
    @FormUrlEncoded
    @POST("app/user/address")
    Observable<BaseDataResponse> updateAddressInfo(@Field("phoneNumber")String phone, @Field("address")String address, @Field("addressDetail")String addressdetail, @Field("name")String namee);
    @GET("app/store/check/order")
    Observable<BaseDataResponse> checkIsCanExchange(@Query("goodsId")int goodsid);

    /**
     * The version int is posted together with the goods id.
     */
    @FormUrlEncoded
    @POST("app/store/order")
    Observable<BaseDataResponse> exchangeGift(@Field("goodsId")int goodsId,@Field("version")int version);
}
