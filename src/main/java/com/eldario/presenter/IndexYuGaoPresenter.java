/*
 * Loads pages of the home-page preview list for a view that is passed into the constructor, using
 * a service built there. loadYuGaoList enqueues the request and routes the result. An HTTP
 * failure, a body whose isSuccess is false and a transport error all end in showError. Only a
 * successful body reaches showDirectList. Every callback returns early when view is null.
 */
package com.eldario.presenter;

import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.DirectLsResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.IndexYuGaoService;
import com.eldario.mvp.PairIndexCallback;
import com.eldario.view.DirectListSimpleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页预告
 */

public class IndexYuGaoPresenter implements PairIndexCallback {
    /**
     * Holds the latest preview list request. Each call to loadYuGaoList replaces it.
     */
    private Call<DirectLsResponse> yuGaoCall;
    /**
     * Set once in the constructor, and nothing in this class clears it or changes it.
     */
    private DirectListSimpleView view;
    private IndexYuGaoService service;


    public IndexYuGaoPresenter(DirectListSimpleView view) {
        this.view = view;
        service = NetRetrofit2.instance().getRetrofit().create(IndexYuGaoService.class);
    }

    @Override
    public void loadYuGaoList(int page, int rows) {
        yuGaoCall = service.getIndexYuGaoLs(page, rows);
        yuGaoCall.enqueue(new Callback<DirectLsResponse>() {
            @Override
            public void onResponse(Call<DirectLsResponse> call, Response<DirectLsResponse> response) {
                if (view == null) return;
                // This uses the same two-level check as the live list: the HTTP status first, then
                // the body's isSuccess flag.
                if (response.isSuccessful()) {
                    DirectLsResponse indexDirectLsResponse = response.body();
                    if (indexDirectLsResponse.isSuccess()) {
                        view.showDirectList(indexDirectLsResponse);
                    } else {
                        view.showError(indexDirectLsResponse.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<DirectLsResponse> call, Throwable throwable) {
                // A failure is resolved to a message and sent to the same showError as a
                // server-side error.
                if (view == null) return;
                view.showError(ExceptionHandler.resolveException(throwable));
            }
        });
    }
}
