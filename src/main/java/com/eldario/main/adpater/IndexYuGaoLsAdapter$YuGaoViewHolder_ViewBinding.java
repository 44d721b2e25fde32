/*
 * Connects the upcoming-broadcast row holder of IndexYuGaoLsAdapter to its seven views, two of
 * which are custom types from the view package. The constructor looks up each id in the row and
 * assigns the typed view to the holder. unbind releases them and is allowed once. The holder's
 * constructor reaches this class through ButterKnife.bind.
 */
package com.eldario.main.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;

public class IndexYuGaoLsAdapter$YuGaoViewHolder_ViewBinding implements Unbinder {
  private IndexYuGaoLsAdapter.YuGaoViewHolder target;

  @UiThread
  public IndexYuGaoLsAdapter$YuGaoViewHolder_ViewBinding(IndexYuGaoLsAdapter.YuGaoViewHolder target, View source) {
    this.target = target;

    target.mTxtYugaoTitle = Utils.findRequiredViewAsType(source, R.id.txt_yugao_title, "field 'mTxtYugaoTitle'", TextView.class);
    target.mTxtYugaoJiabing = Utils.findRequiredViewAsType(source, R.id.txt_yugao_jiabing, "field 'mTxtYugaoJiabing'", TextView.class);
    target.mTxtYugaoDate = Utils.findRequiredViewAsType(source, R.id.txt_yugao_date, "field 'mTxtYugaoDate'", TextView.class);
    target.mTxtYugaoMonth = Utils.findRequiredViewAsType(source, R.id.txt_yugao_month, "field 'mTxtYugaoMonth'", TextView.class);
    // The header image and the reminder button are looked up with their custom classes. If the
    // layout places a plain view under these ids, the type check throws at bind time, not when
    // getView first uses them.
    target.mImgYugaoHeaderImg = Utils.findRequiredViewAsType(source, R.id.img_yugao_header_img, "field 'mImgYugaoHeaderImg'", CircleImageView.class);
    target.mTxtYugaoWriterName = Utils.findRequiredViewAsType(source, R.id.txt_yugao_writer_name, "field 'mTxtYugaoWriterName'", TextView.class);
    target.mProgressBtnTip = Utils.findRequiredViewAsType(source, R.id.prgress_btn_tip, "field 'mProgressBtnTip'", ProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexYuGaoLsAdapter.YuGaoViewHolder target = this.target;
    // A cleared target means unbind already ran. Since target is reset before the fields, a repeat
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtYugaoTitle = null;
    target.mTxtYugaoJiabing = null;
    target.mTxtYugaoDate = null;
    target.mTxtYugaoMonth = null;
    target.mImgYugaoHeaderImg = null;
    target.mTxtYugaoWriterName = null;
    target.mProgressBtnTip = null;
  }
}
