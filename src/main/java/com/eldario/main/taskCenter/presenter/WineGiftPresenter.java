/*
 * Drives the wine gift goods screen through three network calls on a Retrofit service built once
 * in the constructor: loading the goods detail, checking whether the goods can be exchanged, and
 * performing the exchange. The ExchangeGoodsPresenter methods map onto these: fetchItem loads the
 * detail, removeItem runs the check and fetchItemPage sends the exchange. Each call runs on the io
 * scheduler and delivers on the Android main thread. It reports to the WineGiftView only while a
 * view is attached, and every subscription is added to the inherited subscriptions collection.
 */
package com.eldario.main.taskCenter.presenter;

import com.eldario.bean.WineGiftGoodsDetail;
import com.eldario.main.taskCenter.view.WineGiftView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WineGiftDetailService;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 美酒实物详情/领取
 */

public class WineGiftPresenter extends BasePresenter<WineGiftView> implements ExchangeGoodsPresenter {

    /**
     * Created from the shared Retrofit instance; all three methods send their requests through it.
     */
    private WineGiftDetailService giftService;

    public WineGiftPresenter() {
        giftService = NetRetrofit2.instance().getRetrofit().create(WineGiftDetailService.class);
    }

    @Override
    public void fetchItem(int id) {
        // A transport failure goes to showStatus with the fixed code 2000 and the message
        // ExceptionHandler resolves. A server reply that is not ok reports its own status code and
        // message through the same method.
        Subscription subscription = giftService.getWineGiftDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse<WineGiftGoodsDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showStatus(2000, ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse<WineGiftGoodsDetail> dataResponse) {
                        handleResponse(dataResponse);
                    }

                    private void handleResponse(BaseDataResponse<WineGiftGoodsDetail> dataResponse) {
                        // The view may have detached while the request was in flight; in that case
                        // the result is dropped rather than pushed to it.
                        if (isViewAttached()) {
                            if (dataResponse.isOk()) {
                                getView().showGoodsDetail(dataResponse.getData());
                            } else {
                                getView().showStatus(dataResponse.getStatusCode(), dataResponse.getMessage());
                            }
                        }
                    }
                });
        // Added to the inherited collection; nothing in this class unsubscribes it.
        subscriptions.add(subscription);
    }

    @Override
    public void removeItem(int id) {
        // The check's outcome reaches the view only as showLoading when the server answers ok, or
        // as showError otherwise, with either the server's code or the fixed 2000. There is no
        // other callback for a passed check.
        Subscription subscription = giftService.checkIsCanExchange(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showError(2000, ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse dataResponse) {
                        handleResponse(dataResponse);
                    }

                    private void handleResponse(BaseDataResponse dataResponse) {
                        if (isViewAttached()) {
                            if (dataResponse.isOk()) {
                                getView().showLoading();
                            } else {
                                getView().showError(dataResponse.getStatusCode(), dataResponse.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void fetchItemPage(int goodsId, int page) {
        // goodsId and page are passed to exchangeGift in that order. Every failure path, whether a
        // transport error, a reply that is not ok, or an ok reply without success, ends in
        // showWarning.
        Subscription subscription = giftService.exchangeGift(goodsId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showWarning(2000, ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse dataResponse) {
                        handleResponse(dataResponse);
                    }

                    private void handleResponse(BaseDataResponse dataResponse) {
                        if (isViewAttached()) {
                            if (dataResponse.isOk()) {
                                // Both isOk and isSuccess must hold; this is the only path in the
                                // class that calls hideLoading.
                                if (dataResponse.isSuccess()) {
                                    getView().hideLoading();
                                } else {
                                    getView().showWarning(dataResponse.getStatusCode(), dataResponse.getMessage());
                                }
                            } else {
                                getView().showWarning(dataResponse.getStatusCode(), dataResponse.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
