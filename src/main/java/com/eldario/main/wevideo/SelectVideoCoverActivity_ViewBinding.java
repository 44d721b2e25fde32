/*
 * Connects a SelectVideoCoverActivity to its layout. The constructor finds each required view by
 * ID and stores it in the activity's fields, and the back and complete views also get debouncing
 * click listeners that forward to onViewClicked. unbind may run only once; it nulls the fields and
 * detaches both listeners.
 */
package com.eldario.main.wevideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.ScrollSliderView;

public class SelectVideoCoverActivity_ViewBinding implements Unbinder {
    private SelectVideoCoverActivity target;

    private View viewImgBack;
    private View viewTxtComplete;

    /**
     * The decor view is the lookup root, so the content view must be set first, as onCreate does
     * before ButterKnife.bind.
     */
    @UiThread
    public SelectVideoCoverActivity_ViewBinding(SelectVideoCoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVideoCoverActivity_ViewBinding(final SelectVideoCoverActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes the lookup fail with this description in its message; castView also
        // checks the view's type.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // Repeat clicks in quick succession are dropped before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_complete, "field 'mTxtComplete' and method 'onViewClicked'");
        target.mTxtComplete = Utils.castView(view, R.id.txt_complete, "field 'mTxtComplete'", TextView.class);
        viewTxtComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgShowCover = Utils.findRequiredViewAsType(source, R.id.img_show_cover, "field 'imgShowCover'", ImageView.class);
        target.recyLsCover = Utils.findRequiredViewAsType(source, R.id.recy_ls_cover, "field 'recyLsCover'", RecyclerView.class);
        target.mScrollSlide = Utils.findRequiredViewAsType(source, R.id.scroll_slide_select_cover, "field 'mScrollSlide'", ScrollSliderView.class);
        // Bound as a plain View; the activity only changes its layout params.
        target.mVSlideKuangkuang = Utils.findRequiredView(source, R.id.v_slide_kuangkuang, "field 'mVSlideKuangkuang'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVideoCoverActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.mTxtComplete = null;
        target.imgShowCover = null;
        target.recyLsCover = null;
        target.mScrollSlide = null;
        target.mVSlideKuangkuang = null;

        // Detaching the listeners removes their captured reference to the activity from the views.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTxtComplete.setOnClickListener(null);
        viewTxtComplete = null;
    }
}
