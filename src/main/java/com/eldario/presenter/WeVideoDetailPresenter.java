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
 * Presenter for the video detail screen. Each handler sends one WeVideoDetailService request on
 * the io scheduler and handles the reply on the Android main thread, so every view call runs on
 * the UI thread. A reply can arrive after the view is gone, which is why each view call is
 * preceded by isViewAttached().
 */
public class WeVideoDetailPresenter extends BasePresenter<VideoDetailView> implements ControlCallback {

    private WeVideoDetailService weVideoDetailService;

    public WeVideoDetailPresenter() {
        // One service proxy is built per presenter from the shared NetRetrofit2 instance and
        // reused by every request below.
        weVideoDetailService  = NetRetrofit2.instance().getRetrofit().create(WeVideoDetailService.class);
    }

    @Override
    public void onControlBound(int id, int position, int type) {
        // Thumbs a video. The view hears showPosition(type) only after the server confirms, with
        // type taken from the caller. Every other outcome goes to updateItem.
        Subscription subscription = weVideoDetailService.thumbWeVideo(id,0,position,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Network and parse failures pass a fixed 2000 where server replies
                            // pass getStatusCode(), so updateItem gets the same message-and-code
                            // pair either way.
                            getView().updateItem(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast must match what thumbWeVideo emits. Any other type fails here
                        // with a ClassCastException.
                        handleResponse((CheckResponse)o);
                    }

                    void handleResponse(CheckResponse checkResponse) {
                        if (isViewAttached()) {
                            // A failed status and an OK reply whose data flag is false are
                            // reported the same way, with the server's message and code.
                            if (checkResponse.isOk()) {
                                if (checkResponse.isData()) {
                                    getView().showPosition(type);
                                } else {
                                    getView().updateItem(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().updateItem(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        // Kept in subscriptions with this presenter's other requests.
        subscriptions.add(subscription);
    }

    @Override
    public void onControlMoved(int position, int type) {
        // Deletes a video. On confirmed success the view reloads through refresh(); otherwise
        // updateLabel shows the server's message.
        Subscription subscription = weVideoDetailService.delWeVideo(position,type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().updateLabel(ExceptionHandler.resolveException(e), 2000);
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
                                    getView().refresh();
                                } else {
                                    getView().updateLabel(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().updateLabel(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onControlOpen(int position) {
        // Loads one video. An OK reply with null data is treated as an error, so showVideo never
        // receives null.
        Subscription subscription = weVideoDetailService.getWeVideoInfo(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().updateFlag(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<WeVideo>)o);
                    }

                    void handleResponse(BaseDataResponse<WeVideo> weVideoBaseDataResponse) {
                        if (isViewAttached()) {
                            if (weVideoBaseDataResponse.isOk()) {
                                if (weVideoBaseDataResponse.getData() != null) {
                                    getView().showVideo(weVideoBaseDataResponse.getData());
                                } else {
                                    getView().updateFlag(weVideoBaseDataResponse.getMessage(), weVideoBaseDataResponse.getStatusCode());
                                }
                            } else {
                                getView().updateFlag(weVideoBaseDataResponse.getMessage(), weVideoBaseDataResponse.getStatusCode());
                            }
                        }
                    }
                });

        subscriptions.add(subscription);

    }

    @Override
    public void onControlResized(int position, int type, int isLike) {
        // Collects or uncollects a video. isLike comes from the caller and reaches updateLikeCount
        // only after the server confirms, so the view's count changes only on success.
        Subscription subscription = weVideoDetailService.collectionWeVideo(position,type,isLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().updateStatus(ExceptionHandler.resolveException(e), 2000);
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
                                    getView().updateLikeCount(isLike);
                                } else {
                                    getView().updateStatus(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().updateStatus(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onControlClose(int position) {
        Subscription subscription = weVideoDetailService.shareWeVideo(position)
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
                        handleResponse((BaseDataResponse)o);
                    }

                    void handleResponse(BaseDataResponse baseDataResponse) {
                        if (isViewAttached()) {

                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onControlSwapped(int id, int position, int size) {
        // Loads a page of comments. Results go through contentRef rather than getView(), and an OK
        // reply is passed on even when its data is null.
        Subscription subscription = weVideoDetailService.getWeVideoComments(id,position,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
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
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ArrayList<WeVideoComment>>)o);
                    }

                    void handleResponse(BaseDataResponse<ArrayList<WeVideoComment>> response) {
                        if (isViewAttached()) {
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
    public void onControlFocus(final int id) {
        // Records a play. The Integer in the reply goes to updateShareCount whenever isSuccess()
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
                        if (isViewAttached()) {

                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<Integer>)o);
                    }

                    void handleResponse(BaseDataResponse<Integer> info) {
                        if (isViewAttached()) {
                            if (info.isSuccess()) {
                                getView().updateShareCount(info.getData());
                            }
                        }
                    }

                });
        subscriptions.add(subscription);
    }

    @Override
    public void onControlBlur(int id) {
        // Follows the writer. Success ends with hideLoading(); any failure goes to updateCount.
        Subscription  subscription = weVideoDetailService.attentionWriter(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().updateCount(ExceptionHandler.resolveException(e), 2000);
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
                                    getView().hideLoading();
                                } else {
                                    getView().updateCount(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().updateCount(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onControlEnabled(int id) {
        // Unfollows the writer. Success calls showEmpty(); any failure goes to updateTitle.
        Subscription  subscription = weVideoDetailService.canceAttentionWriter(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().updateTitle(ExceptionHandler.resolveException(e), 2000);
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
                                    getView().showEmpty();
                                } else {
                                    getView().updateTitle(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                                }
                            } else {
                                getView().updateTitle(checkResponse.getStatusMessage(), checkResponse.getStatusCode());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void onControlDisabled(final int taskId) {
        weVideoDetailService.addTask(taskId)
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
                        handleResponse((BaseDataResponse<Boolean>)o);
                    }

                    void handleResponse(BaseDataResponse<Boolean> info) {
                        if (isViewAttached()) {
                            // && short-circuits, so getData() is unboxed only after isOk() and
                            // isSuccess() both hold. A null Boolean at that point would throw a
                            // NullPointerException.
                            if (info.isOk() && info.isSuccess() && info.getData()) {
                                // taskId comes from the caller, not from the reply.
                                getView().updateCommentCount(taskId);
                            }
                        }
                    }
                });
    }

}
