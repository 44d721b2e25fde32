package com.eldario.net.service;

import com.eldario.bean.WriterPaymentCash;
import com.eldario.bean.WriterPaymentInCome;
import com.eldario.bean.vo.WailletVo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.b.f;

import rx.e_2;

/**
 * Wallet reads: balance, income entries and cash-out entries. None of them send parameters or
 * paging keys.
 */
public interface MineWailletService {
    @f(a = "app/wallet/money")
    e_2<BaseDataResponse<WailletVo>> getWalletMoney();


    @f(a = "app/wallet/incomes")
    e_2<BaseDataResponse<ArrayList<WriterPaymentInCome>>> getInComes();

    @f(a = "app/wallet/cash")
    e_2<BaseDataResponse<ArrayList<WriterPaymentCash>>> getCashOuts();
}
