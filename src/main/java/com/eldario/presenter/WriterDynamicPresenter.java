/*
 * Loads a feed of dynamics and records shares and thumbs on dynamics and videos, reporting results
 * to a DynamicView. The two list loads use a Retrofit Call stored in dynamicCall, so detach can
 * cancel it, and they check the HTTP status before the body's isOk. The other requests are Rx
 * streams run on the io scheduler and observed on the Android main thread, and their Subscriptions
 * are not kept. Thumb methods carry position and flag through to the view so the matching row can
 * be redrawn, while share recording ignores both replies and errors.
 */
package com.eldario.presenter;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.DynamicResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WriterDynamicService;
import com.eldario.mvp.BatchProgressCallback;
import com.eldario.view.DynamicView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作者动态
 */

public class WriterDynamicPresenter implements BatchProgressCallback {

	/**
	 * Created from the shared NetRetrofit2 Retrofit; detach drops it after cancelling dynamicCall.
	 */
	private WriterDynamicService service;
	private DynamicView view;
	/**
	 * Holds whichever list request was started last, the only request detach can cancel.
	 */
	private Call<DynamicResponse> dynamicCall;
	private Call<BaseDataResponse> baseCall;

	public WriterDynamicPresenter(DynamicView view) {

		this.view = view;
		service = NetRetrofit2.instance().getRetrofit().create(WriterDynamicService.class);
	}

	/**
	 * After this, every BatchProgressCallback method dereferences the null service, so none may be
	 * called again on this instance.
	 */
	public void detach() {
		// Only the latest list request is cancelled; Rx requests started by the other methods are
		// not tracked, so detach cannot stop them.
		if (dynamicCall != null) {
			dynamicCall.cancel();
			dynamicCall = null;
		}
		if (service != null) {
			service = null;
		}
	}

	@Override
	public void recordDynamicShare(int id) {
		// Reply and errors are discarded; the share is sent without any view update.
		service.onShareSuccess(id).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(BaseDataResponse baseDataResponse) {
				handleResponse(baseDataResponse);
			}

			public void handleResponse(BaseDataResponse response) {
			}
		});
	}

	@Override
	public void loadDynamics(int page, int rows) {
		// Replaces dynamicCall, so detach only cancels the most recent of this call and the one
		// from loadUserDynamics.
		dynamicCall = service.getDynamices(page, rows);
		dynamicCall.enqueue(new Callback<DynamicResponse>() {
			@Override
			public void onResponse(Call<DynamicResponse> call, Response<DynamicResponse> response) {
				if (view == null) {
					return;
				}
				// Two levels of failure: an HTTP error such as 404 gives
				// showLoadError(response.message(), 404), while a 2xx whose body is not ok passes
				// the body's message and statusCode.
				if(response.isSuccessful()){
					// body is read only after isSuccessful, since Retrofit leaves it null for
					// non-2xx replies.
					DynamicResponse data=response.body();
					if(data.isOk()){
						view.showDynamic(data);
					}else{
						view.showLoadError(data.getMessage(),data.getStatusCode());
					}
				}else{
					view.showLoadError(response.message(),response.code());
				}
			}

			@Override
			public void onFailure(Call<DynamicResponse> call, Throwable t) {
				if (view == null) {
					return;
				}
				// Failures with no HTTP reply use the fixed code 801, unlike the 2000 used by the
				// thumb handlers.
				view.showLoadError(ExceptionHandler.resolveException(t),801);
			}
		});
	}

	@Override
	public void loadUserDynamics(int page, int rows, int pid) {
		// Same handling as loadDynamics; pid is only forwarded to the request.
		dynamicCall = service.getDynamicesByPid(page, rows, pid);
		dynamicCall.enqueue(new Callback<DynamicResponse>() {
			@Override
			public void onResponse(Call<DynamicResponse> call, Response<DynamicResponse> response) {
				if (view == null) {
					return;
				}
				if(response.isSuccessful()){
					DynamicResponse data=response.body();
					if(data.isOk()){
						view.showDynamic(data);
					}else{
						view.showLoadError(data.getMessage(),data.getStatusCode());
					}
				}else{
					view.showLoadError(response.message(),response.code());
				}

			}

			@Override
			public void onFailure(Call<DynamicResponse> call, Throwable t) {
				if (view == null) {
					return;
				}
				view.showLoadError(ExceptionHandler.resolveException(t), 801);
			}
		});
	}

	@Override
	public void thumbDynamic(int id, int commentId, int publishUser, final int flag, final int position) {
		// flag and position are final so the subscriber can hand them back to the view
		// unchanged.
		service.thumbWeDynamic(id, commentId, publishUser, flag).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (view == null) {
					return;
				}
				// Network errors give the view a resolved message with the fixed code 2000.
				view.showDynamicThumbError(ExceptionHandler.resolveException(e), 2000);
			}

			@Override
			public void onNext(BaseDataResponse baseDataResponse) {
				handleResponse(baseDataResponse);
			}

			public void handleResponse(BaseDataResponse response) {
				if (view == null) {
					return;
				}
				// updateDynamicThumb runs only when both isOk and isSuccess hold. An ok reply that is
				// not a success changes nothing on screen.
				if (response.isOk()) {
					if(response.isSuccess()){
						view.updateDynamicThumb(position, flag);
					}
				} else {
					view.showDynamicThumbError(response.getMessage(), response.getStatusCode());
				}
			}
		});
	}

	@Override
	public void recordVideoShare(int id) {
		// Same discard-all handling as recordDynamicShare, against the video share endpoint.
		service.shareWeVideo(id).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(BaseDataResponse baseDataResponse) {
				handleResponse(baseDataResponse);
			}

			public void handleResponse(BaseDataResponse response) {
			}
		});
	}

	@Override
	public void thumbVideo(int id, int commentId, int publishUser, final int flag, final int position) {
		// The reply is a CheckResponse, so success is read from isData rather than isSuccess as in
		// thumbDynamic.
		service.thumbWeVideo(id, 0, publishUser, flag).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (view == null) {
					return;
				}
				if (view != null)
					view.showVideoThumbError(ExceptionHandler.resolveException(e),2000);
			}

			@Override
			public void onNext(CheckResponse checkResponse) {
				handleResponse(checkResponse);
			}

			public void handleResponse(CheckResponse response) {
				if (view == null) {
					return;
				}
				if (view != null) {
					if(response.isOk()){
						// A false isData is reported through showVideoThumbError like a failed status,
						// not through updateVideoThumb.
						if(response.isData()){
							view.updateVideoThumb(position, flag);
						}else{
							view.showVideoThumbError(response.getStatusMessage(), response.getStatusCode());
						}
					}else{
						// Non-ok statuses use the same error call as a false isData, so the view
						// cannot tell the two apart by method.
						view.showVideoThumbError(response.getStatusMessage(), response.getStatusCode());
					}
				}
			}
		});
	}

}
