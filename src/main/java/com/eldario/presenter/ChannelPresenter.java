/*
 * Loads and saves a user's channel layout for an area through ChannelMgService and reports each
 * outcome to a ClassificationView. Each of the three methods enqueues one Retrofit call and keeps
 * it in its own field so release can cancel it. On reply, each callback checks view for null, then
 * the HTTP status, then isOk in the body. The loads report problems with showError and the save
 * with showWarning. release cancels the stored calls and clears the service and the view, after
 * which any load or save would dereference a null service.
 */
package com.eldario.presenter;

import com.eldario.mvp.StringIntCallback;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.ContentClassificationReponse;
import com.eldario.net.response.CustomChannelResponse;
import com.eldario.net.response.IndexClassificationResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ChannelMgService;
import com.eldario.view.ClassificationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 频道管理接口
 */

public class ChannelPresenter implements StringIntCallback {
    /**
     * Created once in the constructor from the shared Retrofit instance; release sets it to null.
     */
    private ChannelMgService channelService;
    private ClassificationView view;
    /**
     * There is one field per request kind. Repeating a request of the same kind overwrites its
     * field, so release can cancel only the latest one of that kind.
     */
    private Call<IndexClassificationResponse> indexChannelCall;
    private Call<ContentClassificationReponse> recommendCall;
    private Call<CustomChannelResponse> customChannelCall;

    public ChannelPresenter(ClassificationView view) {
        this.view = view;
        channelService = NetRetrofit2.instance().getRetrofit().create(ChannelMgService.class);
    }

    @Override
    public void loadMineChannels(int areaId, int version) {
        // areaId and version are passed to the service unchanged.
        indexChannelCall = channelService.getMineChannel(areaId, version);
        indexChannelCall.enqueue(new Callback<IndexClassificationResponse>() {
            @Override
            public void onResponse(Call<IndexClassificationResponse> call, Response<IndexClassificationResponse> response) {
                if (view == null) {
                    return;
                }
                // isSuccessful covers only the HTTP status. A 2xx reply can still carry a not-ok
                // body, which the inner branch handles.
                if (response.isSuccessful()) {
                    IndexClassificationResponse channelClsResponse = response.body();
                    if (channelClsResponse.isOk()) {
                        // An ok reply must carry data, because getList is read from it without a
                        // check. These results go to showMineClassifications, while recommended
                        // channels go to showClassifications.
                        view.showMineClassifications(channelClsResponse.getData().getList());
                    } else {
                        view.showError(channelClsResponse.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<IndexClassificationResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                // A transport failure or a cancellation lands here, and ExceptionHandler turns the
                // Throwable into display text.
                view.showError(ExceptionHandler.resolveException(t));
            }
        });

    }

    @Override
    public void loadRecommendChannels(int areaId) {
        recommendCall = channelService.getRecommdChannel(areaId);
        recommendCall.enqueue(new Callback<ContentClassificationReponse>() {
            @Override
            public void onResponse(Call<ContentClassificationReponse> call, Response<ContentClassificationReponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    ContentClassificationReponse channelClsResponse = response.body();
                    if (channelClsResponse.isOk()) {
                        // Unlike the mine-channel load, the whole data object goes to the view
                        // rather than a list taken from it.
                        view.showClassifications(channelClsResponse.getData());
                    } else {
                        view.showError(channelClsResponse.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ContentClassificationReponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showError(ExceptionHandler.resolveException(t));
            }
        });

    }

    @Override
    public void saveChannels(String channelIds, int geoId) {
        // The saved channel order goes as the channelIds string. The returned versionId goes to
        // onChannelsSaved. Failures here use showWarning, while the two loads use showError.
        customChannelCall = channelService.customChannel(channelIds, geoId);
        customChannelCall.enqueue(new Callback<CustomChannelResponse>() {
            @Override
            public void onResponse(Call<CustomChannelResponse> call, Response<CustomChannelResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    CustomChannelResponse customChannelResponse = response.body();
                    if (customChannelResponse.isOk()) {
                        // An ok reply must carry data, because getVersionId is read from it
                        // without a check.
                        view.onChannelsSaved(customChannelResponse.getData().getVersionId());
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
     * The calls are cancelled before view is cleared. Any callback that runs afterwards sees a
     * null view and returns without touching it.
     */
    public void release() {
        if (customChannelCall != null) {
            customChannelCall.cancel();
            customChannelCall = null;
        }
        if (indexChannelCall != null) {
            indexChannelCall.cancel();
            indexChannelCall = null;
        }
        if (recommendCall != null) {
            recommendCall.cancel();
            recommendCall = null;
        }
        // Once the service is null, a later load or save would throw a NullPointerException.
        if (channelService != null) {
            channelService = null;
        }
        view = null;
    }
}
