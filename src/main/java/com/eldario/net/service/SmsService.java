/*
 * Declares one GET on message/checkCode with phoneNumber in the query, returning a String payload.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface SmsService {

    @GET("message/checkCode")
    Observable<BaseDataResponse<String>> checkIsNeedImageCode(@retrofit2.http.Query("phoneNumber") String phoneNumber);
}
