/*
 * Declares ten void methods. saveContents takes an ArrayList of ContentVo and loadMoreContents
 * takes a String among its ints. The others take ints or nothing, several pairing a position with
 * an id.
 */
package com.eldario.mvp;

import com.eldario.bean.vo.ContentVo;

import java.util.ArrayList;

public interface ContentListCallback {
    void loadRecommendNews();

    void saveContents(ArrayList<ContentVo> contents);

    void loadAds(int page);

    void loadMoreContents(int tid, String publishDate, int rows);

    void updateReadCount(int id, int count);

    void updateLiveStatus(int id, int status, int position);

    void loadRecommendAndHotNews();

    void loadReadHistory(int position, int id);

    void deleteContent(int position, int id);

    void deleteLiveContent(int position, int id);
}
