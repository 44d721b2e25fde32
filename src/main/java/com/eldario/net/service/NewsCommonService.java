package com.eldario.net.service;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.IndexContentLsResponse;

import java.util.ArrayList;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

import rx.e_2;

public interface NewsCommonService {

    /**
     * "id" is sent together with "page" and "rows".
     */
    @f(a = "app/contents")
    e_2<IndexContentLsResponse> getContent(@t(a = "id") int id,
                                          @t(a = "page") int page,
                                          @t(a = "rows") int rows);

    /**
     * Same path and result type as RecommdNewsService.getContentReadCount; keep both in step.
     */
    @o(a = "app/getContentReadCount")
    e_2<BaseDataResponse<ArrayList<ReadHistoryVo>>> getContentReadCount(@a ac jsonObject);
}
