/*
 * Fetches the wallet balance from MineWailletService on an RxJava IO thread and reports to the
 * WalletDetailView on the Android main thread, adding the Subscription to the inherited
 * subscriptions collection.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.WailletVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.MineWailletService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.StartCallback;
import com.eldario.view.WalletDetailView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WalletPresenter2 extends BasePresenter<WalletDetailView> implements StartCallback {

    /**
     * The Retrofit proxy is built with the presenter. There is no detach override, so it is never
     * cleared.
     */
    private MineWailletService walletService = NetRetrofit2.instance().getRetrofit().create(
            MineWailletService.class);

    @Override
    public void loadWallet() {
        // Every call sends a fresh request. Nothing is cached here, so the view shows whatever the
        // latest reply holds.
        Subscription subscribe = walletService.getWalletMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<WailletVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        // Network or parse failures reuse the showLoadError path with the fixed
                        // code 2000.
                        getView().showLoadError(ExceptionHandler.resolveException(e),2000);

                    }

                    @Override
                    public void onNext(BaseDataResponse<WailletVo> responseBaseDataResponse) {
                        onWalletLoaded(responseBaseDataResponse);

                    }

                    public void onWalletLoaded(BaseDataResponse<WailletVo> responseBaseDataResponse) {
                        if (!isViewAttached()) return;
                        // Only isOk is checked, and getData() goes to showWallet with no null
                        // check. A non-ok reply passes the server's message and its own status
                        // code, which differ from the fixed 2000 used for network failures.
                        if (responseBaseDataResponse.isOk()) {
                            getView().showWallet(responseBaseDataResponse.getData());
                        } else {
                            getView().showLoadError(responseBaseDataResponse.getMessage(),responseBaseDataResponse.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscribe);


    }
}
