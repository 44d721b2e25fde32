/*
 * RxJava subscriber base for BaseDataResponse results. On each onNext it logs the user out through
 * LoginUtils when the status code is 1002.
 */
package com.eldario.net.retrofit;

import com.eldario.base.BaseApplication;
import com.eldario.net.BaseDataResponse;
import com.eldario.utils.LoginUtils;

import rx.Subscriber;

public abstract class TjttSubscribe<T> extends Subscriber<BaseDataResponse<T>> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(BaseDataResponse<T> response) {
        // Other codes do nothing here, so a subclass that overrides onNext must call super to keep
        // this logout.
        if (response.getStatusCode() == 1002){
            LoginUtils.logout(BaseApplication.getInstance());
        }

    }
    /**
     * This method is package-private and abstract, so every concrete subclass has to be declared
     * in this package.
     */
    abstract void onTjttError(String message, int code);


}
