package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.DirectLsResponse;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b_2;

import rx.e_2;

public interface IndexYuGaoService {


    /**
     * Live ids are long here, not int like the content ids elsewhere.
     */
    @f(a = "app/liveBroadcast/addBespeak")
    e_2<BaseDataResponse<Boolean>> addYuYueOneLive(@retrofit2.b.t(a = "liveId") long id);

    /**
     * The path literal is spelled "cancleBespeak" and goes out exactly as written, so keep the
     * spelling.
     */
    @e
    @o(a = "app/liveBroadcast/cancleBespeak")
    e_2<BaseDataResponse<Boolean>> canceYuYueOneLive(@c(a = "liveId") long id);

    @f(a = "app/liveBroadcast/bespeakList")
    b_2<DirectLsResponse> getIndexYuGaoLs(@retrofit2.b.t(a = "page") int page,
                                          @retrofit2.b.t(a = "rows") int rows);
}
