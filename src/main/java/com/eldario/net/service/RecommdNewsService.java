/*
 * Declares Observable endpoints for a recommend feed: top and hot content, recommended content,
 * advertising, preContents by id and date, and read counts posted in a RequestBody.
 */
package com.eldario.net.service;

import com.eldario.bean.Advertising;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RecommdNewsService {

    @GET("app/recommend/top/hot")
    Observable<BaseDataResponse<ArrayList<ContentVo>>> getRecommdAndHotNews();

    @POST("app/getContentReadCount")
    Observable<BaseDataResponse<ArrayList<ReadHistoryVo>>> getContentReadCount(@Body RequestBody jsonObject);


    @GET("app/getRecommendConent")
    Observable<BaseDataResponse<ArrayList<ContentVo>>> getRecommdNews();


    /**
     * The argument named randDomNum is sent under the query key advSort, e.g. advSort=3&rows=5.
     */
    @GET("app/recommend/advertising")
    Observable<BaseDataResponse<ArrayList<Advertising>>> getRecommdLsAds(@Query("advSort") int randDomNum,
                                                                  @Query("rows") int rows);

    /**
     * The date goes out as a ready-made String, so the caller sets its format.
     */
    @GET("app/preContents")
    Observable<BaseDataResponse<ArrayList<ContentVo>>> getPreContent(@Query("id") int id,
                                                              @Query("date") String date,
                                                              @Query("rows") int rows);

}
