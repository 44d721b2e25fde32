package com.eldario.net.service;

import com.eldario.bean.Advertising;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

import rx.e_2;

public interface RecommdNewsService {

    @f(a = "app/recommend/top/hot")
    e_2<BaseDataResponse<ArrayList<ContentVo>>> getRecommdAndHotNews();

    /**
     * Same path and result type as NewsCommonService.getContentReadCount.
     */
    @o(a = "app/getContentReadCount")
    e_2<BaseDataResponse<ArrayList<ReadHistoryVo>>> getContentReadCount(@a ac jsonObject);


    @f(a = "app/getRecommendConent")
    e_2<BaseDataResponse<ArrayList<ContentVo>>> getRecommdNews();


    /**
     * The Java name randDomNum is sent under the key "advSort"; the server sees only the key.
     */
    @f(a = "app/recommend/advertising")
    e_2<BaseDataResponse<ArrayList<Advertising>>> getRecommdLsAds(@t(a = "advSort") int randDomNum,
                                                                  @t(a = "rows") int rows);

    /**
     * Unlike getContent in NewsCommonService, this sends a String "date" with "id" and "rows" and
     * has no "page".
     */
    @f(a = "app/preContents")
    e_2<BaseDataResponse<ArrayList<ContentVo>>> getPreContent(@t(a = "id") int id,
                                                              @t(a = "date") String date,
                                                              @t(a = "rows") int rows);

}
