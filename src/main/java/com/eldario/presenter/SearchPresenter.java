/*
 * Runs a keyword search against a Retrofit service with plain Call callbacks and reports the
 * result or an error message to the SearchView. Only one call is kept at a time: each search
 * cancels the one before, and cancel() ends the pending call and drops the service.
 */
package com.eldario.presenter;

import com.eldario.mvp.ProgressCallback;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.SearchNewsResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.SearchService;
import com.eldario.view.SearchView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter implements ProgressCallback {

    /**
     * The latest request, kept so that the next search or cancel() can abort it.
     */
    private Call<SearchNewsResponse> searchCall;

    private SearchService searchService;

    private SearchView view;

    public SearchPresenter(SearchView v) {
        view = v;
        searchService = NetRetrofit2.instance().getRetrofit().create(SearchService.class);
    }

    @Override
    public void search(String query, int page, int pageSize) {
        // Cancelling the earlier call stops its reply from arriving after this one.
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = searchService.searchVideo(query, page, pageSize);
        searchCall.enqueue(new Callback<SearchNewsResponse>() {
            @Override
            public void onResponse(Call<SearchNewsResponse> call, Response<SearchNewsResponse> response) {
                if (view == null) return;

                // Two levels are checked: HTTP success first, then the body's isOk flag.
                if (response.isSuccessful()) {
                    SearchNewsResponse searchNewsResponse = response.body();
                    if (searchNewsResponse.isOk()) {
                        view.showSearchResult(searchNewsResponse);
                    } else {
                        view.showSearchError(searchNewsResponse.getMessage());
                    }
                } else {
                    view.showSearchError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SearchNewsResponse> call, Throwable t) {
                // Cancelled calls report here; they are skipped so that a superseded search shows
                // no error.
                if (view == null || call.isCanceled()) return;

                view.showSearchError(ExceptionHandler.resolveException(t));
            }
        });
    }

    public void cancel() {
        if (searchCall != null) {
            searchCall.cancel();
            searchCall = null;
        }

        if (searchService != null) {
            searchService = null;
        }
    }

}
