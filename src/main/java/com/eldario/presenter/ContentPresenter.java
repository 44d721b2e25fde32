/*
 * Loads paged content for a geographic area, and read counts for single content items, using
 * RxJava Observables from AreaService. Each request subscribes on the io scheduler, delivers on
 * the Android main thread and adds its Subscription to the inherited subscriptions collection.
 * Every callback that touches the view first checks isViewAttached. The page load reports errors
 * through showError, while the read-history load stays silent on any failure. detach runs the base
 * class detach and then drops the service.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.RangeCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.JsonResolve;
import com.eldario.net.response.ContentLsResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.AreaService;
import com.eldario.view.ContentLsView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 地区内容列表
 */

public class ContentPresenter extends
        BasePresenter<ContentLsView> implements RangeCallback {

    private AreaService areaService;

    /**
     * No view is passed in here; callbacks reach it through the inherited getView after checking
     * isViewAttached.
     */
    public ContentPresenter() {
        areaService = NetRetrofit2.instance().getRetrofit().create(AreaService.class);
    }


    /**
     * 获取地区内容
     */
    @Override
    public void loadAreaContents(int geoId, int page, int rows) {
        // rows is passed through unchanged for paging. Earlier pages are not tracked here.
        Subscription subscription =
                areaService.getGeoAreaContent(geoId, page, rows)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ContentLsResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The check runs on the main thread after delivery, so a view that
                                // detached while the request was in flight gets nothing.
                                if (!isViewAttached()) {
                                    return;
                                }
                                getView().showError(ExceptionHandler.resolveException(e));
                            }

                            @Override
                            public void onNext(ContentLsResponse response) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                // The page data goes to showContentLs as one block; its size is
                                // not checked against page or rows.
                                if (response.isOk()) {
                                    getView().showContentLs(response.getData());
                                } else {
                                    getView().showError(response.getMessage());
                                }
                            }
                        });
        // Adding to the inherited collection keeps this subscription tracked with the others this
        // presenter starts.
        subscriptions.add(subscription);
    }


    /**
     * 获得阅读记录
     */
    @Override
    public void loadReadHistory(final int position, int id) {
        // The service takes an array of ids, so a single id such as 42 is wrapped and serialized
        // to the JSON text [42].
        int[] list = new int[]{id};
        String JsonBody = JsonResolve.instance().getGson().toJson(list);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonBody);
        Subscription subscription =
                areaService.getContentReadCount(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseDataResponse<ArrayList<ReadHistoryVo>>>() {
                            @Override
                            public void onCompleted() {
                            }

                            // Failures are dropped: neither onError nor a not-ok response leads to
                            // any view call.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(BaseDataResponse<ArrayList<ReadHistoryVo>> response) {
                                if (!isViewAttached()) {
                                    return;
                                }
                                if (response.isOk()) {
                                    // Only the first entry is used, which matches the single id
                                    // sent. A null or empty list leads to no call.
                                    if (response.getData() != null && response.getData().size() > 0) {
                                        ArrayList<ReadHistoryVo> list = response.getData();
                                        // position is the caller's own index, carried through
                                        // unchanged and returned with the record so the view can
                                        // match the reply to its request.
                                        getView().showHistoryItem(position, list.get(0));
                                    }
                                }
                            }
                        });
        subscriptions.add(subscription);

    }

    @Override
    public void detach() {
        super.detach();
        // Cleared after super.detach, so a load started later would dereference a null service.
        areaService = null;
    }
}
