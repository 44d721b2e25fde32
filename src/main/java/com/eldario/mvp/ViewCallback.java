package com.eldario.mvp;

/**
 * This interface declares twelve abstract methods with no defaults. Every implementer must define
 * each one.
 */
public interface ViewCallback {
    void onViewStart();
    void showViewText(String s);
    void onViewIndex(int cid);
    void onViewPair(int cid, int cid2);
    void onViewStop();
    void showViewMessage(String string);
    void onViewReset();
    void onViewShow();
    void onViewHide();
    void onViewRefresh();
    void onViewLoaded();
    void onViewDestroy();
}
