/*
 * Backs a video detail screen by turning each action into one asynchronous request and reporting
 * the outcome to a matching result or error method on the VideoCommentView. The constructor builds
 * one Retrofit service that every request goes through. Most requests use Call.enqueue and keep
 * the Call in a field so that release() can cancel it. deleteComment and completeTask instead
 * subscribe to RxJava observables on the io scheduler and receive results on the Android main
 * thread. The view is the main shared state, and callbacks that touch it read it when the result
 * arrives, so a release() before then silences them.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.mvp.ActionCallback;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentAdsResponse;
import com.eldario.net.response.ContentDetailCommentResponse;
import com.eldario.net.response.ContentStatusResponse;
import com.eldario.net.response.RecommdVideoResponse;
import com.eldario.net.response.VideoDetailResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.VideoDetailService;
import com.eldario.view.VideoCommentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ActionCallback, so each public action here is called from the screen, returns
 * nothing, and delivers its result later through the view.
 */
public class VideoDetailPresenter implements ActionCallback {

    /**
     * May be null, and release() clears it. Every Retrofit callback checks it before use, so
     * results arriving without a view are dropped.
     */
    protected VideoCommentView view;
    /**
     * Built once in the constructor and set to null by release(), so an action method called after
     * release() throws NullPointerException when it dereferences service.
     */
    protected VideoDetailService service;
    /**
     * Each Call field holds only the most recent request of its kind. A new request overwrites the
     * field without cancelling the older one, so only the newest can be cancelled.
     */
    protected Call<VideoDetailResponse> videoDetailCall;
    protected Call<RecommdVideoResponse> recommendCall;
    protected Call<ContentDetailCommentResponse> commentListCall;
    /**
     * collectContent, cancelCollectContent, followWriter and cancelFollowWriter all store their
     * request here, so release() cancels whichever of them ran last.
     */
    protected Call<CheckResponse> collectCall;
    protected Call<ContentStatusResponse> contentStatusCall;
    protected Call<BaseDataResponse<ContentCommentVo>> addCommentCall;
    protected Call<ContentAdsResponse> adsCall;
    /**
     * Liking and unliking keep separate handles, so a pending like and a pending unlike do not
     * overwrite each other's field.
     */
    protected Call<CheckResponse> thumbCall, cancelThumbCall;
    protected Call<CheckResponse> readHistoryCall;
    protected Call<CheckResponse> shareCall;

    /**
     * The service is ready as soon as the presenter is built. If view is null here, every callback
     * that reaches the view returns without showing anything.
     */
    public VideoDetailPresenter(VideoCommentView view) {
        this.view = view;
        service = NetRetrofit2.instance().getRetrofit().create(VideoDetailService.class);
    }

