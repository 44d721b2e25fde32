package com.eldario.net.service;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.response.AddCommentResponse;
import com.eldario.net.response.CheckResponse;
import com.eldario.net.response.ContentStatusResponse;
import com.eldario.net.response.ImageDetailResponse;

import okhttp3.ac;

import retrofit2.b.a;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b_2;

import rx.e_2;

/**
 * Calls for the content detail screen: fetching, read history, comments, following, collecting and
 * sharing for one piece of content.
 */
public interface ImageDetailService {
    @f(a = "app/getContent")
    b_2<ImageDetailResponse> getImageDetailData(@retrofit2.b.t(a = "contentId") int contentId,
                                               @retrofit2.b.t(a = "contentTypeCode") int contentTypeCode);


    /**
     * The Java parameter id is sent under the key "contentId", so callers must pass the content's
     * id.
     */
    @e
    @o(a = "appbehavior/addReadHistoryV2")
    b_2<CheckResponse> addReadHistory(@retrofit2.b.c(a = "contentId") int id,
                                         @retrofit2.b.c(a = "writerPid") int writerPid,
                                         @retrofit2.b.c(a = "classificationId") int classificationId);

    /**
     * One of two addComment overloads. This one posts separate keys to "app/addCommentV2" and
     * returns e_2; the one below sends a single ac body to "app/addComment".
     */
    @e
    @o(a = "app/addCommentV2")
    e_2<BaseDataResponse<ContentCommentVo>> addComment(@c(a = "contentId") int contentId,
                                                       @c(a = "contentPid") int contentPid,
                                                       @c(a = "newsId") int newsId,
                                                       @c(a = "content") String content);

    @f(a = "app/content/status")
    b_2<ContentStatusResponse> getContentStatus(@t(a = "contentId") int contentId);

    /**
     * Same path and key as attentionUser in OrdinaryIndexService and attentionWriter in
     * ReadHistoryService; keep the three in step.
     */
    @e
    @o(a = "appbehavior/attentPerson")
    b_2<CheckResponse> attentionWriter(@retrofit2.b.c(a = "attentPid") int attentionPid);

    @e
    @o(a = "appbehavior/cancelAttentPerson")
    b_2<CheckResponse> canceAttentionWriter(@retrofit2.b.c(a = "attentPid") int attentionPid);

    @e
    @o(a = "appbehavior/collectContent")
    b_2<CheckResponse> collectContent(@retrofit2.b.c(a = "writerPid") int writerPid,@retrofit2.b.c(a = "contentId") int contentId);

    @e
    @o(a = "appbehavior/cancelCollect")
    b_2<CheckResponse> canceCollectContent(@retrofit2.b.c(a = "contentId") int contentId);

    @e
    @o(a = "appbehavior/shareContent")
    b_2<CheckResponse> addShare(@retrofit2.b.c(a = "contentId") int contentId,@retrofit2.b.c(a = "writerPid") int writerPid,@retrofit2.b.c(a = "shareUrl") String shareUrl);

    /**
     * Overloads addComment by parameter list only; its path and result type differ from the V2
     * call above.
     */
    @o(a = "app/addComment")
    b_2<AddCommentResponse> addComment(@a ac jsonObject);

    @e
    @o(a = "app/task/complete")
    e_2<BaseDataResponse<Boolean>> addTask(@c(a = "type") int type);
}
