/*
 * Drives a content-list view for recommended news. It fetches the first page, further pages, hot
 * items, ads and per-item read counts through a Retrofit service, and it changes cached content
 * rows in the local database. Each network call subscribes on the io scheduler, delivers on the
 * main thread and is added to the inherited subscriptions collection. Its callbacks turn OK
 * replies into view updates and turn failures into messages resolved by ExceptionHandler. Database
 * work opens the writable database, performs one operation and closes it, either on a fresh thread
 * with no reply or inside an Observable whose completion triggers a view update on the main
 * thread.
 */
package com.eldario.presenter;

import android.content.Context;

import com.eldario.bean.Advertising;
import com.eldario.bean.vo.ContentVo;
import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.database.DatabaseManager;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.ContentListCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.JsonResolve;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.RecommdNewsService;
import com.eldario.view.ContentListView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendNewsPresenter extends BasePresenter<ContentListView> implements ContentListCallback {

    /**
     * Built once in the constructor from the shared Retrofit instance; every network method in
     * this class goes through it.
     */
    private RecommdNewsService newsService;

    /**
     * Used only as the argument to DatabaseManager.getInstance in the database methods, so the
     * presenter holds it for as long as it lives.
     */
    private Context context;

    public RecommendNewsPresenter(Context context) {
        this.context = context;
        newsService = NetRetrofit2.instance().getRetrofit().create(RecommdNewsService.class);
    }

    @Override
    public void loadRecommendNews() {
        // Loads the first recommended list. A transport error and a non-OK reply both end in
        // showEmptyMessage; only an OK reply reaches showContents with the decoded list.
        Subscription subscription = newsService.getRecommdNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The reply is delivered on the main thread, possibly after the view has
                        // gone, so the UI call is skipped in that case.
                        if (!isViewAttached()) return;
                        getView().showEmptyMessage(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object baseDataResponse) {
                        // The service stream is typed as Object, so each reply is cast here to the
                        // response shape this call expects before it is handled.
                        handleResponse((BaseDataResponse<ArrayList<ContentVo>>) baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<ContentVo>> response) {
                        if (!isViewAttached()) return;

                        if (response.isOk()) {
                            getView().showContents(response.getData());
                        } else {
                            getView().showEmptyMessage(response.getMessage());
                        }
                    }
                });
        // Kept with the presenter's other subscriptions rather than discarded, so it can be
        // unsubscribed together with them.
        subscriptions.add(subscription);
    }

    @Override
    public void loadMoreContents(int tid, String publishDate, int rows) {
        // Fetches a further page keyed by tid and publishDate, with rows items. Unlike the first
        // load, failures here go to showRetry instead of showEmptyMessage, and OK pages go to
        // showMoreContents.
        Subscription subscription = newsService.getPreContent(tid
                , publishDate, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getView().showRetry(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object baseDataResponse) {
                        handleResponse((BaseDataResponse<ArrayList<ContentVo>>) baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<ContentVo>> response) {
                        if (response.isOk()) {
                            getView().showMoreContents(response.getData());
                        } else {
                            getView().showRetry(response.getMessage());
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Writes the given contents on a new thread started for each call and returns at once; the
     * caller gets no result and no error back.
     */
    @Override
    public void saveContents(final ArrayList<ContentVo> contents) {
        //插入原始数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Open, insert and close run one after another on the same thread. The finally
                    // closes the database whether the open or the insert throws, and because the
                    // catch is empty, such a throw is dropped.
                    DatabaseManager.getInstance(context).openWritable();
                    DatabaseManager.getInstance(context).insertContents(contents);
                } catch (Exception e) {

                } finally {
                    DatabaseManager.getInstance(context).close();
                }
            }
        }).start();
    }

    /**
     * Same background pattern as saveContents. It writes the new count for row id.
     */
    @Override
    public void updateReadCount(final int id, final int count) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DatabaseManager.getInstance(context).openWritable();
                    DatabaseManager.getInstance(context).updateCount(id, count);
                } catch (Exception e) {

                } finally {
                    DatabaseManager.getInstance(context).close();
                }
            }
        }).start();
    }

    /**
     * Asks the server for the read record of one content id. The id is wrapped in a one-element
     * array and serialized by Gson, so id 42 is sent as the JSON body [42] with content type
     * application/json. Only the first element of the returned list is shown, at the given list
     * position.
     */
    @Override
    public void loadReadHistory(final int position, final int id) {
        int[] ids = new int[]{id};
        String json = JsonResolve.instance().getGson().toJson(ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

        Subscription subscription = newsService.getContentReadCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;

                        // A transport failure uses showRetry, the same path as a failed page load.
                        getView().showRetry(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object baseDataResponse) {
                        handleResponse((BaseDataResponse<ArrayList<ReadHistoryVo>>) baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<ReadHistoryVo>> response) {
                        if (!isViewAttached()) return;

                        // A non-OK reply, a null list or an empty list all end here without any
                        // view call, so the row keeps what it showed before.
                        if (response.isOk()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                ArrayList<ReadHistoryVo> history = response.getData();
                                getView().showHistoryItem(position, history.get(0));
                            }
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Deletes row id off the main thread, then removes position once the deletion completes.
     */
    @Override
    public void deleteContent(final int position, final int id) {
        // When subscribed, this runs open, delete and close on the io scheduler, then signals
        // completion, which is delivered on the main thread.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                DatabaseManager.getInstance(context).openWritable();
                DatabaseManager.getInstance(context).deleteContent(id);
                DatabaseManager.getInstance(context).close();

                // Completion is sent only after all three database calls return. If any of them
                // throws, onCompleted never runs and the row is not removed from the view.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        getView().removeContent(position);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    /**
     * Stores the new live status for id in the background. It then redraws position with that
     * status.
     */
    @Override
    public void updateLiveStatus(final int id, final int status, final int position) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                DatabaseManager.getInstance(context).openWritable();
                DatabaseManager.getInstance(context).updateLiveStatus(id, status);
                DatabaseManager.getInstance(context).close();

                // As in deleteContent, completion follows the database write, so the view shows
                // the status only after it is stored.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Skip the redraw if the view detached while the write was running on the
                        // io thread.
                        if (!isViewAttached()) return;
                        getView().showLiveStatus(position, status);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Removes the live content row id in the background. It then removes position.
     */
    @Override
    public void deleteLiveContent(final int position, final int id) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                DatabaseManager.getInstance(context).openWritable();
                DatabaseManager.getInstance(context).deleteLiveContent(id);
                DatabaseManager.getInstance(context).close();

                // Signalled after close returns; a throw in the database calls stops it, so the
                // item at position is left in place.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        if (!isViewAttached()) return;
                        getView().removeContent(position);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public void loadRecommendAndHotNews() {
        // Loads recommended and hot items together. An OK list goes to prependContents, a non-OK
        // reply goes to onHotNewsFailed, and a transport error shows nothing.
        Subscription subscription = newsService.getRecommdAndHotNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The attach check is the only step on error; no view method is called
                        // whether or not the view is attached.
                        if (!isViewAttached()) return;

                    }

                    @Override
                    public void onNext(Object baseDataResponse) {
                        handleResponse((BaseDataResponse<ArrayList<ContentVo>>) baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<ContentVo>> response) {
                        if (!isViewAttached()) return;

                        if (response.isOk()) {
                            getView().prependContents(response.getData());
                        } else {
                            getView().onHotNewsFailed(response.getMessage());
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    @Override
    public void loadAds(int page) {
        // Requests ads for the given page with a fixed page size of 100, and hands the reply's
        // data list to showAds while the view is attached.
        Subscription subscription = newsService.getRecommdLsAds(page, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ads failure goes to onAdsFailed, not to the list's empty or retry
                        // states.
                        if (isViewAttached())
                            getView().onAdsFailed(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(Object baseDataResponse) {
                        handleResponse((BaseDataResponse<ArrayList<Advertising>>) baseDataResponse);
                    }

                    public void handleResponse(BaseDataResponse<ArrayList<Advertising>> response) {
                        if (isViewAttached())
                            getView().showAds(response.getData());
                    }
                });
        subscriptions.add(subscription);
    }
}
