/*
 * Loads pages of a writer's videos into a ContentCommonListView through WriterVideoService,
 * created from the shared NetRetrofit2 Retrofit. Each load enqueues a Retrofit Call stored in
 * call, checks the HTTP status and then the body's isOk, and reports either the content or a
 * message-only error. No status code is passed to the view.
 */
package com.eldario.presenter;

import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.ContentCommonResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WriterVideoService;
import com.eldario.mvp.OperationCallback;
import com.eldario.view.ContentCommonListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频
 */

public class WriterVideoPresenter implements OperationCallback {

	/**
	 * Holds the most recent load of either kind; each new load overwrites it.
	 */
	private Call<ContentCommonResponse> call;
	private WriterVideoService service;
	private ContentCommonListView view;


	public WriterVideoPresenter(ContentCommonListView view) {
		this.view = view;
		service = NetRetrofit2.instance().getRetrofit().create(WriterVideoService.class);
	}

	public void detach() {

	}

	@Override
	public void loadVideos(int pn, int size) {
		call = service.getVideoLs(pn, size);
		call.enqueue(new Callback<ContentCommonResponse>() {
			@Override
			public void onResponse(Call<ContentCommonResponse> c, Response<ContentCommonResponse> response) {
				if (view == null) {
					return;
				}
				// Three error paths all end in showError with a single string: a non-ok body gives
				// its message, an HTTP error gives its status message, and a failure gives the
				// resolved exception message.
				if (response.isSuccessful()) {
					ContentCommonResponse data = response.body();
					if (data.isOk()) {
						view.showContent(data);
					} else {
						view.showError(data.getMessage());
					}
				} else {
					view.showError(response.message());
				}
			}

			@Override
			public void onFailure(Call<ContentCommonResponse> c, Throwable t) {
				if (view == null) {
					return;
				}
				view.showError(ExceptionHandler.resolveException(t));
			}
		});

	}

	@Override
	public void loadVideosByPid(int writerPid, int pn, int size) {
		// Variant for one writer; result handling matches loadVideos.
		call = service.getVideoLs(writerPid, pn, size);
		call.enqueue(new Callback<ContentCommonResponse>() {
			@Override
			public void onResponse(Call<ContentCommonResponse> c, Response<ContentCommonResponse> response) {
				if (view == null) {
					return;
				}
				if (response.isSuccessful()) {
					ContentCommonResponse data = response.body();
					if (data.isOk()) {
						view.showContent(data);
					} else {
						view.showError(data.getMessage());
					}
				} else {
					view.showError(response.message());
				}
			}

			@Override
			public void onFailure(Call<ContentCommonResponse> c, Throwable t) {
				if (view == null) {
					return;
				}
				view.showError(ExceptionHandler.resolveException(t));
			}
		});

	}

}
