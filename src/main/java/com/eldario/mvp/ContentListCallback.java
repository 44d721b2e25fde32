package com.eldario.mvp;

import com.eldario.bean.vo.ContentVo;

import java.util.ArrayList;

/**
 * Implementers must supply all ten methods, because none has a default.
 */
public interface ContentListCallback {
    void onRefresh();

    /**
     * The parameter is the concrete ArrayList type, so a plain List cannot be passed.
     */
    void showContents(ArrayList<ContentVo> contents);

    void onPageLoaded(int page);

    void onItemUpdated(int cid, String event, int source);

    void onItemInserted(int reference, int newPosition);

    void onItemRangeChanged(int reference, int newPosition, int extra);

    void onLoadEnd();

    void onItemRemoved(int extra, int reference);

    void onContentMoved(int cid, int source);

    void onContentSwapped(int targetIndex, int sourceIndex);
}
