package com.eldario.net.service;

import com.eldario.bean.WeVideo;
import com.eldario.net.BaseDataResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PublisherWeVideoService {
    /**
     * One RequestBody body carries the video post; the result carries a WeVideo.
     */
    @POST("app/mv/add")
    Observable<BaseDataResponse<WeVideo>> addWeVideo(@Body RequestBody body);
}
