/*
 * Sends reply, reply-list, comment-detail, thumb and delete requests for a dynamic's comments to
 * WeDyCommentDetailService and routes each result to a WeCommentView. Every method follows one
 * path: build an RxJava Observable from the Retrofit service, run the request on the io scheduler,
 * deliver results on the Android main thread, cast the untyped onNext value to the response type
 * of that endpoint, then choose a view method from the response flags. Every subscription is added
 * to the inherited subscriptions collection. Every callback that reaches the view first checks
 * isViewAttached, because the answer can arrive after the view has gone.
 */
package com.eldario.presenter;

import com.google.gson.Gson;
import com.eldario.bean.vo.CommentDynamicVo;
import com.eldario.bean.vo.WeDyCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeDyCommentDetailService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.CommentDynamicCallback;
import com.eldario.view.WeCommentView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeDyCommentPresenter extends BasePresenter<WeCommentView> implements
		CommentDynamicCallback {

	/**
	 * Created once per presenter from the Retrofit that NetRetrofit2.instance() returns, and
	 * reused by all six requests in this class.
	 */
	private WeDyCommentDetailService commentService = NetRetrofit2.instance()
			.getRetrofit().create(WeDyCommentDetailService.class);

	@Override
	public void addReply(CommentDynamicVo commentDynamicVo) {
		// The reply is serialized with a default-configured Gson, not the JsonResolve Gson used by
		// WeVideoCommentPresenter.addComment, and then wrapped as an application/json request
		// body.
		Gson gson = new Gson();
		String commentString = gson.toJson(commentDynamicVo);
		RequestBody body = RequestBody.create(
				MediaType.parse("application/json"), commentString);
		Subscription commentSubscribe = commentService
				.addComment(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Transport failures reach showReplyError as text from
						// ExceptionHandler.resolveException, paired with the literal 2000 where
						// the response branches pass getStatusCode().
						if (isViewAttached()) {
							getView().showReplyError(ExceptionHandler.resolveException(e),
									2000);
						}
					}

					// The cast checks only the raw BaseDataResponse class; the WeDyCommentVo type
					// argument is erased and not checked at runtime, hence the suppression.
					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<WeDyCommentVo>) t);
					}

					private void handleResponse(BaseDataResponse<WeDyCommentVo> t) {
						if (!isViewAttached()) {
							return;
						}
						// showComment runs only when both isOk and isSuccess hold; isOk true with
						// isSuccess false, and isOk false, both end in showReplyError with the
						// server's message and status code.
						if (t.isOk()) {
							if (t.isSuccess()) {
								getView().showComment(t.getData());
							} else {
								getView().showReplyError(t.getMessage(),
										t.getStatusCode());
							}
						} else {
							getView().showReplyError(t.getMessage(),
									t.getStatusCode());
						}
					}
				});
		// Registered in the inherited subscriptions collection, as every request in this class is.
		subscriptions.add(commentSubscribe);
	}

	@Override
	public void loadReplies(int dynamicId, int commentId, int page,
			int rows) {
		// page and rows go to getReplys unchanged; this presenter keeps no paging state, so the
		// caller tracks which page to ask for next.
		Subscription commentSubscribe = commentService
				.getReplys(dynamicId, commentId, page, rows)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							// Reaches the view through contentRef.get() instead of getView(),
							// after the same attachment check.
							contentRef.get().showError(
									ExceptionHandler.resolveException(e));
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<ArrayList<WeDyCommentVo>>) t);
					}

					private void handleResponse(
							BaseDataResponse<ArrayList<WeDyCommentVo>> t) {
						if (isViewAttached()) {
							// Unlike the single-item requests, only isOk is tested here: isSuccess
							// is not consulted, and getData() is passed to showComments as
							// received.
							if (t.isOk()) {
								contentRef.get().showComments(t.getData());
							} else {
								contentRef.get().showError(t.getMessage());
							}
						}
					}
				});
		subscriptions.add(commentSubscribe);
	}

	@Override
	public void loadCommentDetail(int commentId) {
		// Reloads one comment by id; a successful answer goes to updateComment, and failures go to
		// showCommentDetailError under the same isOk and isSuccess rule as addReply.
		Subscription commentSubscribe = commentService
				.getCommentDetail(commentId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showCommentDetailError(
									ExceptionHandler.resolveException(e),
									2000);
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<WeDyCommentVo>) t);
					}

					private void handleResponse(BaseDataResponse<WeDyCommentVo> t) {
						if (!isViewAttached()) {
							return;
						}
						if (t.isOk()) {
							if (t.isSuccess()) {
								getView().updateComment(t.getData());
							} else {
								getView().showCommentDetailError(t.getMessage(),
										t.getStatusCode());
							}
						} else {
							getView().showCommentDetailError(t.getMessage(),
									t.getStatusCode());
						}
					}
				});
		subscriptions.add(commentSubscribe);
	}

	/**
	 * thumbReply and thumbTopComment call the same thumbComment endpoint with the same four
	 * arguments; they differ only in which view methods get the outcome: updateReplyThumb with the
	 * list position here, updateCommentThumb with thumbType alone below.
	 */
	@Override
	public void thumbReply(int position, int dynamicId,
			int commentId, int publishUser, int thumbType) {
		// position is not sent to the server. It only goes back to the view, with thumbType, once
		// the thumb succeeds.
		Subscription commentSubscribe = commentService
				.thumbComment(dynamicId, commentId, publishUser, thumbType)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showReplyThumbError(
									ExceptionHandler.resolveException(e),
									2000);
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<Object>) t);
					}

					private void handleResponse(BaseDataResponse<Object> t) {
						if (!isViewAttached()) {
							return;
						}
						if (t.isOk()) {
							if (t.isSuccess()) {
								getView().updateReplyThumb(thumbType, position);
							} else {
								getView().showReplyThumbError(t.getMessage(),
										t.getStatusCode());
							}
						} else {
							getView().showReplyThumbError(t.getMessage(),
									t.getStatusCode());
						}
					}
				});

		subscriptions.add(commentSubscribe);
	}

	@Override
	public void thumbTopComment(int dynamicId, int commentId,
			int publishUser, int thumbType) {
		Subscription thumbCommentCall = commentService
				.thumbComment(dynamicId, commentId, publishUser, thumbType)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showCommentThumbError(
									ExceptionHandler.resolveException(e),
									2000);
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<Object>) t);
					}

					private void handleResponse(BaseDataResponse<Object> t) {
						if (!isViewAttached()) {
							return;
						}
						if (t.isOk()) {
							if (t.isSuccess()) {
								getView().updateCommentThumb(thumbType);
							} else {
								getView().showCommentThumbError(t.getMessage(),
										t.getStatusCode());
							}
						} else {
							getView().showCommentThumbError(t.getMessage(),
									t.getStatusCode());
						}
					}
				});
		subscriptions.add(thumbCommentCall);
	}

	@Override
	public void deleteReply(int position, int dynamicId, int replyId) {
		// position is not sent with delReply. It only tells the view which comment the
		// CheckResponse belongs to.
		Subscription thumbCommentCall = commentService
				.delReply(dynamicId, replyId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							contentRef.get().showDeleteReplyError(
									ExceptionHandler.resolveException(e),
									2000);
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((CheckResponse) t);
					}

					private void handleResponse(CheckResponse t) {
						if (!isViewAttached()) {
							return;
						}
						// Any ok CheckResponse is handed whole to showCheckResult, so whether the
						// delete took effect is read by the view from the response, not decided
						// here; only a non-ok response goes to showDeleteReplyError.
						if (t.isOk()) {
							contentRef.get().showCheckResult(position, t);
						} else {
							contentRef.get().showDeleteReplyError(t.getMessage(),
									t.getStatusCode());
						}
					}
				});
		subscriptions.add(thumbCommentCall);
	}

}
