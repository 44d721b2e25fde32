/*
 * Drives a single comment's detail page: loading the comment and its replies, liking and unliking
 * it, and adding and deleting replies. Each goes through a Retrofit-built CommentThumbService that
 * returns an RxJava observable. Every request runs on the IO scheduler and is observed on the
 * Android main thread. Its Subscription is added to the subscriptions collection inherited from
 * BasePresenter. Callbacks reach the view through contentRef.get() only after isViewAttached()
 * returns true. In each request, a transport error and a response whose isOk() is false go to the
 * same view method.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.CommentThumbService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.ValueCallback2;
import com.eldario.view.CommentView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view is not passed in; it comes through BasePresenter. Results that arrive while no view is
 * attached are dropped.
 */
public class CommentThumbPresenterImpl extends BasePresenter<CommentView> implements ValueCallback2 {

    private CommentThumbService service;

    public CommentThumbPresenterImpl(){
        // The service is built once per presenter. This class has no release step that clears it.
        service =  NetRetrofit2.instance().getRetrofit().create(CommentThumbService.class);
    }

    @Override
    public void loadComment(int newsId) {

        // The Subscriber is typed Object, so each onNext casts the value to the response type the
        // endpoint is expected to emit.
        Subscription subscribe = service.getCommentDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()){
                            // showCommentDetailError is used for both the transport error and a
                            // non-ok response from getCommentDetail.
                            contentRef.get().showCommentDetailError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ContentCommentVo>) o);
                    }

                    private void handleResponse(BaseDataResponse<ContentCommentVo> response) {
                        if(isViewAttached()){
                            if(response.isOk()){
                                // getData() supplies the comment itself, not the wrapping
                                // response.
                                contentRef.get().showComment(response.getData());
                            }else{
                                contentRef.get().showCommentDetailError(response.getMessage());
                            }
                        }
                    }
                });
        // Kept with the other subscriptions held by the base class.
        subscriptions.add(subscribe);
    }

    @Override
    public void cancelThumbComment(int commentId, int position) {

        // Only the comment id is sent. position never leaves the client and only tells the view
        // which row to update.
        Subscription subscribe = service.canceThumbComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()){
                            // Unlike errors go to showWarning, while like errors in thumbComment
                            // go to showError.
                            contentRef.get().showWarning(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if(isViewAttached()){
                            if(response.isOk()){
                                // position is not declared final, but the anonymous subscriber reads
                                // it. It must stay effectively final.
                                contentRef.get().showUnlikeResultAt(response,position);
                            }else{
                                contentRef.get().showWarning(response.getMessage());
                            }
                        }

                    }
                });

        subscriptions.add(subscribe);

    }

    @Override
    public void thumbComment(int newsId, int newsPid, int position) {

        // newsId and newsPid are sent, while position is kept for the view. The same
        // effectively-final rule applies to position here.
        Subscription subscribe = service.thumbComment(newsId,newsPid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()){
                            contentRef.get().showError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    void handleResponse(CheckResponse response){
                        if(isViewAttached()){
                            if(response.isOk()){
                                // The full response goes to the view with the row position.
                                contentRef.get().showLikeResultAt(response,position);
                            }else{
                                contentRef.get().showError(response.getMessage());
                            }
                        }

                    }
                });
        subscriptions.add(subscribe);

    }

    @Override
    public void loadReplies(int contentId, int newsId, int page, int rows) {

        // contentId, newsId, page and rows are passed unchanged, with no range check.
        Subscription subscribe = service.getCommentReplys(contentId,newsId,page,rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()){
                            contentRef.get().showRepliesError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseDataResponse<ArrayList<ContentCommentVo>>) o);
                    }

                    private void handleResponse(BaseDataResponse<ArrayList<ContentCommentVo>> response) {
                        if(isViewAttached()){
                            if(response.isOk()){
                                // The reply list from getData() goes straight to showComments.
                                contentRef.get().showComments(response.getData());
                            }else{
                                contentRef.get().showRepliesError(response.getMessage());
                            }
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void addReply(int newsId, int contentId, int newsPid, String replyContent) {

        // The arguments are passed in a different order from the method's parameters: replyContent,
        // contentId, newsPid, then newsId.
        Subscription subscribe = service.addCommentReply( replyContent, contentId, newsPid, newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()){
                            contentRef.get().showAddReplyError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast to BaseDataResponse<ContentCommentVo>. On success only
                        // the new reply from getData() reaches the view, not the whole response.
                        handleResponse((BaseDataResponse<ContentCommentVo>) o);
                    }

                    private void handleResponse(BaseDataResponse<ContentCommentVo> response) {
                        if(isViewAttached()){
                            if(response.isOk()){
                                contentRef.get().showAddReplyResult(response.getData());
                            }else{
                                contentRef.get().showAddReplyError(response.getMessage());
                            }
                        }

                    }
                });
        subscriptions.add(subscribe);
    }

    @Override
    public void deleteReply(int newsId, int position) {

        // Deleting a reply calls the same delNews endpoint name that CommentListPresenterImpl uses
        // to delete a top-level comment.
        Subscription subscribe = service.delNews(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isViewAttached()){
                            contentRef.get().showDeleteReplyError(ExceptionHandler.resolveException(e));
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((CheckResponse) o);
                    }

                    private void handleResponse(CheckResponse response) {
                        if(isViewAttached()){
                            if(response.isOk()){
                                // On isOk() the response and position go to showDeleteReplyResultAt.
                                // Both error paths use showDeleteReplyError.
                                contentRef.get().showDeleteReplyResultAt(response,position);
                            }else{
                                contentRef.get().showDeleteReplyError(response.getMessage());
                            }
                        }
                    }
                });
        // Like every request here, the subscription is added to the inherited collection instead
        // of being kept in a field.
        subscriptions.add(subscribe);
    }


}
