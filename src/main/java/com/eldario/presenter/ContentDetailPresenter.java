/*
 * Drives the content detail screen by turning each view request into one ContentDetailService
 * call. Each call runs on the RxJava io scheduler and delivers its result on the Android main
 * thread. Most request methods share one shape: on a reply, check isViewAttached(), then send an
 * ok reply's data to a show method and a non-ok reply's message to the matching error method.
 * onError goes through ExceptionHandler.resolveException for the text. Most subscriptions go into
 * the inherited subscriptions collection. detach() runs the base detach and then nulls the service
 * field, so no request method may be called after it.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.BigActionCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;
import com.eldario.net.response.ContentDetailCommentResponse;
import com.eldario.net.response.ContentDetailResponse;
import com.eldario.net.response.ContentStatusResponse;
import com.eldario.net.response.RecommendContentResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ContentDetailService;
import com.eldario.view.ContentDetailView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContentDetailPresenter extends BasePresenter<ContentDetailView> implements BigActionCallback {

    /**
     * Built once, when the presenter is constructed, from the Retrofit instance held by
     * NetRetrofit2. It is protected, so a subclass can see or replace it, and detach() sets it to
     * null.
     */
    protected ContentDetailService contentDetailService = NetRetrofit2.instance().getRetrofit().create(ContentDetailService.class);

    @Override
    public void loadContentDetail(int contentId, int contentTypeCode) {

        // Both contentId and contentTypeCode go to the server unchanged. subscribeOn(io) keeps the
        // request off the main thread, and observeOn(mainThread) makes every view call below run
        // on the UI thread.
        Subscription subscription = contentDetailService.getContentDetail(contentId, contentTypeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ContentDetailResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // A transport or parsing failure reaches the same view method as a
                            // rejected reply, with the resolved exception text and the fixed code
                            // 2000.
                            contentRef.get().showContentDetailError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(ContentDetailResponse contentDetailResponse) {
                        handleDetail(contentDetailResponse);
                    }

                    private void handleDetail(ContentDetailResponse response) {
                        // The reply can arrive after the view has gone, so nothing is shown unless
                        // it is still attached. The same guard appears in every handler below that
                        // touches the view.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (response.isOk()) {
                            contentRef.get().showContentDetail(response.getData());
                        } else {
                            // A non-ok reply goes through the same showContentDetailError call as a
                            // network error, but with the server's own message and status code.
                            contentRef.get().showContentDetailError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });

        // The subscription is kept with the presenter's other requests in the inherited
        // subscriptions collection.
        subscriptions.add(subscription);
    }


    @Override
    public void loadComments(int contentId, int page, int pageSize) {
        // page and pageSize are passed to the server as given, with no range check here, so the
        // server decides which page number comes first. Errors go to the generic showError rather
        // than a comments-specific method.
        contentDetailService.getContentCommentLs(contentId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ContentDetailCommentResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            contentRef.get().showError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(ContentDetailCommentResponse contentDetailCommentResponse) {
                        handleCommentLs(contentDetailCommentResponse);
                    }

                    private void handleCommentLs(ContentDetailCommentResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (response.isOk()) {
                            // Only the data part of the reply reaches the view; the status and
                            // message are dropped on success.
                            contentRef.get().showComments(response.getData());
                        } else {
                            contentRef.get().showError(response.getMessage());
                        }
                    }

                });

    }

    @Override
    public void loadRelatedContents(int classificationId, int contentId) {

        // Related items are fetched by the classification and the current contentId. Both failure
        // kinds go to showRelatedContentsError, so the view gets a message either way.
        Subscription subscription = contentDetailService.getRecommendContent(classificationId, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<RecommendContentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            contentRef.get().showRelatedContentsError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(RecommendContentResponse recommendContentResponse) {
                        handleRecommend(recommendContentResponse);
                    }

                    private void handleRecommend(RecommendContentResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (response.isOk()) {
                            contentRef.get().showRelatedContents(response.getData());
                        } else {
                            contentRef.get().showRelatedContentsError(response.getMessage());
                        }
                    }
                });

        subscriptions.add(subscription);

    }

    /**
     * Collecting needs both the writer and the content, while cancelling below needs only the
     * content id. Success and failure are reported through showCollectResult and showCollectError.
     */
    @Override
    public void collectContent(int writerPid, int contentId) {

        // contentId goes to the server alongside the writer pid.
        Subscription subscription = contentDetailService.collectContent(writerPid, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            contentRef.get().showCollectError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleCollect(checkResponse);
                    }

                    private void handleCollect(CheckResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (response.isOk()) {
                            // The whole CheckResponse is handed over, not just its data, so the
                            // view can read any field of the reply.
                            contentRef.get().showCollectResult(response);
                        } else {
                            contentRef.get().showCollectError(response.getMessage());
                        }
                    }

                });

        subscriptions.add(subscription);

    }

    @Override
    public void cancelCollectContent(int contentId) {
        // Only contentId identifies the collection to remove. Network failures and rejected
        // replies both land in showCancelCollectError.
        Subscription subscription = contentDetailService.canceCollectContent(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            contentRef.get().showCancelCollectError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleCancelCollect(checkResponse);
                    }

                    private void handleCancelCollect(CheckResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }


                        if (response.isOk()) {
                            contentRef.get().showCancelCollectResult(response);
                        } else {
                            contentRef.get().showCancelCollectError(response.getMessage());
                        }
                    }
                });


        subscriptions.add(subscription);

    }

    @Override
    public void followWriter(int writerPid) {

        // Following is keyed by the writer's pid alone. The reply is routed to showFollowResult or
        // showFollowError exactly as in the collect flow.
        Subscription subscription = contentDetailService.attentionWriter(writerPid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            contentRef.get().showFollowError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleAttention(checkResponse);
                    }

                    private void handleAttention(CheckResponse response) {

                        if (!isViewAttached()) {
                            return;
                        }

                        if (response.isOk()) {
                            contentRef.get().showFollowResult(response);
                        } else {
                            contentRef.get().showFollowError(response.getMessage());
                        }
                    }
                });

        subscriptions.add(subscription);

    }

    @Override
    public void cancelFollowWriter(int writerPid) {

        // This is the reverse of followWriter, with the same routing but through the
        // showCancelFollow view methods.
        Subscription subscription = contentDetailService.canceAttentionWriter(writerPid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (isViewAttached()) {
                            contentRef.get().showCancelFollowError(ExceptionHandler.resolveException(e));
                        }

                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleCancelAttention(checkResponse);
                    }

                    private void handleCancelAttention(CheckResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (response.isOk()) {
                            contentRef.get().showCancelFollowResult(response);
                        } else {
                            contentRef.get().showCancelFollowError(response.getMessage());
                        }

                    }
                });


        subscriptions.add(subscription);

    }

    @Override
    public void loadContentStatus(int contentId) {
        // The status reply's data goes to showContentStatus. Network failures and rejected replies
        // share showContentStatusError.
        Subscription subscription = contentDetailService.getContentStatus(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ContentStatusResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            contentRef.get().showContentStatusError(ExceptionHandler.resolveException(e));
                        }

                    }

                    @Override
                    public void onNext(ContentStatusResponse statusResponse) {
                        handleStatus(statusResponse);
                    }

                    private void handleStatus(ContentStatusResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (response.isOk()) {
                            contentRef.get().showContentStatus(response.getData());
                        } else {
                            contentRef.get().showContentStatusError(response.getMessage());
                        }

                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void addComment(int contentId, int contentPid, int newsPid, String content) {

        // contentId, contentPid, newsPid and content go to addComment in that exact order.
        Subscription subscription = contentDetailService.addComment(contentId, contentPid, newsPid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseDataResponse<ContentCommentVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // A failed comment post reports a fixed 801 through showAddCommentError.
                            // A rejected post instead passes the server's own status code.
                            contentRef.get().showAddCommentError(ExceptionHandler.resolveException(e), 801);
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse<ContentCommentVo> baseData) {
                        handleAddComment(baseData);
                    }

                    private void handleAddComment(BaseDataResponse<ContentCommentVo> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (response.isOk()) {
                            contentRef.get().showAddCommentResult(response);
                        } else {
                            // Here the server's status code is forwarded, so the view can act on
                            // it and not only show the message.
                            contentRef.get().showAddCommentError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });


        subscriptions.add(subscription);

    }

    @Override
    public void thumbContent(int contentId) {
        // The view methods for this call are named praise rather than thumb. Success passes the
        // whole CheckResponse.
        Subscription subscription = contentDetailService.thumbContent(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            contentRef.get().showPraiseError(ExceptionHandler.resolveException(e));
                        }

                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleThumb(checkResponse);
                    }

                    private void handleThumb(CheckResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (response.isOk()) {
                            contentRef.get().showPraiseResult(response);
                        } else {
                            contentRef.get().showPraiseError(response.getMessage());
                        }

                    }
                });


        subscriptions.add(subscription);
    }

    @Override
    public void cancelThumbContent(int contentId) {

        // This mirrors thumbContent and reports through the showCancelPraise methods.
        Subscription subscription = contentDetailService.canceThumbContent(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            contentRef.get().showCancelPraiseError(ExceptionHandler.resolveException(e));

                        }
                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleCancelThumb(checkResponse);
                    }

                    private void handleCancelThumb(CheckResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }

                        if (response.isOk()) {
                            contentRef.get().showCancelPraiseResult(response);
                        } else {
                            contentRef.get().showCancelPraiseError(response.getMessage());
                        }

                    }
                });


        subscriptions.add(subscription);
    }

    /**
     * Nothing from this request reaches the view: onError and the reply handler both have empty
     * bodies, so failures and replies alike are silent.
     */
    @Override
    public void addReadHistory(int writerPid, int contentId, int classificationId) {
        // The service takes contentId before writerPid, the reverse of this method's parameters. Keep that
        // order when editing the call.
        Subscription subscription = contentDetailService.addReadHistory(contentId, writerPid, classificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleReadHistory(checkResponse);
                    }

                    private void handleReadHistory(CheckResponse response) {

                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Like addReadHistory, this call gives the view no feedback; shareUrl is sent along with the
     * two ids.
     */
    @Override
    public void addShare(int writerPid, int contentId, String shareUrl) {

        // addShare also takes contentId before writerPid, unlike this method's signature.
        Subscription subscription = contentDetailService.addShare(contentId, writerPid, shareUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleShare(checkResponse);
                    }

                    private void handleShare(CheckResponse response) {

                    }
                });

        subscriptions.add(subscription);
    }


    /**
     * It takes no parameters, so the same request is made whatever content is shown. On success
     * the whole ContentAdsResponse goes to showAds.
     */
    @Override
    public void loadAds() {

        Subscription subscription = contentDetailService.getContentAdc()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<ContentAdsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            contentRef.get().showAdsError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(ContentAdsResponse contentAdsResponse) {
                        handleAds(contentAdsResponse);
                    }

                    private void handleAds(ContentAdsResponse response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (response.isOk()) {
                            contentRef.get().showAds(response);
                        } else {
                            contentRef.get().showAdsError(response.getMessage());
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * position is not sent to the server. The anonymous subscriber captures it and hands it back
     * in showDeleteCommentResultAt, so the view knows which list row to remove. For example,
     * deleteComment(42, 3) deletes news 42 and then reports row 3.
     */
    @Override
    public void deleteComment(int newsId, int position) {

        Subscription subscription = contentDetailService.delNews(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            contentRef.get().showDeleteCommentError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(CheckResponse checkResponse) {
                        handleDelNews(checkResponse);
                    }

                    private void handleDelNews(CheckResponse response) {
                        // This is the same attached-view guard as elsewhere, written as a nested
                        // if rather than an early return.
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                contentRef.get().showDeleteCommentResultAt(response, position);
                            } else {
                                contentRef.get().showDeleteCommentError(response.getMessage());
                            }

                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * taskId is final because the callback below captures it to tell the view which item to update.
     */
    @Override
    public void completeTask(final int taskId) {
        Subscription subscription = contentDetailService.addTask(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseDataResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed task request is dropped without telling the view, so
                    // showTaskCompleted simply never fires.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> result) {
                        handleAddTask(result);
                    }

                    private void handleAddTask(BaseDataResponse<Boolean> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // && short-circuits, so getData() is read only after isOk() and
                        // isSuccess() both pass. An ok and successful reply whose data is false
                        // still shows nothing.
                        if (response.isOk() && response.isSuccess() && response.getData()) {
                            // The view is reached through getView() here, while the other handlers
                            // use contentRef.get().
                            getView().showTaskCompleted(taskId);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void completeReadTask(int contentId) {
        // Same three-part check as completeTask, but a passing reply triggers
        // showReadTaskCompleted() instead of a count update.
        Subscription subscription = contentDetailService.addReadTask(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseDataResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> result) {
                        handleReadTask(result);
                    }

                    private void handleReadTask(BaseDataResponse<Boolean> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // showReadTaskCompleted() runs only when isOk, isSuccess and data are all
                        // true.
                        if (response.isOk() && response.isSuccess() && response.getData()) {
                            getView().showReadTaskCompleted();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        // The base detach runs first. Only after that is the service cleared, so any later call to
        // a request method would find contentDetailService null.
        super.detach();
        this.contentDetailService = null;
    }

}
