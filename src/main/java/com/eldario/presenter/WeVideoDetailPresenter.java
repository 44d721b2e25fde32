/*
 * Connects the video detail screen to WeVideoDetailService. Each public method sends one request,
 * runs it on the io scheduler and hands the reply to the Android main thread. It then sends the
 * reply to one success callback or one error callback on VideoDetailView. Every call into the view
 * is guarded by isViewAttached(), so a reply that arrives after the view has gone is dropped. For
 * the check-style actions (thumb, collect, delete, follow, unfollow), success needs both isOk()
 * and isData(). Loading the detail needs isOk() and non-null data. The methods share only the
 * service proxy and the inherited subscriptions collection, and none of them must be called before
 * another.
 */
package com.eldario.presenter;

import com.eldario.bean.WeVideo;
import com.eldario.bean.WeVideoComment;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.ControlCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeVideoDetailService;
import com.eldario.view.VideoDetailView;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Implements ControlCallback over VideoDetailView. Apart from the inherited subscriptions, it
 * keeps no state between requests.
 */
public class WeVideoDetailPresenter extends BasePresenter<VideoDetailView> implements ControlCallback {

    /**
     * A Retrofit proxy built once in the constructor and used by every request method. It is never
     * replaced.
     */
    private WeVideoDetailService weVideoDetailService;

    public WeVideoDetailPresenter() {
        // Retrofit's create returns an implementation of the interface. Each call to one of its
        // methods builds a new Observable, and the request does not run until that Observable is
        // subscribed.
        weVideoDetailService  = NetRetrofit2.instance().getRetrofit().create(WeVideoDetailService.class);
    }

