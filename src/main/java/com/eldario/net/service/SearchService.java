package com.eldario.net.service;

import com.eldario.net.response.SearchNewsResponse;

import retrofit2.b.f;
import retrofit2.b_2;

public interface SearchService {
    /**
     * The search text goes in the "content" key, with "page" and "rows" for paging.
     */
    @f(a = "app/video/search")
    b_2<SearchNewsResponse> searchVideo(@retrofit2.b.t(a = "content") String content,
                                         @retrofit2.b.t(a = "page") int page,
                                         @retrofit2.b.t(a = "rows") int rows);
}
