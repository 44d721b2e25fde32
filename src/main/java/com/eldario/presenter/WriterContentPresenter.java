/*
 * Loads pages of writer content with plain Retrofit Calls instead of RxJava. Each load stores a
 * new Call in the call field and enqueues it. Retrofit runs the request in the background and, on
 * Android, delivers the callbacks on the main thread. Every callback ends in one of three ways: an
 * HTTP failure shows response.message(); a 2xx reply whose body is not isOk() shows the body's
 * message; an exception shows the resolveException text. release cancels the call held at that
 * moment and clears the service, so no load may follow it.
 */
package com.eldario.presenter;

import com.eldario.mvp.PairActionCallback;
import com.eldario.net.ExceptionHandler;
import com.eldario.net.response.ContentCommonResponse;
import com.eldario.net.retrofit.NetRetrofit2;
import com.eldario.net.service.WriterContentService;
import com.eldario.view.ContentCommonView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Does not extend BasePresenter. The view is passed to the constructor and held directly.
 */
public class WriterContentPresenter implements PairActionCallback {
    /**
     * Holds only the most recent Call. Starting a second load replaces the reference, so release
     * cancels only the newer request.
     */
    private Call<ContentCommonResponse> call;
    /**
     * Set once in the constructor. Each callback checks it for null before use.
     */
    private ContentCommonView view;
    private WriterContentService writerContentService;

    public WriterContentPresenter(ContentCommonView view) {
        this.view = view;
        writerContentService = NetRetrofit2.instance().getRetrofit().create(WriterContentService.class);
    }

    /**
     * Cancels the most recent request and drops the service. After this, loadContents or
     * loadContentsByPid throws a NullPointerException because writerContentService is null.
     */
    public void release() {
        if (this.call != null) {
            this.call.cancel();
            this.call = null;
        }
        if (writerContentService != null) {
            writerContentService = null;
        }
    }

    @Override
    public void loadContents(int page, int rows) {
        call = writerContentService.getContents(page,rows);
        call.enqueue(new Callback<ContentCommonResponse>() {
            @Override 
            public void onResponse(Call<ContentCommonResponse> call, Response<ContentCommonResponse> response) {
                // Returns without calling the view if view is null.
                if (view == null) {
                    return;
                }
                // isSuccessful() is true for HTTP 2xx. Any other status goes to the else branch.
                if (response.isSuccessful()) {
                    ContentCommonResponse resource = response.body();
                    // A 2xx status can still carry a failure in the body's own isOk() flag. That
                    // case shows the body's message.
                    if (resource.isOk()) {
                        view.showContent(resource);
                    } else {
                        view.showError(resource.getMessage());
                    }
                } else {
                    // response.message() is the HTTP status text, not text from the body.
                    view.showError(response.message());
                }
            }

            @Override 
            public void onFailure(Call<ContentCommonResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                // Covers network errors and anything else that prevents a response, turned into
                // text by ExceptionHandler.
                view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }

    @Override
    public void loadContentsByPid(int page, int rows, int pid) {
        // Handled exactly as in loadContents, with pid added to the request.
        call = writerContentService.getContentsByPid(page,rows,pid);
        call.enqueue(new Callback<ContentCommonResponse>() {
            @Override 
            public void onResponse(Call<ContentCommonResponse> call, Response<ContentCommonResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    ContentCommonResponse resource = response.body();
                    // Same rule as in loadContents: a 2xx reply shows content only when the body's
                    // isOk() holds.
                    if (resource.isOk()) {
                        view.showContent(resource);
                    } else {
                        view.showError(resource.getMessage());
                    }
                } else {
                    view.showError(response.message());
                }
            }

            @Override 
            public void onFailure(Call<ContentCommonResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                // Failures become text through ExceptionHandler, as in loadContents.
                view.showError(ExceptionHandler.resolveException(t));
            }
        });
    }
}
