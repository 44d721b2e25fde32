/*
 * Assigns the fragment's view fields from the inflated layout and sends taps on four views to
 * onViewClicked through debouncing click listeners. Each required lookup fails with an exception
 * when the id is missing or the view has the wrong type. unbind clears the fields and detaches the
 * listeners, and it can run only once.
 */
package com.eldario.main.wevideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class LocalWeVideoFragment_ViewBinding implements Unbinder {
    private LocalWeVideoFragment target;

    /**
     * Kept separately so unbind can detach listeners after the target fields are cleared; fac_next
     * has no field in the fragment.
     */
    private View viewSelectLocal;
    private View viewPlayButton;
    private View viewCoverVideo;
    private View viewNext;

    @UiThread
    public LocalWeVideoFragment_ViewBinding(final LocalWeVideoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.wvideo_select_local, "field 'mWvideoSelectLocal' and method 'onViewClicked'");
        target.mWvideoSelectLocal = Utils.castView(view, R.id.wvideo_select_local, "field 'mWvideoSelectLocal'", TextureView.class);
        viewSelectLocal = view;
        // DebouncingOnClickListener drops further clicks on any bound view until the current one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTxtVideoPlayerProgress = Utils.findRequiredViewAsType(source, R.id.txt_video_player_progress, "field 'mTxtVideoPlayerProgress'", TextView.class);
        target.mTimeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'mTimeline'", SeekBar.class);
        target.mTxtVideoMaxSize = Utils.findRequiredViewAsType(source, R.id.txt_video_max_size, "field 'mTxtVideoMaxSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_play_btn, "field 'mImgPlayBtn' and method 'onViewClicked'");
        target.mImgPlayBtn = Utils.castView(view, R.id.img_play_btn, "field 'mImgPlayBtn'", ImageView.class);
        viewPlayButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mGalleryMedia = Utils.findRequiredViewAsType(source, R.id.aliyun_gallery_media, "field 'mGalleryMedia'", RecyclerView.class);
        target.mScrollLocalView = Utils.findRequiredViewAsType(source, R.id.scroll_local_view, "field 'mScrollLocalView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.v_cover_video, "field 'mVCoverVideo' and method 'onViewClicked'");
        target.mVCoverVideo = view;
        viewCoverVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fac_next, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalWeVideoFragment target = this.target;
        // A second unbind throws; the fragment calls it once in onDestroyView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding no longer refers to the fragment.
        this.target = null;

        target.mWvideoSelectLocal = null;
        target.mTxtVideoPlayerProgress = null;
        target.mTimeline = null;
        target.mTxtVideoMaxSize = null;
        target.mImgPlayBtn = null;
        target.mGalleryMedia = null;
        target.mScrollLocalView = null;
        target.mVCoverVideo = null;

        // Removing listeners stops the views from keeping the fragment reachable after unbinding.
        viewSelectLocal.setOnClickListener(null);
        viewSelectLocal = null;
        viewPlayButton.setOnClickListener(null);
        viewPlayButton = null;
        viewCoverVideo.setOnClickListener(null);
        viewCoverVideo = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
