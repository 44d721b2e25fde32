/*
 * Acts as the presenter for a collections screen: it turns view requests into calls on a
 * Retrofit-built CollectService and sends each outcome back to a CollectView method. Listing and
 * deleting use Retrofit Call objects kept in fields so that release() can cancel them. Likes,
 * follows and share reports use RxJava observables that run on the IO scheduler and are observed
 * on the Android main thread; their subscriptions are not stored. Each callback checks view for
 * null first. It then splits success from error by HTTP status and by the flags on the response
 * body.
 */
package com.eldario.presenter;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.CollectV1Response;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.CollectService;
import com.eldario.mvp.SelectionCallback;
import com.eldario.view.CollectView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectPresenterImpl implements SelectionCallback {

    private Call<CheckResponse> deleteCall;
    /**
     * Holds only the most recent listing call. A second loadCollects overwrites it, so release()
     * can cancel only the latest page request.
     */
    private Call<CollectV1Response> collectCall;
    private CollectService collectService;

    /**
     * Set only in the constructor and never cleared in this class. The null checks in the
     * callbacks therefore skip work only when the presenter was built with a null view.
     */
    private CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
        // The service is created once per presenter from the shared NetRetrofit2 instance. Every
        // request method below goes through it.
        this.collectService = NetRetrofit2.instance().getRetrofit().create(CollectService.class);
    }

    @Override
    public void loadCollects(int page, int limit) {
        // page and limit are passed to the service unchanged, with no range check. The view
        // receives whatever the server returns for them.
        this.collectCall = collectService.getCollects(page,limit);
        this.collectCall.enqueue(new Callback<CollectV1Response>() {
            @Override
            public void onResponse(Call<CollectV1Response> call, Response<CollectV1Response> response) {
                if (view==null){
                    return;
                }
                // There are two failure paths. A non-2xx status reports Retrofit's message and
                // HTTP code. A 2xx body whose isOk() is false reports the server's message and
                // status code. Both go to showCollectsError.
                if (response.isSuccessful()) {
                    CollectV1Response body = response.body();
                    // isOk() is the server's own result flag, checked only after the HTTP status
                    // has already been accepted.
                    if (body.isOk()) {
                        view.showCollect(body);
                    } else {
                        view.showCollectsError(body.getMessage(),body.getStatusCode());
                    }
                } else {
                    view.showCollectsError(response.message(),  response.code());
                }
            }

            @Override
            public void onFailure(Call<CollectV1Response> call, Throwable t) {
                if (view==null){
                    return;
                }
                // Transport failures carry the fixed code 801 instead of an HTTP code, because no
                // response exists here to take one from.
                view.showCollectsError(ExceptionHandler.resolveException(t), 801);
            }
        });
    }

    @Override
    public void deleteCollects(ArrayList<Integer> mBodyList) {
        // String.valueOf uses ArrayList.toString, so ids [3, 7] become the text "[3, 7]", a JSON
        // array of numbers. An empty list sends "[]" and a null list sends "null".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), String.valueOf(mBodyList));
        // This shares deleteCall with deleteAllCollects. Whichever delete started last is the one
        // release() can cancel.
        deleteCall = collectService.delCollects(body);
        deleteCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view==null){
                    return;
                }
                if (response.isSuccessful()) {
                    CheckResponse body = response.body();
                    if (body.isOk()) {
                        // This is the same view method that deleteAllCollects uses, so the view
                        // cannot tell which kind of delete finished.
                        view.showCollectsDeleted();
                    } else {
                        view.showError(body.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view==null){
                    return;
                }
                view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }

    /**
     * 点赞
     */
    @Override
    public void thumbWeDynamic(int contentId, int commentId, int userId, final int currentLabel, final int index) {

        // currentLabel and index are final so the anonymous subscriber can hand them back to the
        // view. index identifies the row to update, and it is not sent to the server.
        collectService.thumbWeDynamic(contentId, commentId, userId, currentLabel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view==null){
                            return;
                        }
                        // Rx errors use the fixed code 2000, while the server-rejection branch
                        // passes the server's status code.
                        view.showWeDynamicThumbError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber delivers Object, so this cast assumes the observable
                        // emits a BaseDataResponse.
                        handleResponse((BaseDataResponse) o);
                    }

                    private void handleResponse(BaseDataResponse response) {
                        if (view==null){
                            return;
                        }
                        if (response.isOk()) {
                            // showWeDynamicThumb is called only when both isOk() and isSuccess()
                            // hold. If isOk() is true but isSuccess() is false, nothing is reported
                            // to the view.
                            if (response.isSuccess()) {
                                view.showWeDynamicThumb(index, currentLabel);
                            }
                        } else {
                            view.showWeDynamicThumbError(response.getMessage(),response.getStatusCode());
                        }
                    }
                });
    }

    /**
     * 关注
     */
    @Override
    public void followWriter(int userId, int index) {
        // Success here needs both isOk() and isData(). If either is false, the message and status
        // code go to showFollowError.
        collectService.attentionWriter(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view==null){
                            return;
                        }
                        // Transport errors use the same fixed code 2000 as the like requests.
                        view.showFollowError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if (view==null){
                            return;
                        }
                        if (response.isOk()) {
                            if (response.isData()) {
                                // index comes back unchanged so the view can mark the same row as
                                // followed.
                                view.showFollowed(index);
                            } else {
                                view.showFollowError(response.getMessage(),response.getStatusCode());
                            }
                        } else {
                            view.showFollowError(response.getMessage(),response.getStatusCode());
                        }
                    }
                });
    }

    @Override
    public void unfollowWriter(int writeId, int index) {
        // This follows the same rules as followWriter, but success calls showUnfollowed and
        // failures call showUnfollowError.
        collectService.canceAttentionWriter(writeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view==null){
                            return;
                        }
                        view.showUnfollowError(ExceptionHandler.resolveException(e),2000);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if (view==null){
                            return;
                        }
                        if (response.isOk()) {
                            if (response.isData()) {
                                view.showUnfollowed(index);
                            } else {
                                view.showUnfollowError(response.getMessage(),response.getStatusCode());
                            }
                        } else {
                            view.showUnfollowError(response.getMessage(), response.getStatusCode());
                        }

                    }
                });
    }

    @Override
    public void deleteAllCollects() {
        // No id list is sent here, unlike deleteCollects. The result goes to the same view
        // methods.
        deleteCall = collectService.delAllCollect();
        deleteCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view==null){
                    return;
                }
                if (response.isSuccessful()) {
                    CheckResponse body = response.body();
                    if (body.isOk()) {
                        view.showCollectsDeleted();
                    } else {
                        view.showError(body.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view==null){
                    return;
                }
                view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void shareWeDynamic(int contentId) {
        // All callbacks are empty. The emitted value is cast and passed to a handler that does
        // nothing, and errors are dropped, so the view never learns the result.
        collectService.onShareSuccess(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    private void handleResponse(BaseDataResponse o) {

                    }
                });
    }

    @Override
    public void shareWeVideo(int contentId) {
        // Like shareWeDynamic, this request's outcome never reaches the view.
        collectService.shareWeVideo(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse) o);
                    }

                    private void handleResponse(BaseDataResponse o) {
                    }
                });
    }

    @Override
    public void thumbWeVideo(int contentId, int commentId, int userId,final int currentLabel, final int index) {
        // The commentId parameter is not used. The constant 0 is sent in its place.
        collectService.thumbWeVideo(contentId,0,userId,currentLabel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view!=null){
                            // As with the other like request, Rx errors carry the fixed code 2000.
                            view.showWeVideoThumbError(ExceptionHandler.resolveException(e),2000);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if (view!=null){
                            if (response.isOk()) {
                                if (response.isData()) {
                                    // showWeVideoThumb runs only when both isOk() and isData()
                                    // are true.
                                    view.showWeVideoThumb(index, currentLabel);
                                } else {
                                    view.showWeVideoThumbError(response.getMessage(),response.getStatusCode());
                                }
                            } else {
                                view.showWeVideoThumbError(response.getMessage(),response.getStatusCode());
                            }
                        }
                    }
                });
    }

    /**
     * Cancels and clears both stored Retrofit calls and drops the service reference. Rx requests
     * are not tracked, so they keep running and can still call the view. Every request method
     * dereferences collectService, so none may be called after this.
     */
    public void release(){

        if(deleteCall!=null){
            deleteCall.cancel();
            deleteCall=null;
        }

        if(collectCall!=null){
            collectCall.cancel();
            collectCall=null;
        }

        if(collectService!=null){

            collectService =null;
        }

    }


}
