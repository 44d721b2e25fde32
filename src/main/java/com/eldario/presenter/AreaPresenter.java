package com.eldario.presenter;

import com.eldario.mvp.ActionIntCallback;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.AreasResponse;
import com.eldario.net.response.CustomChannelResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.AreaService;
import com.eldario.view.GeoAreaView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 地区列表
 */

public class AreaPresenter implements ActionIntCallback {
    /**
     * Holds the view directly rather than through BasePresenter. Each call is kept in a field so
     * release can cancel it.
     */
    private AreaService areaService;
    private GeoAreaView view;
    private Call<AreasResponse> areasCall;
    private Call<CustomChannelResponse> customChannelCall;

    public AreaPresenter(GeoAreaView view) {
        this.view = view;
        areaService = NetRetrofit2.instance().getRetrofit().create(AreaService.class);
    }

    @Override
    public void loadAreas() {
        // Each call replaces the stored one. If loadAreas runs again before the first reply, only
        // the newer call can be cancelled by release.
        areasCall = areaService.getAllEnableGeo();
        areasCall.enqueue(new Callback<AreasResponse>() {
            @Override
            public void onResponse(Call<AreasResponse> call, Response<AreasResponse> response) {
                if (view == null) {
                    return;
                }
                // There are two failure levels. A non-2xx HTTP status shows response.message(),
                // while a 2xx body with isOk false shows the server's message.
                if (response.isSuccessful()) {
                    AreasResponse areasResponse = response.body();
                    if (areasResponse.isOk()) {
                        view.showAreas(areasResponse.getData());
                    } else {
                        view.showError(areasResponse.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<AreasResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void saveArea(int geoId) {
        // The second argument is always an empty string. The returned versionId goes to
        // onAreaSaved, and failures go to showWarning rather than showError.
        customChannelCall = areaService.updateChannel(geoId, "");
        customChannelCall.enqueue(new Callback<CustomChannelResponse>() {
            @Override
            public void onResponse(Call<CustomChannelResponse> call, Response<CustomChannelResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    CustomChannelResponse customChannelResponse = response.body();
                    if (customChannelResponse.isOk()) {
                        view.onAreaSaved(customChannelResponse.getData().getVersionId());
                    } else {
                        view.showWarning(customChannelResponse.getMessage());
                    }
                } else {
                    view.showWarning(response.message());
                }
            }

            @Override
            public void onFailure(Call<CustomChannelResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showWarning(ExceptionHandler.resolveException(t));
            }
        });

    }

    /**
     * Cancelling an enqueued Retrofit call still invokes onFailure. Because view is cleared
     * here, it receives no warning or error after release.
     */
    public void release() {
        view = null;
        if (areasCall != null) {
            areasCall.cancel();
            areasCall = null;
        }
        if (customChannelCall != null) {
            customChannelCall.cancel();
            customChannelCall = null;
        }
        // release is final: afterwards loadAreas and saveArea would dereference a null
        // service.
        if (areaService != null) {
            areaService = null;
        }
    }
}
