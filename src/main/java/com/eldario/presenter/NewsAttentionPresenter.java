/*
 * Checks the server for new activity from followed accounts through NewsIndexService. The request
 * runs on an RxJava IO thread and delivers on the Android main thread, and its Subscription joins
 * the inherited subscriptions collection.
 */
package com.eldario.presenter;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.NewsIndexService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.StringCallback;
import com.eldario.view.LoadingView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends one request and passes a non-null Boolean from an ok response to showAttentionTip. Errors
 * are ignored. There is no detach override, so the service field stays set.
 */
public class NewsAttentionPresenter extends BasePresenter<LoadingView> implements StringCallback {

    /**
     * The Retrofit proxy is built once per presenter when it is constructed, and it is used only
     * by checkNewAttentDynamic.
     */
    private NewsIndexService newsIndexService = NetRetrofit2.instance().getRetrofit().create(
            NewsIndexService.class);

    @Override
    public void checkNewAttentDynamic(String publishDate) {
        Subscription subscribe = newsIndexService.getIsHavedNewAttentDynamic(publishDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> booleanBaseDataResponse) {
                        onAttentDynamicChecked(booleanBaseDataResponse);
                    }

                    public void onAttentDynamicChecked(BaseDataResponse<Boolean> booleanBaseDataResponse) {
                        // The reply can arrive after the view has detached, so no view method is
                        // called until this check passes.
                        if (!isViewAttached()) return;
                        // An ok response whose data is null is skipped, so showAttentionTip only
                        // ever receives a real Boolean.
                        if (booleanBaseDataResponse.isOk() && booleanBaseDataResponse.getData() != null) {
                            getView().showAttentionTip(booleanBaseDataResponse.getData());

                        }
                    }
                });

        // Stored like every request in this package, so the Subscription lives alongside the
        // presenter's others.
        subscriptions.add(subscribe);


    }
}
