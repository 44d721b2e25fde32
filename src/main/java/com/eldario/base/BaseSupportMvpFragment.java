/*
 * Plain support Fragment that takes on the Fragmentation library's ISupportFragment behavior by
 * forwarding each lifecycle callback and navigation call to one SupportFragmentDelegate, while
 * also owning an MVP presenter. The presenter is created and attached in onCreate after the
 * delegate's onCreate, and detached in onDestroy after the delegate and the platform have
 * finished. mActivity is filled from the delegate on attach and cleared on detach. Subclasses
 * supply createPresenter and move between fragments through the start, pop and load methods.
 */
package com.eldario.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;

import com.eldario.mvp.BasePresenter;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseSupportMvpFragment<V, T extends BasePresenter<V>> extends Fragment implements ISupportFragment {

    protected FragmentActivity mActivity;

    /**
     * Built with this at construction, before any lifecycle callback, so every forwarding method
     * can use it; it is final and package-visible, and subclasses elsewhere reach it through
     * getSupportDelegate.
     */
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);

    protected T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the delegate's onCreate is swallowed without a trace and control goes
        // on to createPresenter.
        try {
            mDelegate.onCreate(savedInstanceState);
        } catch (Exception exception) {

        }
        presenter = createPresenter();
        // Unchecked cast: a subclass must itself implement V.
        presenter.attach((V) this);
    }

    @Override
    public void onDestroy() {
        // The delegate is told first, then the platform, and only then is the presenter detached
        // and dropped, so presenter calls made during super.onDestroy still find it attached; the
        // null check keeps a repeated call from failing.
        mDelegate.onDestroy();
        super.onDestroy();
        if (presenter != null){
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate.onAttach(activity);
        // mActivity comes from the delegate rather than the argument, so it holds what the
        // delegate stored in its onAttach; only the Activity form of onAttach is overridden here.
        mActivity = mDelegate.getActivity();
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so subclasses must expect null once detached.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.onSaveInstanceState(outState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unlike onResume and onPause, the delegate runs before the platform here, as in
        // onDestroy.
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    protected abstract T createPresenter();

    @Override
    @Deprecated
    public void enqueueAction(Runnable runnable) {
        mDelegate.enqueueAction(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    @Override
    public void onEnterAnimationEnd(Bundle args) {
        mDelegate.onEnterAnimationEnd(args);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle newBundle) {
        mDelegate.onLazyInitView(newBundle);
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public void setFragmentResult(int requestCode, Bundle data) {
        mDelegate.setFragmentResult(requestCode, data);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle result) {
        mDelegate.onNewBundle(result);
    }

    @Override
    public void putNewBundle(Bundle result) {
        mDelegate.putNewBundle(result);
    }

    /**
     * Exposes delegate calls that ISupportFragment does not declare, for subclasses to invoke.
     */
    protected void onLazyInit() {
        mDelegate.lazyInit();
    }

    protected void bindViewDelegate(View rootView) {
        mDelegate.bindView(rootView);
    }

    /**
     * From here to popToClass each method hands its arguments unchanged to the delegate, whose
     * names differ for startFragment (start) and popToClass (popTo).
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadMultiRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean showNow) {
        mDelegate.loadMultiRootFragment(containerId, toFragment, addToBack, showNow);
    }

    public void startFragment(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    public void replaceFragment(ISupportFragment toFragment, int containerId) {
        mDelegate.replaceFragment(toFragment, containerId);
    }

    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTarget) {
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTarget);
    }

    public void setFragmentVisible(ISupportFragment toFragment, boolean visible) {
        mDelegate.setFragmentVisible(toFragment, visible);
    }

    public void popToRoot() {
        mDelegate.popToRoot();
    }

    public void popToClass(Class<?> toFragmentClass, boolean includeTarget) {
        mDelegate.popTo(toFragmentClass, includeTarget);
    }

    /**
     * The method's own type parameter T hides the class's presenter type T inside it; the search
     * runs on this fragment's child fragment manager, not the host activity's.
     */
    public <T extends ISupportFragment> T findChildFragmentByClass(Class<T> targetFragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), targetFragmentClass);
    }
}
