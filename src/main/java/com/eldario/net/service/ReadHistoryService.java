package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.CountResponse;
import com.eldario.net.response.ReadHistoryResponse;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.p;
import retrofit2.b.t;
import retrofit2.b_2;

import rx.e_2;

/**
 * Read history, plus the follow, thumb and share calls used from the history list. Those repeat
 * paths found in ImageDetailService and IndexAttentionService.
 */
public interface ReadHistoryService {
    @f(a = "app/getTodayReadCount")
    b_2<CountResponse> getTodyReadCount();

    @f(a = "app/getReadHistories/v3")
    b_2<ReadHistoryResponse> getReadHistories(@retrofit2.b.t(a = "page") int page,
                                              @retrofit2.b.t(a = "rows") int rows);


    /**
     * Sends no arguments at all; delSelectReadHistories below carries its selection in an ac body.
     */
    @p(a = "app/delAllReadHistories")
    b_2<CheckResponse> delAllReadHistories();


    @p(a = "app/delReadHistories")
    b_2<CheckResponse> delSelectReadHistories(@a ac jsonObject);

    @f(a = "app/ttn/share")
    e_2<BaseDataResponse> onShareSuccess(@t(a = "id") int contentId);

    @e
    @o(a = "appbehavior/attentPerson")
    e_2<CheckResponse> attentionWriter(@retrofit2.b.c(a = "attentPid") int attentionPid);

    @e
    @o(a = "appbehavior/cancelAttentPerson")
    e_2<CheckResponse> canceAttentionWriter(@retrofit2.b.c(a = "attentPid") int attentionPid);


    /**
     * Same path and keys as IndexAttentionService.thumbComment, under a different name.
     */
    @e
    @o(a = "app/ttn/thumb")
    e_2<BaseDataResponse> thumbWeDynamic(@c(a = "id") int id,
                                         @c(a = "commentId") int commentId,
                                         @c(a = "publishUser") int publishUser,
                                         @c(a = "flag") int flag);


    /**
     * Same path and keys as IndexAttentionService.thumbWeVideo; "flag" is sent as an int with the
     * other three keys.
     */
    @e
    @o(a = "app/mv/thumb")
    e_2<CheckResponse> thumbWeVideo(@c(a = "id") int id,
                                      @c(a = "commentId") int commentId,
                                      @c(a = "publishUser") int publishUser,
                                      @c(a = "flag") int flag);


    @f(a = "app/mv/share")
    e_2<BaseDataResponse> shareWeVideo(@t(a = "id") int id);

}
