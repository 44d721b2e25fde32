/*
 * Drives a live-broadcast detail screen. It fetches the broadcast detail and the server's current
 * time, deletes or cancels the user's own broadcast, and reports shares and task completions. Each
 * method builds an RxJava chain from DirectDetailService or UtilService that runs on the io
 * scheduler and delivers on the Android main thread. Each callback that uses the view checks
 * isViewAttached first. Most callbacks reach the view through the inherited contentRef, while
 * addTask uses getView. Share reports and task adds drop every error, while detail, delete, cancel
 * and server time each send errors to a different view method.
 */
package com.eldario.presenter;

import com.eldario.base.exception.ServerConnetionException;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.LongListCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.DirectSeedingInfoResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.DirectDetailService;
import com.eldario.net.service.UtilService;
import com.eldario.view.DirectSeedingListView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 直播的详情内容
 */
public class DirectDetailPresenter extends BasePresenter<DirectSeedingListView> implements LongListCallback {


    /**
     * Both services come from the same shared Retrofit instance; utilService is used only for the
     * server time.
     */
    private DirectDetailService directService;
    private UtilService utilService;


    public DirectDetailPresenter() {
        directService = NetRetrofit2.instance().getRetrofit().create(DirectDetailService.class);
        utilService = NetRetrofit2.instance().getRetrofit().create(UtilService.class);
    }


    /**
     * 分享回调
     */
    @Override
    public void reportShare(int pid, long directId) {
        // The share report needs no reply: its result, success or failure, is never shown to the
        // user.
        Subscription subscription =
                directService.shareCallBack(pid, directId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            // The Boolean in the reply is ignored, so the caller cannot tell
                            // whether the share was recorded.
                            @Override
                            public void onNext(BaseDataResponse<Boolean> response) {

                            }
                        });
        // The subscription is tracked like the others, even though its result is unused.
        subscriptions.add(subscription);
    }

    /**
     * 获取直播细节
     */
    @Override
    public void loadDirectDetail(long directId) {
        Subscription subscription =
                directService.getDirectDetail(directId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DirectSeedingInfoResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // ExceptionHandler turns transport errors into display text before
                                // they reach showError.
                                if (isViewAttached()) {
                                    contentRef.get().showError(ExceptionHandler.resolveException(e));
                                }
                            }

                            @Override
                            public void onNext(DirectSeedingInfoResponse response) {
                                // Both branches below require an attached view. A detached view
                                // gets neither the detail nor the error.
                                if (isViewAttached()) {
                                    if (response.isOk()) {
                                        // The whole response object is handed over, not just its
                                        // data, so the view reads the detail fields from it.
                                        contentRef.get().showSeedingInfo(response);
                                    } else {
                                        // A not-ok reply shows the server's own message, not text
                                        // from ExceptionHandler.
                                        contentRef.get().showError(response.getMessage());
                                    }
                                }
                            }
                        });
        subscriptions.add(subscription);

    }


    /**
     * 删除直播
     */
    @Override
    public void deleteMineDirect(long directId) {
        // Only transport errors are filtered here. Every delivered response, successful or not, is
        // passed unchanged to showDeleteResult, so the view must check its status itself.
        Subscription subscription =
                directService.deleteMineDirect(directId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseDataResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isViewAttached()) {
                                    // A failed delete is shown as a warning rather than an error.
                                    contentRef.get().showWarning(ExceptionHandler.resolveException(e));
                                }
                            }

                            @Override
                            public void onNext(BaseDataResponse response) {
                                if (isViewAttached()) {
                                    contentRef.get().showDeleteResult(response);
                                }
                            }
                        });
        subscriptions.add(subscription);
    }

    /**
     * 取消直播
     */
    @Override
    public void cancelMineDirect(long directId) {
        // As with deletion, every delivered response goes unchecked to showCancelResult, and
        // transport errors go to showCancelError.
        directService.canceMineDirect(directId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Cancellation has its own error method, separate from the showWarning
                            // that delete uses.
                            contentRef.get().showCancelError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse response) {
                        if (isViewAttached()) {
                            contentRef.get().showCancelResult(response);
                        }
                    }
                });
    }


    /**
     * 获取服务器当前时间
     */
    @Override
    public void loadServerTime() {
        // The time is fetched from the server through utilService, not read from the device clock.
        Subscription subscription =
                utilService.getServerCurrentDate()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseDataResponse<String>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // showLoadError receives transport failures and also, through the
                                // re-entry below, not-ok replies.
                                if (isViewAttached()) {
                                    contentRef.get().showLoadError(ExceptionHandler.resolveException(e));
                                }
                            }

                            @Override
                            public void onNext(BaseDataResponse<String> response) {
                                if (isViewAttached()) {
                                    // The server time arrives as a string and is passed as-is to
                                    // showServerTime.
                                    if (response.isOk()) {
                                        String currentDate = response.getData();
                                        contentRef.get().showServerTime(currentDate);
                                    } else {
                                        // A not-ok reply is fed back into this subscriber's own
                                        // onError. It therefore ends in showLoadError with the
                                        // text ExceptionHandler produces for a
                                        // ServerConnetionException, just like a transport failure.
                                        onError(new ServerConnetionException());
                                    }
                                }
                            }
                        });
        subscriptions.add(subscription);
    }


    /**
     * 添加任务
     */
    @Override
    public void addTask(int taskId) {
        // taskId is captured by the inner subscriber and handed back to showTaskCompleted on
        // success.
        Subscription subscription =
                directService.addTask(taskId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
                            @Override
                            public void onCompleted() {
                            }

                            // Failures are dropped, so a failed task add is never shown.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(BaseDataResponse<Boolean> response) {
                                // showTaskCompleted runs only when the view is attached, both
                                // isOk and isSuccess hold, and the data is true. Any other
                                // outcome is silent.
                                if (isViewAttached() && response.isOk() && response.isSuccess()) {
                                    // getData is a Boolean that is unboxed here; false leads to no
                                    // view call.
                                    if (response.getData()) {
                                        getView().showTaskCompleted(taskId);
                                    }

                                }
                            }
                        });
        subscriptions.add(subscription);
    }


}
