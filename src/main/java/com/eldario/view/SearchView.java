package com.eldario.view;

import com.eldario.net.response.SearchNewsResponse;

/** 搜索查看。
 */
public interface SearchView {

    /** 显示搜索结果。
     *
     * @param searchNewsResponse
     */
    void showSearchResult(SearchNewsResponse searchNewsResponse);

    /** 显示搜索错误。
     *
     * @param resultMsg
     */
    void showSearchError(String resultMsg);

}
