/*
 * Wires WriterUpdateIntroduceActivity's annotated fields to views in its layout and sends clicks
 * on the back icon and the save text to onViewClicked. The constructor uses required lookups,
 * which throw if an id is missing or the view has a different type. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.eldario.main.mine.writer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.ClearEditText;

public class WriterUpdateIntroduceActivity_ViewBinding implements Unbinder {
    private WriterUpdateIntroduceActivity target;

    private View viewImgCommonHeaderLeft;
    private View viewTxtSave;

    @UiThread
    public WriterUpdateIntroduceActivity_ViewBinding(WriterUpdateIntroduceActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriterUpdateIntroduceActivity_ViewBinding(final WriterUpdateIntroduceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
        target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
        // Kept so unbind can detach the listener from this exact view.
        viewImgCommonHeaderLeft = view;
        // Butterknife's debouncing listener drops a second click arriving before the first is
        // done, so a double tap cannot run onViewClicked twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_save, "field 'mTxtSave' and method 'onViewClicked'");
        target.mTxtSave = Utils.castView(view, R.id.txt_save, "field 'mTxtSave'", TextView.class);
        viewTxtSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Needs no listener and so no saved view; only the field is set.
        target.mEdtWriterIntroduceInput = Utils.findRequiredViewAsType(source, R.id.edt_writer_introduce_input, "field 'mEdtWriterIntroduceInput'", ClearEditText.class);
        target.mTxtIntroduceNum = Utils.findRequiredViewAsType(source, R.id.txt_introduce_num, "field 'mTxtIntroduceNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriterUpdateIntroduceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw the exception above.
        this.target = null;

        target.mImgCommonHeaderLeft = null;
        target.mTxtSave = null;
        target.mEdtWriterIntroduceInput = null;
        target.mTxtIntroduceNum = null;

        // Removing the listeners stops them calling back into an activity whose fields are now
        // null.
        viewImgCommonHeaderLeft.setOnClickListener(null);
        viewImgCommonHeaderLeft = null;
        viewTxtSave.setOnClickListener(null);
        viewTxtSave = null;

    }
}
