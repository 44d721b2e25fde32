package com.eldario.net.service;

import com.eldario.bean.DirectSeeding;
import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;

import rx.e_2;

/**
 * Own live broadcasts. Live ids are long throughout, matching IndexYuGaoService.
 */
public interface MineZhiBoMgService {

    @f(a = "app/liveBroadcast/status")
    e_2<BaseDataResponse<DirectStatusVo>> getZhiboStatus(@retrofit2.b.t(a = "liveId") long liveId);

    /**
     * Stops the broadcast named by "liveId"; the Boolean payload is whatever the server returns.
     */
    @e
    @o(a = "app/liveBroadcast/stopMineBroadcast")
    e_2<BaseDataResponse<Boolean>> closePusher(@c(a = "liveId") long liveId);


    /**
     * getMineYuYueLs and getMineZhiBoLs share the same paging keys and element type,
     * DirectSeeding; only the path differs.
     */
    @f(a = "app/liveBroadcast/mineBespeak")
    e_2<BaseDataResponse<ArrayList<DirectSeeding>>> getMineYuYueLs(@retrofit2.b.t(a = "page") int page,
                                                               @retrofit2.b.t(a = "rows") int rows);



    @f(a = "app/liveBroadcast/mine")
    e_2<BaseDataResponse<ArrayList<DirectSeeding>>> getMineZhiBoLs(@retrofit2.b.t(a = "page") int page,
                                                               @retrofit2.b.t(a = "rows") int rows);
}
