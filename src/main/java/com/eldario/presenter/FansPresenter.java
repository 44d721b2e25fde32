/*
 * Loads a page of fans through a Retrofit call and clears a read-notification flag through an Rx
 * observable, and reports both results to a FansView. The constructor builds the FansService once,
 * and both requests reuse it. Each callback checks isViewAttached() before it touches the view, so
 * a reply that arrives after the view has detached is dropped. The Rx subscription is added to the
 * inherited subscriptions field. The Retrofit call is only held in fansCall.
 */
package com.eldario.presenter;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.FansResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.FansService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.SimplePairCallback;
import com.eldario.view.FansView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansPresenter extends BasePresenter<FansView> implements SimplePairCallback {
    private FansService fansService;
    /**
     * Holds only the most recent page request. A second loadFans call replaces it, and the earlier
     * call is not cancelled.
     */
    private Call<FansResponse> fansCall;
    public FansPresenter() {
        fansService = NetRetrofit2.instance().getRetrofit().create(FansService.class);
    }

    @Override
    public void loadFans(int pgindex, int pgsize) {
        fansCall = fansService.getFans(pgindex, pgsize);
        fansCall.enqueue(new Callback<FansResponse>() {
            @Override
            public void onResponse(Call<FansResponse> call, Response<FansResponse> response) {
                if(!isViewAttached()) return;
                FansResponse fansResponse = response.body();
                // Retrofit leaves the body null for non-2xx replies and for empty bodies. In that
                // case the HTTP status message and code are reported instead of the server's own
                // message and status.
                if(fansResponse == null) {
                    getView().showFansError(response.message(), response.code());
                    return;
                }
                // With a body present, the server's isOk() flag decides the outcome, even when the
                // HTTP status was 2xx.
                if(fansResponse.isOk()) {
                    getView().showFans(fansResponse);
                }else {
                    getView().showFansError(fansResponse.getMessage(), fansResponse.getStatusCode());
                }
            }

            @Override
            public void onFailure(Call<FansResponse> call, Throwable t) {
                if(!isViewAttached()) return;
                // A transport failure has no HTTP code, so the fixed code 801 is passed with the
                // resolved message. A timeout, for example, reaches showFansError as (resolved
                // text, 801).
                getView().showFansError(ExceptionHandler.resolveException(t), 801);
            }
        });
    }

    /**
     * The argument 2 is passed to the service as-is. Errors are ignored, and hideNotifyTip runs only
     * on an ok response.
     */
    @Override
    public void clearDataReadNotify() {
        // The request runs on the IO scheduler and the result is delivered on the Android main
        // thread, so hideNotifyTip is called on the UI thread.
        Subscription subscription = fansService.setDataReadNotify(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so this cast relies on
                        // setDataReadNotify emitting a BaseDataResponse.
                        handleResponse((BaseDataResponse) o);
                    }

                    private void handleResponse(BaseDataResponse response) {
                        if(response.isOk()) {
                            if(isViewAttached()) {
                                getView().hideNotifyTip();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

}
