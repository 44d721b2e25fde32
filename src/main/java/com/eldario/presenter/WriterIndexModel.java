/*
 * Holds a WriterView and a WriterIndexService created from the shared NetRetrofit2 Retrofit, and
 * implements FlagCallback with four empty methods, so flag calls have no effect here. detach
 * cancels any held index or check request and then drops the service.
 */
package com.eldario.presenter;

import com.eldario.net.BaseResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.WriterMineIndexResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WriterIndexService;
import com.eldario.mvp.FlagCallback;
import com.eldario.view.WriterView;

import retrofit2.Call;

/**
 * 作者主页数据变化接口封装
 */

public class WriterIndexModel implements FlagCallback {
	private WriterIndexService service;
	private WriterView view;
	private Call<WriterMineIndexResponse> mineIndexCall;
	protected Call<BaseResponse> baseCall;
	protected Call<CheckResponse> checkCall;

	public WriterIndexModel(WriterView view) {

		this.view = view;
		service = NetRetrofit2.instance().getRetrofit().create(WriterIndexService.class);
	}

	/**
	 * Each held Call is cancelled before its reference is cleared, and the service reference is
	 * dropped last.
	 */
	public void detach() {
		if (mineIndexCall != null) {
			mineIndexCall.cancel();
			mineIndexCall = null;
		}
		if (checkCall != null) {
			checkCall.cancel();
			checkCall = null;
		}
		if (service != null) {
			service = null;
		}
	}

	@Override
	public void onFlagOn(int settings) {
	}

	@Override
	public void onFlagOff(int settings) {
	}

	@Override
	public void onFlagToggle(int settings) {
	}

	@Override
	public void onFlagReset(int settings) {
	}
}
