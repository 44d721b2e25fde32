/*
 * Declares three parameterless GET endpoints for the wallet: money as a WailletVo, and incomes and
 * cash as ArrayLists, each sent on subscription.
 */
package com.eldario.net.service;

import com.eldario.bean.WriterPaymentCash;
import com.eldario.bean.WriterPaymentInCome;
import com.eldario.bean.vo.WailletVo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.GET;

import rx.Observable;

public interface MineWailletService {
    @GET("app/wallet/money")
    Observable<BaseDataResponse<WailletVo>> getWalletMoney();


    @GET("app/wallet/incomes")
    Observable<BaseDataResponse<ArrayList<WriterPaymentInCome>>> getInComes();

    @GET("app/wallet/cash")
    Observable<BaseDataResponse<ArrayList<WriterPaymentCash>>> getCashOuts();
}
