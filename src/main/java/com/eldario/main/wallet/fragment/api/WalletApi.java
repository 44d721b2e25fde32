/*
 * Retrofit declaration of two wallet calls: a GET that loads the cash-out page data as a
 * CashOutVo, and a form-encoded POST that sends a token and an amount, both as strings, and gets a
 * string back.
 */
package com.eldario.main.wallet.fragment.api;

import com.eldario.bean.vo.CashOutVo;
import com.eldario.net.BaseDataResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface WalletApi {

    @GET("app/wallet/cash/page")
    Observable<BaseDataResponse<CashOutVo>> getCashOutPage();

    /**
     *
     * 提现
     * @param token    用户登陆标志
     * @param money    提现金额
     */
    @FormUrlEncoded
    @POST("app/wallet/cashMoney")
    Observable<BaseDataResponse<String>> postCashMoney(@Field("token") String token, @Field("money") String money);
}
