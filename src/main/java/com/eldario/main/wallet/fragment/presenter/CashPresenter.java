/*
 * Loads pages of cash records and hands them to an attached CashView. Each loadPage call makes a
 * request through CashApi, runs it on the Rx io scheduler and delivers the result on the Android
 * main thread. A response that is ok shows its list. A response that is not ok, or a transport
 * error, ends in showError. Each view call first checks isViewAttached, so results that arrive
 * after the view is gone are dropped.
 */
package com.eldario.main.wallet.fragment.presenter;

import com.eldario.bean.WriterPaymentCash;
import com.eldario.main.wallet.fragment.api.CashApi;
import com.eldario.main.wallet.fragment.view.CashView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashPresenter extends BasePresenter<CashView> implements CashPageLoader {

    /**
     * Created once per presenter from the shared NetRetrofit2 Retrofit instance and reused for
     * every page request.
     */
    CashApi cashApi = NetRetrofit2.instance().getRetrofit().create(CashApi.class);

    @Override
    public void loadPage(int page, int rows) {
        Subscription subscribe = cashApi.getCashPage(page, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<ArrayList<WriterPaymentCash>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure has no server status, so ExceptionHandler turns the
                        // throwable into a message and the fixed value 2000 fills the code
                        // argument.
                        if (isViewAttached())
                            getView().showError(ExceptionHandler.resolveException(e), 2000);
                    }

                    @Override
                    public void onNext(BaseDataResponse<ArrayList<WriterPaymentCash>> arrayListBaseDataResponse) {
                        handleResponse(arrayListBaseDataResponse);
                    }

                    void handleResponse(BaseDataResponse<ArrayList<WriterPaymentCash>> stringBaseDataResponse) {
                        if (isViewAttached()) {
                            // When the server answers but isOk is false, its own message and
                            // status code are shown instead of the list.
                            if (stringBaseDataResponse.isOk())
                                getView().showCashList(stringBaseDataResponse.getData());
                            else
                                getView().showError(stringBaseDataResponse.getMessage(),
                                        stringBaseDataResponse.getStatusCode());
                        }
                    }
                });
        // Stored in the subscriptions collection inherited from BasePresenter, one entry per
        // loadPage call.
        subscriptions.add(subscribe);
    }
}
