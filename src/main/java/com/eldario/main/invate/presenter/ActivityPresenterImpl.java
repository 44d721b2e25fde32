/*
 * Presenter that turns ActivityApi calls into ActivityView updates. Each method subscribes a
 * request on the io scheduler, delivers callbacks on the Android main thread, and stores the
 * Subscription in the inherited subscriptions collection. Every call into the view is wrapped in
 * isViewAttached, so nothing reaches a view that has been detached.
 */
package com.eldario.main.invate.presenter;

import com.eldario.bean.vo.ActivityVo;
import com.eldario.main.invate.api.ActivityApi;
import com.eldario.main.invate.view.ActivityView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityPresenterImpl  extends BasePresenter<ActivityView> implements ActivityPresenter{


    /**
     * Built once per presenter from the shared NetRetrofit2 Retrofit instance.
     */
    private ActivityApi  activityApi = NetRetrofit2.instance().getRetrofit().create(ActivityApi
            .class);;

    @Override
    public void shareActivity(int activityId,int channelType) {
        Subscription subscription = activityApi.shareActivity(activityId,channelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse baseDataResponse) {
                           handleResponse(baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse response) {
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void loadActivity() {
        // A failed call ends in onError, while a server-level failure arrives through onNext with
        // isOk false, so both paths can show an error.
        Subscription subscription = activityApi.getActivityUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<ActivityVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // ExceptionHandler turns the throwable into a message string for the
                            // view.
                            String errMsg = ExceptionHandler.resolveException(e);
                            getView().showError(errMsg);
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse<ActivityVo> baseRes) {
                        handleResponse(baseRes);

                    }

                    // Runs on the main thread because of observeOn, so it may touch the view
                    // directly.
                    public void handleResponse(BaseDataResponse<ActivityVo> response) {
                        if (isViewAttached()) {
                            // isOk chooses between showing the data and showing the server's text
                            // from getMessage.
                            if (response.isOk()) {
                                getView().showActivity(response.getData());
                            } else {
                                getView().showError(response.getMessage());
                            }
                        }
                    }
                });

        // Stored like the share subscription, in the collection inherited from BasePresenter.
        subscriptions.add(subscription);
    }


}
