/*
 * Binds the five views that WriterWorksMgActivity reads, and routes clicks on the back icon and
 * save text to its onViewClicked. The constructor runs all lookups once, and each required id
 * throws if it is missing. unbind releases everything in one pass and may run only once.
 */
package com.eldario.main.mine.writer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.listview.XListView;

public class WriterWorksMgActivity_ViewBinding implements Unbinder {
  private WriterWorksMgActivity target;

  private View viewImgCommonHeaderLeft;

  private View viewTxtSave;

  @UiThread
  public WriterWorksMgActivity_ViewBinding(WriterWorksMgActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriterWorksMgActivity_ViewBinding(final WriterWorksMgActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    // The view must be an XListView or a subclass of it, or binding fails at once.
    target.mXlsWriterWorks = Utils.findRequiredViewAsType(source, R.id.xls_writer_works, "field 'mXlsWriterWorks'", XListView.class);
    target.vLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'vLoadDataProgress'", RelativeLayout.class);
    target.vCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'vCommonNetError'", RelativeLayout.class);
    target.vEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'vEmptyData'", RelativeLayout.class);
    // These two views are bound for clicks only; the activity declares no fields for them, so only
    // the view fields here keep them.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onViewClicked'");
    viewImgCommonHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_save, "method 'onViewClicked'");
    viewTxtSave = view;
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
    WriterWorksMgActivity target = this.target;
    // Nulling target before clearing makes a second unbind call throw at the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtWriterName = null;
    target.mXlsWriterWorks = null;
    target.vLoadDataProgress = null;
    target.vCommonNetError = null;
    target.vEmptyData = null;

    // Listeners come off before the references go, so no view keeps a listener that calls the
    // unbound activity.
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewTxtSave.setOnClickListener(null);
    viewTxtSave = null;
  }
}
