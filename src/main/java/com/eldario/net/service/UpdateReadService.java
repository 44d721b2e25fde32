package com.eldario.net.service;

import com.eldario.bean.vo.ReadVo;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.o;

import rx.e_2;

public interface UpdateReadService {
    /**
     * Has the same name as the getContentReadCount methods elsewhere, but posts to
     * "app/recommend/readCounts" and returns ReadVo items.
     */
    @o(a = "app/recommend/readCounts")
    e_2<BaseDataResponse<ArrayList<ReadVo>>> getContentReadCount(@a ac jsonObject);

}
