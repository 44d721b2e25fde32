package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import okhttp3.ae;

import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;

import rx.e_2;

public interface QuickLoginService {

    /**
     * "checkCode" is sent together with the phone number; checkCodeLogin below fetches by phone
     * number alone.
     */
    @e
    @o(a = "message/sendSmsCode/login")
    e_2<BaseDataResponse<Boolean>> sendSmsCode(@retrofit2.b.c(a = "phoneNumber") String phoneNumber,
                                               @retrofit2.b.c(a = "checkCode") String checkCode);


    @f(a = "message/checkCode/login")
    e_2<BaseDataResponse<String>> checkCodeLogin(@retrofit2.b.t(a = "phoneNumber") String phoneNumber);

    /**
     * Unlike the two methods above, the result type is ae rather than an e_2.
     */
    @e
    @o(a = "user/appLogin/sms")
    ae smsLogin(@retrofit2.b.c(a = "phoneNumber") String phoneNumber,
                @retrofit2.b.c(a = "smsCode") String smsCode);
}
