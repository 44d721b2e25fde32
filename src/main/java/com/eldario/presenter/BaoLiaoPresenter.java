/*
 * Submits a user report. addBaoLiao serializes the given BaoLiaoVo to JSON, posts it through the
 * Retrofit-created BaoLiaoService and sends the outcome to the SimpleView. A server reply that is
 * ok ends in showSuccess. A not-ok body, an HTTP error or a transport failure ends in showError.
 * Each callback first returns if view is null.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.BaoLiaoVo;
import com.eldario.mvp.BaoLiaoCallback;
import com.eldario.net.BaseResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.JsonResolve;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.BaoLiaoService;
import com.eldario.view.SimpleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提交爆料
 */

public class BaoLiaoPresenter implements BaoLiaoCallback {
    SimpleView view;
    Call<BaseResponse> addCall;
    BaoLiaoService baoLiaoService;

    public BaoLiaoPresenter(SimpleView view) {
        this.view = view;
        baoLiaoService = NetRetrofit2.instance().getRetrofit().create(BaoLiaoService.class);
    }

    @Override
    public void addBaoLiao(BaoLiaoVo baoLiaoVo) {
        // The JSON text is built from the VO with the shared Gson instance and is sent as the raw
        // request body.
        String jsonString = JsonResolve.instance().getGson().toJson(baoLiaoVo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        addCall = baoLiaoService.addBaoLiao(body);
        addCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (view == null) {
                    return;
                }
                // isSuccessful covers only the HTTP status. A 2xx reply can still carry a not-ok
                // body, which the inner branch handles.
                if (response.isSuccessful()) {
                    BaseResponse baoLiaoResponse = response.body();
                    if (baoLiaoResponse.isOk()) {
                        view.showSuccess();
                    } else {
                        view.showError(baoLiaoResponse.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showError(ExceptionHandler.resolveException(t));
            }
        });

    }
}
