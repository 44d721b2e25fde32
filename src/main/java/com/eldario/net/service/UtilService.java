package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import retrofit2.b.f;

import rx.e_2;

public interface UtilService {

    /**
     * The server date arrives as a String; any parsing happens in the caller.
     */
    @f(a = "utils/currentDate")
    e_2<BaseDataResponse<String>> getServerCurrentDate();
}
