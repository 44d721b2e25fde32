/*
 * Loads pages of income records for an attached InComeView. loadPage builds the request through
 * InComeApi, subscribes on the io scheduler and observes on the main thread, so view calls happen
 * on the UI thread. An ok response goes to showInComeList; a failed response or a thrown error
 * goes to showError. Every view call is guarded by isViewAttached, and each subscription is added
 * to the inherited subscriptions collection.
 */
package com.eldario.main.wallet.fragment.presenter;

import com.eldario.bean.WriterPaymentInCome;
import com.eldario.main.wallet.fragment.api.InComeApi;
import com.eldario.main.wallet.fragment.view.InComeView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InComePresenter extends BasePresenter<InComeView> implements InComePageLoader {

    /**
     * One Retrofit-created InComeApi per presenter, taken from the shared NetRetrofit2 instance.
     */
    InComeApi inComeApi = NetRetrofit2.instance().getRetrofit().create(InComeApi.class);

    @Override
    public void loadPage(int page, int rows) {
        Subscription subscribe = inComeApi.getIncomes(page,rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<ArrayList<WriterPaymentInCome>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors without a server response pass the text from ExceptionHandler and
                        // the fixed value 2000 as the code.
                        if (isViewAttached()) {
                            getView().showError(ExceptionHandler.resolveException(e), 2000);
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse<ArrayList<WriterPaymentInCome>> arrayListBaseDataResponse) {
                        handleResponse(arrayListBaseDataResponse);
                    }

                    void handleResponse(BaseDataResponse<ArrayList<WriterPaymentInCome>> arrayListBaseDataResponse) {
                        if (isViewAttached()) {
                            // The server status code goes to showError only when the response
                            // itself reports failure.
                            if (arrayListBaseDataResponse.isOk())
                                getView().showInComeList(arrayListBaseDataResponse.getData());
                            else
                                getView().showError(arrayListBaseDataResponse.getMessage(), arrayListBaseDataResponse.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }
}
