/*
 * Starts, closes and resumes a live push stream, and reports shares and broadcast breaks, through
 * ZhiBoService, passing results to a PushDirectView. Each LongCallback method builds an Rx request
 * that runs on the io scheduler and delivers to its subscriber on the Android main thread. There,
 * handleResponse branches on isOk. openPusher and continuePusher both return a PushDirectVo but
 * feed different view methods: showPushDirect for a new push, updatePushDirect for a resumed one,
 * each with its own error callback. No Subscription is stored, so no request can be cancelled from
 * here.
 */
package com.eldario.presenter;

import android.util.Log;

import com.eldario.bean.vo.PushDirectVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ZhiBoService;
import com.eldario.mvp.LongCallback;
import com.eldario.view.PushDirectView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作者底部主播推流
 */

public class LivePushPresenter implements LongCallback {

    /**
     * Receives all results; it is set once in the constructor and never reassigned in this class.
     */
    private com.eldario.view.PushDirectView view;
    private ZhiBoService service;

    public LivePushPresenter(PushDirectView view) {
        this.view = view;
        // Retrofit builds the ZhiBoService implementation from the shared NetRetrofit2 instance;
        // detach is the only place that clears it.
        service= NetRetrofit2.instance().getRetrofit().create(ZhiBoService.class);
    }

    /**
     * After this, any LongCallback method dereferences the null service, so none may be called
     * again.
     */
    public void detach() {

        if(service!=null){
            service=null;
        }
    }

    @Override
    public void openPusher(long id) {

        // The returned Subscription is discarded, so nothing in this class can unsubscribe the
        // request once started.
        service.openPusher(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse<PushDirectVo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(".......test...........",String.valueOf(e.getMessage()));
                // Failures arrive as a Throwable that ExceptionHandler turns into a message; with
                // no server status available, the fixed code 2000 fills the code argument.
                view.showError(ExceptionHandler.resolveException(e),2000);
            }

            @Override
            public void onNext(BaseDataResponse<PushDirectVo> directVoBaseDataResponse) {
                handleResponse(directVoBaseDataResponse);
            }

            public void handleResponse(BaseDataResponse<PushDirectVo> response){
                if(view==null){
                    return;
                }
                // isOk picks the branch: an ok reply shows its PushDirectVo, while a refused open
                // yields showError with the server's message and statusCode and shows no data.
                if(response.isOk()){
                    view.showPushDirect(response.getData());
                }else{
                    view.showError(response.getMessage(),response.getStatusCode());
                }
            }
        });
    }

    @Override
    public void closePusher(long id) {
        // Closes the pusher; for an ok reply, isSuccess is passed straight to showClosed.
        service.closePusher(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(view==null){
                    return;
                }
                // Close failures go to showCloseError rather than showError, so the view can keep
                // them apart from open failures.
                view.showCloseError(ExceptionHandler.resolveException(e),2000);
            }

            @Override
            public void onNext(BaseDataResponse<Boolean> booleanBaseDataResponse) {
                handleResponse(booleanBaseDataResponse);
            }

            public void handleResponse(BaseDataResponse<Boolean> response){
                if(view==null){
                    return;
                }
                if(response.isOk()){
                    view.showClosed(response.isSuccess());
                }else{
                    view.showCloseError(response.getMessage(),response.getStatusCode());
                }
            }
        });
    }

    @Override
    public void continuePusher(long id) {

        service.continuePusher(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse<PushDirectVo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(view==null){
                    return;
                }
                view.showError(ExceptionHandler.resolveException(e),2000);
            }

            @Override
            public void onNext(BaseDataResponse<PushDirectVo> directVoBaseDataResponse) {
                handleResponse(directVoBaseDataResponse);
            }

            public void handleResponse(BaseDataResponse<PushDirectVo> response){
                if(view==null){
                    return;
                }
                if(response.isOk()){
                    // A resumed push updates the existing display through updatePushDirect instead
                    // of showPushDirect.
                    view.updatePushDirect(response.getData());
                }else{
                    // Rejections surface through showContinueError, not the generic showError used
                    // by openPusher.
                    view.showContinueError(response.getMessage(),response.getStatusCode());
                }
            }
        });
    }

    @Override
    public void reportShare(int pid, long id) {

        // Fire-and-forget: the share report's reply and any error are received and dropped, and
        // the view is never told.
        service.shareCallBack(pid, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseDataResponse<Boolean> booleanBaseDataResponse) {
                handleResponse(booleanBaseDataResponse);
            }

            public void handleResponse(BaseDataResponse<Boolean> response){

            }
        });
    }

    @Override
    public void breakMineBroadcast(long id) {
        // Same fire-and-forget shape as reportShare, but the reply is a CheckResponse; nothing
        // reaches the view.
        service.breakMineBroadCast(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CheckResponse checkResponse) {
                handleResponse(checkResponse);
            }

            public void handleResponse(CheckResponse response){

            }
        });
    }
}
