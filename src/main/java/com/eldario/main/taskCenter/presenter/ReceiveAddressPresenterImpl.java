/*
 * Loads and saves the user's receiving address through a Retrofit service and reports the results
 * to an attached ReceiveAddressView. Both requests run on the IO scheduler and deliver on the
 * Android main thread, where a local handleResponse picks the success or failure callback. Loading
 * succeeds on isOk alone, while saving also requires isSuccess. Request errors are turned into
 * messages by ExceptionHandler.resolveException, and every Subscription goes into the inherited
 * subscriptions collection.
 */
package com.eldario.main.taskCenter.presenter;

import com.eldario.bean.ReceiveAddress;
import com.eldario.main.taskCenter.view.ReceiveAddressView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.SetReceiveAddressService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiveAddressPresenterImpl extends BasePresenter<ReceiveAddressView> implements ReceiveAddressPresenter {

    /**
     * One service proxy per presenter, built from the shared NetRetrofit2 instance and used by
     * both requests.
     */
    private SetReceiveAddressService receiveAddressService
            = NetRetrofit2.instance().getRetrofit().create(SetReceiveAddressService.class);

    @Override
    public void loadReceiveAddress() {
        Subscription subscription = receiveAddressService.getReceiveAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This guard drops the error if the view was detached while the request
                        // was in flight.
                        if (isViewAttached()) {
                            getView().onReceiveAddressFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ReceiveAddress>) o);
                    }

                    public void handleResponse(BaseDataResponse<ReceiveAddress> response) {
                        if (isViewAttached()) {
                            if (response.isOk()) {
                                // The loaded address is handed to the view exactly as getData
                                // returns it, with no null check here.
                                getView().onReceiveAddressLoaded(response.getData());
                            } else {
                                getView().onReceiveAddressFailed(response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void saveReceiveAddress(ReceiveAddress address) {
        // Sends the same four fields in the same order as
        // ExchangeAddressPresenterImpl.updateAddressInfo: phone number, address, address detail,
        // name. A null address throws before the request is built.
        Subscription subscription = receiveAddressService.updateAddressInfo(address.getPhoneNumber(),
                address.getAddress(), address.getAddressDetail(), address.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onSaveAddressFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    public void handleResponse(BaseDataResponse response) {
                        if (isViewAttached()) {
                            // Both isOk and isSuccess must be true for onSaveAddressSuccess; if
                            // either is false, onSaveAddressFailed receives the server's message.
                            if (response.isOk()) {
                                if (response.isSuccess()) {
                                    getView().onSaveAddressSuccess();
                                } else {
                                    getView().onSaveAddressFailed(response.getMessage());
                                }
                            } else {
                                getView().onSaveAddressFailed(response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
