/*
 * Backs a DirectSeedingView by sending each request through DirectDetailService on the io
 * scheduler and handling results on the Android main thread. Every reply handler checks
 * isViewAttached() before touching the view, and all six subscriptions are added to the inherited
 * subscriptions collection. The success test differs by call: the detail load checks isSuccess(),
 * the status load checks isOk(), follow and cancel need isOk() plus true data, and addTask needs
 * all three. detach() runs the base detach and then nulls the service, so no request may follow
 * it.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.LongValueCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.DirectSeedingInfoResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.DirectDetailService;
import com.eldario.view.DirectSeedingView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DirectDetailPresenter2 extends BasePresenter<DirectSeedingView> implements LongValueCallback {

    /**
     * Created once at construction from the shared NetRetrofit2 Retrofit instance, and set to null
     * in detach().
     */
    private DirectDetailService directDetailService = NetRetrofit2.instance().getRetrofit().create(DirectDetailService.class);

    @Override
    public void loadDirectDetail(long id) {
        Subscription subscription = directDetailService.getDirectDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<DirectSeedingInfoResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // A failed request reports the fixed code 1003 with the resolved
                            // exception text. A rejected reply instead forwards the server's own
                            // status code to the same method.
                            contentRef.get().showDetailError(ExceptionHandler.resolveException(e), 1003);
                        }
                    }

                    @Override
                    public void onNext(DirectSeedingInfoResponse response) {
                        handleSeedingInfo(response);
                    }

                    private void handleSeedingInfo(DirectSeedingInfoResponse response) {
                        if (isViewAttached()) {
                            // This handler alone tests isSuccess() rather than isOk() to decide
                            // between showSeedingInfo and showDetailError.
                            if (response.isSuccess()) {
                                contentRef.get().showSeedingInfo(response);
                            } else {
                                contentRef.get().showDetailError(response.getMessage(), response.getStatusCode());
                            }

                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void follow(int id) {

        Subscription subscription = directDetailService.attentPerson(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseDataResponse<Boolean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // updateStatusText takes the code first and the message second, the
                            // reverse of showDetailError. A network failure here uses the fixed
                            // code 2000.
                            contentRef.get().updateStatusText(2000, ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> booleanResponse) {
                        handleAttent(booleanResponse);
                    }

                    private void handleAttent(BaseDataResponse<Boolean> response) {
                        if (isViewAttached()) {
                            // Both conditions must hold. An ok reply whose Boolean data is false
                            // falls to updateStatusText with the server's code and message, just
                            // like a rejected reply.
                            if (response.isOk() && response.getData()) {
                                contentRef.get().showFollowed();
                            } else {
                                contentRef.get().updateStatusText(response.getStatusCode(), response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);

    }

    @Override
    public void cancelFollow(int id) {
        Subscription subscription = directDetailService.canceAttentPerson(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseDataResponse<Boolean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Cancelling reports through showStatusText, not updateStatusText as
                            // follow does, with the same code-then-message order and the fixed
                            // 2000 on failure.
                            contentRef.get().showStatusText(2000, ExceptionHandler.resolveException(e));
                        }

                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> booleanResponse) {
                        handleCancelAttent(booleanResponse);
                    }

                    private void handleCancelAttent(BaseDataResponse<Boolean> response) {
                        if (isViewAttached()) {
                            // As in follow, an ok reply with false data counts as a failure and
                            // its code and message are shown.
                            if (response.isOk() && response.getData()) {
                                contentRef.get().showFollowCancelled();
                            } else {
                                contentRef.get().showStatusText(response.getStatusCode(), response.getMessage());
                            }
                        }

                    }
                });

        subscriptions.add(subscription);

    }

    @Override
    public void reportShare(int pid, long directId) {

        // The int pid and the long directId are sent in this order. Failures and replies are both
        // ignored, so the view gets no feedback from a share report.
        Subscription subscription = directDetailService.shareCallBack(pid, directId)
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
                    public void onNext(BaseDataResponse<Boolean> booleanResponse) {
                        handleShare(booleanResponse);
                    }

                    private void handleShare(BaseDataResponse<Boolean> response) {

                    }
                });

        subscriptions.add(subscription);

    }

    @Override
    public void loadDirectStatus(long directId) {
        Subscription subscription = directDetailService.getZhiboStatus(directId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseDataResponse<DirectStatusVo>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Failures of the status load go to the generic showError, and only
                            // the DirectStatusVo data is passed on success.
                            contentRef.get().showError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse<DirectStatusVo> statusVoResponse) {
                        handleZhiboStatus(statusVoResponse);
                    }

                    private void handleZhiboStatus(BaseDataResponse<DirectStatusVo> response) {
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                contentRef.get().showDirectStatus(response.getData());
                            } else {
                                contentRef.get().showError(response.getMessage());
                            }

                        }
                    }
                });
        subscriptions.add(subscription);


    }

    /**
     * taskId is final because the callback captures it to tell the view which task was
     * completed.
     */
    @Override
    public void addTask(final int taskId) {
        Subscription subscription = directDetailService.addTask(taskId)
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
                    public void onNext(BaseDataResponse<Boolean> booleanResponse) {
                        handleAddTask(booleanResponse);
                    }

                    private void handleAddTask(BaseDataResponse<Boolean> response) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // showTaskCompleted runs only when isOk, isSuccess and the Boolean data
                        // are all true.
                        if (response.isOk() && response.isSuccess() && response.getData()) {
                            // taskId is handed back unchanged, so the view can mark the task it
                            // asked about. A failed request, handled by the empty onError above,
                            // shows nothing.
                            getView().showTaskCompleted(taskId);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void detach() {
        super.detach();
        // Nulling the service after super.detach() means any request method called later would
        // find directDetailService null.
        this.directDetailService = null;
    }
}
