package com.eldario.mvp;

/**
 * onPrepare and onFinish carry no data. Only onResult delivers values.
 */
public interface ResultCallback {
    void onPrepare();
    void onResult(int count, int cid);
    void onFinish();
}
