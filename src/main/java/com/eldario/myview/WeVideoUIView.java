package com.eldario.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the short-video preview player renders into before publishing; the screen stays on
 * while it is shown.
 */
public class WeVideoUIView extends SurfaceView {
    public WeVideoUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeepScreenOn(true);
    }
}
