/*
 * Loads the two home-page live lists, a paged live list and a preview list, through one service
 * built in the constructor. Each request is enqueued with Retrofit, and its Call is stored in its
 * own field, which the next request of that kind replaces. Callbacks check isViewAttached before
 * touching the view. A result passes two checks, first the HTTP status and then the body's
 * isSuccess flag. The paged list reports every failure through showError, while the preview list
 * uses showWarning.
 */
package com.eldario.presenter;

import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.DirectLsResponse;
import com.eldario.net.response.IndexDirectTopResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.IndexDirectLsService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.VoidPairCallback;
import com.eldario.view.DirectListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndexDirectPresenter extends BasePresenter<DirectListView> implements VoidPairCallback {
    /**
     * Holds only the latest page request. Nothing in this class cancels it or clears it.
     */
    private Call<DirectLsResponse> directLsCall;
    private Call<IndexDirectTopResponse> topDirectCall;
    /**
     * Built once in the constructor, and both load methods call it directly.
     */
    protected IndexDirectLsService service;
    public IndexDirectPresenter() {
        this.service = NetRetrofit2.instance().getRetrofit().create(IndexDirectLsService.class);
    }

    /**
     * 获取直播列表
     * @param page
     * @param rows
     */
    @Override
    public void loadDirectList(int page, int rows) {
        // Fetches one page of the live list, rows items long. All failures go to showError.
        directLsCall = service.getIndexDirectLs(page, rows);
        directLsCall.enqueue(new Callback<DirectLsResponse>() {
            @Override
            public void onResponse(Call<DirectLsResponse> call, Response<DirectLsResponse> response) {
                if (isViewAttached()) {
                    // Retrofit counts any 2xx status as successful. Any other status skips the
                    // body and passes the HTTP message to showError. A 2xx body is then judged by
                    // its own isSuccess flag.
                    if (response.isSuccessful()) {
                        DirectLsResponse indexDirectLsResponse = response.body();
                        if (indexDirectLsResponse.isSuccess()) {//拉取数据成功
                            getView().showDirectList(indexDirectLsResponse);
                        } else {
                            getView().showError(indexDirectLsResponse.getMessage());
                        }
                    } else {
                        getView().showError(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<DirectLsResponse> call, Throwable throwable) {
                if (isViewAttached()) {
                    getView().showError(ExceptionHandler.resolveException(throwable));
                }
            }
        });
    }

    /**
     * 首页的直播预告列表
     */
    @Override
    public void loadTopDirects() {
        topDirectCall = service.getIndexTopDirectYuGao();
        topDirectCall.enqueue(new Callback<IndexDirectTopResponse>() {
            @Override
            public void onResponse(Call<IndexDirectTopResponse> call, Response<IndexDirectTopResponse> response) {
                if (isViewAttached()) {
                    // This follows the same two-level check as loadDirectList: HTTP status first,
                    // then the body's success flag.
                    if (response.isSuccessful()) {
                        IndexDirectTopResponse topResponse = response.body();
                        if (topResponse.isSuccess()) {//拉取数据成功
                            getView().showTopDirects(topResponse);
                        } else {
                            // Unlike loadDirectList, every failure here goes to showWarning, so a
                            // failed preview list never reaches the main list's showError path.
                            getView().showWarning(topResponse.getMessage());
                        }
                    } else {
                        getView().showWarning(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<IndexDirectTopResponse> call, Throwable throwable) {
                // Network and conversion failures are resolved by ExceptionHandler and also go to
                // showWarning.
                if (isViewAttached()) {
                    getView().showWarning(ExceptionHandler.resolveException(throwable));
                }
            }
        });
    }
}
