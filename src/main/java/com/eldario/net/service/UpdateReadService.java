/*
 * Declares one POST to app/recommend/readCounts whose body is a caller-built RequestBody,
 * returning an ArrayList of ReadVo.
 */
package com.eldario.net.service;

import com.eldario.bean.vo.ReadVo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateReadService {
    @POST("app/recommend/readCounts")
    Observable<BaseDataResponse<ArrayList<ReadVo>>> getContentReadCount(@Body RequestBody jsonObject);

}
