/*
 * Retrofit API with one form POST that deletes an entry identified by dynamicId, contentId and
 * dynamicType.
 */
package com.eldario.net.service;

import com.eldario.net.response.CheckResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeleteDynamicService {
    @FormUrlEncoded
    @POST("app/writer/deleteDynamic/v4")
    Call<CheckResponse> delDynamic(@Field("dynamicId") int dynamicId, @Field("contentId") int contentId,@Field("dynamicType") int dynamicType);
}