    /**
     * The second argument to thumbWeVideo is fixed at 0. id, publishUser and flag are passed
     * through unchanged.
     */
    @Override
    public void thumbVideo(int id, int publishUser, int flag) {
        // Thumbs a video. The view hears showThumbResult(flag) only after the server confirms, with
        // flag taken from the caller. Every other outcome goes to showThumbError.
        Subscription subscription = weVideoDetailService.thumbWeVideo(id,0,publishUser,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Left empty because all the work happens in onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    // Called for exceptions raised while making the request or converting its
                    // reply. ExceptionHandler.resolveException turns the Throwable into the text
                    // given to the view.
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Network and parse failures pass a fixed 2000 where server replies
                            // pass getStatusCode(), so showThumbError gets the same
                            // message-and-code pair either way.
                            getView().showThumbError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so this cast depends on the service
                        // emitting a CheckResponse. In RxJava 1, subscribe wraps the subscriber so
                        // that an exception thrown in onNext, such as a ClassCastException, is
                        // passed to onError.
                        handleResponse((CheckResponse)o);
                    }

                    // Outcomes: isOk() false gives an error; isOk() true with isData() false also
                    // gives an error; only when both are true is the result shown. For example,
                    // isOk=true and isData=false calls showThumbError with the server's status
                    // message and code.
                    void handleResponse(CheckResponse checkResponse) {
                        if (isViewAttached()) {
                            if (checkResponse.isOk()) {
                                if (checkResponse.isData()) {
                                    // flag is this method's parameter, captured by the anonymous
                                    // subscriber. The view is told the state the caller asked for,
                                    // not a value read from the reply.
                                    getView().showThumbResult(flag);
                                } else {
                                    getView().showThumbError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().showThumbError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        // Kept in the subscriptions collection inherited from BasePresenter, together with the
        // subscriptions from this presenter's other requests.
        subscriptions.add(subscription);
    }

    /**
     * id and commentId go to delWeVideo unchanged.
     */
    @Override
    public void deleteVideo(int id, int commentId) {
        // Deletes a video. On confirmed success the view hears showDeleteSuccess(); otherwise
        // showDeleteError shows the server's message.
        Subscription subscription = weVideoDetailService.delWeVideo(id,commentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Uses the same fixed code, 2000, as the other action errors, so the
                            // view's error handler gets a message and a code in every case.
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
                                if (checkResponse.isData()) {
                                    // showDeleteSuccess takes no arguments; nothing from the reply
                                    // is passed on.
                                    getView().showDeleteSuccess();
                                } else {
                                    getView().showDeleteError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().showDeleteError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Fetches one video by id and, on success, passes the WeVideo to showVideo.
     */
    @Override
    public void loadVideoDetail(int id) {
        Subscription subscription = weVideoDetailService.getWeVideoInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showLoadError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The generic parameter is erased at runtime, so this cast checks only
                        // that the object is a BaseDataResponse. A wrong element type would only
                        // fail later, where the data is used.
                        handleResponse((BaseDataResponse<WeVideo>)o);
                    }

                    void handleResponse(BaseDataResponse<WeVideo> weVideoBaseDataResponse) {
                        if (isViewAttached()) {
                            if (weVideoBaseDataResponse.isOk()) {
                                // A reply with isOk() true but null data is treated as a load
                                // error and shows the reply's own message. showVideo therefore
                                // never receives null.
                                if (weVideoBaseDataResponse.getData() != null) {
                                    getView().showVideo(weVideoBaseDataResponse.getData());
                                } else {
                                    // BaseDataResponse supplies its text through getMessage(),
                                    // while the check-style handlers read getStatusMessage() from
                                    // CheckResponse.
                                    getView().showLoadError(weVideoBaseDataResponse.getMessage(), weVideoBaseDataResponse.getStatusCode());
                                }
                            } else {
                                getView().showLoadError(weVideoBaseDataResponse.getMessage(), weVideoBaseDataResponse.getStatusCode());
                            }
                        }
                    }
                });

        subscriptions.add(subscription);

    }

    /**
     * id, publishUser and flag are passed to collectionWeVideo in that order.
     */
    @Override
    public void collectVideo(int id, int publishUser, int flag) {
        // Collects or uncollects a video. flag comes from the caller and reaches showCollectResult
        // only after the server confirms, so the view's collect state changes only on success.
        Subscription subscription = weVideoDetailService.collectionWeVideo(id,publishUser,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows an error and leaves the view's collect state
                        // unchanged.
                        if (isViewAttached()) {
                            getView().showCollectError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse)o);
                    }

                    void handleResponse(CheckResponse checkResponse) {
                        if (isViewAttached()) {
                            if (checkResponse.isOk()) {
                                if (checkResponse.isData()) {
                                    // flag is the captured parameter, for example the value the
                                    // caller passed to switch collection on or off.
                                    getView().showCollectResult(flag);
                                } else {
                                    getView().showCollectError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().showCollectError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Reports a share of video id. Neither the reply nor an error is passed to the view.
     */
    @Override
    public void reportShare(int id) {
        Subscription subscription = weVideoDetailService.shareWeVideo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {

                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Cast to the raw BaseDataResponse type because its data is never read.
                        handleResponse((BaseDataResponse)o);
                    }

                    void handleResponse(BaseDataResponse baseDataResponse) {
                        if (isViewAttached()) {

                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * id, page and size are passed to getWeVideoComments unchanged.
     */
    @Override
    public void loadComments(int id, int page, int size) {
        Subscription subscription = weVideoDetailService.getWeVideoComments(id,page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Calls the view through contentRef.get() instead of getView(). The
                            // call is still guarded by isViewAttached().
                            contentRef.get().showError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ArrayList<WeVideoComment>>)o);
                    }

                    void handleResponse(BaseDataResponse<ArrayList<WeVideoComment>> response) {
                        if (isViewAttached()) {
                            // When isOk() holds, showComments gets whatever getData() returns,
                            // with no null or empty check on the list.
                            if (response.isOk()) {
                                contentRef.get().showComments(response.getData());
                            } else {
                                contentRef.get().showError(response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void addPlayCount(final int id) {
        // Records a play. The Integer in the reply goes to updatePlayCount whenever isSuccess()
        // holds; isOk() is not consulted.
        Subscription subscription = weVideoDetailService.addWeVideoPlay(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are dropped, and the view keeps the play count it already shows.
                        if (isViewAttached()) {

                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Expects an Integer payload holding the count to display.
                        handleResponse((BaseDataResponse<Integer>)o);
                    }

                    void handleResponse(BaseDataResponse<Integer> info) {
                        if (isViewAttached()) {
                            if (info.isSuccess()) {
                                getView().updatePlayCount(info.getData());
                            }
                        }
                    }

                });
        subscriptions.add(subscription);
    }

    /**
     * pid identifies the writer to follow and is passed to attentionWriter as given.
     */
    @Override
    public void followWriter(int pid) {
        // Follows the writer. Success ends with showFollowSuccess(); any failure goes to
        // showFollowError.
        Subscription  subscription = weVideoDetailService.attentionWriter(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // A failure keeps the fixed code 2000, as in the other action methods.
                            getView().showFollowError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse)o);
                    }

                    void handleResponse(CheckResponse checkResponse) {
                        if (isViewAttached()) {
                            if (checkResponse.isOk()) {
                                if (checkResponse.isData()) {
                                    // showFollowSuccess takes no arguments; nothing from the reply
                                    // is passed on.
                                    getView().showFollowSuccess();
                                } else {
                                    getView().showFollowError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().showFollowError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * pid is passed to canceAttentionWriter unchanged.
     */
    @Override
    public void cancelFollowWriter(int pid) {
        // Unfollows the writer. Success calls showCancelFollowSuccess(); any failure goes to
        // showCancelFollowError.
        Subscription  subscription = weVideoDetailService.canceAttentionWriter(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // A failure keeps the fixed code 2000, as in the other action methods.
                            getView().showCancelFollowError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse)o);
                    }

                    void handleResponse(CheckResponse checkResponse) {
                        if (isViewAttached()) {
                            if (checkResponse.isOk()) {
                                if (checkResponse.isData()) {
                                    getView().showCancelFollowSuccess();
                                } else {
                                    getView().showCancelFollowError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().showCancelFollowError(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * taskId is final so that the anonymous subscriber can pass it to showTaskCompleted.
     */
    @Override
    public void completeTask(final int taskId) {
        weVideoDetailService.addTask(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, and the view is not told.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<Boolean>)o);
                    }

                    void handleResponse(BaseDataResponse<Boolean> info) {
                        if (isViewAttached()) {
                            // The three checks short-circuit left to right, so getData() is read
                            // only after isOk() and isSuccess() both hold. Its Boolean is then
                            // unboxed. For example, isOk=true, isSuccess=true and data=false shows
                            // nothing.
                            if (info.isOk() && info.isSuccess() && info.getData()) {
                                getView().showTaskCompleted(taskId);
                            }
                        }
                    }
                });
    }

}
