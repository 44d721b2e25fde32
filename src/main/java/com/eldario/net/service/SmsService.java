package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import retrofit2.b.f;

import rx.e_2;

public interface SmsService {

    /**
     * Differs from QuickLoginService.checkCodeLogin only by the "/login" suffix on the path.
     */
    @f(a = "message/checkCode")
    e_2<BaseDataResponse<String>> checkIsNeedImageCode(@retrofit2.b.t(a = "phoneNumber") String phoneNumber);
}
