/*
 * Declares a paged content list keyed by id, with page and rows, and a read count lookup whose
 * request is a caller-built RequestBody.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.IndexContentLsResponse;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface NewsCommonService {

    @GET("app/contents")
    Observable<IndexContentLsResponse> getContent(@Query("id") int id,
                                          @Query("page") int page,
                                          @Query("rows") int rows);

    /**
     * RecommdNewsService declares the same path and return type, so both interfaces reach the same
     * endpoint.
     */
    @POST("app/getContentReadCount")
    Observable<BaseDataResponse<ArrayList<ReadHistoryVo>>> getContentReadCount(@Body RequestBody jsonObject);
}
