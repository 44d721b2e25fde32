/*
 * Presenter that fetches the invite QR code through QrCodeApi and hands it to QrCodeView. The
 * request runs on the io scheduler with callbacks on the main thread, and the Subscription joins
 * the inherited subscriptions collection. Every view call first checks isViewAttached.
 */
package com.eldario.main.invate.presenter;

import com.eldario.bean.InviteQrCode;
import com.eldario.main.invate.api.QrCodeApi;
import com.eldario.main.invate.view.QrCodeView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QrCodePresenterImpl extends BasePresenter<QrCodeView> implements QrCodePresenter {

    private QrCodeApi qrCodeApi;

    public QrCodePresenterImpl() {
        // The API proxy comes from the shared NetRetrofit2 Retrofit instance when the presenter is
        // constructed.
        qrCodeApi = NetRetrofit2.instance().getRetrofit().create(QrCodeApi.class);
    }

    @Override
    public void loadQrCode() {
        // subscribeOn acts on the upstream wherever it sits in the chain, so listing it after
        // observeOn still runs the request on io, while onNext and onError arrive on the main
        // thread.
        Subscription subscription = qrCodeApi.getQrCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseDataResponse<InviteQrCode>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            String errMsg = ExceptionHandler.resolveException(e);
                            getView().showError(errMsg);
                        }

                    }

                    @Override
                    public void onNext(BaseDataResponse<InviteQrCode> baseDataResponse) {
                        handleResponse(baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse<InviteQrCode> dataResponse) {
                        if (isViewAttached()) {

                            if (dataResponse.isOk()) {
                                getView().showQrCode(dataResponse.getData());
                            } else {
                                // A non-ok response shows getStatusMessage, whereas the activity
                                // presenter uses getMessage.
                                getView().showError(dataResponse.getStatusMessage());
                            }
                        }

                    }


                });
        subscriptions.add(subscription);
    }


}
