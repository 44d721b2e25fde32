/*
 * Retrofit API with one POST that sends a feedback body built by the caller to app/addFeedback.
 */
package com.eldario.net.service;

import com.eldario.net.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 反馈请求
 */
public interface FeedBackServeice {
    @POST("app/addFeedback")
    Call<BaseResponse> addFeedBack(@Body RequestBody body);
}
