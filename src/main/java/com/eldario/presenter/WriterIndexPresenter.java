/*
 * Loads a writer's home-page header, follows and unfollows writers, and records visits, reporting
 * to a WriterMineView attached through BasePresenter. Each method starts an Rx request from
 * WriterIndexService, run on the io scheduler and observed on the Android main thread, and adds
 * its Subscription to the inherited subscriptions. Each callback that touches the view first
 * checks isViewAttached, so replies arriving after the view is gone are dropped. The two index
 * loads differ only in request arguments; follow and unfollow share a shape but use separate view
 * methods.
 */
package com.eldario.presenter;

import com.eldario.net.BaseResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.WriterMineIndexResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WriterIndexService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.LoadCallback;
import com.eldario.view.WriterMineView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description:作者主页
 */

public class WriterIndexPresenter extends BasePresenter<WriterMineView> implements LoadCallback {
	/**
	 * Created once in the constructor. After releaseService drops it, no LoadCallback method may
	 * run.
	 */
	private WriterIndexService service;

	public WriterIndexPresenter() {
		// The service exists from construction, so the load methods may run as soon as the
		// presenter is built and until releaseService.
		service = NetRetrofit2.instance().getRetrofit().create(WriterIndexService.class);
	}

	@Override
	public void loadWriterIndex() {
		// Requests the header info with no arguments; loadWriterIndexByPid is the variant for a
		// given writer.
		Subscription s = service.getWriterIndexTopInfo().subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<WriterMineIndexResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (isViewAttached()) {
					// Transport errors carry only a resolved message here; showError takes no
					// code, unlike the follow errors below.
					getView().showError(ExceptionHandler.resolveException(e));
				}
			}

			@Override
			public void onNext(WriterMineIndexResponse response) {
				handleResponse(response);
			}

			public void handleResponse(WriterMineIndexResponse response) {
				if (!isViewAttached()) {
					return;
				}
				// On isOk the payload's data goes to showMineIndex; otherwise only the server
				// message is shown and its status code is dropped.
				if (response.isOk()) {
					getView().showMineIndex(response.getData());
				} else {
					getView().showError(response.getMessage());
				}
			}
		});

		// Kept in the inherited subscriptions alongside every other request this presenter starts.
		subscriptions.add(s);
	}

	@Override
	public void loadWriterIndexByPid(int userType, int pid) {
		// Same result handling as loadWriterIndex, for user type userType and writer pid.
		Subscription s = service.getWriterIndexTopInfoByPid(userType,pid).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<WriterMineIndexResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (isViewAttached()) {
					getView().showError(ExceptionHandler.resolveException(e));
				}
			}

			@Override
			public void onNext(WriterMineIndexResponse response) {
				handleResponse(response);
			}

			public void handleResponse(WriterMineIndexResponse response) {
				if (!isViewAttached()) {
					return;
				}
				if (response.isOk()) {
					getView().showMineIndex(response.getData());
				} else {
					getView().showError(response.getMessage());
				}
			}
		});

		subscriptions.add(s);
	}

	@Override
	public void followWriter(int pid) {
		// Follow result: isData drives showFollowResult and failures go through showFollowError.
		// Unfollow below uses showUnfollowResult and showUnfollowError, so the view can tell the two
		// outcomes apart.
		Subscription s = service.attentionWriter(pid).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (isViewAttached())
					getView().showFollowError(ExceptionHandler.resolveException(e),2000);
			}

			@Override
			public void onNext(CheckResponse checkResponse) {
				handleResponse(checkResponse);
			}

			public void handleResponse(CheckResponse response) {
				if (isViewAttached()) {
					if(response.isOk()){
						// isData is forwarded as-is, so an ok reply with false data still goes to
						// showFollowResult, with false.
						getView().showFollowResult(response.isData());
					}else{
						// A non-ok reply passes the server's message and status code; transport
						// errors above use the fixed code 2000 instead.
						getView().showFollowError(response.getMessage(),response.getStatusCode());
					}
				}
			}
		});

		subscriptions.add(s);
	}

	@Override
	public void unfollowWriter(int pid) {
		Subscription s = service.canceAttentionWriter(pid).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (isViewAttached())
					getView().showUnfollowError(ExceptionHandler.resolveException(e),2000);
			}

			@Override
			public void onNext(CheckResponse checkResponse) {
				handleResponse(checkResponse);
			}

			public void handleResponse(CheckResponse response) {
				if (isViewAttached()) {
					if(response.isOk()){
						// As with follow, an ok reply forwards isData unchanged, true or false, to
						// showUnfollowResult.
						getView().showUnfollowResult(response.isData());
					}else{
						getView().showUnfollowError(response.getMessage(),response.getStatusCode());
					}
				}
			}
		});

		subscriptions.add(s);
	}

	@Override
	public void addVisitorRecord(int pid) {
		// Visit recording is fire-and-forget: reply and errors are ignored, but the Subscription
		// is still tracked.
		Subscription s = service.addVisitorRecords(pid).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(BaseResponse response) {
				handleResponse(response);
			}

			public void handleResponse(BaseResponse response) {

			}
		});

		subscriptions.add(s);
	}

	/**
	 * Drops the service only; subscriptions already added are left as they are.
	 */
	public void releaseService() {
		if (service != null) {
			service = null;
		}
	}
}
