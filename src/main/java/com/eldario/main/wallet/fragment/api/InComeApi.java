/*
 * Retrofit declaration for the wallet income list: one GET to app/wallet/incomes with page and
 * rows as query parameters, emitting the wrapped list through an Rx Observable.
 */
package com.eldario.main.wallet.fragment.api;

import com.eldario.bean.WriterPaymentInCome;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface InComeApi {

    @GET("app/wallet/incomes")
    Observable<BaseDataResponse<ArrayList<WriterPaymentInCome>>> getIncomes(@Query("page") int page,
                                                                     @Query("rows") int rows);

}
