/*
 * Handles a video's comment list for a VideoCommentListView through WeVideoCommentService: paged
 * loading, adding, thumbing and deleting comments, plus reporting a completed task. Every call
 * uses the same pipeline: a Retrofit Observable, work on the io scheduler, callbacks on the
 * Android main thread, an unchecked cast of the onNext value, and registration in the inherited
 * subscriptions collection. Every callback that reaches the view first checks isViewAttached;
 * completeTask is the only method whose transport errors are ignored.
 */
package com.eldario.presenter;

import com.google.gson.Gson;
import com.eldario.bean.WeVideoComment;
import com.eldario.bean.vo.WeVideoCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.JsonResolve;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeVideoCommentService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.WeVideoCommentCallback;
import com.eldario.view.VideoCommentListView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeVideoCommentPresenter extends BasePresenter<VideoCommentListView>
		implements WeVideoCommentCallback {

	/**
	 * Created once per presenter from the Retrofit that NetRetrofit2.instance() returns, and
	 * shared by all five requests.
	 */
	private WeVideoCommentService videoCommentService = NetRetrofit2.instance()
			.getRetrofit().create(WeVideoCommentService.class);

	@Override
	public void thumbComment(int mvId, int commentId,
			int publishUser, int position, int flag) {
		// position is not sent. It comes back to the view with flag once the thumb succeeds.
		Subscription subscription = videoCommentService
				.thumbWeVideo(mvId, commentId, publishUser, flag)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							// Transport failures become text from
							// ExceptionHandler.resolveException, paired with the literal 2000
							// where response errors pass getStatusCode(); the delete and add paths
							// use the same pairing.
							getView().showThumbError(
									ExceptionHandler.resolveException(e),
									2000);
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((CheckResponse) t);
					}

					// Success needs both isOk and isSuccess; if either is false, the server's
					// message and status code go to showThumbError.
					private void handleResponse(CheckResponse t) {
						if (isViewAttached()) {
							if (t.isOk()) {
								if (t.isSuccess()) {
									getView().showThumbResult(flag, position);
								} else {
									getView().showThumbError(t.getMessage(),
											t.getStatusCode());
								}
							} else {
								getView().showThumbError(t.getMessage(),
										t.getStatusCode());
							}
						}
					}

				});
		subscriptions.add(subscription);
	}

	@Override
	public void deleteComment(int mvId, int commentId, int position) {
		Subscription subscription = videoCommentService
				.delWeVideo(mvId, commentId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showDeleteError(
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
						if (isViewAttached()) {
							if (t.isOk()) {
								// Any ok CheckResponse goes to the view with position, whatever its
								// success flag, so the view decides what the response means.
								getView().showCheckResultAt(t, position);
							} else {
								getView().showDeleteError(t.getMessage(),
										t.getStatusCode());
							}
						}
					}

				});
		subscriptions.add(subscription);
	}

	@Override
	public void addComment(WeVideoCommentVo weVideoCommentVo) {
		// Serialized with the Gson from JsonResolve.instance(), so the JSON follows whatever
		// settings that Gson carries, then wrapped as an application/json body.
		Gson gson = JsonResolve.instance().getGson();
		String description = gson.toJson(weVideoCommentVo);

		RequestBody body = RequestBody.create(
				MediaType.parse("application/json"), description);

		Subscription subscribe = videoCommentService.addComment(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showCommentError(
									ExceptionHandler.resolveException(e),
									2000);
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<WeVideoComment>) t);
					}

					private void handleResponse(
							BaseDataResponse<WeVideoComment> t) {
						if (isViewAttached()) {
							// Only isOk is tested before showComment; isSuccess is not consulted,
							// and getData() is passed as received.
							if (t.isOk()) {
								getView().showComment(t.getData());
							} else {
								getView().showCommentError(t.getMessage(),
										t.getStatusCode());
							}
						}
					}
				});
		subscriptions.add(subscribe);
	}

	@Override
	public void completeTask(int taskId) {
		// Reports a finished task by id; onError is empty, so failures are dropped without telling
		// the view.
		Subscription subscribe = videoCommentService.addTask(taskId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<Boolean>) t);
					}
					private void handleResponse(BaseDataResponse<Boolean> t) {
						if (isViewAttached()) {
							if (t.isOk()) {
								// showTaskCompleted runs only when isOk, isSuccess and the Boolean
								// data all hold; every other answer leaves the view untouched.
								if(t.isSuccess())
								{
									if (t.getData()) {
										getView().showTaskCompleted(taskId);
									}
								}
								
							}
						}
					}
				});

		subscriptions.add(subscribe);
	}

	@Override
	public void loadComments(int videoId, int page, int pageSize) {
		Subscription commentSubscribe = videoCommentService
				.getWeVideoComments(videoId, page, pageSize).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showError(
									ExceptionHandler.resolveException(e));
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<ArrayList<WeVideoComment>>) t);
					}

					private void handleResponse(
							BaseDataResponse<ArrayList<WeVideoComment>> t) {
						if (isViewAttached()) {
							// The page goes to showComments together with getCount() from the same
							// response, so the view gets the server's count alongside the items.
							if (t.isOk()) {
								getView().showComments(t.getData(),
										t.getCount());
							} else {
								getView().showError(t.getMessage());
							}
						}
					}
				});
		subscriptions.add(commentSubscribe);
	}
}
