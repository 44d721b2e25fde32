package com.eldario.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;

import com.eldario.mvp.BasePresenter;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * This fragment implements the fragmentation interface by passing every call to mDelegate, and it
 * also owns an MVP presenter. Each lifecycle override keeps its call to mDelegate in the same
 * position relative to super.
 */
public abstract class BaseSupportMvpFragment<V, T extends BasePresenter<V>> extends Fragment implements me.yokeyword.fragmentation.e {

    protected FragmentActivity mActivity;

    final me.yokeyword.fragmentation.g mDelegate = new me.yokeyword.fragmentation.g(this);

    protected T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from the delegate is swallowed so that the presenter below is still created
        // and attached.
        try {
            mDelegate.a(savedInstanceState);
        } catch (Exception exception) {

        }
        presenter = createPresenter();
        presenter.attach((V) this);
    }

    @Override
    public void onDestroy() {
        // The delegate is called before super.onDestroy, and the presenter is detached after it.
        mDelegate.e();
        super.onDestroy();
        if (presenter != null){
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate.a(activity);
        // mActivity comes from the delegate after the delegate has received the activity. It is
        // non-null only between onAttach and onDetach.
        mActivity = mDelegate.q();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.c(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.b(outState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The animation is entirely decided by the delegate, whatever the transit and nextAnim
        // values are.
        return mDelegate.a(transit, enter, nextAnim);
    }

    @Override
    public me.yokeyword.fragmentation.g a() {
        return mDelegate;
    }

    @Override
    public me.yokeyword.fragmentation.b b() {
        return mDelegate.a();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.b();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.c();
    }

    @Override
    public void onDestroyView() {
        // The delegate runs before the view is torn down by super.
        mDelegate.d();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.a(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.b(isVisibleToUser);
    }

    protected abstract T createPresenter();

    @Override
    @Deprecated
    public void a(Runnable runnable) {
        mDelegate.a(runnable);
    }

    @Override
    public void b(Runnable runnable) {
        mDelegate.b(runnable);
    }

    @Override
    public void a(Bundle args) {
        mDelegate.d(args);
    }

    @Override
    public void b(@Nullable Bundle newBundle) {
        mDelegate.e(newBundle);
    }

    @Override
    public void c() {
        mDelegate.f();
    }

    @Override
    public void d() {
        mDelegate.g();
    }

    @Override
    public final boolean e() {
        return mDelegate.h();
    }

    @Override
    public FragmentAnimator f() {
        return mDelegate.i();
    }

    @Override
    public FragmentAnimator g() {
        return mDelegate.j();
    }

    @Override
    public void a(FragmentAnimator fragmentAnimator) {
        mDelegate.a(fragmentAnimator);
    }

    @Override
    public boolean h() {
        return mDelegate.k();
    }

    @Override
    public void a(int requestCode, Bundle data) {
        mDelegate.a(requestCode, data);
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        mDelegate.a(requestCode, resultCode, data);
    }

    @Override
    public void c(Bundle result) {
        mDelegate.f(result);
    }

    @Override
    public void d(Bundle result) {
        mDelegate.g(result);
    }

    protected void onLazyInit() {
        mDelegate.l();
    }

    protected void bindViewDelegate(View rootView) {
        mDelegate.a(rootView);
    }

    public void loadRootFragment(int containerId, me.yokeyword.fragmentation.e toFragment) {
        mDelegate.a(containerId, toFragment);
    }

    public void loadMultiRootFragment(int containerId, me.yokeyword.fragmentation.e toFragment, boolean addToBack, boolean showNow) {
        mDelegate.a(containerId, toFragment, addToBack, showNow);
    }

    public void startFragment(me.yokeyword.fragmentation.e toFragment) {
        mDelegate.b(toFragment);
    }

    public void startForResult(me.yokeyword.fragmentation.e toFragment, int requestCode) {
        mDelegate.a(toFragment, requestCode);
    }

    public void replaceFragment(me.yokeyword.fragmentation.e toFragment, int containerId) {
        mDelegate.b(toFragment, containerId);
    }

    public void startWithPop(me.yokeyword.fragmentation.e toFragment) {
        mDelegate.c(toFragment);
    }

    public void startWithPopTo(me.yokeyword.fragmentation.e toFragment, Class<?> targetFragmentClass, boolean includeTarget) {
        mDelegate.a(toFragment, targetFragmentClass, includeTarget);
    }

    public void setFragmentVisible(me.yokeyword.fragmentation.e toFragment, boolean visible) {
        mDelegate.a(toFragment, visible);
    }

    public void popToRoot() {
        mDelegate.m();
    }

    public void popToClass(Class<?> toFragmentClass, boolean includeTarget) {
        mDelegate.a(toFragmentClass, includeTarget);
    }

    /**
     * Here T is this method's own type parameter, bounded by the fragmentation interface. It is
     * not the presenter type. The search covers only the child fragment manager.
     */
    public <T extends me.yokeyword.fragmentation.e> T findChildFragmentByClass(Class<T> targetFragmentClass) {
        return me.yokeyword.fragmentation.h.a(getChildFragmentManager(), targetFragmentClass);
    }
}
