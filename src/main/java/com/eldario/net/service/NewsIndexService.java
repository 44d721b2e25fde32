package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;

import retrofit2.b.f;

import rx.e_2;

public interface NewsIndexService {

    /**
     * Same path and key as MainService.getIsHavedNewAttentDynamic.
     */
    @f(a = "app/user/atten/content")
    e_2<BaseDataResponse<Boolean>> getIsHavedNewAttentDynamic(@retrofit2.b.t(a = "publishDate") String publishDate);


}
