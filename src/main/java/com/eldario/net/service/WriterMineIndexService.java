/*
 * Declares Retrofit GET endpoints: portal info and the writer money Double return Calls the caller
 * must execute or enqueue, while the subject list returns an Observable that sends its request on
 * subscription.
 */
package com.eldario.net.service;

import com.eldario.bean.AdsSubject;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.WriterMineIndexResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

import rx.Observable;

public interface WriterMineIndexService {
    @GET("app/user/portal")
    Call<WriterMineIndexResponse>
    getWriterMineInfo();

    @GET("app/writer/money")
    Call<BaseDataResponse<Double>>
    getCanCashMoeny();

    @GET("app/user/subject")
    Observable<BaseDataResponse<ArrayList<AdsSubject>>>
    getSubjects();
}
