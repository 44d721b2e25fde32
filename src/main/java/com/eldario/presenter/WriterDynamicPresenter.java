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
	 * Mixes Retrofit Call requests for the dynamic list with Rx requests for likes and shares.
	 * Only the list Call is kept, so detach cannot cancel anything else.
	 */
	private WriterDynamicService service;
	private DynamicView view;
	private Call<DynamicResponse> dynamicCall;
	private Call<BaseDataResponse> baseCall;

	public WriterDynamicPresenter(DynamicView view) {

		this.view = view;
		service = NetRetrofit2.instance().getRetrofit().create(WriterDynamicService.class);
	}

	/**
	 * After this, every onProgress method dereferences the null service, so none may be called
	 * again on this instance.
	 */
	public void detach() {
		if (dynamicCall != null) {
			dynamicCall.cancel();
			dynamicCall = null;
		}
		if (service != null) {
			service = null;
		}
	}

	@Override
	public void onProgressStart(int pid) {
		// Share report: neither the response nor any error is passed to the view.
		service.onShareSuccess(pid).subscribeOn(Schedulers.io()).observeOn(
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
	public void onProgressStep(int pid, int pageNumber) {
		// Replaces dynamicCall, so detach only cancels the most recent of this call and the one
		// from onProgressUpdate.
		dynamicCall = service.getDynamices(pid, pageNumber);
		dynamicCall.enqueue(new Callback<DynamicResponse>() {
			@Override
			public void onResponse(Call<DynamicResponse> call, Response<DynamicResponse> response) {
				if (view == null) {
					return;
				}
				// A 2xx reply still carries a server status: isOk decides between showing the list
				// and reporting the server message and code. A non-2xx reply passes the HTTP
				// reason and code instead.
				if(response.isSuccessful()){
					DynamicResponse data=response.body();
					if(data.isOk()){
						view.showDynamic(data);
					}else{
						view.updateItem(data.getMessage(),data.getStatusCode());
					}
				}else{
					view.updateItem(response.message(),response.code());
				}
			}

			@Override
			public void onFailure(Call<DynamicResponse> call, Throwable t) {
				if (view == null) {
					return;
				}
				// Transport and parsing failures reach the view with the fixed code 801, apart
				// from any HTTP code.
				view.updateItem(ExceptionHandler.resolveException(t),801);
			}
		});
	}

	@Override
	public void onProgressUpdate(int pid, int pageNumber, int dynamicId) {
		// Same handling as onProgressStep; dynamicId is only forwarded to the request.
		dynamicCall = service.getDynamicesByPid(pid, pageNumber, dynamicId);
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
						view.updateItem(data.getMessage(),data.getStatusCode());
					}
				}else{
					view.updateItem(response.message(),response.code());
				}

			}

			@Override
			public void onFailure(Call<DynamicResponse> call, Throwable t) {
				if (view == null) {
					return;
				}
				view.updateItem(ExceptionHandler.resolveException(t), 801);
			}
		});
	}

	@Override
	public void onProgressBatch(int pid, int flag, int did, final int position, final int status) {
		// position and status are final so the subscriber can hand them back to the view
		// unchanged.
		service.thumbWeDynamic(pid, flag, did, position).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (view == null) {
					return;
				}
				view.updateStatus(ExceptionHandler.resolveException(e), 2000);
			}

			@Override
			public void onNext(BaseDataResponse baseDataResponse) {
				handleResponse(baseDataResponse);
			}

			public void handleResponse(BaseDataResponse response) {
				if (view == null) {
					return;
				}
				// updatePage runs only when both isOk and isSuccess hold. An ok reply that is not
				// a success changes nothing on screen.
				if (response.isOk()) {
					if(response.isSuccess()){
						view.updatePage(status, position);
					}
				} else {
					view.updateStatus(response.getMessage(), response.getStatusCode());
				}
			}
		});
	}

	@Override
	public void onProgressDone(int type) {
		service.shareWeVideo(type).subscribeOn(Schedulers.io()).observeOn(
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
	public void onProgressFinish(int pid, int flag, int vid, final int position, final int status) {
		service.thumbWeVideo(pid, 0, vid, position).subscribeOn(Schedulers.io()).observeOn(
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
					view.updateCount(ExceptionHandler.resolveException(e),2000);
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
						// A false isData is reported through updateCount like a failed status, not
						// through updateRange.
						if(response.isData()){
							view.updateRange(status, position);
						}else{
							view.updateCount(response.getStatusMessage(), response.getStatusCode());
						}
					}else{
						view.updateCount(response.getStatusMessage(), response.getStatusCode());
					}
				}
			}
		});
	}

}
