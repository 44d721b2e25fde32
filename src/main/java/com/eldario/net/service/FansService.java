/*
 * Retrofit API that pages the user's fans as a Call and posts a read-notify mark for a type as an
 * Observable.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.FansResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface FansService {
    @GET("appbehavior/getFans")
    Call<FansResponse> getFans(@Query("page") int pageNo, @Query("rows") int limit);

    /**
     * The form field type is filled from the pos argument.
     */
    @FormUrlEncoded
    @POST("app/user/read/notify")
    Observable<BaseDataResponse> setDataReadNotify(@Field("type") int pos);
}
