/*
 * Retrofit declaration that fetches one page of cash records from app/wallet/cash as an Rx
 * Observable, given a page number and a row count.
 */
package com.eldario.main.wallet.fragment.api;

import com.eldario.bean.WriterPaymentCash;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CashApi {
    @GET("app/wallet/cash")
    Observable<BaseDataResponse<ArrayList<WriterPaymentCash>>> getCashPage(@Query("page") int page, @Query("rows") int rows);
}
