/*
 * Serializes a WeVideoVo with the Gson instance from JsonResolve and posts it through a
 * PublisherWeVideoService created from the shared Retrofit instance. The request runs on the io
 * scheduler, and its result reaches the RefreshView on the main thread after an isViewAttached
 * check. Its Subscription joins the inherited subscriptions.
 */
package com.eldario.presenter;

import com.google.gson.Gson;
import com.eldario.bean.WeVideo;
import com.eldario.bean.vo.WeVideoVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.WeVideoCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.JsonResolve;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.PublisherWeVideoService;
import com.eldario.view.RefreshView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Posts a WeVideoVo as a JSON body and calls the RefreshView's showPublishSuccess when the server
 * accepts it.
 */
public class WeVideoPublishPresenter extends BasePresenter<RefreshView> implements WeVideoCallback {
    private PublisherWeVideoService publisherService;

    public WeVideoPublishPresenter(){
        Retrofit retrofit = NetRetrofit2.instance().getRetrofit();
        publisherService = retrofit.create(PublisherWeVideoService.class);

    }

    @Override
    public void publishVideo(WeVideoVo vo) {
        MediaType mediaType = MediaType.parse("application/json");
        Gson gson = JsonResolve.instance().getGson();
        // The JSON produced from the VO is the entire request body; no other parameters are sent.
        String value = gson.toJson(vo);
        RequestBody body = RequestBody.create(mediaType,value);

        // observeOn is written before subscribeOn here, but in RxJava subscribeOn still moves the
        // request to the io scheduler and observeOn still delivers on the main thread, as in the
        // other presenters.
        Subscription subscription = publisherService.addWeVideo(body).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<BaseDataResponse<WeVideo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        // showStatusText takes the code first, and since a transport error has no
                        // server code, 2000 is passed in its place.
                        getView().showStatusText(2000,ExceptionHandler.resolveException(e));
                    }

                    @Override
                    public void onNext(BaseDataResponse<WeVideo> response) {
                        if (!isViewAttached()) return;
                        // The WeVideo in the reply's data is not used; success only triggers
                        // showPublishSuccess.
                        if (response.isOk()) getView().showPublishSuccess();
                        else getView().showStatusText(response.getStatusCode(),response.getMessage());
                    }
                });
        subscriptions.add(subscription);
    }
}
