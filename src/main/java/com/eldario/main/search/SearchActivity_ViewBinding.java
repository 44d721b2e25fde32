/*
 * Ties SearchActivity's bound fields and click handler to views in its layout: the constructor
 * looks up each required view by id, stores it in the activity's field, and attaches debounced
 * listeners that send clicks on four ids to SearchActivity.onClick. The one-argument constructor
 * uses the window's decor view as the root, so the content view must already be set. unbind undoes
 * this by nulling the fields and detaching the listeners, and a second call throws
 * IllegalStateException.
 */
package com.eldario.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.ClearEditText;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.listview.XListView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null marks the bindings as cleared.
   */
  private SearchActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewTxtSearch;

  private View viewImgCommonHeaderLeft;

  private View viewImgDeleteHistory;

  private View viewFacybtnReloadData;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception whose text includes the description string when
    // the id is absent from the layout or the view has another type.
    target.mEdtTxtIndexSearch = Utils.findRequiredViewAsType(source, R.id.edt_txt_index_search, "field 'mEdtTxtIndexSearch'", ClearEditText.class);
    // txt_search is bound both to a field and to onClick, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'mTxtSearch' and method 'onClick'");
    target.mTxtSearch = Utils.castView(view, R.id.txt_search, "field 'mTxtSearch'", TextView.class);
    viewTxtSearch = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // cannot start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGridlvHistory = Utils.findRequiredViewAsType(source, R.id.gridlv_history, "field 'mGridlvHistory'", NoScrollGridView.class);
    target.mVHistory = Utils.findRequiredViewAsType(source, R.id.v_history, "field 'mVHistory'", ScrollView.class);
    target.mXlsSearchResult = Utils.findRequiredViewAsType(source, R.id.xls_search_result, "field 'mXlsSearchResult'", XListView.class);
    target.mVLoadDataProgress = Utils.findRequiredViewAsType(source, R.id.v_load_data_progress, "field 'mVLoadDataProgress'", RelativeLayout.class);
    target.mVCommonNetError = Utils.findRequiredViewAsType(source, R.id.v_common_net_error, "field 'mVCommonNetError'", RelativeLayout.class);
    target.mVEmptyData = Utils.findRequiredViewAsType(source, R.id.v_empty_data, "field 'mVEmptyData'", RelativeLayout.class);
    // The back arrow, delete-history icon and reload button have no fields; they are looked up
    // only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "method 'onClick'");
    viewImgCommonHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_history, "method 'onClick'");
    viewImgDeleteHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facybtn_reload_data, "method 'onClick'");
    viewFacybtnReloadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.mEdtTxtIndexSearch = null;
    target.mTxtSearch = null;
    target.mGridlvHistory = null;
    target.mVHistory = null;
    target.mXlsSearchResult = null;
    target.mVLoadDataProgress = null;
    target.mVCommonNetError = null;
    target.mVEmptyData = null;

    // Listeners are removed so the views no longer reference the activity through their anonymous
    // handlers.
    viewTxtSearch.setOnClickListener(null);
    viewTxtSearch = null;
    viewImgCommonHeaderLeft.setOnClickListener(null);
    viewImgCommonHeaderLeft = null;
    viewImgDeleteHistory.setOnClickListener(null);
    viewImgDeleteHistory = null;
    viewFacybtnReloadData.setOnClickListener(null);
    viewFacybtnReloadData = null;
  }
}
