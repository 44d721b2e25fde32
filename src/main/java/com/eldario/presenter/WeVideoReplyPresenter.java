/*
 * Drives the comment-detail screen through WeVideoReplyService. It loads a page of replies or a
 * single comment, adds a reply, deletes a reply, and thumbs the comment or one reply. Each request
 * runs on the io scheduler, its reply arrives on the Android main thread, and its subscription is
 * kept in the inherited subscriptions collection. The success test differs by method. The thumb
 * methods need isOk() and isSuccess(); loads and addReply need only isOk(); deleteReply gives the
 * whole CheckResponse to the view to judge.
 */
package com.eldario.presenter;

import com.eldario.bean.WeVideoComment;
import com.eldario.bean.vo.WeVideoCommentVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.WeVideoCommentListCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.JsonResolve;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeVideoReplyService;
import com.eldario.view.VideoCommentDetailView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements WeVideoCommentListCallback over VideoCommentDetailView.
 */
public class WeVideoReplyPresenter extends BasePresenter<VideoCommentDetailView> implements WeVideoCommentListCallback {

    /**
     * A package-private Retrofit proxy, built once in the constructor and used by every method.
     */
    WeVideoReplyService weVideoReplyService;

    public WeVideoReplyPresenter() {
        weVideoReplyService = NetRetrofit2.instance().getRetrofit().create(WeVideoReplyService.class);
    }

    @Override
    public void loadReplies(int mvId, int commentId, int page, int size) {
        // Loads one page of replies. mvId, commentId, page and size are passed to the service
        // unchanged.
        Subscription subscription = weVideoReplyService.getWeVideoReplys(mvId,commentId,page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // resolveException turns the Throwable into the text that showError
                            // displays.
                            getView().showError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // An unchecked cast. The ArrayList<WeVideoComment> element type is not
                        // checked at runtime.
                        handleResponse((BaseDataResponse<ArrayList<WeVideoComment>>)o);
                    }

                    void handleResponse(BaseDataResponse<ArrayList<WeVideoComment>> response) {
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                // The list from getData() reaches showComments unchecked, whether
                                // it is empty or not.
                                getView().showComments(response.getData());
                            } else {
                                getView().showError(response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void deleteReply(int mvId, int commentId, int position) {
        // Deletes a reply. position is not sent to the server. It is handed, with the whole
        // CheckResponse, to showCheckResultAt, which decides how to read the reply.
        Subscription subscription = weVideoReplyService.delReply(mvId,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Errors from the request itself use the fixed code 2000.
                            getView().showDeleteError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse)o);
                    }

                    void handleResponse(CheckResponse checkResponse) {
                        if (isViewAttached()) {
                            if (checkResponse.isOk()) {
                                // Unlike deleteVideo, this passes the whole CheckResponse and the
                                // list position, so the view reads isData() or the message itself.
                                getView().showCheckResultAt(checkResponse, position);
                            } else {
                                // Reads getMessage(), while the detail presenter reads
                                // getStatusMessage() from CheckResponse.
                                getView().showDeleteError(checkResponse.getMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void thumbComment(int mvId, int commentId, int publishUser, int flag) {
        // Thumbs the comment. Success is judged by isSuccess() rather than a data flag, and flag
        // from the caller is passed to showThumbResult.
        Subscription subscription = weVideoReplyService.thumbReply(mvId,commentId,publishUser,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showThumbError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse)o);
                    }

                    void handleResponse(CheckResponse response) {
                        // Outcomes: isOk() false gives an error; isOk() true but isSuccess() false
                        // also gives an error; only when both hold is showThumbResult called with
                        // the caller's flag.
                        if (response.isOk()) {
                            if (response.isSuccess()) {
                                getView().showThumbResult(flag);
                            } else {
                                getView().showThumbError(response.getMessage(), response.getStatusCode());
                            }
                        } else {
                            getView().showThumbError(response.getMessage(), response.getStatusCode());
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sends a new reply built from info and, on success, passes the created comment to
     * showComment.
     */
    @Override
    public void addReply(WeVideoCommentVo info) {
        // No charset is given. OkHttp's RequestBody.create(MediaType, String) then encodes the
        // text as UTF-8 and adds that charset to the content type.
        MediaType JSON = MediaType.parse("application/json");
        // Serializes info with the shared Gson instance from JsonResolve. Whatever Gson writes for
        // the WeVideoCommentVo fields becomes the request body.
        final RequestBody body = RequestBody.create(JSON, JsonResolve.instance().getGson().toJson(info));
        Subscription subscription = weVideoReplyService.addReply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Errors from the request itself go to showReplyError with the fixed
                            // code 2000.
                            getView().showReplyError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<WeVideoComment>)o);
                    }

                    void handleResponse(BaseDataResponse<WeVideoComment> response) {
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                // showComment receives getData() without a null check.
                                getView().showComment(response.getData());
                            } else {
                                getView().showReplyError(response.getMessage(), response.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void thumbReply(int mvId, int commentId, int publishUser, int position, int flag) {
        // Sends mvId, commentId, publishUser and flag to thumbReply, the same endpoint used by
        // thumbComment. On success, showReplyThumbResult receives flag and position from this
        // call's arguments, not from the reply.
        Subscription subscription = weVideoReplyService.thumbReply(mvId,commentId,publishUser,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showReplyThumbError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse)o);
                    }

                    void handleResponse(CheckResponse response) {
                        if (response.isOk()) {
                            if (response.isSuccess()) {
                                // position tells the view which reply row to update, and flag
                                // gives the new thumb state.
                                getView().showReplyThumbResult(flag, position);
                            } else {
                                getView().showReplyThumbError(response.getMessage(), response.getStatusCode());
                            }
                        } else {
                            // Error replies go to showReplyThumbError rather than showThumbError,
                            // so the view can tell a reply's thumb apart from the comment's.
                            getView().showReplyThumbError(response.getMessage(), response.getStatusCode());
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadComment(int commentId) {
        // Reloads a single comment; commentId is passed as given.
        Subscription subscription = weVideoReplyService.getCommentInfo(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Failures show a warning, not an error, so the comment already on
                            // screen stays.
                            getView().showWarning(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<WeVideoComment>)o);
                    }

                    void handleResponse(BaseDataResponse<WeVideoComment> newsCommentBaseDataResponse) {
                        if (isViewAttached()) {
                            if (newsCommentBaseDataResponse.isOk()) {
                                // On isOk(), updateComment gets the fetched comment, which
                                // replaces the one shown.
                                getView().updateComment(newsCommentBaseDataResponse.getData());
                            } else {
                                getView().showWarning(newsCommentBaseDataResponse.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

}
