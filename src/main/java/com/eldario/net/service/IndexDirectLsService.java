package com.eldario.net.service;

import com.eldario.net.response.DirectLsResponse;
import com.eldario.net.response.IndexDirectTopResponse;

import retrofit2.b.f;
import retrofit2.b_2;

public interface IndexDirectLsService {
    @f(a = "app/liveBroadcast/playingList")
    b_2<DirectLsResponse> getIndexDirectLs(@retrofit2.b.t(a = "page") int page,
                                          @retrofit2.b.t(a = "rows") int rows);

    /**
     * Sends no paging keys, unlike getIndexDirectLs, which sends "page" and "rows".
     */
    @f(a = "app/liveBroadcast/playingHead")
    b_2<IndexDirectTopResponse> getIndexTopDirectYuGao();

}
