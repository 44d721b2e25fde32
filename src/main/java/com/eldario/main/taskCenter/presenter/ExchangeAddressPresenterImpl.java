/*
 * Sends exchange requests through a Retrofit service and reports each outcome to an attached
 * TaskExchangeView. Every method follows one pattern. It builds an Observable from the service,
 * runs it on the IO scheduler and delivers results on the Android main thread. A local
 * handleResponse then turns the single emitted BaseDataResponse into a success or failure
 * callback. Request errors pass through ExceptionHandler.resolveException to become the failure
 * message, and each Subscription is added to the inherited subscriptions collection; the methods
 * do not depend on one another's order.
 */
package com.eldario.main.taskCenter.presenter;

import com.eldario.bean.ReceiveAddress;
import com.eldario.main.taskCenter.view.TaskExchangeView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ExchangeInputAddService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeAddressPresenterImpl extends BasePresenter<TaskExchangeView> implements ExchangeAddressPresenter {
    /**
     * Service proxy created once per presenter from the shared NetRetrofit2 instance; all three
     * requests go through it.
     */
    private ExchangeInputAddService exchangeInputAddService
            = NetRetrofit2.instance().getRetrofit().create(ExchangeInputAddService.class);

    @Override
    public void updateAddressInfo(ReceiveAddress address) {
        // The four address fields are read before any request is built, so a null address throws
        // here on the caller's thread. They are passed in the order phone number, address, address
        // detail, name, which must match the parameter order of the service method.
        Subscription subscription = exchangeInputAddService.updateAddressInfo(address.getPhoneNumber(),
                address.getAddress(), address.getAddressDetail(), address.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may have been detached while the request ran; this check drops
                        // the error instead of calling into it.
                        if (isViewAttached()) {
                            getView().onUpdateAddressFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so this cast relies on the service's
                        // Observable emitting a BaseDataResponse.
                        handleResponse((BaseDataResponse) o);
                    }

                    public void handleResponse(BaseDataResponse response) {
                        if (isViewAttached()) {
                            // Success needs both flags: isOk true and then isSuccess true. If
                            // either is false, the server's message goes to onUpdateAddressFailed,
                            // so the view cannot tell the two failures apart.
                            if (response.isOk()) {
                                if (response.isSuccess()) {
                                    getView().onUpdateAddressSuccess();
                                } else {
                                    getView().onUpdateAddressFailed(response.getMessage());
                                }
                            } else {
                                getView().onUpdateAddressFailed(response.getMessage());
                            }
                        }
                    }
                });
        // Recorded in the inherited subscriptions collection, the only reference the presenter
        // keeps to this request.
        subscriptions.add(subscription);
    }

    @Override
    public void checkIsCanExchange(int goodsId) {
        Subscription subscription = exchangeInputAddService.checkIsCanExchange(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Request errors report the fixed code 2000, whereas a server reply
                            // reports its own status code, so onCheckExchangeFailed receives a
                            // code on both paths.
                            getView().onCheckExchangeFailed(2000, ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    public void handleResponse(BaseDataResponse response) {
                        if (isViewAttached()) {
                            // Only isOk is checked here; unlike the address update and the gift
                            // exchange, isSuccess is not consulted.
                            if (response.isOk()) {
                                getView().onCheckExchangeSuccess();
                            } else {
                                getView().onCheckExchangeFailed(response.getStatusCode(), response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void exchangeGift(int id, int phoneRecharge) {
        Subscription subscription = exchangeInputAddService.exchangeGift(id, phoneRecharge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onExchangeGiftFailed(2000, ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    public void handleResponse(BaseDataResponse response) {
                        if (isViewAttached()) {
                            // Same two-level test as the address update, but both failure branches
                            // also pass getStatusCode so the view can branch on the server's code.
                            if (response.isOk()) {
                                if (response.isSuccess()) {
                                    getView().onExchangeGiftSuccess();
                                } else {
                                    getView().onExchangeGiftFailed(response.getStatusCode(), response.getMessage());
                                }
                            } else {
                                getView().onExchangeGiftFailed(response.getStatusCode(), response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
