/*
 * Runs three login-screen requests through a QuickLoginService created from the shared Retrofit
 * instance and reports each outcome to a UserActionView. Every request subscribes on the io
 * scheduler, delivers on the Android main thread and is added to the subscriptions inherited from
 * BasePresenter. Each callback checks isViewAttached before touching the view. A reply that
 * arrives but fails isOk goes to the same error method as a thrown error, carrying the server's
 * message instead of the resolved exception text.
 */
package com.eldario.presenter;

import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.TextCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.QuickLoginService;
import com.eldario.view.UserActionView;

import retrofit2.Retrofit;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<UserActionView> implements TextCallback {
    /**
     * Created once in the constructor, shared by all three requests and never reassigned.
     */
    private QuickLoginService loginService;

    public LoginPresenter() {
        Retrofit retrofit = NetRetrofit2.instance().getRetrofit();
        loginService = retrofit.create(QuickLoginService.class);
    }

    /**
     * Calls checkCodeLogin. The returned string goes to showCheckCodeResult, and transport and
     * server errors both go to showWarning.
     */
    @Override
    public void checkCodeLogin(String account) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so the view can be updated directly.
        Subscription subscription = loginService.checkCodeLogin(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The reply may arrive after the view has gone, so every callback returns
                        // early instead of calling getView on a detached presenter.
                        if (!isViewAttached()) return;
                        getView().showWarning(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<String> response) {
                        if (!isViewAttached()) return;
                        // A reply can arrive without a transport error and still be rejected by
                        // the server; isOk chooses between passing on the data and showing the
                        // server's message.
                        if (response.isOk()) getView().showCheckCodeResult(response.getData());
                        else getView().showWarning(response.getMessage());
                    }
                });
        // Hands the request to the inherited subscriptions, as the other two methods also do.
        subscriptions.add(subscription);
    }

    /**
     * Sends account and checkCode to sendSmsCode. The Boolean in the reply drives showSmsCodeSent,
     * and both kinds of failure go to showSmsCodeError.
     */
    @Override
    public void sendSmsCode(String account, String checkCode) {
        Subscription subscription = loginService.sendSmsCode(account, checkCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getView().showSmsCodeError(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> response) {
                        if (!isViewAttached()) return;
                        if (response.isOk()) getView().showSmsCodeSent(response.getData());
                        else getView().showSmsCodeError(response.getMessage());
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Makes the same request as checkCodeLogin but routes the results to showImageCode and
     * showImageCodeError instead.
     */
    @Override
    public void refreshImageCode(String account) {
        // Uses the same endpoint and argument as checkCodeLogin, so a change to that service
        // method affects both; only the view methods called differ.
        Subscription subscription = loginService.checkCodeLogin(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getView().showImageCodeError(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<String> response) {
                        if (!isViewAttached()) return;
                        if (response.isOk()) getView().showImageCode(response.getData());
                        else getView().showImageCodeError(response.getMessage());
                    }
                });
        subscriptions.add(subscription);
    }
}
