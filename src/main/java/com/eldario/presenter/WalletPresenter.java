/*
 * Loads the cash-out page data and submits cash-out requests through WalletApi, reporting results
 * to a CashOutView. Both requests run on the io scheduler, deliver on the Android main thread, are
 * added to the inherited subscriptions collection and touch the view only while isViewAttached
 * holds. Errors pass a message and a status code to the view: transport failures put the fixed
 * value 2000 in the code argument, while server replies pass their own getStatusCode. The cash-out
 * call also forwards the reply's data with its errors, and on success passes the requested amount
 * back as a float.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.CashOutVo;
import com.eldario.main.wallet.fragment.api.WalletApi;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.StringPairCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.view.CashOutView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 钱包
 */
public class WalletPresenter extends BasePresenter<
        CashOutView> implements StringPairCallback {

    /**
     * Created in the constructor from the shared Retrofit instance and never reassigned in this
     * class.
     */
    private WalletApi walletService;

    public WalletPresenter() {
        walletService = NetRetrofit2.instance().getRetrofit().create(WalletApi.class);
    }


    /**
     * 获取提现信息
     */
    @Override
    public void loadCashOutPage() {
        Subscription subscription =
                walletService.getCashOutPage()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseDataResponse<CashOutVo>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isViewAttached()) {
                                    // A transport failure has no server code, so the constant 2000
                                    // fills the code argument. The view cannot tell this apart
                                    // from a server reply that itself carries the code 2000.
                                    getView().
                                            showCashOutPageError(ExceptionHandler.resolveException(e), 2000);
                                }
                            }

                            @Override
                            public void onNext(BaseDataResponse<CashOutVo> response) {
                                if (isViewAttached()) {
                                    if (response.isOk()) {
                                        getView().showCashOut(response.getData());
                                    } else {
                                        // A not-ok reply passes the server's message and its
                                        // status code, so the view can branch on the code.
                                        getView().showCashOutPageError(response.getMessage(), response.getStatusCode());
                                    }
                                }
                            }
                        });
        subscriptions.add(subscription);
    }


    /**
     * 提现
     */
    @Override
    public void cashOut(String token, final String amount) {
        // amount stays the string the caller passed. It is sent as-is and is parsed only when
        // success is reported.
        Subscription subscription =
                walletService.postCashMoney(token, amount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseDataResponse<String>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isViewAttached()) {
                                    // The data argument is null here because no reply arrived.
                                    getView().showCashOutError(
                                            ExceptionHandler.resolveException(e), 2000, null);
                                }
                            }

                            @Override
                            public void onNext(BaseDataResponse<String> response) {
                                if (isViewAttached()) {
                                    // isOk with isSuccess false is handled exactly like a non-ok
                                    // reply: the message, status code and data all go to
                                    // showCashOutError.
                                    if (response.isOk()) {
                                        if (response.isSuccess()) {
                                            // Float.valueOf parses the string that was sent, so
                                            // "12.50" becomes 12.5f. It throws
                                            // NumberFormatException if the string is not a number.
                                            getView().showCashOutSuccess(Float.valueOf(amount), response.getData());
                                        } else {
                                            getView().showCashOutError(response.getMessage(),
                                                    response.getStatusCode(), response.getData());

                                        }
                                    } else {
                                        getView().showCashOutError(response.getMessage(),
                                                response.getStatusCode(), response.getData());
                                    }
                                }
                            }
                        });
        subscriptions.add(subscription);

    }
}
