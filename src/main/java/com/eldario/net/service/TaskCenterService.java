package com.eldario.net.service;

import com.eldario.bean.AdsSubject;
import com.eldario.bean.RewardRecord;
import com.eldario.bean.data.ActiveData;
import com.eldario.bean.data.TaskDetailData;
import com.eldario.bean.vo.SignDetail;
import com.eldario.net.BaseDataResponse;

import java.util.ArrayList;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;

import rx.e_2;

public interface TaskCenterService {
    @f(a = "app/task/detail")
    e_2<BaseDataResponse<TaskDetailData>> getTaskDetail();

    @f(a = "app/task/subject")
    e_2<BaseDataResponse<ArrayList<AdsSubject>>> getTaskSubject();


    /**
     * "type" is an int key, the same one addTask in ImageDetailService sends to
     * "app/task/complete".
     */
    @e
    @o(a = "app/task/gold")
    e_2<BaseDataResponse> getTaskGold(@c(a = "type") int type);

    /**
     * Sends the key "empty" with whatever string the caller passes, as postSign does.
     */
    @e
    @o(a = "app/task/active/gold")
    e_2<BaseDataResponse<ActiveData>> getActiveGold(@c(a = "empty") String empty);

    /**
     * Shares "app/sign" with getUserSignDetail; the two differ only in annotations and parameters.
     */
    @e
    @o(a = "app/sign")
    e_2<BaseDataResponse> postSign(@c(a = "empty") String empty);

    @f(a = "app/sign")
    e_2<BaseDataResponse<SignDetail>> getUserSignDetail();

    @f(a = "app/task/prize")
    e_2<BaseDataResponse<ArrayList<RewardRecord>>> getRewardRecord();
}
