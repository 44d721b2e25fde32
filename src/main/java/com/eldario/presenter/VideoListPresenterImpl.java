package com.eldario.presenter;

import com.eldario.mvp.PageScrollCallback;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.ContentLsResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.VideoNewsLService;
import com.eldario.view.ReadHistoryListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads pages of the video list for a ReadHistoryListView. Only loadVideos makes a request.
 */
public class VideoListPresenterImpl implements PageScrollCallback {


    /**
     * May be null. Callbacks skip all UI work when it is.
     */
    private ReadHistoryListView view;
    private VideoNewsLService service;
    /**
     * Replaced on every page request, so release() cancels only the most recent page.
     */
    private Call<ContentLsResponse> listCall;

    public VideoListPresenterImpl(ReadHistoryListView view) {
        this.view = view;
        service = NetRetrofit2.instance().getRetrofit().create(VideoNewsLService.class);
    }

    /**
     * Read-history requests are ignored. Paging is driven only through loadVideos.
     */
    @Override
    public void loadReadHistory(int position, int contentId) {

    }

    @Override
    public void loadVideos(int page, int rows) {
        // page and rows go to the server unchanged. For example, page 3 with rows 10 requests the
        // third page of ten.
        listCall = service.getLsVideo(page, rows);
        listCall.enqueue(new Callback<ContentLsResponse>() {
            @Override
            public void onResponse(Call<ContentLsResponse> call, Response<ContentLsResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    ContentLsResponse result = response.body();
                    if (result.isOk()) {
                        // Only the list inside the payload reaches the view. Any other fields of
                        // the data object are dropped.
                        view.showContents(result.getData().getList());
                    } else {
                     view.showError(result.getMessage());
                    }
                } else {
                 view.showError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ContentLsResponse> call, Throwable t) {
            if (view == null) {
                return;
            }
            view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }

    /**
     * After this, service is null and loadVideos throws NullPointerException.
     */
    public void release() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (service != null) {
            service = null;
        }
    }
}//class
