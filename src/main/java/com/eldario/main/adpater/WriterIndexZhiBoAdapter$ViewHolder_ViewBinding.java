/*
 * Finds the four views of a broadcast row by id and stores them in a
 * WriterIndexZhiBoAdapter.ViewHolder: title, time, cover image and status tag. unbind nulls them
 * and drops the target, so it may run only once before it throws.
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

public class WriterIndexZhiBoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WriterIndexZhiBoAdapter.ViewHolder target;

  @UiThread
  public WriterIndexZhiBoAdapter$ViewHolder_ViewBinding(WriterIndexZhiBoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the row or the view
    // has another class.
    target.mTxtWriterIndexZhiboTitle = Utils.findRequiredViewAsType(source, R.id.txt_writer_index_zhibo_title, "field 'mTxtWriterIndexZhiboTitle'", TextView.class);
    target.mTxtWriterIndexZhiboTime = Utils.findRequiredViewAsType(source, R.id.txt_writer_index_zhibo_time, "field 'mTxtWriterIndexZhiboTime'", TextView.class);
    target.mImgWriterIndexZhibo = Utils.findRequiredViewAsType(source, R.id.img_writer_index_zhibo, "field 'mImgWriterIndexZhibo'", ImageView.class);
    target.mTxtTagStatus = Utils.findRequiredViewAsType(source, R.id.txt_tag_status, "field 'mTxtTagStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriterIndexZhiBoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtWriterIndexZhiboTitle = null;
    target.mTxtWriterIndexZhiboTime = null;
    target.mImgWriterIndexZhibo = null;
    target.mTxtTagStatus = null;
  }
}
