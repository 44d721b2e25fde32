/*
 * Drives a visitors screen through a VisitorView that BasePresenter holds. Two Retrofit calls
 * fetch a page of visitors and the visitor count, and an RxJava request marks visitor data as read
 * and hides the notify tip. Most callbacks check isViewAttached() before getView(), so results for
 * a detached view are dropped. The Rx subscription goes into the inherited subscriptions
 * collection, while release() cancels the two stored Calls and drops the service.
 */
package com.eldario.presenter;

import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.ResultCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.VisitorCountResponse;
import com.eldario.net.response.VisitorsResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.VisitorsService;
import com.eldario.view.VisitorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VisitorsPresenterImpl extends BasePresenter<VisitorView> implements ResultCallback{

    VisitorsService service;
    private Call<VisitorsResponse> visitorsCall;
    private Call<VisitorCountResponse> visitorCountCall;

    /**
     * No view is passed in. Callbacks get it from BasePresenter through getView().
     */
    public VisitorsPresenterImpl() {
        service = NetRetrofit2.instance().getRetrofit().create(VisitorsService.class);
    }

    @Override
    public void loadVisitors(int page, int pageSize) {
        // page and pageSize page through the visitor list. Each call replaces visitorsCall, so only
        // the newest request can be cancelled.
        visitorsCall = service.getVisitors(page, pageSize);
        visitorsCall.enqueue(new Callback<VisitorsResponse>() {
            @Override
            public void onResponse(Call<VisitorsResponse> call, Response<VisitorsResponse> response) {
                // The body is read before the attachment check. A non-2xx reply has a null body
                // and shows response.message(), for example the reason phrase of a 500.
                VisitorsResponse result = response.body();
                if (isViewAttached()) {
                    if (result == null) {
                        getView().showError(response.message());
                    } else if (result.isOk()) {
                        // The whole response goes to showVisitors, not only its data.
                        getView().showVisitors(result);
                    } else {
                        getView().showError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorsResponse> call, Throwable t) {

                getView().showError(ExceptionHandler.resolveException(t));
            }
        });
    }


    @Override
    public void loadVisitorCount() {
        // Takes no paging arguments. As in loadVisitors, only the newest call is kept for
        // release() to cancel.
        visitorCountCall = service.getVisitorCount();
        visitorCountCall.enqueue(new Callback<VisitorCountResponse>() {
            @Override
            public void onResponse(Call<VisitorCountResponse> call, Response<VisitorCountResponse> response) {
                VisitorCountResponse result = response.body();
                if (isViewAttached()) {
                    if (result == null) {
                        getView().showVisitorCountError(response.message());
                    } else if (result.isOk()) {
                        getView().showVisitorCount(result);
                    } else {
                        getView().showVisitorCountError(result.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorCountResponse> call, Throwable t) {
                if (isViewAttached()) {
                    getView().showVisitorCountError(ExceptionHandler.resolveException(t));
                }
            }
        });
    }

    @Override
    public void clearDataReadNotify() {
        // The request runs on the io scheduler and its result arrives on the Android main thread.
        // onError is empty, so a failed request leaves the tip shown.
        Subscription subscription = service.setDataReadNotify(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handle((BaseDataResponse) o);
            }

            // hideNotifyTip runs only for an ok response with a view still attached.
            public void handle(BaseDataResponse response) {
                if (response.isOk()) {
                    if (isViewAttached()) {
                        getView().hideNotifyTip();
                    }
                }
            }
        });

        // The subscription is added to the inherited subscriptions collection instead of a field,
        // and release() below does not touch it.
        subscriptions.add(subscription);
    }

    /**
     * After this, service is null, so calling loadVisitors, loadVisitorCount or
     * clearDataReadNotify again throws NullPointerException.
     */
    public void release() {
        if (visitorsCall != null) {
            visitorsCall.cancel();
            visitorsCall = null;
        }
        if (visitorCountCall != null) {
            visitorCountCall.cancel();
            visitorCountCall = null;
        }
        if (service != null) {
            service = null;
        }
    }

}
