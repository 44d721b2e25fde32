/*
 * Backs an article list view with two NewsCommonService requests: a paged content load and a
 * read-count lookup for one item. Both run on an RxJava IO thread, deliver on the Android main
 * thread and add their Subscription to the inherited subscriptions collection. The read-count
 * handler carries the caller's list position through to the view, so the result lands on the row
 * that asked for it. detach nulls the service, so neither load may run afterwards.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.JsonResolve;
import com.eldario.net.response.IndexContentLsResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.NewsCommonService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.PairTripleCallback;
import com.eldario.view.IndexContentListView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章列表
 */

public class NewsListPresenter extends BasePresenter<IndexContentListView> implements
        PairTripleCallback {

    /**
     * Built once per presenter when it is constructed, and set to null in detach.
     */
    NewsCommonService newsCommonService = NetRetrofit2.instance().getRetrofit().create(
            NewsCommonService.class);

    @Override
    public void loadReadHistory(final int position,int contentId) {
        // A one-element array is used because the endpoint takes a list of ids. For contentId 42,
        // Gson writes the JSON text [42], which is sent as an application/json body.
        int[] ids = {
                contentId
        };
        String json = JsonResolve.instance().getGson().toJson(ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Subscription subscribe = newsCommonService.getContentReadCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<ArrayList<ReadHistoryVo>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are dropped, so the row at position is not updated on error.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseDataResponse<ArrayList<ReadHistoryVo>> listBaseDataResponse) {
                        onReadCountLoaded(listBaseDataResponse);
                    }

                    public void onReadCountLoaded(BaseDataResponse<ArrayList<ReadHistoryVo>> listBaseDataResponse) {
                        if (!isViewAttached()) return;
                        // Null data and an empty list both fail this check. Only index 0 is read
                        // afterwards, so any extra entries the server returns are ignored.
                        if (listBaseDataResponse.isOk() &&
                                listBaseDataResponse.getData() != null && listBaseDataResponse.getData().size() > 0) {
                            ArrayList<ReadHistoryVo> historyVo = listBaseDataResponse.getData();
                            getView().showHistoryItem(position,historyVo.get(0));
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void loadContents(int pidChannel,int page,int pageSize) {
        // If the view is already detached when this is called, no request is sent at all. The
        // handlers check again because the view can detach while the call is in flight.
        if (!isViewAttached()) return;
        Subscription subscribe = newsCommonService.getContent(pidChannel, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IndexContentLsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getView().showError(ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(IndexContentLsResponse baseDataResponse) {
                        onContentLoaded(baseDataResponse);
                    }

                    public void onContentLoaded(IndexContentLsResponse baseDataResponse) {
                        if (!isViewAttached()) return;
                        // Contents are shown only when isSuccess and isOk both hold. Example:
                        // isSuccess true with isOk false, or isSuccess false, each sends
                        // getMessage() to showError.
                        if (baseDataResponse.isSuccess()) {
                            if (baseDataResponse.isOk()) {
                                getView().showIndexContents(baseDataResponse);
                            } else {

                                getView().showError(baseDataResponse.getMessage());
                            }
                        } else {

                            getView().showError(baseDataResponse.getMessage());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void detach() {
        // The base detach runs before the service is nulled. Calling loadContents or
        // loadReadHistory after this would use a null service.
        super.detach();
        newsCommonService = null;
    }
}
