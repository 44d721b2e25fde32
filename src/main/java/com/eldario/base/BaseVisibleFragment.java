/*
 * Fragment base that tracks visibility hints and keeps one reusable loading dialog. Each hint is
 * stored, reported to onUserVisibleChanged, then passed to tryLazyLoad, which calls onLazyLoad
 * only while mViewCreated and mVisible are both true; onDestroyView resets both.
 */
package com.eldario.base;

import android.support.v4.app.Fragment;

import com.eldario.myview.LoadingDialog;

public abstract class BaseVisibleFragment extends Fragment {
    protected boolean mViewCreated = false;
    protected boolean mVisible = false;

    private LoadingDialog loadingDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible = isVisibleToUser;
        onUserVisibleChanged(mVisible);
        tryLazyLoad();
    }

    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }


    public void tryLazyLoad() {
        // This class only sets mViewCreated false, so a subclass must set it true when its view is
        // ready, and call tryLazyLoad itself if the hint came first.
        if (!mViewCreated)
            return;
        if (!mVisible)
            return;
        onLazyLoad();
    }

    public abstract void onLazyLoad();

    public void showLoadingDialogById(int messageId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(),
                    getActivity().getApplicationContext().getResources().getString(messageId));
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            // Like showLoadingDialogById, this builds the dialog with the activity.
            loadingDialog = new LoadingDialog(getActivity(), message);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Dropping the field after dismiss makes the next show build a new dialog with the new
            // message; a dialog that exists but is not showing is kept, so its old message is
            // reused.
            loadingDialog = null;
        }
    }

    public boolean isLoadingDialogShowing() {
        if (loadingDialog == null) {
            return false;
        } else {
            return loadingDialog.isShowing();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mVisible = false;
    }
}
