/*
 * Loads a user's index header and sends follow, unfollow and visit actions through
 * OrdinaryIndexService. Each call runs on an RxJava IO thread, delivers on the Android main thread
 * and adds its Subscription to the inherited subscriptions collection. Failures of the loads and
 * the follow actions reach the WriterMineListView as a message plus a status code, with network
 * failures given the fixed code 2000. The visit record ignores its result. There is no detach
 * override, so the service field stays set for the presenter's whole lifetime.
 */
package com.eldario.presenter;

import com.eldario.net.BaseResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.WriterMineIndexResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.OrdinaryIndexService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.IndexActionCallback;
import com.eldario.view.WriterMineListView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserIndexPresenter extends BasePresenter<WriterMineListView> implements
        IndexActionCallback {

    /**
     * Built once when the presenter is constructed, and shared by all five request methods.
     */
    private OrdinaryIndexService ordinaryIndexService = NetRetrofit2.instance().getRetrofit().create(
            OrdinaryIndexService.class);

    /**
     * Top info is shown only when both isOk and isSuccess hold. Otherwise showLoadError gets the
     * message and status code. Network failures use the fixed code 2000.
     */
    @Override
    public void loadUserIndex(int userType) {
        Subscription subscribe = ordinaryIndexService.getUserIndexTopInfo(userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WriterMineIndexResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络或数据格式异常
                        if (!isViewAttached()) return;

                        // ExceptionHandler turns the throwable into display text. The code 2000
                        // sets network and parse failures apart from server replies, which carry
                        // their own status code.
                        getView().showLoadError(ExceptionHandler.resolveException(e),2000);

                    }

                    @Override
                    public void onNext(WriterMineIndexResponse writerUserLsResponse) {
                        onUserIndexLoaded(writerUserLsResponse);

                    }

                    public void onUserIndexLoaded(WriterMineIndexResponse writerUserLsResponse) {
                        if (!isViewAttached()) return;
                        // Example: isOk true with isSuccess false goes to the inner else branch,
                        // and isOk false goes to the outer one. Both pass the same getMessage()
                        // and getStatusCode(), so the view cannot tell the two branches apart.
                        if (writerUserLsResponse.isOk()) {
                            if (writerUserLsResponse.isSuccess()) {
                                 getView().showMineIndex(writerUserLsResponse.getData());
                            }else {
                                getView().showLoadError(writerUserLsResponse.getMessage(),writerUserLsResponse.getStatusCode());
                            }

                        } else {
                            getView().showLoadError(writerUserLsResponse.getMessage(),writerUserLsResponse.getStatusCode());
                        }
                    }
                });

        subscriptions.add(subscribe);

    }

    /**
     * Parameters arrive as (pid, userType) but the service takes (userType, pid). Keep that order
     * when changing either side.
     */
    @Override
    public void loadUserIndexByPid(int pid,int userType) {
        Subscription subscribe = ordinaryIndexService.getUserIndexTopInfoByPid(userType,pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WriterMineIndexResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络或数据格式异常
                        if (!isViewAttached()) return;
                        // Same failure handling as loadUserIndex. The fixed code 2000 stands in
                        // for a server status code that does not exist for a network failure.
                        getView().showLoadError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(WriterMineIndexResponse writerUserLsResponse) {
                        onUserIndexLoaded(writerUserLsResponse);

                    }

                    // Same handling as loadUserIndex: both flags are needed to show, and otherwise
                    // the message and status code go to showLoadError.
                    public void onUserIndexLoaded(WriterMineIndexResponse homeIndexResponse ) {
                        if (!isViewAttached()) return;
                        if (homeIndexResponse.isOk()) {
                            if (homeIndexResponse.isSuccess()) {
                                getView().showMineIndex(homeIndexResponse.getData());
                            }else {
                                getView().showLoadError(homeIndexResponse.getMessage(),homeIndexResponse.getStatusCode());
                            }

                        } else {
                            getView().showLoadError(homeIndexResponse.getMessage(),homeIndexResponse.getStatusCode());

                        }
                    }
                });
        subscriptions.add(subscribe);

    }

    /**
     * Sends attentionUser. An ok result's isData goes to showFollowed. Server and network failures
     * go to showFollowError, with network failures using code 2000.
     */
    @Override
    public void follow(int userId) {
        // The target userId goes straight to the service. Nothing in the presenter tracks whether
        // this user is already followed.
        Subscription subscribe = ordinaryIndexService.attentionUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络或数据格式异常
                        if (isViewAttached() == false) return;

                        getView().showFollowError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(CheckResponse apiResponse) {
                        onAttentResult(apiResponse);

                    }

                    public void onAttentResult(CheckResponse apiResponse) {
                        if (isViewAttached() == false) return;
                        if (apiResponse.isOk()) {
                            // Only isOk is checked, not isSuccess as in the index loads. The view
                            // gets the Boolean from isData, not a data object.
                            getView().showFollowed(apiResponse.isData());
                        } else {

                            getView().showFollowError(apiResponse.getMessage(),apiResponse.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Sends canceAttentionUser. An ok result's isData goes to showFollowCancelled. Failures go to
     * showCancelFollowError, not showFollowError.
     */
    @Override
    public void cancelFollow(int userId) {
        Subscription subscribe = ordinaryIndexService.canceAttentionUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络或数据格式异常
                        if (isViewAttached() == false) return;

                        getView().showCancelFollowError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(CheckResponse apiResponse) {
                        onCancelAttentResult(apiResponse);

                    }

                    public void onCancelAttentResult(CheckResponse apiResponse) {
                        if (isViewAttached() == false) return;
                        if (apiResponse.isOk()) {
                            // The same ok-only check applies as in follow. The Boolean from isData
                            // goes to the unfollow callback, so the view keeps the follow and
                            // unfollow results apart.
                            getView().showFollowCancelled(apiResponse.isData());
                        } else {

                            getView().showCancelFollowError(apiResponse.getMessage(),apiResponse.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Visit records are sent without feedback. The response and any error are dropped, and the
     * view is never called.
     */
    @Override
    public void addVisitorRecord(int currentId) {
        //将用户的查看记录上传服务器
        Subscription subscribe = ordinaryIndexService.addVisitorRecords(currentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        onVisitorRecorded(baseResponse);

                    }

                    public void onVisitorRecorded(BaseResponse baseResponse) {

                    }
                });
        subscriptions.add(subscribe);
    }

}
