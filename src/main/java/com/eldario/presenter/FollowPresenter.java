/*
 * Loads pages of followed writers and cancels a follow through FollowService, and reports to a
 * FollowView only while it is attached. loadFollows separates three cases: HTTP failure,
 * server-level failure and transport failure. unfollowWriter reports only HTTP success or
 * transport failure. Each call object sits in its own field and is replaced on every request.
 * release() clears the service reference, and the constructor is the only place that sets it.
 */
package com.eldario.presenter;

import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.FollowResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.FollowService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.OpCallback;
import com.eldario.view.FollowView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowPresenter extends BasePresenter<FollowView> implements OpCallback {
    private FollowService followService;

    /**
     * Latest page request only. Each loadFollows call overwrites it.
     */
    private Call<FollowResponse> followCall;
    private Call<CheckResponse> cancelFollowCall;
    public FollowPresenter() {
        followService = NetRetrofit2.instance().getRetrofit().create(FollowService.class);
    }

    @Override
    public void loadFollows(int pgindex, int pgsize) {
        followCall = followService.getFollows(pgindex, pgsize);

        followCall.enqueue(new Callback<FollowResponse>() {
            @Override
            public void onResponse(Call<FollowResponse> call, Response<FollowResponse> response) {
                if(!isViewAttached()) return;
                // On a 2xx reply the body's isOk() decides. Otherwise the HTTP message and code
                // are passed on, so a 404 reaches showFollowsError as (response message, 404).
                if(response.isSuccessful()) {
                    FollowResponse followResponse = response.body();
                    if(followResponse.isOk()) {
                        getView().showFollow(followResponse);
                    }else {
                        getView().showFollowsError(followResponse.getMessage(), followResponse.getStatusCode());
                    }
                }else {
                    getView().showFollowsError(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(Call<FollowResponse> call, Throwable t) {
                if(!isViewAttached()) return;
                // A transport failure has no HTTP code, so the same fixed 801 used by the fans
                // list is reported.
                getView().showFollowsError(ExceptionHandler.resolveException(t), 801);
            }
        });
    }

    /**
     * pid is sent to the service unchanged.
     */
    @Override
    public void unfollowWriter(int pid) {
        cancelFollowCall = followService.canceFollow(pid);
        cancelFollowCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if(!isViewAttached()) return;
                // Any 2xx response triggers showUnfollowed(), and the CheckResponse body is not
                // inspected. A non-2xx response produces no view callback.
                if(response.isSuccessful()) {
                    getView().showUnfollowed();
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if(!isViewAttached()) return;
                // Transport failures use the message-only showError, unlike the list request,
                // which also passes a code.
                getView().showError(ExceptionHandler.resolveException(t));
            }
        });

    }

    /**
     * Only the service reference is cleared. Calls already held in followCall or cancelFollowCall
     * are not cancelled here.
     */
    public void release() {
        if(followService != null) {
            followService = null;
        }
    }
}
