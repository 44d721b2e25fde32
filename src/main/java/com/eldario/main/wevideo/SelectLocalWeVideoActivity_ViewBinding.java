/*
 * Connects a SelectLocalWeVideoActivity to its layout. The two-argument constructor finds each
 * required view in the source by ID and stores typed references in the activity's fields. For five
 * views it also installs a debouncing click listener that forwards to the activity's single
 * onViewClicked handler, which tells them apart by view. Those five views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind may be called only once; it
 * nulls every bound field and listener so the views and the activity stop referencing each other.
 */
package com.eldario.main.wevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.recyview.TjttLocalRecyclerView;
import com.eldario.myview.scrollview.TjttLocalScrollView;

public class SelectLocalWeVideoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private SelectLocalWeVideoActivity target;

    /**
     * Views that carry click listeners, kept here only so unbind can remove those listeners.
     */
    private View viewWvideoSelectLocal;
    private View viewImgPlayBtn;
    private View viewCoverVideo;
    private View viewCancelSelectLocal;
    private View viewFacNext;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required-view lookups fail.
     */
    @UiThread
    public SelectLocalWeVideoActivity_ViewBinding(SelectLocalWeVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLocalWeVideoActivity_ViewBinding(final SelectLocalWeVideoActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error if no view with this ID exists;
        // castView then checks that the view really is a TextureView.
        view = Utils.findRequiredView(source, R.id.wvideo_select_local, "field 'mWvideoSelectLocal' and method 'onViewClicked'");
        target.mWvideoSelectLocal = Utils.castView(view, R.id.wvideo_select_local, "field 'mWvideoSelectLocal'", TextureView.class);
        viewWvideoSelectLocal = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtVideoPlayerProgress = Utils.findRequiredViewAsType(source, R.id.txt_video_player_progress, "field 'mTxtVideoPlayerProgress'", TextView.class);
        target.mTimeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'mTimeline'", SeekBar.class);
        target.mTxtVideoMaxSize = Utils.findRequiredViewAsType(source, R.id.txt_video_max_size, "field 'mTxtVideoMaxSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_play_btn, "field 'mImgPlayBtn' and method 'onViewClicked'");
        target.mImgPlayBtn = Utils.castView(view, R.id.img_play_btn, "field 'mImgPlayBtn'", ImageView.class);
        viewImgPlayBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mGalleryMedia = Utils.findRequiredViewAsType(source, R.id.aliyun_gallery_media, "field 'mGalleryMedia'", TjttLocalRecyclerView.class);
        target.mScrollLocalView = Utils.findRequiredViewAsType(source, R.id.scroll_local_view, "field 'mScrollLocalView'", TjttLocalScrollView.class);
        // Bound as a plain View, so no type check is made.
        target.mViewTopContain = Utils.findRequiredView(source, R.id.v_top_contain, "field 'mViewTopContain'");
        view = Utils.findRequiredView(source, R.id.v_cover_video, "field 'mVCoverVideo' and method 'onViewClicked'");
        target.mVCoverVideo = view;
        viewCoverVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views get a click handler but no activity field, so the only reference to them
        // is the one kept here for unbind.
        view = Utils.findRequiredView(source, R.id.txt_cance_select_local, "method 'onViewClicked'");
        viewCancelSelectLocal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fac_next, "method 'onViewClicked'");
        viewFacNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLocalWeVideoActivity target = this.target;
        // The first call clears target, so any later call throws instead of touching
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvideoSelectLocal = null;
        target.mTxtVideoPlayerProgress = null;
        target.mTimeline = null;
        target.mTxtVideoMaxSize = null;
        target.mImgPlayBtn = null;
        target.mGalleryMedia = null;
        target.mScrollLocalView = null;
        target.mViewTopContain = null;
        target.mVCoverVideo = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would otherwise stay attached to its view.
        viewWvideoSelectLocal.setOnClickListener(null);
        viewWvideoSelectLocal = null;
        viewImgPlayBtn.setOnClickListener(null);
        viewImgPlayBtn = null;
        viewCoverVideo.setOnClickListener(null);
        viewCoverVideo = null;
        viewCancelSelectLocal.setOnClickListener(null);
        viewCancelSelectLocal = null;
        viewFacNext.setOnClickListener(null);
        viewFacNext = null;
    }
}
