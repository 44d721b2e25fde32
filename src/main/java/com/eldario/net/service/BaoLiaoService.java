/*
 * Retrofit API with one POST that sends a body built by the caller to app/addBrokenews.
 */
package com.eldario.net.service;

import com.eldario.net.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 爆料接口
 */
public interface BaoLiaoService {
    @POST("app/addBrokenews")
    Call<BaseResponse> addBaoLiao(@Body RequestBody body);
}
