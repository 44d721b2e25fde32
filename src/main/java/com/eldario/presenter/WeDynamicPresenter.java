/*
 * Loads a paged list of dynamics and carries out thumb, delete and share actions on them through a
 * Retrofit service built on the shared instance. Every request subscribes on the io scheduler,
 * delivers on the main thread and adds its Subscription to the inherited subscriptions collection.
 * Replies are BaseDataResponse or CheckResponse objects whose isOk flag chooses between a view
 * update and an error call, and ExceptionHandler turns transport errors into text. Except in
 * shareDynamic, view calls happen only while the view is attached.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.WeDynamic;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeDynamicLsService;
import com.eldario.view.DynamicListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeDynamicPresenter extends BasePresenter<DynamicListView> {

    /**
     * Created when the presenter is constructed, so every method shares one service object.
     */
    private WeDynamicLsService weDynamicLsService = NetRetrofit2.instance().getRetrofit().create(WeDynamicLsService.class);

    /**
     * Loads one page of dynamics for pid, with page and pageSize passed through to the
     * service. Both success and error go to the view only while it is attached.
     */
    public void loadWeDynamics(int pid, int page, int pageSize) {
        Subscription subscription = weDynamicLsService.getWeDynamicLs(pid, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // This method reaches the view through contentRef.get(), while the
                            // other methods use getView().
                            contentRef.get().showError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object baseDataResponse) {
                        handleResponse((BaseDataResponse<ArrayList<WeDynamic>>) baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<WeDynamic>> response) {
                        // isOk alone decides the branch: an OK reply shows its data list, and
                        // anything else shows the reply's message.
                        if (response.isOk()) {
                            if (isViewAttached()) {
                                contentRef.get().showDynamics(response.getData());
                            }
                        } else {
                            if (isViewAttached()) {
                                contentRef.get().showError(response.getMessage());
                            }
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Sends a thumb with the given state for id. If the reply is OK and isSuccess(), position
     * is updated with state. If it is OK but not a success, nothing changes. If it is not OK, the
     * message and status code go to showThumbError.
     */
    public void thumbDynamic(int id, int commentId, int publishUser, int state, int position) {
        Subscription subscription = weDynamicLsService.thumbWeDynamic(id, commentId, publishUser, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Transport errors pass the fixed value 2000 in the slot where a
                            // non-OK reply passes its status code.
                            getView().showThumbError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object baseDataResponse) {
                        handleResponse((BaseDataResponse) baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse response) {
                        if (!isViewAttached()) return;

                        if (response.isOk()) {
                            // An OK reply whose isSuccess is false changes nothing and reports
                            // nothing.
                            if (response.isSuccess()) {
                                getView().updateThumb(position, state);
                            }
                        } else {
                            getView().showThumbError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });

        subscriptions.add(subscription);
    }


    /**
     * Deletes one dynamic, identified by id and commentId, and removes position from the list only
     * when the reply is OK and its isData flag is true. This call's stream is typed as
     * CheckResponse, so no cast is needed.
     */
    public void deleteDynamic(int id, int commentId, int position) {
        Subscription subscription = weDynamicLsService.delWeDyamic(id, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in thumbDynamic, the fixed 2000 sits where a status code goes.
                        if (isViewAttached())
                            getView().showDeleteError(ExceptionHandler.resolveException(e), 2000);
                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleResponse(checkResponse);
                    }

                    public void handleResponse(CheckResponse response) {
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                // An OK reply with isData false and a non-OK reply both reach
                                // showDeleteError with the message and status code.
                                if (response.isData()) {
                                    getView().removeDynamic(position);
                                } else {
                                    getView().showDeleteError(response.getMessage(), response.getStatusCode());
                                }
                            } else {
                                getView().showDeleteError(response.getMessage(), response.getStatusCode());
                            }
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Tells the server that a dynamic was shared. The reply and any error are received but not
     * acted on, so nothing reaches the view.
     */
    public void shareDynamic(final int dynamicId) {
        Subscription subscription = weDynamicLsService.onShareSuccess(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object baseDataResponse) {
                        handleResponse((BaseDataResponse) baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse response) {

                    }
                });
        // Added like the others so it can be unsubscribed with them.
        subscriptions.add(subscription);
    }
}
