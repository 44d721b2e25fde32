/*
 * Drives a WeDynamicListView's list of dynamics through WeDynamicLsService: loading pages,
 * thumbing, following or unfollowing the writer, deleting, and recording shares. Each request runs
 * on the io scheduler, reports on the Android main thread and is added to the inherited
 * subscriptions collection; the untyped onNext value is cast to BaseDataResponse or CheckResponse
 * depending on the endpoint. The thumb, follow, unfollow and delete success paths hand the
 * caller's position back to the view so it knows which item the result is for; no list state is
 * kept here. onFlagChanged has an empty body and sends nothing.
 */
package com.eldario.presenter;

import com.eldario.bean.vo.WeDynamic;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeDynamicLsService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.StateCallback;
import com.eldario.view.WeDynamicListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeDynamicPresenter2 extends BasePresenter<WeDynamicListView>
		implements StateCallback {

	private WeDynamicLsService dynamicService = NetRetrofit2.instance()
			.getRetrofit().create(WeDynamicLsService.class);

	@Override
	public void recordShare(int dynamicId) {
		// onError is empty as well, so a failed share report leaves no trace in the view.
		Subscription subscription = dynamicService.onShareSuccess(dynamicId)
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
						handleResponse((BaseDataResponse<Object>) t);
					}

					// the share result is not used
					private void handleResponse(BaseDataResponse<Object> t) {

					}
				});
		subscriptions.add(subscription);
	}

	@Override
	public void thumbDynamic(int dynamicId, int commentId, int publishUser,
			int thumbType, int position) {
		// thumbType is sent to the server as given, and the same value is returned to updateThumb,
		// so the view applies what was requested rather than a value read from the response.
		Subscription subscription = dynamicService.thumbWeDynamic(dynamicId,
				commentId, publishUser, thumbType).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showThumbError(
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
						// When isOk holds but isSuccess does not, neither updateThumb nor
						// showThumbError is called; only a non-ok response or a transport failure
						// produces an error here.
						if (t.isOk()) {
							if (t.isSuccess()) {
								// position is not sent to the server. It only goes back to the
								// view together with thumbType.
								getView().updateThumb(position, thumbType);
							}
						} else {
							getView().showThumbError(t.getMessage(),
									t.getStatusCode());
						}
					}

				});
		subscriptions.add(subscription);
	}

	@Override
	public void onFlagChanged(int dynamicId, int position, boolean flag,
			int operation) {

	}

	@Override
	public void loadDynamics(int pid, int page, int rows) {
		// pid, page and rows are forwarded unchanged to getWeDynamicLs; the presenter holds no
		// paging state.
		Subscription subscription = dynamicService
				.getWeDynamicLs(pid, page, rows)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							contentRef.get().showError(
									ExceptionHandler.resolveException(e));
						}
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onNext(Object t) {
						handleResponse((BaseDataResponse<ArrayList<WeDynamic>>) t);
					}

					private void handleResponse(
							BaseDataResponse<ArrayList<WeDynamic>> t) {
						// isOk is read before the attachment check here, but the view is still
						// reached only when attached.
						if (t.isOk()) {
							if (isViewAttached()) {
								// Both branches pass getData()'s value to showDynamics; the cast
								// types the null literal as ArrayList<WeDynamic> for overload
								// resolution.
								if (t.getData() != null) {
									contentRef.get().showDynamics(t.getData());
								} else {
									contentRef.get().showDynamics(
											(ArrayList<WeDynamic>) null);
								}
							}
						} else {
							if (isViewAttached()) {
								contentRef.get().showError(t.getMessage());
							}
						}
					}
				});
		subscriptions.add(subscription);
	}

	@Override
	public void followWriter(int userId, int position) {
		// Following reads a CheckResponse: success needs isOk and a true isData(), and an ok
		// response whose data is false is reported through showFollowError with the server's
		// message and code.
		Subscription subscription = dynamicService.attentionWriter(userId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showFollowError(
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
								if (t.isData()) {
									getView().showFollowed(position);
								} else {
									getView().showFollowError(t.getMessage(),
											t.getStatusCode());
								}
							} else {
								getView().showFollowError(t.getMessage(),
										t.getStatusCode());
							}
						}
					}

				});
		subscriptions.add(subscription);
	}

	@Override
	public void cancelFollowWriter(int userId, int position) {
		// Mirrors followWriter: showUnfollowed only on isOk plus a true isData(), and
		// showCancelFollowError for every other outcome, transport failures included with the
		// literal 2000.
		Subscription subscription = dynamicService
				.canceAttentionWriter(userId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showCancelFollowError(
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
								if (t.isData()) {
									// As in followWriter, position only identifies the row
									// for the view.
									getView().showUnfollowed(position);
								} else {
									getView().showCancelFollowError(t.getMessage(),
											t.getStatusCode());
								}
							} else {
								getView().showCancelFollowError(t.getMessage(),
										t.getStatusCode());
							}
						}
					}

				});
		subscriptions.add(subscription);
	}

	@Override
	public void deleteDynamic(int dynamicId, int commentId, int position) {
		// Deletion sends dynamicId and commentId; removeDynamic is called only when the response
		// is ok and isData() is true, so a refused delete never reaches removeDynamic and goes to
		// showDeleteError instead.
		Subscription subscription = dynamicService
				.delWeDyamic(dynamicId, commentId).subscribeOn(Schedulers.io())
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
								if (t.isData()) {
									// position is not sent, since only dynamicId and commentId go
									// to delWeDyamic. It is handed back to the view on success.
									getView().removeDynamic(position);
								} else {
									getView().showDeleteError(t.getMessage(),
											t.getStatusCode());
								}
							} else {
								getView().showDeleteError(t.getMessage(),
										t.getStatusCode());
							}
						}
					}

				});
		subscriptions.add(subscription);
	}

}
