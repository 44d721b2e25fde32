/*
 * Drives a feed-item detail screen. It loads the item and its comments, posts comments, thumbs
 * comments and the item, collects the item, follows or unfollows its writer, deletes items or
 * comments, records shares and completes tasks. Every action subscribes to an Rx observable from
 * the one WeDynamicDetailService built in the constructor. The request runs on the IO scheduler,
 * results are observed on the Android main thread, and the Subscription is added to the inherited
 * subscriptions field. Each onNext casts the raw Object to the expected response type and checks
 * isViewAttached() before it calls the matching WeDynamicView method. Replies are judged in two
 * steps: isOk() first, then isSuccess(), isData() or non-null data.
 */
package com.eldario.presenter;

import com.google.gson.Gson;
import com.eldario.bean.vo.CommentDynamicVo;
import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.bean.vo.WeDynamic;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeDynamicDetailService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.CommentDynamicListCallback;
import com.eldario.view.WeDynamicView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeDynamicDetailPresenter extends BasePresenter<WeDynamicView> implements CommentDynamicListCallback {

    /**
     * Built once in the constructor and shared by every request. Nothing in this class reassigns
     * it.
     */
    private WeDynamicDetailService dynamicDetailService;
    public WeDynamicDetailPresenter() {
        dynamicDetailService = NetRetrofit2.instance().getRetrofit().create(WeDynamicDetailService.class);
    }
    @Override
    public void addComment(CommentDynamicVo commentDynamicVo) {
        // A new default Gson serialises CommentDynamicVo here, so its field names become the JSON
        // keys of the request body.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(commentDynamicVo));
        Subscription subscription = dynamicDetailService.addComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            // A transport error has no server status, so 801 is passed, the same
                            // fixed code the fans and follows lists use. Most other actions in
                            // this class pass 2000 instead.
                            getView().showCommentError(ExceptionHandler.resolveException(e), 801);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The unchecked cast relies on addComment emitting
                        // BaseDataResponse<WeDyCommentVo>. On success, getData() is handed to
                        // showComment as the posted comment.
                        handleResponse((BaseDataResponse<WeDyCommentVo>) o);
                    }

                    // Both failure levels (isOk false, or isOk but not isSuccess) go to the same
                    // showCommentError call with the server's message and status code.
                    private void handleResponse(BaseDataResponse<WeDyCommentVo> response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            if(response.isSuccess()) {
                                getView().showComment(response.getData());
                            } else {
                                getView().showCommentError(response.getMessage(), response.getStatusCode());
                            }
                        } else {
                            getView().showCommentError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });
        // Each action adds its own subscription, so several requests can be tracked at once.
        subscriptions.add(subscription);
    }

    @Override
    public void recordShare(int feedid) {
        // Neither the result nor an error reaches the view. The subscription is still added to
        // subscriptions like the others.
        Subscription subscription = dynamicDetailService.onShareSuccess(feedid)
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
                        // The cast runs, but handleResponse reads nothing from the response.
                        handleResponse((BaseDataResponse) o);
                    }

                    private void handleResponse(BaseDataResponse response) {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Result is a CheckResponse. Success means isOk() and isData() are both true. Any other
     * outcome, or a transport error (code 2000), goes to showCancelFollowError.
     */
    @Override
    public void cancelFollowWriter(int pid) {
        // pid goes to the service unchanged. Outcomes are reported to the view only through
        // showUnfollowed or showCancelFollowError.
        Subscription subscription = dynamicDetailService.canceAttentionWriter(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            getView().showCancelFollowError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            if(response.isData()) {
                                getView().showUnfollowed();
                            } else {
                                getView().showCancelFollowError(response.getMessage(), response.getStatusCode());
                            }
                        } else {
                            getView().showCancelFollowError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Same CheckResponse pattern as the method above. Success triggers showFollowed(), and failures
     * go to showFollowError. A transport error reports the fixed code 2000.
     */
    @Override
    public void followWriter(int pid) {
        // Mirrors cancelFollowWriter, using the attentionWriter service method and the follow-side
        // view callbacks.
        Subscription subscription = dynamicDetailService.attentionWriter(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            getView().showFollowError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            if(response.isData()) {
                                getView().showFollowed();
                            } else {
                                getView().showFollowError(response.getMessage(), response.getStatusCode());
                            }
                        } else {
                            getView().showFollowError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadComments(int feedid, int pgindex, int pgsize) {
        // feedid, pgindex and pgsize are passed through unchanged. The paging arithmetic is left
        // to the server.
        Subscription subscription = dynamicDetailService.getWeDynamicComments(feedid, pgindex, pgsize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The if has no braces, so it guards only the next statement. A transport
                        // error shows the resolved message with no status code.
                        if(isViewAttached())
                        getView().showError(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ArrayList<WeDyCommentVo>>) o);
                    }

                    private void handleResponse(BaseDataResponse<ArrayList<WeDyCommentVo>> response) {
                        if(!isViewAttached()) return;
                        // Only isOk() is checked. The data list and getCount() go to showComments
                        // as they are, so an ok reply with an empty list still reaches the view.
                        if(response.isOk()) {
                            getView().showComments(response.getData(), response.getCount());
                        } else {
                            getView().showError(response.getMessage());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * position and flag are captured from the arguments and echoed back to the view. They are not
     * taken from the response.
     */
    @Override
    public void thumbComment(int feedid, int commentId, int publishUser, int position, int flag) {
        // flag goes to the server and, on success, goes back with position to updateCommentThumb.
        // For example, flag 1 at position 3 reaches the view as updateCommentThumb(3, 1).
        Subscription subscription = dynamicDetailService.thumbComment(feedid, commentId, publishUser, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            // A transport failure passes the fixed code 2000 together with the
                            // resolved message.
                            getView().showCommentThumbError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    // When isOk() holds but isSuccess() is false, nothing reaches the view. Only
                    // an outright isOk() failure is reported through showCommentThumbError.
                    private void handleResponse(BaseDataResponse response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            if(response.isSuccess()) {
                                getView().updateCommentThumb(position, flag);
                            }
                        } else {
                            getView().showCommentThumbError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * status is passed to the server and, on confirmed success, back to updateDynamicThumb. The
     * view therefore shows the new thumb state only after the server accepts it.
     */
    @Override
    public void thumbDynamic(int feedid, int commentId, int publishUser, int status) {
        // Calls the same service method, thumbComment, as the comment thumb above, passing status
        // where that method passes flag.
        Subscription subscription = dynamicDetailService.thumbComment(feedid, commentId, publishUser, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            getView().showDynamicThumbError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    private void handleResponse(BaseDataResponse response) {
                        if(!isViewAttached()) return;
                        // As with comment thumbs, an ok reply whose isSuccess() is false reaches
                        // neither updateDynamicThumb nor the error callback.
                        if(response.isOk()) {
                            if(response.isSuccess()) {
                                getView().updateDynamicThumb(status);
                            }
                        } else {
                            getView().showDynamicThumbError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * The collect state (status) is applied to the view only after the server confirms it. Both
     * failure levels and transport errors go to showWarning, which is called without a status
     * code.
     */
    @Override
    public void collectDynamic(int feedid, int publishUser, int status) {
        // feedid, publishUser and status are sent unchanged. A transport error goes to showWarning
        // with only the resolved message.
        Subscription subscription = dynamicDetailService.collectionWeDynamic(feedid, publishUser, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            getView().showWarning(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    private void handleResponse(BaseDataResponse response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            if(response.isSuccess()) {
                                // status comes from the method argument, not the reply, so the
                                // view shows the state the caller asked for.
                                getView().showCollectState(status);
                            } else {
                                getView().showWarning(response.getMessage());
                            }
                        } else {
                            getView().showWarning(response.getMessage());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void deleteDynamic(int feedid, int id) {
        // Uses the same delComment service method as deleteComment, with id passed through. The
        // two methods differ only in which view callbacks receive the result.
        Subscription subscription = dynamicDetailService.delComment(feedid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            // A transport error reports the fixed code 2000, while server failures
                            // pass the reply's own status code.
                            getView().showDeleteDynamicError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            // A deletion counts only when the CheckResponse is ok and isData() is
                            // true. In every other case the server's message and status code go to
                            // showDeleteDynamicError.
                            if(response.isData()) {
                                getView().showDynamicDeleted();
                            } else {
                                getView().showDeleteDynamicError(response.getMessage(), response.getStatusCode());
                            }
                        } else {
                            getView().showDeleteDynamicError(response.getMessage(), response.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * state and position are captured from the arguments and handed to showCommentDeleted only
     * when isOk() and isData() are both true. Every failure goes to showDeleteError, which takes a
     * message only.
     */
    @Override
    public void deleteComment(int feedid, int id, int state, int position) {
        // state and position are captured by the anonymous Subscriber, so the view receives the
        // values from the time of the call even if its list changed before the reply.
        Subscription subscription = dynamicDetailService.delComment(feedid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            getView().showDeleteError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            if(response.isData()) {
                                getView().showCommentDeleted(state, position);
                            } else {
                                getView().showDeleteError(response.getMessage());
                            }
                        } else {
                            getView().showDeleteError(response.getMessage());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadDynamicDetail(int feedid) {
        // The Subscription is held in m and then added to subscriptions like the others.
        Subscription m = dynamicDetailService.getWeDynamicDetail(feedid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()) {
                            // A transport error reaches the same showDynamicError callback as a
                            // server failure, but with the fixed code 2000 instead of a server
                            // status.
                            getView().showDynamicError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<WeDynamic>) o);
                    }

                    private void handleResponse(BaseDataResponse<WeDynamic> response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            // Success here is judged by non-null data rather than isSuccess(). An
                            // ok reply with null data is reported through showDynamicError with
                            // the server's status code.
                            if(response.getData() != null) {
                                getView().showDynamic(response.getData());
                            } else {
                                getView().showDynamicError(response.getMessage(), response.getStatusCode());
                            }
                        } else {
                            getView().showDynamicError(response.getMessage(), response.getStatusCode());
                        }
                    }


                });
        subscriptions.add(m);
    }

    @Override
    public void completeTask(int type) {
        // Errors are ignored. type is sent unchanged and is echoed back to showTaskCompleted only
        // on confirmed success.
        Subscription subscription = dynamicDetailService.addTask(type)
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
                        handleResponse((BaseDataResponse<Boolean>) o);
                    }

                    private void handleResponse(BaseDataResponse<Boolean> response) {
                        if(!isViewAttached()) return;
                        if(response.isOk()) {
                            // The && reads getData() only after isSuccess() holds. A false data
                            // value, like an unsuccessful reply, leaves the view untouched, so
                            // only ok, successful and true together reach showTaskCompleted.
                            if(response.isSuccess() && response.getData()) {
                                getView().showTaskCompleted(type);
                            }
                        }
                    }
                });
        // Added to subscriptions even though errors from this request never reach the view.
        subscriptions.add(subscription);
    }

}
