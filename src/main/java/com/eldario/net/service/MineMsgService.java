/*
 * Declares one Observable endpoint that reads notify/list/v3 page by page, with page and rows in
 * the query.
 */
package com.eldario.net.service;

import com.eldario.bean.Notify;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.http.GET;

import rx.Observable;

public interface MineMsgService {
    @GET("notify/list/v3")
    Observable<BaseDataResponse<ArrayList<Notify>>> getNotifyList(@retrofit2.http.Query("page") int page,
                                                           @retrofit2.http.Query("rows") int rows);

}
