/*
 * Declares a GET on app/user/atten/content with publishDate in the query, as MainService also
 * does.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface NewsIndexService {

    @GET("app/user/atten/content")
    Observable<BaseDataResponse<Boolean>> getIsHavedNewAttentDynamic(@retrofit2.http.Query("publishDate") String publishDate);


}
