/*
 * Fetches one page of comments for a piece of content and passes either the result or a fixed
 * error message to a DetailCommentView. A new service is created on each loadComments call. The
 * latest call is kept so cancelRequest can cancel it. The view is only checked for null and has no
 * attach state.
 */
package com.eldario.presenter;

import com.eldario.net.response.ContentDetailCommentResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.ImageCommentLsService;
import com.eldario.mvp.TripleIntCallback;
import com.eldario.view.DetailCommentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageCommentPresenter implements TripleIntCallback {

    Call<ContentDetailCommentResponse> commentCall;

    private DetailCommentView view;

    public ImageCommentPresenter(DetailCommentView view) {
        this.view = view;
    }

    @Override
    public void loadComments(int contentId, int pgindex, int pgsize) {
        ImageCommentLsService imageScrollLsService = NetRetrofit2.instance().getRetrofit().create(ImageCommentLsService.class);

        // Replaces commentCall, so cancelRequest only reaches the most recent page request.
        commentCall = imageScrollLsService.getContentCommentLs(contentId, pgindex, pgsize);

        commentCall.enqueue(new Callback<ContentDetailCommentResponse>() {
            @Override
            public void onResponse(Call<ContentDetailCommentResponse> call, Response<ContentDetailCommentResponse> response) {
                if(view == null) return;
                if(response.isSuccessful()) {
                    ContentDetailCommentResponse imageScrollLsResponse = response.body();
                    // A 2xx reply with an empty body gets a fixed message rather than a server
                    // message.
                    if(imageScrollLsResponse == null) {
                        view.showError("请求异常！");
                    }else {
                        // Success means a body status code of exactly 200, not the isOk() check
                        // that the other presenters use. Any other code shows the server's
                        // message.
                        if(imageScrollLsResponse.getStatusCode() == 200) {
                            view.showDetailComment(imageScrollLsResponse);
                        }else {
                            view.showError(imageScrollLsResponse.getMessage());
                        }
                    }

                }else {
                    view.showError("请求异常！请检查网络是否异常");
                }
            }

            @Override
            public void onFailure(Call<ContentDetailCommentResponse> call, Throwable t) {
                if(view == null) return;
                // The throwable is not resolved here, so every transport failure shows the same
                // fixed text.
                view.showError("服务器异常！");
            }
        });

    }

    /**
     * Retrofit reports a cancelled call through onFailure, so after cancelling, the view still
     * receives the fixed failure text.
     */
    public void cancelRequest() {
        if(commentCall != null) {
            commentCall.cancel();
        }
    }
}
