/*
 * Drives the home-page follow feed. It loads pages of followed content, sends likes for comments
 * and for videos, and reports shares, all through one service built in the constructor. Each
 * request subscribes on the io scheduler and delivers on the Android main thread. Its Subscription
 * is then added to the inherited subscriptions collection. Every callback that touches the view
 * first checks isViewAttached, so a result that arrives when no view is attached is dropped.
 * detach runs the parent's detach and then drops the service, so no request method may be called
 * after detach.
 */
package com.eldario.presenter;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.AttentContentResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.IndexAttentionService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.FiveArgCallback;
import com.eldario.view.ContentListView2;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 首页关注的presenter
 */

public class IndexAttentionPresenter extends BasePresenter<ContentListView2> implements FiveArgCallback {
    /**
     * Built once in the constructor and set to null by detach. Every request method calls it
     * directly, with no null check of its own.
     */
    private IndexAttentionService service;

    public IndexAttentionPresenter() {
        this.service = NetRetrofit2.instance().getRetrofit().create(IndexAttentionService.class);
    }

    /**
     * Requests one page of followed content, rows items long. An ok response passes only its data
     * to showContents, and a non-ok one passes its message to showError.
     */
    @Override
    public void loadAttentionContents(int page, int rows) {
        Subscription subscription = service.getIndexAttentionContent(page, rows)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AttentContentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and conversion errors are turned into a message by
                        // ExceptionHandler and go to the same showError as a non-ok response, so
                        // the view sees a single error path.
                        if (isViewAttached()){
                            // The view is read through contentRef here, while the other callbacks
                            // in this class use getView.
                            contentRef.get().showError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(AttentContentResponse indexAttentionResponse) {
                        handleAttentContent(indexAttentionResponse);
                    }

                    public void handleAttentContent(AttentContentResponse attentContentResponse) {
                        if (!isViewAttached()) return;
                        // isOk alone picks the branch here. Unlike the like handlers, there is no
                        // second success flag to check.
                        if (attentContentResponse.isOk()) {
                            contentRef.get().showContents(attentContentResponse.getData());
                        } else {
                            contentRef.get().showError(attentContentResponse.getMessage());
                        }
                    }
                });
        // Every request in this class is added to the same inherited collection right after it is
        // subscribed.
        subscriptions.add(subscription);
    }

    @Override
    public void thumbDynamic(int id, int commentId, int publishUser, int flag, int position) {
        // Likes a comment. When the response is both ok and successful, updateDynamicThumb
        // refreshes the item at position using flag.
        Subscription subscription = service.thumbComment(id, commentId, publishUser, flag)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()){
                            // Failures use the fixed code 2000, which matches the shape of server
                            // errors passed to showDynamicThumbError.
                            getView().showDynamicThumbError(ExceptionHandler.resolveException(e),2000);
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse baseDataResponse) {
                        handleBaseResponse(baseDataResponse);
                    }

                    public void handleBaseResponse(BaseDataResponse dataResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // An ok response whose isSuccess is false is dropped, and neither an
                        // update nor an error reaches the view. Only a non-ok response reports its
                        // own message and status code.
                        if (dataResponse.isOk()) {
                            if (dataResponse.isSuccess()) {
                                getView().updateDynamicThumb(position,flag);
                            }
                        } else {
                            getView().showDynamicThumbError(dataResponse.getMessage(), dataResponse.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void reportDynamicShare(int contentId) {
        // contentId is the only argument sent to onShareSuccess. Both the result and any error are
        // ignored.
        Subscription subscription = service.onShareSuccess(contentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //分享统计失败
                    }

                    @Override
                    public void onNext(BaseDataResponse baseDataResponse) {
                        handleBaseResponse(baseDataResponse);
                    }

                    // Does nothing, so a non-ok share response is dropped just like a failed one,
                    // and the view never learns about the share report.
                    public void handleBaseResponse(BaseDataResponse response) {
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void reportWeVideoShare(int contentId) {
        // Same pattern as reportDynamicShare: contentId goes to shareWeVideo, and the outcome is
        // ignored.
        Subscription subscription = service.shareWeVideo(contentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //分享统计失败
                    }

                    @Override
                    public void onNext(BaseDataResponse baseDataResponse) {
                        handleBaseResponse(baseDataResponse);
                    }

                    public void handleBaseResponse(BaseDataResponse response) {
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void thumbWeVideo(int id, int commentId, int publishUser, int flag, int position) {
        // The second argument to thumbWeVideo is always 0. publishUser and flag are passed through,
        // and position is used only for the view update.
        Subscription subscription = service.thumbWeVideo(id, 0, publishUser, flag)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures carry the fixed code 2000 here too, matching thumbDynamic's
                        // error shape.
                        if (isViewAttached()){
                            getView().showVideoThumbError(ExceptionHandler.resolveException(e),2000);
                        }
                    }

                    @Override
                    public void onNext(CheckResponse dataResponse) {
                        handleCheckResponse(dataResponse);
                    }

                    public void handleCheckResponse(CheckResponse checkResponse) {
                        if (isViewAttached()) {
                            // There are two levels here. isOk covers the request, and isData
                            // covers the outcome. Either failure reports the message and status
                            // code through showVideoThumbError.
                            if (checkResponse.isOk()) {//请求成功
                                if (checkResponse.isData()) {//处理成功
                                    // This is the only branch that changes the view's like state.
                                    // It refreshes the item at position with the same flag that
                                    // was sent to the server.
                                    getView().updateVideoThumb(position,flag);
                                } else {//处理失败
                                    getView().showVideoThumbError(checkResponse.getMessage(), checkResponse.getStatusCode());
                                }
                            } else {//请求失败
                                getView().showVideoThumbError(checkResponse.getMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * The parent's detach runs before the service is dropped, and any request method called after
     * this point has no service to use.
     */
    @Override
    public void detach() {
        super.detach();
        service = null;
    }
}
