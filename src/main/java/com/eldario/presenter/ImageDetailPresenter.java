package com.eldario.presenter;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.AddCommentResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentStatusResponse;
import com.eldario.net.response.ImageDetailResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ImageDetailService;
import com.eldario.mvp.ExtendedActionCallback;
import com.eldario.view.ImageDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Presenter for the image detail screen. It holds the view given at construction, and every
 * callback checks that view for null before calling it.
 */
public class ImageDetailPresenter implements ExtendedActionCallback {
    /**
     * Keeps the latest detail request so release can cancel it. A new call replaces the reference
     * without cancelling the earlier one.
     */
    protected Call<ImageDetailResponse> imageDetailCall;
    /**
     * Shared by collect, uncollect, follow and unfollow. Only the most recent of these four
     * requests is held, so release can cancel only that one.
     */
    protected Call<CheckResponse> commonCall;
    protected Call<ContentStatusResponse> contentStatusCall;
    protected Call<AddCommentResponse> addCommentCall;
    /**
     * 添加浏览历史
     */
    protected Call<CheckResponse> readHistoryCall;
    /**
     * 分享文章内容
     */
    protected Call<CheckResponse> shareCall;
    protected ImageDetailService service;
    protected ImageDetailView view;

    public ImageDetailPresenter(ImageDetailView view) {
        this.view = view;
        // The service is built once here. release sets it to null, so no request method may be
        // called after release, since they all use service directly.
        service = NetRetrofit2.instance().getRetrofit().create(ImageDetailService.class);
    }

    /**
     * 获取内容详情
     *
     * @param contentId
     * @param contentTypeCode
     */
    @Override
    public void loadImageDetail(int contentId, int contentTypeCode) {
        // Loads the content of the given type. An ok body goes to showImageDetail. Otherwise
        // showImageDetailError receives the server message and status code.
        imageDetailCall = service.getImageDetailData(contentId, contentTypeCode);
        imageDetailCall.enqueue(new Callback<ImageDetailResponse>() {
            @Override
            public void onResponse(Call<ImageDetailResponse> call, Response<ImageDetailResponse> response) {
                if (view == null) return;
                ImageDetailResponse headResponse = response.body();
                if (headResponse == null) { view.showImageDetailError(response.message(), response.code()); return; }
                // The body's isOk flag, not the HTTP status, picks between showing the content and
                // reporting the status.
                if (headResponse.isOk()) {
                    view.showImageDetail(headResponse);
                } else {
                    view.showImageDetailError(headResponse.getMessage(), headResponse.getStatusCode());
                }
            }

            @Override
            public void onFailure(Call<ImageDetailResponse> call, Throwable throwable) {
                if (view == null) return;
                // Transport and conversion failures pass the fixed code 2000 to
                // showImageDetailError. This gives the view the same message-plus-code shape as a
                // server-side error.
                view.showImageDetailError(ExceptionHandler.resolveException(throwable), 2000);
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param contentId
     */
    @Override
    public void cancelCollectContent(int contentId) {
        // Removes the content from the collection. Success goes to showCancelCollectResult, and
        // both server and network errors go to showWarning.
        commonCall = service.canceCollectContent(contentId);
        commonCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) return;
                CheckResponse checkResponse = response.body();
                if (checkResponse == null) { view.showWarning(response.message()); return; }
                if (checkResponse.isOk()) {
                    view.showCancelCollectResult(checkResponse);
                } else {
                    view.showWarning(checkResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable throwable) {
                if (view == null) return;
                view.showWarning(ExceptionHandler.resolveException(throwable));
            }
        });
    }

    @Override
    public void collectContent(int writerPid, int contentId) {
        // Collecting sends the author id along with the content id. Success goes to
        // showCollectResult, and all errors go to showError.
        commonCall = service.collectContent(writerPid, contentId);
        commonCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) return;
                CheckResponse checkResponse = response.body();
                if (checkResponse == null) { view.showError(response.message()); return; }
                if (checkResponse.isOk()) {
                    view.showCollectResult(checkResponse);
                } else {
                    view.showError(checkResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable throwable) {
                if (view == null) return;
                view.showError(ExceptionHandler.resolveException(throwable));
            }
        });
    }

