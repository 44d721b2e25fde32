package com.eldario.net.service;

import com.eldario.net.BaseResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.WriterMineIndexResponse;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

import rx.e_2;

public interface OrdinaryIndexService {

    /**
     * Own profile sends only "userType". getUserIndexTopInfoByPid adds "pid" to fetch another
     * user's profile; both return WriterMineIndexResponse.
     */
    @f(a = "app/user/portal")
    e_2<WriterMineIndexResponse> getUserIndexTopInfo(@t(a = "userType") int userType);

    @f(a = "app/user/visitPortal")
    e_2<WriterMineIndexResponse> getUserIndexTopInfoByPid(@t(a = "userType") int userType, @t(a = "pid") int pid);

    /**
     * Same path and key "attentPid" as the follow calls in ImageDetailService and
     * ReadHistoryService.
     */
    @e
    @o(a = "appbehavior/attentPerson")
    e_2<CheckResponse> attentionUser(@c(a = "attentPid") int attentionPid);

    @e
    @o(a = "appbehavior/cancelAttentPerson")
    e_2<CheckResponse> canceAttentionUser(@c(a = "attentPid") int attentionPid);

    @e
    @o(a = "appbehavior/addVisitor")
    e_2<BaseResponse> addVisitorRecords(@c(a = "pid") int pid);
}
