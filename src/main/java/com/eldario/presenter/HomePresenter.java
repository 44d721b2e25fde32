/*
 * Runs the home screen's start-up and badge requests against MainService, plus one local cleanup
 * task. Each public request method builds one Retrofit call, runs it on an RxJava IO thread,
 * receives the result on the Android main thread, and adds the Subscription to the inherited
 * subscriptions collection. A handler touches the view only after an isViewAttached check, and
 * several of these methods drop errors, or the whole response, without calling the view.
 * clearExpiredContents works locally instead: a background thread reads the last cleanup time from
 * SpUtils, and once dayInterval days have passed, refreshDailyCount deletes expired rows through
 * DatabaseManager and stores the new time. detach nulls mainService, so no request method may be
 * called after it.
 */
package com.eldario.presenter;

import android.util.Log;

import com.eldario.base.BaseApplication;
import com.eldario.bean.AppVersion;
import com.eldario.bean.IndexRedPackage;
import com.eldario.bean.PushMessage;
import com.eldario.bean.vo.LoginRewardVo;
import com.eldario.bean.vo.SplashVo;
import com.eldario.database.DatabaseManager;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.BaseResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.MainService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.ViewCallback;
import com.eldario.utils.DateTimeUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.view.AppStartView;

import java.util.Date;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<AppStartView> implements ViewCallback {

    //清理过期数据的间隔天数（默认3天）
    private int dayInterval = 3;

    /**
     * Created once per presenter when the instance is constructed, and shared by every request
     * method below until detach sets it to null.
     */
    MainService mainService = NetRetrofit2.instance().getRetrofit().create(
            MainService.class);

    /**
     * Reports the device as daily active. The response and any error are ignored, and the view
     * is never called.
     */
    @Override
    public void reportDailyActive(String deviceId) {
        Subscription subscribe = mainService.addOneStatisticsDau(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        onDailyReported(baseResponse);
                    }

                    public void onDailyReported(BaseResponse baseResponse) {

                    }
                });
        // The subscription is stored even though nothing reads the result, the same as every other
        // request in this class.
        subscriptions.add(subscribe);
    }

    /**
     * Errors are dropped. The view gets showPushMessage only for an ok response with non-null
     * data. In every other case nothing happens.
     */
    @Override
    public void loadPushMessage() {
        Subscription subscribe = mainService.appPush()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<PushMessage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<PushMessage> pushMessageBaseDataResponse) {
                        onPushLoaded(pushMessageBaseDataResponse);

                    }

                    public void onPushLoaded(BaseDataResponse<PushMessage> pushMessageBaseDataResponse) {
                        // The view may detach while the request is in flight. Every handler checks
                        // this before it touches contentRef or getView().
                        if (!isViewAttached()) return;
                        // Both conditions are needed, so an ok response whose payload is null is
                        // skipped instead of being handed to the view as null.
                        if (pushMessageBaseDataResponse.isOk() && pushMessageBaseDataResponse.getData() != null) {

                            contentRef.get().showPushMessage(pushMessageBaseDataResponse.getData());

                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void checkAppUpdate(final int versionCode) {
        // The first argument to appUpdate is always the local value 1. Only the caller's
        // versionCode changes from one call to the next.
        int versionNumber = 1;
        Subscription subscribe = mainService.appUpdate(versionNumber, versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<AppVersion>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike most handlers here, network and parse failures do reach the view.
                        // ExceptionHandler turns the throwable into text for showError.
                        if (!isViewAttached()) return;

                        //网络或数据格式异常
                        contentRef.get().showError(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<AppVersion> appVersionBaseDataResponse) {
                        onUpdateChecked(appVersionBaseDataResponse);
                    }

                    public void onUpdateChecked(BaseDataResponse<AppVersion> appVersionBaseDataResponse) {
                        if (!isViewAttached()) return;

                        // On ok, getData() goes to showAppVersion with no null check. The server's
                        // message is never used: every non-ok reply shows the same fixed text
                        // saying the app is already the latest version.
                        if (appVersionBaseDataResponse.isOk()) {
                            contentRef.get().showAppVersion(appVersionBaseDataResponse.getData());
                        } else {

                            contentRef.get().showError("你已经是最新版本！");

                        }
                    }
                });
        subscriptions.add(subscribe);

    }

    /**
     * Loads splash info for the given screen size. Errors are ignored, so the view may
     * never get cacheSplash.
     */
    @Override
    public void loadSplash(int width, int height) {
        Subscription subscribe = mainService.getSplashInfo(width, height)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<SplashVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<SplashVo> splashVoBaseDataResponse) {
                        onSplashLoaded(splashVoBaseDataResponse);

                    }

                    public void onSplashLoaded(BaseDataResponse<SplashVo> splashVoBaseDataResponse) {
                        if (!isViewAttached()) return;
                        // The splash payload is cached only when the response is ok and carries
                        // data. A null payload or a non-ok reply leaves the view's existing splash
                        // untouched.
                        if (splashVoBaseDataResponse.isOk() && splashVoBaseDataResponse.getData() != null) {
                            getView().cacheSplash(splashVoBaseDataResponse.getData());

                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public synchronized void clearExpiredContents() {
        // The synchronized modifier holds the presenter lock only while the thread is created and
        // started. The date check and any cleanup run later on the new thread, and there
        // refreshDailyCount takes the same lock again.
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String lastTime = SpUtils.getClearRecommendTime(BaseApplication.getInstance());
                    // On the first run no time is saved yet. The method stores the current minute
                    // and skips cleanup, so the first real cleanup comes at least dayInterval days
                    // after the first call.
                    if (StringUtils.isEmpty(lastTime)) {
                        SpUtils.saveClearRecommendTime(BaseApplication.getInstance(),
                                DateTimeUtils.formatDateMinute(new Date()));
                    } else {
                        Date init = DateTimeUtils.parseMinute(lastTime);
                        // Example: with a saved time that daysBetween counts as 3 days before now,
                        // 3 >= 3 and cleanup runs. At 2 days nothing happens and the saved time is
                        // kept, so the count keeps growing from the same start on later calls.
                        int day = DateTimeUtils.daysBetween(init, new Date());
                        if (day >= dayInterval) {
                            //距上次清理超过指定天数时清理过期数据
                            refreshDailyCount();
                        }
                    }
                }
            });
            thread.start();

        } catch (Exception ex) {

        }

    }

    /**
     * 删除过期数据并记录本次清理时间
     */
    private void refreshDailyCount() {
        // Locks the presenter so two cleanup threads never open and close the shared
        // DatabaseManager at once. The timestamp is saved only after the delete returns. If the
        // delete throws, the old time stays and the next clearExpiredContents tries again.
        synchronized (HomePresenter.this) {
            try {
                // The database is opened before the delete. The finally block closes it even when
                // openReadable or deleteExpiredContents throws, so each open here is paired with a
                // close.
                DatabaseManager.getInstance(BaseApplication.getInstance()).openReadable();
                DatabaseManager.getInstance(BaseApplication.getInstance())
                        .deleteExpiredContents(dayInterval);
                //保存时间戳
                SpUtils.saveClearRecommendTime(BaseApplication.getInstance(),
                        DateTimeUtils.formatDateMinute(new Date()));
            } catch (Exception ex) {

            } finally {
                DatabaseManager.getInstance(BaseApplication.getInstance()).close();
            }
        }

    }

    /**
     * A non-null Boolean in an ok response goes to showAttentionTip. Errors are ignored.
     */
    @Override
    public void checkNewAttentDynamic(String publishDate) {
        // The caller's publishDate is passed unchanged to the server, which decides whether newer
        // followed content exists.
        Subscription subscribe = mainService.getIsHavedNewAttentDynamic(publishDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> booleanBaseDataResponse) {
                        onAttentDynamicChecked(booleanBaseDataResponse);
                    }

                    public void onAttentDynamicChecked(BaseDataResponse<Boolean> booleanBaseDataResponse) {
                        if (!isViewAttached()) return;
                        if (booleanBaseDataResponse.isOk() && booleanBaseDataResponse.getData() != null) {
                            getView().showAttentionTip(booleanBaseDataResponse.getData());

                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * A non-null Integer in an ok response goes to showMsgCount. Errors are ignored.
     */
    @Override
    public void loadNotifyMsgNum() {
        // The count is fetched fresh on each call. Nothing is kept in the presenter, so callers
        // must ask again to refresh the badge.
        Subscription subscribe = mainService.getNotifyMsgNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<Integer> integerBaseDataResponse) {
                        onNotifyCountLoaded(integerBaseDataResponse);
                    }

                    public void onNotifyCountLoaded(BaseDataResponse<Integer> integerBaseDataResponse) {
                        if (!isViewAttached()) return;
                        if (integerBaseDataResponse.isOk() && integerBaseDataResponse.getData() != null) {
                            getView().showMsgCount(integerBaseDataResponse.getData());

                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Both network errors and non-ok responses reach the view as showWarning. On isOk, getData()
     * is passed to showRedPackActivity without a null check.
     */
    @Override
    public void checkRedPackActivity() {
        Subscription subscribe = mainService.checkRedPackActivityIsOpen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络或数据格式异常
                        if (!isViewAttached()) return;
                        getView().showWarning(ExceptionHandler.resolveException(e));
                        // The log line runs only after showWarning, and only while the view is
                        // attached, because the early return above skips it.
                        Log.e("error",""+e.getMessage());
                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> booleanMainBaseDataResponse) {
                        onRedPackActivityChecked(booleanMainBaseDataResponse);

                    }

                    public void onRedPackActivityChecked(BaseDataResponse<Boolean> booleanMainBaseDataResponse) {
                        if (!isViewAttached()) return;
                        // A non-ok reply shows the server's message instead of a resolved
                        // exception, so both kinds of failure share the same showWarning path.
                        if (booleanMainBaseDataResponse.isOk()) {
                            getView().showRedPackActivity(booleanMainBaseDataResponse.getData());
                        } else {
                            getView().showWarning(booleanMainBaseDataResponse.getMessage());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Calls the same endpoint as checkRedPackOnOpen. Results go to showRedPackage and failures to
     * showNotice, while checkRedPackOnOpen uses updateRedPackage and showInfo.
     */
    @Override
    public void checkRedPack() {
        Subscription subscribe = mainService.checkRedPackIsOpen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<IndexRedPackage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (!isViewAttached()) return;
                        getView().showNotice(ExceptionHandler.resolveException(e));

                    }

                    @Override
                    public void onNext(BaseDataResponse<IndexRedPackage> IndexRedPackageMainBaseDataResponse) {
                        onRedPackChecked(IndexRedPackageMainBaseDataResponse);

                    }

                    public void onRedPackChecked(BaseDataResponse<IndexRedPackage> IndexRedPackageMainBaseDataResponse) {
                        if (!isViewAttached()) return;
                        if (IndexRedPackageMainBaseDataResponse.isOk()) {

                            // On ok, getData() is passed as is, even when it is null. Only the
                            // isOk flag is checked.
                            getView().showRedPackage(IndexRedPackageMainBaseDataResponse.getData());
                        } else {

                            getView().showNotice(IndexRedPackageMainBaseDataResponse.getMessage());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Calls the same endpoint as checkRedPack but reports through updateRedPackage and showInfo.
     * Keep each pair together when changing either method.
     */
    @Override
    public void checkRedPackOnOpen() {
        Subscription subscribe = mainService.checkRedPackIsOpen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<IndexRedPackage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (!isViewAttached()) return;

                        getView().showInfo(ExceptionHandler.resolveException(e));

                    }

                    @Override
                    public void onNext(BaseDataResponse<IndexRedPackage> IndexRedPackageMainBaseDataResponse) {
                        onRedPackStatusChecked(IndexRedPackageMainBaseDataResponse);

                    }

                    public void onRedPackStatusChecked(BaseDataResponse<IndexRedPackage> IndexRedPackageMainBaseDataResponse) {
                        if (!isViewAttached()) return;
                        if (IndexRedPackageMainBaseDataResponse.isOk()) {

                            // The same ok check as in checkRedPack applies here, but the payload
                            // goes to updateRedPackage, which the view handles apart from
                            // showRedPackage.
                            getView().updateRedPackage(IndexRedPackageMainBaseDataResponse.getData());

                        } else {

                            getView().showInfo(IndexRedPackageMainBaseDataResponse.getMessage());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Sends openRedPacket with a fixed local id rather than a caller value. The response and any
     * error are dropped, and the view is never called.
     */
    @Override
    public void openRedPacket() {
        String id = "";
        Subscription subscribe = mainService.openRedPacket(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse baseDataResponse) {
                        onRedPacketOpened(baseDataResponse);

                    }

                    public void onRedPacketOpened(BaseDataResponse baseDataResponse) {

                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Uses the same fixed local id as openRedPacket. Errors are dropped.
     */
    @Override
    public void loadLoginReward() {
        String id = "";
        Subscription subscribe = mainService.getLoginRewardVo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<LoginRewardVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<LoginRewardVo> loginRewardVoBaseDataResponse) {
                        onLoginRewardLoaded(loginRewardVoBaseDataResponse);

                    }

                    public void onLoginRewardLoaded(BaseDataResponse<LoginRewardVo> loginRewardVoBaseDataResponse) {
                        if (!isViewAttached()) return;
                        // Both isOk and isSuccess must hold. getData() then goes to
                        // showLoginReward without a null check. If either flag fails, the view
                        // hears nothing.
                        if (loginRewardVoBaseDataResponse.isOk() && loginRewardVoBaseDataResponse.isSuccess()) {
                            getView().showLoginReward(loginRewardVoBaseDataResponse.getData());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * The base detach runs first, and then the service is nulled. From then on, any request method
     * here would dereference a null mainService, so none may be called after detach.
     */
    @Override
    public void detach() {
        super.detach();
        mainService = null;
    }
}
