package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.o;

import rx.e_2;

public interface PublisherDynamicService {
    /**
     * The whole post travels in one ac body; no separate keys are sent.
     */
    @o(a = "app/ttn/add")
    e_2<BaseDataResponse> publisherDynamic(@a ac body);
}
