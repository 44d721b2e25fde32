package com.eldario.net.service;

import com.eldario.bean.Notify;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.b.f;

import rx.e_2;

public interface MineMsgService {
    /**
     * Paged with "page" and "rows"; the result is a bare list inside BaseDataResponse.
     */
    @f(a = "notify/list/v3")
    e_2<BaseDataResponse<ArrayList<Notify>>> getNotifyList(@retrofit2.b.t(a = "page") int page,
                                                           @retrofit2.b.t(a = "rows") int rows);

}
