/*
 * Declares three Observable endpoints for SMS-based login, each keyed by phoneNumber: a check-code
 * query, sending an SMS code with a checkCode, and logging in with the smsCode.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import okhttp3.ResponseBody;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface QuickLoginService {

    /**
     * Both strings go URL-encoded in the form body, not in the query string.
     */
    @FormUrlEncoded
    @POST("message/sendSmsCode/login")
    Observable<BaseDataResponse<Boolean>> sendSmsCode(@retrofit2.http.Field("phoneNumber") String phoneNumber,
                                               @retrofit2.http.Field("checkCode") String checkCode);


    @GET("message/checkCode/login")
    Observable<BaseDataResponse<String>> checkCodeLogin(@retrofit2.http.Query("phoneNumber") String phoneNumber);

    /**
     * The reply body is handed on unparsed.
     */
    @FormUrlEncoded
    @POST("user/appLogin/sms")
    Observable<ResponseBody> smsLogin(@retrofit2.http.Field("phoneNumber") String phoneNumber,
                @retrofit2.http.Field("smsCode") String smsCode);
}
