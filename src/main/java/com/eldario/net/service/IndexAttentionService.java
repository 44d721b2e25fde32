package com.eldario.net.service;

import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.AttentContentResponse;
import com.eldario.net.response.CheckResponse;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;

import rx.e_2;

/**
 * Following feed. Its thumb and share calls use the same paths and keys as those in
 * ReadHistoryService, so a key change must be made in both.
 */
public interface IndexAttentionService {
    @f(a = "app/attenClass/v3")
    e_2<AttentContentResponse> getIndexAttentionContent(@t(a = "page") int page,
                                                        @t(a = "rows") int rows);

    /**
     * thumbComment and thumbWeVideo send identical keys; only the path segment ("ttn" vs "mv") and
     * the result type differ.
     */
    @e
    @o(a = "app/ttn/thumb")
    e_2<BaseDataResponse> thumbComment(@c(a = "id") int id,
                                       @c(a = "commentId") int commentId,
                                       @c(a = "publishUser") int publishUser,
                                       @c(a = "flag") int flag);

    @f(a = "app/ttn/share")
    e_2<BaseDataResponse> onShareSuccess(@t(a = "id") int contentId);


    @e
    @o(a = "app/mv/thumb")
    e_2<CheckResponse> thumbWeVideo(@c(a = "id") int id,
                                      @c(a = "commentId") int commentId,
                                      @c(a = "publishUser") int publishUser,
                                      @c(a = "flag") int flag);

    @f(a = "app/mv/share")
    e_2<BaseDataResponse> shareWeVideo(@t(a = "id") int id);
}
