/*
 * Ties a presenter to visibility-driven loading. onCreate builds the presenter through
 * createPresenter and attaches this fragment as its view. onDestroy detaches the presenter and
 * drops it. Each visible hint that arrives after onCreate calls onLazyLoad. The prepared and
 * lazyLoaded flags are plain state for subclasses.
 */
package com.eldario.base.lazy;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.mvp.BasePresenter;

/**
 * Fragment 继承自此类
 *
 */
public abstract class LazyPresenterFragment<V, T extends BasePresenter<V>> extends BaseVisibleFragment {

	protected T presenter;

	private boolean created;
	private boolean prepared = false;
	private boolean lazyLoaded = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		created = true;
		// createPresenter must not return null, because attach is called on the result right away.
		presenter = createPresenter();
		// The unchecked cast works only if the subclass implements V.
		presenter.attach((V) this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.detach();
		// presenter is null after onDestroy, so it must not be used after that point.
		presenter = null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!created) {
			return;
		}

		if (isVisibleToUser) {//判断是否可见的标志位
			onLazyLoad();
		}
	}

	@Override
	public abstract void onLazyLoad();

	/**
	 * should be implemented to provide MVP presenter instance
	 */
	protected abstract T createPresenter();

	public boolean isPrepared() {
		return prepared;
	}

	public void setPrepared(boolean prepared) {
		this.prepared = prepared;
	}

	public boolean isLazyLoaded() {
		return lazyLoaded;
	}

	public void setLazyLoaded(boolean lazyLoaded) {
		this.lazyLoaded = lazyLoaded;
	}
}
