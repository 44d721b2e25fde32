package com.eldario.net.service;

import com.eldario.bean.WeVideo;
import com.eldario.net.BaseDataResponse;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.o;

import rx.e_2;

public interface PublisherWeVideoService {
    /**
     * One ac body carries the video post; the result carries a WeVideo.
     */
    @o(a = "app/mv/add")
    e_2<BaseDataResponse<WeVideo>> addWeVideo(@a ac body);
}
