/*
 * Retrofit API for exchange history. It returns a page of records filtered by exchangeType and the
 * express delivery details for one id.
 */
package com.eldario.net.service;

import com.eldario.bean.ExchangeRecoder;
import com.eldario.bean.ExpressInfo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述: 兑换记录接口
 */

public interface ExchangeRecordService {
    /**
     * The page and rows query parameters take pageNo and limit.
     */
    @GET("app/store/record")
    Observable<BaseDataResponse<ArrayList<ExchangeRecoder>>> getExchangRecords(@Query("exchangeType") int exchangeType, @Query("page") int pageNo, @Query("rows") int limit);

    @GET("app/store/express")
    Observable<BaseDataResponse<ExpressInfo>> getExpressInfo(@Query("id") int id);

}
