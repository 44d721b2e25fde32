/*
 * Loads a page of wine-coin goods through a Retrofit service and passes the list or an error
 * message to an attached WineCoinGoodsView. The request runs on the IO scheduler and is observed
 * on the Android main thread. The single emitted BaseDataResponse is cast to a list response and
 * routed by isOk alone. Request errors are turned into messages by
 * ExceptionHandler.resolveException, and the Subscription is stored in the inherited subscriptions
 * collection.
 */
package com.eldario.main.taskCenter.presenter;

import com.eldario.bean.WineCoinGoods;
import com.eldario.main.taskCenter.view.WineCoinGoodsView;
import com.eldario.mvp.BasePresenter;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WineCoinMallService;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WineCoinMallPresenterImpl extends BasePresenter<WineCoinGoodsView> implements WineCoinMallPresenter {
    private WineCoinMallService wineCoinMallService
            = NetRetrofit2.instance().getRetrofit().create(WineCoinMallService.class);

    @Override
    public void loadWineCoinGoods(int position, int itemCount) {
        // position and itemCount go to getWineCoinGoods unchanged; no bounds are checked here.
        Subscription subscription = wineCoinMallService.getWineCoinGoods(position, itemCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onWineCoinGoodsFailed(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ArrayList<WineCoinGoods>>) o);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<WineCoinGoods>> response) {
                        if (isViewAttached()) {
                            // isSuccess is not consulted, so any ok reply, including one whose
                            // list is empty, goes to onWineCoinGoodsLoaded.
                            if (response.isOk()) {
                                getView().onWineCoinGoodsLoaded(response.getData());
                            } else {
                                getView().onWineCoinGoodsFailed(response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
