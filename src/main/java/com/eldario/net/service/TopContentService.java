package com.eldario.net.service;

import com.eldario.net.response.CheckResponse;

import retrofit2.b.f;
import retrofit2.b_2;

public interface TopContentService {
    /**
     * Both ids are primitive ints, so both keys are always sent.
     */
    @f(a = "writer/updateSticky")
    b_2<CheckResponse> topContent(@retrofit2.b.t(a = "contentId") int contentId,
                                  @retrofit2.b.t(a = "pid") int pid);
}
