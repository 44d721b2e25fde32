/*
 * Declares one parameterless GET on utils/currentDate whose payload is a String.
 */
package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface UtilService {

    @GET("utils/currentDate")
    Observable<BaseDataResponse<String>> getServerCurrentDate();
}
