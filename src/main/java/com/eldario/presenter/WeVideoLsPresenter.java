/*
 * Feeds the video list and play screen from WeVideoLsService. loadVideos fetches a page of videos
 * for pid, and loadVideoDetail fetches one video by id. Both run the request on the io scheduler
 * and deliver it on the Android main thread. Each guards every view call with isViewAttached() and
 * stores its subscription in the inherited collection. List failures go to showError, while
 * single-video failures go to showWarning.
 */
package com.eldario.presenter;

import com.eldario.bean.WeVideo;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.TwoStepCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeVideoLsService;
import com.eldario.view.VideoPlayView;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements TwoStepCallback over VideoPlayView and keeps no state of its own beyond the service
 * proxy.
 */
public class WeVideoLsPresenter extends BasePresenter<VideoPlayView> implements TwoStepCallback {

    /**
     * A Retrofit proxy created once in the constructor and shared by both load methods.
     */
    private WeVideoLsService weVideoLsService;

    public WeVideoLsPresenter() {
        weVideoLsService = NetRetrofit2.instance().getRetrofit().create(WeVideoLsService.class);
    }

    /**
     * pid, page and rows are passed to getWeVideoLs unchanged.
     */
    @Override
    public void loadVideos(int pid, int page, int rows) {
        // observeOn appears before subscribeOn here. In RxJava 1, subscribeOn sets where the
        // source runs wherever it sits in the chain, so the request still runs on io and this
        // subscriber still runs on the main thread.
        Subscription subscription = weVideoLsService.getWeVideoLs(pid,page,rows)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // An unchecked cast. Only BaseDataResponse is checked at runtime, not the
                        // ArrayList<WeVideo> element type.
                        handleResponse((BaseDataResponse<ArrayList<WeVideo>>)o);
                    }

                    void handleResponse(BaseDataResponse<ArrayList<WeVideo>> response) {
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                // On isOk(), showVideos gets getData() as it is, with no null or
                                // empty check.
                                getView().showVideos(response.getData());
                            } else {
                                getView().showError(response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadVideoDetail(int id) {
        // id is passed to getWeVideoInfo unchanged. A failure here is shown as a warning rather
        // than an error.
        Subscription subscription = weVideoLsService.getWeVideoInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showWarning(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<WeVideo>)o);
                    }

                    void handleResponse(BaseDataResponse<WeVideo> response) {
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                // isOk() with null data is reported through showWarning with the
                                // reply's message, so showVideo never receives null.
                                if (response.getData() != null) {
                                    getView().showVideo(response.getData());
                                } else {
                                    getView().showWarning(response.getMessage());
                                }
                            } else {
                                getView().showWarning(response.getMessage());
                            }
                        }
                    }

                });
        // Kept in the inherited subscriptions collection, like the list request's subscription.
        subscriptions.add(subscription);
    }
}