    @Override
    public void followWriter(int authorId) {
        // Follows the author. Success goes to showFollowResult, and every error goes to
        // showFollowError.
        commonCall = service.attentionWriter(authorId);
        commonCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) return;
                CheckResponse checkResponse = response.body();
                if (checkResponse == null) { view.showFollowError(response.message()); return; }
                if (checkResponse.isOk()) {
                    view.showFollowResult(checkResponse);
                } else {
                    view.showFollowError(checkResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable throwable) {
                if (view == null) return;
                view.showFollowError(ExceptionHandler.resolveException(throwable));
            }
        });
    }

    @Override
    public void cancelFollowWriter(int authorId) {
        // Unfollows the author. Success goes to showCancelFollowResult, and every error goes to
        // showCancelFollowError.
        commonCall = service.canceAttentionWriter(authorId);
        commonCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) return;
                CheckResponse checkResponse = response.body();
                if (checkResponse == null) { view.showCancelFollowError(response.message()); return; }
                if (checkResponse.isOk()) {
                    view.showCancelFollowResult(checkResponse);
                } else {
                    view.showCancelFollowError(checkResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable throwable) {
                if (view == null) return;
                view.showCancelFollowError(ExceptionHandler.resolveException(throwable));
            }
        });
    }

    @Override
    public void loadContentStatus(int contentId) {
        // Only the data part of the status response reaches the view. Errors go to
        // showContentStatusError.
        contentStatusCall = service.getContentStatus(contentId);
        contentStatusCall.enqueue(new Callback<ContentStatusResponse>() {
            @Override
            public void onResponse(Call<ContentStatusResponse> call, Response<ContentStatusResponse> response) {
                if (view == null) return;
                ContentStatusResponse allResponse = response.body();
                if (allResponse == null) { view.showContentStatusError(response.message()); return; }
                if (allResponse.isOk()) {
                    view.showContentStatus(allResponse.getData());
                } else {
                    view.showContentStatusError(allResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ContentStatusResponse> call, Throwable throwable) {
                if (view == null) return;
                view.showContentStatusError(ExceptionHandler.resolveException(throwable));
            }
        });
    }

    @Override
    public void addComment(int contentId, int contentPid, int newsPid, String content) {
        // Posts a comment through a reactive chain. The request runs on the io scheduler, and
        // results are observed on the Android main thread, so the view is only touched from the UI
        // thread.
        service.addComment(contentId, contentPid, newsPid, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<ContentCommentVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request and a non-ok response both end in showAddCommentError,
                        // so the view sees one error path for a comment.
                        if (view != null) {
                            view.showAddCommentError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(BaseDataResponse<ContentCommentVo> contentCommentVoBaseDataResponse) {
                        handleCommentResponse(contentCommentVoBaseDataResponse);
                    }

                    // Runs on the main thread through onNext. It returns early once view is null.
                    public void handleCommentResponse(BaseDataResponse<ContentCommentVo> commentDataResponse) {
                        if (view == null) return;
                        if (commentDataResponse.isOk()) {
                            view.showAddCommentResult(commentDataResponse);
                        } else {
                            view.showAddCommentError(commentDataResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加阅读历史记录
     *
     * @param writerPid
     * @param contentId
     * @param classificationId
     */
    @Override
    public void addReadHistory(int writerPid, int contentId, int classificationId) {
        // Fire-and-forget: both callbacks are empty, so the result is never shown. The service
        // takes contentId before writerPid, which is the reverse of this method's parameter
        // order.
        readHistoryCall = service.addReadHistory(contentId, writerPid, classificationId);
        readHistoryCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable throwable) {
            }
        });
    }

    /**
     * 记录分享渠道
     *
     * @param writerPid
     * @param contentId
     * @param shareUrl
     */
    @Override
    public void addShare(int writerPid, int contentId, String shareUrl) {
        // Records the share, fire-and-forget like the read history request. contentId
        // again goes before writerPid.
        shareCall = service.addShare(contentId, writerPid, shareUrl);
        shareCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable throwable) {
            }
        });
    }

    /**
     * Clears the view, then cancels each stored call and clears its field. Retrofit reports a
     * cancelled call through onFailure, whose callbacks find the view cleared.
     */
    @Override
    public void release() {
        view = null;
        if (imageDetailCall != null) {
            imageDetailCall.cancel();
            imageDetailCall = null;
        }
        if (commonCall != null) {
            commonCall.cancel();
            commonCall = null;
        }
        if (contentStatusCall != null) {
            contentStatusCall.cancel();
            contentStatusCall = null;
        }
        if (addCommentCall != null) {
            addCommentCall.cancel();
            addCommentCall = null;
        }
        if (readHistoryCall != null) {
            readHistoryCall.cancel();
            readHistoryCall = null;
        }
        // Dropping service ends this presenter's use. Any request method called after this point
        // has no service to call.
        if (service != null) {
            service = null;
        }
    }

    @Override
    public void completeTask(final int taskId) {
        // Completes a task. Errors are ignored, and the view hears only about full
        // success.
        service.addTask(taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseDataResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseDataResponse<Boolean> booleanBaseDataResponse) {
                        handleTaskResponse(booleanBaseDataResponse);
                    }

                    public void handleTaskResponse(BaseDataResponse<Boolean> booleanBaseDataResponse) {
                        if (view == null) return;
                        if (booleanBaseDataResponse.isOk()) {
                            // All three must hold: the response is ok, the success flag is set and
                            // the data is true. Only then is the count updated for this taskId.
                            if (booleanBaseDataResponse.isSuccess()&& booleanBaseDataResponse.getData()){
                                view.showTaskCompleted(taskId);
                            }
                        }
                    }
                });
    }
}
