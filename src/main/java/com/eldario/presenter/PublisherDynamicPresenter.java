/*
 * Publishes a post by serializing the given WeDynamicPubVo to a JSON request body with Gson and
 * sending it through PublisherDynamicService. The call runs on an RxJava IO thread and its result
 * comes back on the Android main thread. Its Subscription joins the inherited subscriptions
 * collection. Outcomes reach the TitleView only while it is attached, through either showPublished
 * or showPublishError.
 */
package com.eldario.presenter;

import com.google.gson.Gson;
import com.eldario.bean.vo.WeDynamicPubVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.PublisherDynamicService;
import com.eldario.mvp.BasePresenter;
import com.eldario.view.TitleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublisherDynamicPresenter extends BasePresenter<TitleView> {

    /**
     * The Retrofit proxy is created with the presenter. There is no detach override, so it is
     * never cleared.
     */
    private PublisherDynamicService publisherDynamicService = NetRetrofit2.instance().getRetrofit()
            .create(PublisherDynamicService.class);

    public void publishDynamic(WeDynamicPubVo weDynamicPubVo) {
        // A new Gson with default settings is made on each call. Field names go into the JSON as
        // written, and null fields are left out.
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(weDynamicPubVo));
        Subscription subscribe = publisherDynamicService.publisherDynamic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The failure is dropped if the view has detached, so a late error can
                        // never reach a torn-down view.
                        if (isViewAttached() == false) return;

                        contentRef.get().showPublishError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(BaseDataResponse baseDataResponse) {
                        onPublishResult(baseDataResponse);

                    }

                    // showPublished runs only when both isOk and isSuccess hold. Either one
                    // failing passes the message and status code to showPublishError. Network
                    // failures use code 2000.
                    public void onPublishResult(BaseDataResponse baseDataResponse) {
                        if (isViewAttached() == false) return;
                        if (baseDataResponse.isOk()) {
                            if (baseDataResponse.isSuccess()) {
                                contentRef.get().showPublished();
                            }else {
                                contentRef.get().showPublishError(baseDataResponse.getMessage(),baseDataResponse.getStatusCode());
                            }

                        } else {

                            contentRef.get().showPublishError(baseDataResponse.getMessage(),baseDataResponse.getStatusCode());
                        }
                    }
                });
        subscriptions.add(subscribe);

    }
}
