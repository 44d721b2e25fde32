/*
 * Loads, deletes and counts reading history and handles likes, follows and shares for a
 * ReadHistoryView held directly rather than through a base presenter. History loading, both
 * deletes and the daily count use Retrofit Calls queued with enqueue and kept in fields, so
 * release can cancel them. Likes, follows and shares use Rx Observables that subscribe on the io
 * scheduler and observe on the main thread, and their subscriptions are not kept. Every callback
 * that reaches the view first checks that view is not null, which is how replies after release are
 * dropped.
 */
package com.eldario.presenter;

import com.eldario.mvp.IndexCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.CountResponse;
import com.eldario.net.response.ReadHistoryResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ReadHistoryService;
import com.eldario.view.ReadHistoryView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadHistoryPresenter implements IndexCallback{
    private ReadHistoryView view;
    private ReadHistoryService readHistoryService;
    /**
     * Each Call field holds only the most recent request of its kind; a new request overwrites it,
     * so release cancels only that latest one.
     */
    private Call<CountResponse> countCall;
    /**
     * Shared by deleteReadHistories and deleteAllReadHistories, so whichever of the two ran last
     * is the one release can cancel.
     */
    private Call<CheckResponse> checkCall;
    private Call<ReadHistoryResponse> readHistoryCall;


    /**
     * The view given here is the only one this presenter ever calls; nothing sets it again after
     * release clears it.
     */
    public ReadHistoryPresenter(ReadHistoryView view){
        this.view = view;
        Retrofit retrofit = NetRetrofit2.instance().getRetrofit();
        readHistoryService = retrofit.create(ReadHistoryService.class);
    }

    @Override
    public void loadReadHistories(int pageIndex, int pageSize) {
        readHistoryCall = readHistoryService.getReadHistories(pageIndex, pageSize);
        readHistoryCall.enqueue(new Callback<ReadHistoryResponse>() {
            @Override
            public void onResponse(Call<ReadHistoryResponse> call, Response<ReadHistoryResponse> response) {
                // A late reply, including one for a call cancelled by release, lands here or in
                // onFailure, and both return without touching the view once it is null.
                if (view == null) return;
                // isSuccessful covers HTTP 2xx only. The body's isOk then separates data from a
                // server-side rejection, while a non-2xx status reports the HTTP reason phrase
                // from response.message().
                if (response.isSuccessful()) {
                    ReadHistoryResponse result = response.body();
                    if (result.isOk()) view.showReadHistory(result);
                    else view.showError(result.getMessage());
                }else view.showError(response.message());
            }

            @Override
            public void onFailure(Call<ReadHistoryResponse> call, Throwable t) {
                if (view == null) return;
                // ExceptionHandler.resolveException turns the throwable into the displayed text,
                // and every transport-error path in this class that reaches the view uses it.
                view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void deleteReadHistories(ArrayList<Integer> historyIds) {
        MediaType mediaType = MediaType.parse("application/json");
        // The ids are sent as a JSON array built from ArrayList.toString: ids 3 and 7 give "[3,
        // 7]", an empty list gives "[]", and a null list gives the text "null".
        RequestBody body = RequestBody.create(mediaType,String.valueOf(historyIds));
        checkCall = readHistoryService.delSelectReadHistories(body);
        checkCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    CheckResponse result = response.body();
                    // showDeleted takes no arguments and ends both delete methods alike.
                    if (result.isOk()) view.showDeleted();
                    else view.showDeleteError(result.getMessage());
                }else view.showDeleteError(response.message());
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) return;
                view.showDeleteError(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void deleteAllReadHistories() {
        // Takes no arguments and sends no ids; the reply is handled exactly as in
        // deleteReadHistories.
        checkCall = readHistoryService.delAllReadHistories();
        checkCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    CheckResponse result = response.body();
                    if (result.isOk() ) view.showDeleted();
                    else view.showDeleteError(result.getMessage());
                }else view.showDeleteError(response.message());
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) return;
                view.showDeleteError(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void loadTodayReadCount() {
        // Fetches today's read count for showTodayReadCount. A transport failure leaves the view
        // unchanged.
        countCall = readHistoryService.getTodyReadCount();
        countCall.enqueue(new Callback<CountResponse>() {
            @Override
            public void onResponse(Call<CountResponse> call, Response<CountResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    CountResponse result = response.body();
                    // The count is passed on as getData returns it, and an HTTP error or server
                    // rejection reports through showFailure rather than showError.
                    if (result.isOk()) view.showTodayReadCount(result.getData());
                    else view.showFailure(result.getMessage());
                }else view.showFailure(response.message());
            }

            @Override
            public void onFailure(Call<CountResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void thumbWeDynamic(int contentId, int commentId, int publishUser, int flag, int position) {
        // position is not sent to the server. It is only passed back to updateThumb together with
        // flag.
        readHistoryService.thumbWeDynamic(contentId,commentId,publishUser,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        // A transport error has no server status code, so the fixed 2000 takes
                        // that argument's place; the follow, cancel-follow and video-like handlers
                        // do the same.
                        view.showThumbError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(BaseDataResponse response) {
                        if (view == null) return;
                        // isOk alone is not enough: updateThumb runs only if isSuccess also holds,
                        // and an isOk reply with isSuccess false reaches the view through no
                        // method at all.
                        if (response.isOk()){
                            if (response.isSuccess()) view.updateThumb(position,flag);
                        }
                        else view.showThumbError(response.getMessage(),response.getStatusCode());
                    }
                });
    }

    @Override
    public void followWriter(int writerId, int position) {
        // position goes to showFollowed only when both isOk and isData hold. Every other reply
        // reports its message and status code.
        readHistoryService.attentionWriter(writerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showFollowError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(CheckResponse response) {
                        if (view == null) return;
                        if (response.isOk()){
                            // Unlike thumbWeDynamic, a reply that is ok but has isData false is
                            // reported as an error here.
                            if (response.isData()) view.showFollowed(position);
                            else view.showFollowError(response.getMessage(),response.getStatusCode());
                        }else view.showFollowError(response.getMessage(),response.getStatusCode());
                    }
                });
    }

    @Override
    public void cancelFollowWriter(int writerId, int position) {
        // Mirrors followWriter for cancelling attention, with showFollowCancelled and
        // showCancelFollowError in place of showFollowed and showFollowError.
        readHistoryService.canceAttentionWriter(writerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showCancelFollowError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(CheckResponse response) {
                        if (view == null) return;
                        if (response.isOk()){
                            if (response.isData()) view.showFollowCancelled(position);
                            else view.showCancelFollowError(response.getMessage(),response.getStatusCode());
                        }else view.showCancelFollowError(response.getMessage(),response.getStatusCode());
                    }
                });
    }

    @Override
    public void shareWeDynamic(int contentId) {
        // The request's outcome is discarded: onNext and onError are empty, so neither success nor
        // failure reaches the view.
        readHistoryService.onShareSuccess(contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse response) {

                    }
                });
    }

    @Override
    public void shareWeVideo(int contentId) {
        // As in shareWeDynamic, the reply and any error are ignored, and the subscription is not
        // kept, so release cannot stop it.
        readHistoryService.shareWeVideo(contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse response) {

                    }
                });
    }

    @Override
    public void thumbWeVideo(int contentId, int commentId, int publishUser, int flag, int position) {
        // The second argument is fixed at 0, where thumbWeDynamic sends commentId. flag is both
        // sent and passed back to updateVideoThumb.
        readHistoryService.thumbWeVideo(contentId,0,publishUser,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showVideoThumbError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(CheckResponse response) {
                        if (view == null) return;
                        if (response.isOk()){
                            // position and flag go back to the view as given; nothing from the
                            // reply's data reaches it.
                            if (response.isData()) view.updateVideoThumb(position,flag);
                            else view.showVideoThumbError(response.getMessage(),response.getStatusCode());
                        }else view.showVideoThumbError(response.getMessage(),response.getStatusCode());
                    }
                });
    }


    // Cancels the pending history, delete and count calls and drops the view and the service
    // reference; the Rx calls still under way then find no view to call back.
    public void release(){
        // view is cleared before the calls are cancelled because Retrofit reports each
        // cancellation through onFailure, which then finds view null and returns.
        view = null;
        if (countCall != null) {
            countCall.cancel();
            countCall = null;
        }

        if (checkCall != null) {
            checkCall.cancel();
            checkCall = null;
        }

        if (readHistoryCall != null){
            readHistoryCall.cancel();
            readHistoryCall = null;
        }

        // With the service gone, any later request method would dereference null, so an instance
        // must not be used after release.
        if (readHistoryService != null) readHistoryService = null;
    }
}
