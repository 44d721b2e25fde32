/*
 * Loads exchange records and express information through a Retrofit service and hands the results
 * to an attached ExpressView. Both methods run their request on the IO scheduler and observe it on
 * the Android main thread. Each casts the single emitted value to a typed BaseDataResponse and
 * chooses a loaded or failed callback from isOk alone. Request errors become messages through
 * ExceptionHandler.resolveException, and each Subscription is stored in the inherited
 * subscriptions collection.
 */
package com.eldario.main.taskCenter.presenter;

import com.eldario.bean.ExchangeRecoder;
import com.eldario.bean.ExpressInfo;
import com.eldario.main.taskCenter.view.ExpressView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ExchangeRecordService;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeRecordPresenterImpl extends BasePresenter<ExpressView> implements ExchangeRecordPresenter {

    /**
     * Created once when the presenter is constructed, from the shared NetRetrofit2 Retrofit
     * instance.
     */
    private ExchangeRecordService exchangeRecordService
            = NetRetrofit2.instance().getRetrofit().create(ExchangeRecordService.class);

    @Override
    public void loadExchangeRecords(int flag, int position, int itemCount) {
        Subscription subscription = exchangeRecordService.getExchangRecords(flag, position, itemCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onExchangeRecordsFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: generic types are erased at runtime, so a mismatched
                        // element type would surface only when the view reads the list.
                        handleResponse((BaseDataResponse<ArrayList<ExchangeRecoder>>) o);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<ExchangeRecoder>> response) {
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                // The list from getData is passed as returned, with no null or
                                // empty check here.
                                getView().onExchangeRecordsLoaded(response.getData());
                            } else {
                                getView().onExchangeRecordsFailed(response.getMessage());
                            }
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void loadExpressInfo(int id) {
        Subscription subscription = exchangeRecordService.getExpressInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onExpressInfoFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ExpressInfo>) o);
                    }

                    public void handleResponse(BaseDataResponse<ExpressInfo> response) {
                        if (isViewAttached()) {
                            // Only isOk decides the branch; isSuccess is not checked for either
                            // request in this class.
                            if (response.isOk()) {
                                getView().onExpressInfoLoaded(response.getData());
                            } else {
                                getView().onExpressInfoFailed(response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
