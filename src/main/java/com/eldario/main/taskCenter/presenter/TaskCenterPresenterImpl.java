/*
 * Drives the task center screen. Each method issues one request through a shared TaskCenterService
 * proxy and reports the outcome to an attached TaskCenterView. Requests run on the IO scheduler
 * and their results arrive on the Android main thread, where a local handleResponse chooses a
 * loaded or failed callback. Sign detail and task gold test only isOk, while sign-in, task detail,
 * task subjects, active gold and reward records also require isSuccess. Request errors become
 * messages through ExceptionHandler.resolveException, except for task detail. Every Subscription
 * is kept in the inherited subscriptions collection, and none of the methods needs another to run
 * first.
 */
package com.eldario.main.taskCenter.presenter;

import com.eldario.bean.AdsSubject;
import com.eldario.bean.RewardRecord;
import com.eldario.bean.data.ActiveData;
import com.eldario.bean.data.TaskDetailData;
import com.eldario.bean.vo.SignDetail;
import com.eldario.main.taskCenter.view.TaskCenterView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.TaskCenterService;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskCenterPresenterImpl extends BasePresenter<TaskCenterView> implements TaskCenterPresenter {

    /**
     * Created at construction from the shared NetRetrofit2 Retrofit instance and used by all seven
     * requests.
     */
    private TaskCenterService taskCenterService
            = NetRetrofit2.instance().getRetrofit().create(TaskCenterService.class);

    @Override
    public void loadUserSignDetail() {
        // Network work runs on the IO scheduler and results are observed on the main thread, so
        // the view callbacks below may update UI widgets.
        Subscription subscription = taskCenterService.getUserSignDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Nothing happens on completion; all reporting is done in onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Request errors carry the fixed code 2000, while a server failure
                            // below carries the response's own status code, so onSignDetailFailed
                            // always receives a code.
                            getView().onSignDetailFailed(2000, ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber yields only Object, so this cast relies on the
                        // service emitting a BaseDataResponse.
                        handleResponse((BaseDataResponse<SignDetail>) o);
                    }

                    public void handleResponse(BaseDataResponse<SignDetail> signDetailBaseDataResponse) {
                        if (isViewAttached()) {
                            // Only isOk is checked: an ok reply reaches onSignDetailLoaded even if
                            // isSuccess is false.
                            if (signDetailBaseDataResponse.isOk()) {
                                getView().onSignDetailLoaded(signDetailBaseDataResponse.getData());
                            } else {
                                // The status code is passed along with the message so the view can
                                // branch on the server's code.
                                getView().onSignDetailFailed(signDetailBaseDataResponse.getStatusCode(),
                                        signDetailBaseDataResponse.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void signIn() {
        Subscription subscription = taskCenterService.postSign("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onSignFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    public void handleResponse(BaseDataResponse signDetailBaseDataResponse) {
                        if (isViewAttached()) {
                            // A reply that is not ok and one that is ok but unsuccessful both end
                            // in onSignFailed with the server's message.
                            if (signDetailBaseDataResponse.isOk()) {
                                if (signDetailBaseDataResponse.isSuccess()) {
                                    // This branch is reached only when isSuccess is true, so the
                                    // flag handed to onSignSuccess is always true.
                                    getView().onSignSuccess(signDetailBaseDataResponse.isSuccess());
                                } else {
                                    getView().onSignFailed(signDetailBaseDataResponse.getMessage());
                                }
                            } else {
                                getView().onSignFailed(signDetailBaseDataResponse.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadTaskDetail() {
        Subscription subscription = taskCenterService.getTaskDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of this request are not reported to the view.
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<TaskDetailData>) o);
                    }

                    public void handleResponse(BaseDataResponse<TaskDetailData> taskDetailData) {
                        // A reply that does arrive is still reported: onTaskDetailLoaded needs
                        // both isOk and isSuccess, and otherwise onTaskDetailFailed receives the
                        // server's message. Only the request-error path stays silent.
                        if (isViewAttached()) {
                            if (taskDetailData.isOk()) {
                                if (taskDetailData.isSuccess()) {
                                    getView().onTaskDetailLoaded(taskDetailData.getData());
                                } else {
                                    getView().onTaskDetailFailed(taskDetailData.getMessage());
                                }
                            } else {
                                getView().onTaskDetailFailed(taskDetailData.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadTaskSubject() {
        Subscription subscription = taskCenterService.getTaskSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onTaskSubjectFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ArrayList<AdsSubject>>) o);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<AdsSubject>> adsSubjects) {
                        if (isViewAttached()) {
                            if (adsSubjects.isOk()) {
                                // Both flags must be true before the subject list reaches
                                // onTaskSubjectLoaded; the list is passed as returned.
                                if (adsSubjects.isSuccess()) {
                                    getView().onTaskSubjectLoaded(adsSubjects.getData());
                                } else {
                                    getView().onTaskSubjectFailed(adsSubjects.getMessage());
                                }
                            } else {
                                getView().onTaskSubjectFailed(adsSubjects.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadActiveGold() {
        Subscription subscription = taskCenterService.getActiveGold("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onActiveGoldFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ActiveData>) o);
                    }

                    public void handleResponse(BaseDataResponse<ActiveData> activeDataBaseDataResponse) {
                        if (isViewAttached()) {
                            if (activeDataBaseDataResponse.isOk()) {
                                // Both isOk and isSuccess must be true for onActiveGoldLoaded;
                                // either false routes the server's message to onActiveGoldFailed.
                                if (activeDataBaseDataResponse.isSuccess()) {
                                    getView().onActiveGoldLoaded(activeDataBaseDataResponse.getData());
                                } else {
                                    getView().onActiveGoldFailed(activeDataBaseDataResponse.getMessage());
                                }
                            } else {
                                getView().onActiveGoldFailed(activeDataBaseDataResponse.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadTaskGold(int taskId) {
        Subscription subscription = taskCenterService.getTaskGold(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onTaskGoldFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    public void handleResponse(BaseDataResponse taskGoldBaseDataResponse) {
                        if (isViewAttached()) {
                            if (taskGoldBaseDataResponse.isOk()) {
                                // Any ok reply counts as a result rather than a failure, and
                                // isSuccess is passed through as a boolean. For example,
                                // onTaskGoldResult(5, false) means the server answered for task 5
                                // with isSuccess false. Only a reply that is not ok goes to
                                // onTaskGoldFailed.
                                getView().onTaskGoldResult(taskId, taskGoldBaseDataResponse.isSuccess());
                            } else {
                                getView().onTaskGoldFailed(taskGoldBaseDataResponse.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadRewardRecord() {
        Subscription subscription = taskCenterService.getRewardRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // The view is checked for attachment first, as in every callback in
                            // this class.
                            getView().onRewardRecordFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ArrayList<RewardRecord>>) o);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<RewardRecord>> rewardRecordBaseDataResponse) {
                        if (isViewAttached()) {
                            if (rewardRecordBaseDataResponse.isOk()) {
                                // Reward records need both isOk and isSuccess; the list from
                                // getData is handed over unchanged.
                                if (rewardRecordBaseDataResponse.isSuccess()) {
                                    getView().onRewardRecordLoaded(rewardRecordBaseDataResponse.getData());
                                } else {
                                    getView().onRewardRecordFailed(rewardRecordBaseDataResponse.getMessage());
                                }
                            } else {
                                getView().onRewardRecordFailed(rewardRecordBaseDataResponse.getMessage());
                            }
                        }
                    }
                });
        // Kept in the inherited subscriptions collection, like every other request here.
        subscriptions.add(subscription);
    }
}
