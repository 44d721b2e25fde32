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

/**
 * Holds the view directly instead of extending BasePresenter, so every callback checks view for
 * null before using it.
 */
public class ReadHistoryPresenter implements IndexCallback{
    private ReadHistoryView view;
    private ReadHistoryService readHistoryService;
    private Call<CountResponse> countCall;
    /**
     * Shared by the selected-delete and delete-all requests. Starting one replaces the stored
     * handle to the other, so release cancels only the latest.
     */
    private Call<CheckResponse> checkCall;
    private Call<ReadHistoryResponse> readHistoryCall;


    public ReadHistoryPresenter(ReadHistoryView view){
        this.view = view;
        Retrofit retrofit = NetRetrofit2.instance().getRetrofit();
        readHistoryService = retrofit.create(ReadHistoryService.class);
    }

    @Override
    public void onRangeChanged(int pageIndex, int pageSize) {
        // Reassigning drops the handle to any earlier page request, so only the most recent one
        // can be cancelled in release.
        readHistoryCall = readHistoryService.getReadHistories(pageIndex, pageSize);
        readHistoryCall.enqueue(new Callback<ReadHistoryResponse>() {
            @Override
            public void onResponse(Call<ReadHistoryResponse> call, Response<ReadHistoryResponse> response) {
                if (view == null) return;
                // isSuccessful means an HTTP 2xx reply. Any other status shows the HTTP reason
                // phrase from response.message() rather than a server message.
                if (response.isSuccessful()) {
                    ReadHistoryResponse result = response.body();
                    if (result.isOk()) view.showReadHistory(result);
                    else view.showError(result.getMessage());
                }else view.showError(response.message());
            }

            @Override
            public void onFailure(Call<ReadHistoryResponse> call, Throwable t) {
                if (view == null) return;
                view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void onIndexesChanged(ArrayList<Integer> writerIds) {
        MediaType mediaType = MediaType.parse("application/json");
        // String.valueOf gives the list's toString form, e.g. ids 3, 7 and 12 become "[3, 7, 12]",
        // which is a JSON array. An empty list sends "[]".
        RequestBody body = RequestBody.create(mediaType,String.valueOf(writerIds));
        checkCall = readHistoryService.delSelectReadHistories(body);
        checkCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    CheckResponse result = response.body();
                    // A successful selected delete shows the same empty state as deleting
                    // everything.
                    if (result.isOk()) view.showEmpty();
                    else view.showDeleted(result.getMessage());
                }else view.showDeleted(response.message());
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) return;
                view.showDeleted(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void onStart() {
        // Deletes the whole history. Its reply is handled the same way as a selected delete.
        checkCall = readHistoryService.delAllReadHistories();
        checkCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    CheckResponse result = response.body();
                    if (result.isOk() ) view.showEmpty();
                    else view.showDeleted(result.getMessage());
                }else view.showDeleted(response.message());
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) return;
                view.showDeleted(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void onStop() {
        // Fetches today's read count for showFooter. A transport failure leaves the view
        // unchanged.
        countCall = readHistoryService.getTodyReadCount();
        countCall.enqueue(new Callback<CountResponse>() {
            @Override
            public void onResponse(Call<CountResponse> call, Response<CountResponse> response) {
                if (view == null) return;
                if (response.isSuccessful()) {
                    CountResponse result = response.body();
                    if (result.isOk()) view.showFooter(result.getData());
                    else view.showFailure(result.getMessage());
                }else view.showFailure(response.message());
            }

            @Override
            public void onFailure(Call<CountResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onRectChanged(int flag, int position, int objectId, int readState, int thumbState) {
        // thumbState is not sent to the server. It is only passed back to updatePage together with
        // readState.
        readHistoryService.thumbWeDynamic(flag,position,objectId,readState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        // Transport errors pass the fixed code 2000 where server rejections pass
                        // their status code.
                        view.updateItem(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(BaseDataResponse response) {
                        if (view == null) return;
                        // Both flags must hold to update the page. If isOk holds but isSuccess is
                        // false, nothing on screen changes.
                        if (response.isOk()){
                            if (response.isSuccess()) view.updatePage(thumbState,readState);
                        }
                        else view.updateItem(response.getMessage(),response.getStatusCode());
                    }
                });
    }

    @Override
    public void onItemMoved(int writerId, int position) {
        // position goes to showProgress only when both isOk and isData hold. Every other reply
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
                        view.updateStatus(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(CheckResponse response) {
                        if (view == null) return;
                        if (response.isOk()){
                            if (response.isData()) view.showProgress(position);
                            else view.updateStatus(response.getMessage(),response.getStatusCode());
                        }else view.updateStatus(response.getMessage(),response.getStatusCode());
                    }
                });
    }

    @Override
    public void onSwapped(int writerId, int position) {
        // Mirrors onItemMoved for cancelling attention, with showHeader and updateCount in place
        // of showProgress and updateStatus.
        readHistoryService.canceAttentionWriter(writerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.updateCount(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(CheckResponse response) {
                        if (view == null) return;
                        if (response.isOk()){
                            if (response.isData()) view.showHeader(position);
                            else view.updateCount(response.getMessage(),response.getStatusCode());
                        }else view.updateCount(response.getMessage(),response.getStatusCode());
                    }
                });
    }

    @Override
    public void onIndexSelected(int writerId) {
        // The reply is ignored. Neither success nor failure touches the view.
        readHistoryService.onShareSuccess(writerId).subscribeOn(Schedulers.io())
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
    public void onIndexRemoved(int pageSize) {
        // The reply is ignored here as well, with no view update on any outcome.
        readHistoryService.shareWeVideo(pageSize).subscribeOn(Schedulers.io())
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
    public void onBoundsChanged(int flag, int position, int objectId, int thumbCount, int thumbState) {
        // The second argument is fixed at 0, where onRectChanged sends position. thumbCount is
        // both sent and passed back to updateRange.
        readHistoryService.thumbWeVideo(flag,0,objectId,thumbCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.updateTitle(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(CheckResponse response) {
                        if (view == null) return;
                        if (response.isOk()){
                            if (response.isData()) view.updateRange(thumbState,thumbCount);
                            else view.updateTitle(response.getMessage(),response.getStatusCode());
                        }else view.updateTitle(response.getMessage(),response.getStatusCode());
                    }
                });
    }


    // Cancels the pending history and delete calls and drops the service reference.
    public void release(){
        if (checkCall != null) {
            checkCall.cancel();
            checkCall = null;
        }

        if (readHistoryCall != null){
            readHistoryCall.cancel();
            readHistoryCall = null;
        }

        // After this, any request method on this presenter throws NullPointerException, so it must
        // not be reused once released.
        if (readHistoryService != null) readHistoryService = null;
    }
}