    //获取视频频内容
    @Override
    public void loadVideoDetail(int contentId, int contentTypeCode) {
        // There are three outcomes. A 2xx response with an ok body goes to showVideoDetail. A 2xx
        // response with a non-ok body passes the body's message and status code. A non-2xx
        // response, for example 404, reaches showVideoDetailError(message, 404).
        videoDetailCall = service.getContentDetail(contentId, contentTypeCode);
        // On Android, Retrofit runs onResponse and onFailure on the main thread, which lets these
        // callbacks call the view directly.
        videoDetailCall.enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                // The view is read when the reply arrives, not when the request was sent, so a
                // release() in between makes the callback return here.
                if (view == null) {
                    return;
                }
                // isSuccessful() holds for HTTP codes 200 to 299. Only then is the body parsed,
                // and its own isOk() decides between data and error.
                if (response.isSuccessful()) {
                    VideoDetailResponse result = response.body();
                    if (result.isOk()) {
                        view.showVideoDetail(result.getData());
                    } else {
                        view.showVideoDetailError(result.getMessage(), result.getStatusCode());
                    }
                } else {
                    view.showVideoDetailError(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                // A transport failure such as a timeout has no HTTP status, so the fixed code 2000
                // is sent with the message that ExceptionHandler.resolveException builds from the
                // Throwable.
                view.showVideoDetailError(ExceptionHandler.resolveException(t), 2000);
            }
        });
    }

    //获取评论
    @Override
    public void loadComments(int contentId, int page, int rows) {
        // rows sets how many comments are requested. Every failure path goes to showError.
        commentListCall = service.getContentCommentLs(contentId, page, rows);
        commentListCall.enqueue(new Callback<ContentDetailCommentResponse>() {
            @Override
            public void onResponse(Call<ContentDetailCommentResponse> call, Response<ContentDetailCommentResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    ContentDetailCommentResponse result = response.body();
                    if (result.isOk()) {
                        // The whole data object goes to showComments. page and rows only shape the
                        // request and are not checked again here.
                        view.showComments(result.getData());
                    } else {
                        view.showError(result.getMessage());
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

    //获取相关视频列表
    @Override
    public void loadRelatedVideos(int contentId, int rows) {
        // Related videos report all three failure kinds through showRelatedVideosError, not a
        // separate error method.
        recommendCall = service.getRecommendContent(contentId, rows);
        recommendCall.enqueue(new Callback<RecommdVideoResponse>() {
            @Override
            public void onResponse(Call<RecommdVideoResponse> call, Response<RecommdVideoResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    RecommdVideoResponse result = response.body();
                    if (result.isOk()) {
                        view.showRelatedVideos(result.getData());
                    } else {
                        view.showRelatedVideosError(result.getMessage());
                    }
                } else {
                    view.showRelatedVideosError(response.message());
                }
            }

            @Override
            public void onFailure(Call<RecommdVideoResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showRelatedVideosError(ExceptionHandler.resolveException(t));
            }
        });
    }

    //收藏
    @Override
    public void collectContent(int writerPid, int contentId) {
        // writerPid and contentId go to the service in the order they arrive here. addReadHistory
        // and addShare swap that order.
        collectCall = service.collectContent(writerPid, contentId);
        collectCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) {
                    return;
                }
                // This callback and the other collectCall callbacks report a missing body as an
                // error and otherwise decide the outcome from the body's isOk().
                CheckResponse result = response.body();
                // No isSuccessful() check is made. A non-2xx reply, for example 500, has a null
                // body in Retrofit and so ends here showing the HTTP reason phrase.
                if (result == null) {
                    view.showCollectError(response.message());
                    return;
                }
                if (result.isOk()) {
                    // The whole CheckResponse is passed, not a data field taken from it.
                    view.showCollectResult(result);
                } else {
                    view.showCollectError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showCollectError(ExceptionHandler.resolveException(t));
            }
        });
    }

    //取消收藏
    @Override
    public void cancelCollectContent(int contentId) {
        // Cancel collect goes to showCancelCollectResult on success and showCancelCollectError on
        // failure.
        collectCall = service.canceCollectContent(contentId);
        collectCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) {
                    return;
                }
                CheckResponse result = response.body();
                if (result == null) {
                    view.showCancelCollectError(response.message());
                    return;
                }
                if (result.isOk()) {
                    view.showCancelCollectResult(result);
                } else {
                    view.showCancelCollectError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showCancelCollectError(ExceptionHandler.resolveException(t));
            }
        });
    }

    //关注作者
    @Override
    public void followWriter(int writerPid) {
        // Following also reuses collectCall. A follow started while a collect is pending replaces
        // that handle, and release() then cancels only the follow.
        collectCall = service.attentionWriter(writerPid);
        collectCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) {
                    return;
                }
                CheckResponse result = response.body();
                if (result == null) {
                    view.showFollowError(response.message());
                    return;
                }
                if (result.isOk()) {
                    view.showFollowResult(result);
                } else {
                    view.showFollowError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showFollowError(ExceptionHandler.resolveException(t));
            }
        });

    }

    //取消关注
    @Override
    public void cancelFollowWriter(int writerId) {
        // Unfollow reports success through showCancelFollowResult and errors through
        // showCancelFollowError.
        collectCall = service.canceAttentionWriter(writerId);
        collectCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) {
                    return;
                }
                CheckResponse result = response.body();
                if (result == null) {
                    view.showCancelFollowError(response.message());
                    return;
                }
                if (result.isOk()) {
                    view.showCancelFollowResult(result);
                } else {
                    view.showCancelFollowError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showCancelFollowError(ExceptionHandler.resolveException(t));
            }
        });
    }

    //获取内容状态
    @Override
    public void loadContentStatus(int contentId) {
        contentStatusCall = service.getContentStatus(contentId);
        contentStatusCall.enqueue(new Callback<ContentStatusResponse>() {
            @Override
            public void onResponse(Call<ContentStatusResponse> call, Response<ContentStatusResponse> response) {
                if (view == null) {
                    return;
                }
                // Uses the same null-body rule as the collect callbacks. On an ok body only
                // getData() reaches the view.
                ContentStatusResponse result = response.body();
                if (result == null) {
                    view.showContentStatusError(response.message());
                    return;
                }
                if (result.isOk()) {
                    view.showContentStatus(result.getData());
                } else {
                    view.showContentStatusError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ContentStatusResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showContentStatusError(ExceptionHandler.resolveException(t));
            }
        });
    }

    //评论
    @Override
    public void addComment(int contentId, int contentPid, int newsPid, String comment) {
        // The whole BaseDataResponse goes to showAddCommentResult, not just its data. The view
        // receives the wrapper together with the new ContentCommentVo.
        addCommentCall = service.addComment(contentId, contentPid, newsPid, comment);
        addCommentCall.enqueue(new Callback<BaseDataResponse<ContentCommentVo>>() {
            @Override
            public void onResponse(Call<BaseDataResponse<ContentCommentVo>> call, Response<BaseDataResponse<ContentCommentVo>> response) {

                if (view != null) {
                    if (response.isSuccessful()) {
                        // A 2xx reply is split by the body's isOk(). A non-2xx reply, for example
                        // 500, skips the body and shows response.message().
                        if (response.body().isOk()) {
                            view.showAddCommentResult(response.body());
                        } else {
                            view.showAddCommentError(response.body().getMessage());
                        }
                    } else {
                        view.showAddCommentError(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseDataResponse<ContentCommentVo>> call, Throwable t) {
                if (view != null) {
                    view.showAddCommentError(ExceptionHandler.resolveException(t));
                }
            }
        });
    }

    //点赞
    @Override
    public void thumbContent(int contentId) {

        thumbCall = service.thumbContent(contentId);
        thumbCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) {
                    return;
                }
                // Checks isSuccessful() before reading the body, as loadVideoDetail does.
                // cancelThumbContent tests for a null body instead.
                if (response.isSuccessful()) {
                    CheckResponse result = response.body();
                    if (result.isOk()) {
                        view.showPraiseResult(result);
                    } else {
                        view.showPraiseError(result.getMessage());
                    }
                } else {
                    view.showPraiseError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showPraiseError(ExceptionHandler.resolveException(t));
            }
        });
    }

    //取消点赞
    @Override
    public void cancelThumbContent(int contentId) {
        // Stored apart from thumbCall, so a pending like keeps its own handle when an unlike
        // starts.
        cancelThumbCall = service.canceThumbContent(contentId);
        cancelThumbCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (view == null) {
                    return;
                }
                CheckResponse result = response.body();
                if (result == null) {
                    view.showCancelPraiseError(response.message());
                    return;
                }
                if (result.isOk()) {
                    view.showCancelPraiseResult(result);
                } else {
                    view.showCancelPraiseError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showCancelPraiseError(ExceptionHandler.resolveException(t));
            }
        });
    }

    //阅读历史
    @Override
    public void addReadHistory(int writerPid, int contentId, int classificationId) {
        // The service takes contentId before writerPid, which is the reverse of this method's
        // parameter order.
        readHistoryCall = service.addReadHistory(contentId, writerPid, classificationId);
        // Both callbacks are empty. The result is not shown or retried, and the view is never
        // touched.
        readHistoryCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {

            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {

            }
        });

    }

    //获取广告
    @Override
    public void loadAds() {
        // Ad loading reports errors through showAdsError.
        adsCall = service.getContentAdc();
        adsCall.enqueue(new Callback<ContentAdsResponse>() {
            @Override
            public void onResponse(Call<ContentAdsResponse> call, Response<ContentAdsResponse> response) {
                if (view == null) {
                    return;
                }
                ContentAdsResponse result = response.body();
                if (result == null) {
                    view.showAdsError(response.message());
                    return;
                }
                if (result.isOk()) {
                    // The whole ContentAdsResponse goes to showAds, not only its data.
                    view.showAds(result);
                } else {
                    view.showAdsError(result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ContentAdsResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.showAdsError(ExceptionHandler.resolveException(t));
            }
        });
    }

    //分享
    @Override
    public void addShare(int writerPid, int contentId, String shareUrl) {
        // The service takes contentId before writerPid, which is the reverse of this method's parameter
        // order.
        shareCall = service.addShare(contentId, writerPid, shareUrl);
        // The callbacks are empty, as in addReadHistory, so nothing about the share reaches the
        // view.
        shareCall.enqueue(new Callback<CheckResponse>() {
            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {

            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {

            }
        });
    }

    //删除新闻
    @Override
    public void deleteComment(int newsId, final int position) {
        // Runs through RxJava instead of a stored Call. subscribeOn(Schedulers.io()) runs the
        // request off the main thread, and observeOn(AndroidSchedulers.mainThread()) delivers
        // onNext and onError on the main thread. The returned Subscription is not kept, and the
        // view checks below are what stop output after release().
        service.delNews(newsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showDeleteCommentError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((CheckResponse) o);
                    }

                    // position is final so this inner method can capture it. It goes back to the
                    // view unchanged: deleting at position 4 calls
                    // showDeleteCommentResultAt(model, 4).
                    public void handleResult(CheckResponse model) {
                        if (view != null) {
                            if (model.isOk()) {
                                view.showDeleteCommentResultAt(model, position);
                            } else {
                                view.showDeleteCommentError(model.getMessage());
                            }
                        }
                    }
                });
    }

    //添加任务
    @Override
    public void completeTask(final int taskId) {
        // Uses the same schedulers as deleteComment. onError is empty, so a failed task completion
        // shows nothing on the view.
        service.addTask(taskId).subscribeOn(Schedulers.io())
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
                        handleResult((BaseDataResponse<Boolean>) o);
                    }

                    public void handleResult(BaseDataResponse<Boolean> model) {
                        if (view != null) {
                            if (model.isOk()) {
                                // showTaskCompleted runs only when the wrapper is ok and its
                                // Boolean data is true. An ok reply whose data is false leaves the
                                // view unchanged.
                                if (model.isOk() && model.getData()) {
                                    view.showTaskCompleted(taskId);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Cancels the detail, recommend, comment list, collect, status, add-comment and read-history
     * calls. A cancelled Retrofit call still runs its onFailure callback, which finds the view
     * cleared.
     */
    public void release() {
        // Clearing view also silences the ads, thumb and RxJava callbacks, which are not cancelled
        // below, because each of them checks view before touching it.
        view = null;
        if (videoDetailCall != null) {
            // Each field is set to null after its cancel, so a second release() skips it.
            videoDetailCall.cancel();
            videoDetailCall = null;
        }
        if (recommendCall != null) {
            recommendCall.cancel();
            recommendCall = null;
        }
        if (commentListCall != null) {
            commentListCall.cancel();
            commentListCall = null;
        }
        if (collectCall != null) {
            collectCall.cancel();
            collectCall = null;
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
        // Dropping the service means this presenter cannot be reused once released.
        if (service != null) {
            service = null;
        }
    }
}//class
