/*
 * Lists, deletes and adds comments for a content item and reports each result to a
 * CommentDetailView. Listing uses a Retrofit Call kept in contentCall. Delete and add use RxJava
 * observables that run on the IO scheduler and are observed on the Android main thread. release()
 * clears view before cancelling, so any callback that arrives later, Retrofit or Rx, sees null and
 * returns without touching the view.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentDetailCommentResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.CommentLsService;
import com.eldario.mvp.TextValueCallback;
import com.eldario.view.CommentDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentListPresenterImpl implements TextValueCallback {

    private CommentLsService service;
    private CommentDetailView view;

    /**
     * Only the listing call is kept. Calling loadComments again overwrites it, so release()
     * cancels just the latest one.
     */
    private Call<ContentDetailCommentResponse> contentCall;

    public CommentListPresenterImpl(CommentDetailView view) {
        this.view = view;
        this.service = NetRetrofit2.instance().getRetrofit().create(CommentLsService.class);
    }

    @Override
    public void loadComments(int contentId, int pageNumber, int pageSize) {
        contentCall = service.getContentCommentLs(contentId, pageNumber, pageSize);
        contentCall.enqueue(new Callback<ContentDetailCommentResponse>() {
            @Override
            public void onResponse(Call<ContentDetailCommentResponse> call, Response<ContentDetailCommentResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    ContentDetailCommentResponse body = response.body();
                    // On isOk() the whole response body goes to the view. Both the
                    // server-rejection and the HTTP-error branches use showError.
                    if (body.isOk()) {
                        view.showDetailComment(body);
                    } else {
                        view.showError(body.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ContentDetailCommentResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void deleteComment(int newsId, final int index) {

        // index is final because the anonymous subscriber passes it to showDeleteCommentResultAt.
        service.delNews(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delete failures go to showWarning, a different view method from the
                        // showError used by listing.
                        if (view != null) {
                            view.showWarning(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if (view != null) {
                            if (response.isOk()) {
                                // The whole response is passed along with index, so the view can
                                // remove that row.
                                view.showDeleteCommentResultAt(response,index);
                            } else {
                                view.showWarning(response.getMessage());
                            }
                        }

                    }
                });

    }

    @Override
    public void addComment(int contentId, int contentPid, int newsPid, String content) {

        // The third argument is always 0, and newsPid is not sent to the server.
        service.addComment(contentId, contentPid, 0, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showAddCommentError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast: the raw Subscriber delivers Object, and this assumes the
                        // observable emits BaseDataResponse<ContentCommentVo>.
                        handleResponse((BaseDataResponse<ContentCommentVo>) o);
                    }

                    private void handleResponse(BaseDataResponse<ContentCommentVo> response) {
                        if (view == null) {
                            return;
                        }
                        if (response.isOk()) {
                            view.showAddCommentResult(response);
                        } else {
                            view.showAddCommentError(response.getMessage());
                        }
                    }
                });

    }

    public void release() {

        // Clearing view first makes every later callback return early, including those of Rx
        // requests, which this method does not unsubscribe.
        view = null;
        if (contentCall != null) {
            contentCall.cancel();
            contentCall = null;
        }
        if (service != null) {
            // After this, any request method would dereference a null service, so release() must
            // be the last call on the presenter.
            service = null;
        }

    }


}
