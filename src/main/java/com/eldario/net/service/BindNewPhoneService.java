package com.eldario.net.service;

import com.eldario.net.BaseResponse;
import com.eldario.net.response.CheckResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 描述: 检查密码是否OK
 */

public interface BindNewPhoneService {
    // 检查密码是否正确
    @FormUrlEncoded
    @POST("user/check/password")
    Observable<BaseResponse> checkPassWordIsSuccess(@Field("passWord") String passWord);

    // 发送电话验证码
    @GET("message/sendSmsCode")
    Observable<CheckResponse> getPhoneNumerCode(@Query("phoneNumber") String phoneNumber, @Query("checkCode") String checkCode, @Query("smsTemplateCode") String smsTemplateCode);

    // 验证电话验证码是否正确
    @FormUrlEncoded
    @POST("message/checkSmsCode")
    Observable<CheckResponse> checkSmsCode(@Field("phoneNumber") String phoneNumber, @Field("smsCode") String smsCode);
}
