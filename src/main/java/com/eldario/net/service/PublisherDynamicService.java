package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PublisherDynamicService {
    /**
     * The whole post travels in one RequestBody body; no separate keys are sent.
     */
    @POST("app/ttn/add")
    Observable<BaseDataResponse> publisherDynamic(@Body RequestBody body);
}
