// Stand-in for Fragmentation's SupportFragmentDelegate (library not served here; shortened name
// me.yokeyword.fragmentation.g): the fragment's lifecycle calls drive its visible/invisible and lazy-init callbacks,
// and it runs the fragment transactions (add/hide/pop, tagged by class name) and fragment results.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentActivity activity;
    private Bundle savedState;
    private boolean supportVisible;
    private boolean lazyInited;
    private FragmentAnimator fragmentAnimator;
    private Bundle newBundle;
    private ISupportFragment resultTarget;
    private int resultRequestCode;
    private int resultCode;
    private Bundle resultData;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        support.onEnterAnimationEnd(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentAnimator animator = support.getFragmentAnimator();
        if (animator == null || activity == null) {
            return null;
        }
        int res = 0;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            res = enter ? animator.getEnter() : animator.getExit();
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            res = enter ? animator.getPopEnter() : animator.getPopExit();
        }
        return res != 0 ? AnimationUtils.loadAnimation(activity, res) : null;
    }

    public void onResume() {
        if (newBundle != null) {
            Bundle b = newBundle;
            newBundle = null;
            support.onNewBundle(b);
        }
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    public void onPause() {
        dispatchVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed() && !fragment.isHidden()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            lazyInit();
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
    }

    public void lazyInit() {
        if (!lazyInited) {
            lazyInited = true;
            support.onLazyInitView(savedState);
        }
    }

    /** A root view without background gets a white one, so a fragment stacked by start() hides the one below. */
    public void bindView(View rootView) {
        if (rootView != null && rootView.getBackground() == null) {
            rootView.setBackgroundColor(Color.WHITE);
        }
    }

    public void onDestroyView() {
        supportVisible = false;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (resultTarget != null) {
            resultTarget.onFragmentResult(resultRequestCode, resultCode, resultData);
            resultTarget = null;
        }
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    @Deprecated
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadMultiRootFragment(containerId, toFragment, false, true);
    }

    public void loadMultiRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean showNow) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction().add(containerId, (Fragment) toFragment, tag);
        if (!showNow) {
            ft.hide((Fragment) toFragment);
        }
        if (addToBack) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    public void start(ISupportFragment toFragment) {
        push(fragment.getFragmentManager(), fragment.getId(), toFragment, true);
    }

    private void push(FragmentManager fm, int containerId, ISupportFragment toFragment, boolean hideSelf) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, (Fragment) toFragment, tag);
        if (hideSelf) {
            ft.hide(fragment);
        }
        ft.addToBackStack(tag).commit();
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragmentDelegate target = toFragment.getSupportDelegate();
        target.resultTarget = support;
        target.resultRequestCode = requestCode;
        start(toFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, int containerId) {
        fragment.getChildFragmentManager().beginTransaction()
                .replace(containerId, (Fragment) toFragment, toFragment.getClass().getName()).commit();
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = fragment.getFragmentManager();
        int containerId = fragment.getId();
        fm.popBackStackImmediate();
        push(fm, containerId, toFragment, false);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTarget) {
        FragmentManager fm = fragment.getFragmentManager();
        int containerId = fragment.getId();
        popTo(targetFragmentClass, includeTarget);
        push(fm, containerId, toFragment, false);
    }

    public void setFragmentVisible(ISupportFragment toFragment, boolean visible) {
        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        (visible ? ft.show((Fragment) toFragment) : ft.hide((Fragment) toFragment)).commit();
    }

    public void popToRoot() {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTarget) {
        fragment.getFragmentManager().popBackStackImmediate(targetFragmentClass.getName(),
                includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }
}
