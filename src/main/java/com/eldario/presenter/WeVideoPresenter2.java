/*
 * Loads pages of videos into a VideoListView and sends video thumbs through WeVideoLsService,
 * adding both subscriptions to the inherited collection. loadVideos shows the list or an error
 * after checking isViewAttached, while thumbVideo reports nothing to the view, on success or on
 * failure.
 */
package com.eldario.presenter;

import com.eldario.bean.WeVideo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WeVideoLsService;
import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.TripleActionCallback;
import com.eldario.view.VideoListView;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeVideoPresenter2 extends BasePresenter<VideoListView> implements
		TripleActionCallback {
	WeVideoLsService videoService = NetRetrofit2.instance().getRetrofit()
			.create(WeVideoLsService.class);

	@Override
	public void loadVideos(int pid,int page,int rows) {
		// observeOn comes before subscribeOn here; in RxJava 1, subscribeOn still moves the
		// request to the io scheduler wherever it sits in the chain, and observeOn still delivers
		// results on the main thread.
		Subscription videoSubscribe = videoService.getWeVideoLs(pid,page,rows)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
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
						handleResponse((BaseDataResponse<ArrayList<WeVideo>>) t);
					}

					private void handleResponse(
							BaseDataResponse<ArrayList<WeVideo>> t) {
						if (isViewAttached()) {
							if (t.isOk()) {
								getView().showVideos(t.getData());
							} else {
								getView().showError(t.getMessage());
							}
						}
					}
				});
		subscriptions.add(videoSubscribe);
	}

	@Override
	public void thumbVideo(int videoId, int publishUser, int thumbType) {
		// No subscribeOn is applied, so the thread the request starts on depends on how the
		// service's Observable subscribes; the second argument is the literal 0.
		Subscription videoSubscribe = videoService
				.thumbWeVideo(videoId, 0, publishUser, thumbType)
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
						handleResponse((CheckResponse) t);
					}

					// the thumb result is not used
					private void handleResponse(CheckResponse t) {
						
					}
				});
		subscriptions.add(videoSubscribe);
	}
}
