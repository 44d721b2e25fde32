/*
 * Binds the thumbnail, duration text and selection overlay of a LocalWeVideoAdapter row onto its
 * holder, and clears them on unbind, which throws if run twice.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;

public class LocalWeVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LocalWeVideoAdapter.ViewHolder target;

    @UiThread
    public LocalWeVideoAdapter$ViewHolder_ViewBinding(LocalWeVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImgLocalWeVideo = Utils.findRequiredViewAsType(source, R.id.img_local_we_video, "field 'mImgLocalWeVideo'", ImageView.class);
        target.mTxtWeVideoDuration = Utils.findRequiredViewAsType(source, R.id.txt_we_video_duration, "field 'mTxtWeVideoDuration'", TextView.class);
        // The overlay is looked up as a plain View, so the only check is that the id is present.
        target.mViewSelectPos = Utils.findRequiredView(source, R.id.v_select_pos, "field 'mViewSelectPos'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalWeVideoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call hits the guard above.
        this.target = null;

        target.mImgLocalWeVideo = null;
        target.mTxtWeVideoDuration = null;
        target.mViewSelectPos = null;
    }
}
