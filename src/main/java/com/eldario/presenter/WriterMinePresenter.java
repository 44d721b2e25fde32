/*
 * Loads a writer's summary, a cash balance and ad subjects for a WalletView attached through
 * BasePresenter. Summary and balance use Retrofit Calls kept in fields and check the HTTP status,
 * then the body's isOk. Subjects use an Rx request on the io scheduler, observed on the Android
 * main thread. Each view access is guarded by isViewAttached, and release cancels the two Calls
 * and drops the service.
 */
package com.eldario.presenter;

import com.eldario.bean.AdsSubject;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.WriterMineIndexResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WriterMineIndexService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.VisibilityCallback;
import com.eldario.view.WalletView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description:自媒体人
 */

public class WriterMinePresenter extends BasePresenter<WalletView> implements VisibilityCallback {
	/**
	 * The two Call fields are held so release can cancel them. The Rx request from loadSubjects
	 * goes to subscriptions instead.
	 */
	private WriterMineIndexService service;
	private Call<WriterMineIndexResponse> mineCall;
	private Call<BaseDataResponse<Double>> cashCall;

	public WriterMinePresenter() {
		service = NetRetrofit2.instance().getRetrofit().create(WriterMineIndexService.class);
	}

	@Override
	public void loadMineIndex() {
		// Overwrites mineCall, so release cancels only the latest summary request.
		mineCall = service.getWriterMineInfo();
		mineCall.enqueue(new Callback<WriterMineIndexResponse>() {
			@Override
			public void onResponse(Call<WriterMineIndexResponse> call, Response<WriterMineIndexResponse> response) {
				if (!isViewAttached()) {
					return;
				}
				// HTTP errors pass response.message() and the HTTP code, so a 500 reply gives
				// showMineIndexError(message, 500); a 2xx whose body is not ok passes the body's
				// message and statusCode.
				if (response.isSuccessful()) {
					WriterMineIndexResponse data = response.body();
					if (data.isOk()) {
						getView().showMineIndex(data);
					} else {
						getView().showMineIndexError(data.getMessage(),data.getStatusCode());
					}
				} else {
					getView().showMineIndexError(response.message(),response.code());
				}
			}

			@Override
			public void onFailure(Call<WriterMineIndexResponse> call, Throwable t) {
				if (isViewAttached()) {
					// No HTTP reply exists on failure, so the fixed code 2000 is passed with the
					// resolved message.
					getView().showMineIndexError(ExceptionHandler.resolveException(t),2000);
				}
			}
		});
	}

	@Override
	public void loadBalance() {
		// Same replacement rule as mineCall, here for cashCall.
		cashCall = service.getCanCashMoeny();
		cashCall.enqueue(new Callback<BaseDataResponse<Double>>() {
			@Override
			public void onResponse(Call<BaseDataResponse<Double>> call, Response<BaseDataResponse<Double>> response) {
				if (!isViewAttached()) {
					return;
				}
				if (response.isSuccessful()) {
					BaseDataResponse<Double> data = response.body();
					// Only a 2xx, ok reply updates the view; HTTP errors, non-ok bodies and
					// failures all leave the balance as it was, with no error shown.
					if (data.isOk()) {
						getView().showBalance(data.getData());
					}
				}
			}

			@Override
			public void onFailure(Call<BaseDataResponse<Double>> call, Throwable t) {
				if (!isViewAttached()) {
					return;
				}
			}
		});
	}

	@Override
	public void release() {
		// Cancels both Calls and drops service. loadMineIndex, loadBalance and loadSubjects all
		// dereference service, so none may run afterwards. Any exception thrown here is discarded.
		try {
			if (mineCall != null) {
				mineCall.cancel();
				mineCall = null;
			}
			if (cashCall != null) {
				cashCall.cancel();
				cashCall = null;
			}
			if (service != null) {
				service = null;
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void loadSubjects() {
		// Only this request goes through subscriptions; its errors are swallowed after the
		// attachment check.
		Subscription s = service.getSubjects().subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseDataResponse<ArrayList<AdsSubject>>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				if (!isViewAttached()) {
					return;
				}
			}

			@Override
			public void onNext(BaseDataResponse<ArrayList<AdsSubject>> arrayListBaseDataResponse) {
				handleResponse(arrayListBaseDataResponse);
			}

			public void handleResponse(BaseDataResponse<ArrayList<AdsSubject>> response) {
				if (isViewAttached()) {
					if (response.isOk()) {
						getView().showSubjects(response.getData());
					} else {
						getView().showError(response.getMessage());
					}
				}
			}
		});
		subscriptions.add(s);
	}

}
