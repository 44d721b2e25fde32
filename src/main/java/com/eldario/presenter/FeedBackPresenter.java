/*
 * Serialises a FeedBackVo to JSON and posts it as the body of a feedback request. The outcome goes
 * to showSuccess or showError on the SimpleActionView given to the constructor. This class holds
 * the view directly instead of extending BasePresenter, and it checks the view only for null
 * before each callback.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.FeedBackVo;
import com.eldario.net.BaseResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.JsonResolve;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.FeedBackServeice;
import com.eldario.mvp.FeedBackCallback;
import com.eldario.view.SimpleActionView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBackPresenter implements FeedBackCallback {

    SimpleActionView view;

    FeedBackServeice feedBackService;

    Call<BaseResponse> feedBackCall;

    public FeedBackPresenter(SimpleActionView view) {
        this.view = view;
        feedBackService = NetRetrofit2.instance().getRetrofit().create(FeedBackServeice.class);
    }

    @Override
    public void addFeedBack(FeedBackVo feedBackVo) {
        // The shared JsonResolve Gson turns FeedBackVo fields into JSON keys, so renaming a field
        // can change what the server receives.
        String content = JsonResolve.instance().getGson().toJson(feedBackVo);

        // The body is sent with the application/json media type, matching the Gson string built
        // just above.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), content);

        feedBackCall = feedBackService.addFeedBack(body);

        feedBackCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(view == null) return;
                // There are three outcomes: a 2xx reply whose body is ok calls showSuccess, a 2xx
                // reply that is not ok shows the server message, and a non-2xx reply shows the
                // HTTP status message.
                if(response.isSuccessful()) {
                    BaseResponse baseResponse = response.body();
                    if(baseResponse.isOk()) {
                        view.showSuccess();
                    }else {
                        view.showError(baseResponse.getMessage());
                    }
                }else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if(view == null) return;
                // Network or parsing failures are turned into display text by ExceptionHandler
                // before they reach the view.
                view.showError(ExceptionHandler.resolveException(t));
            }
        });

    }
}
