/*
 * Looks up the task-center views under a root view and stores them in the activity's fields,
 * failing fast if an id is missing or has the wrong type. Six of those views also get debounced
 * click listeners, and every listener forwards to the single target.onViewClicked. The binding
 * keeps its own reference to each clickable view so that unbind can later detach the listeners.
 * The order of use is: construct once after the activity's layout is set, then call unbind once; a
 * second unbind throws.
 */
package com.eldario.main.taskCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluteam.customview.convenientbanner.ConvenientBanner;
import com.eldario.main.R;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.myview.listview.NoScrollListView;
import com.eldario.myview.scrollview.FadActionScrollview;
import com.eldario.myview.textview.AutoTextView;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private TaskCenterActivity target;

  /**
   * These six references exist only so unbind can remove click listeners; they are held apart from
   * the activity fields, which unbind nulls first.
   */
  private View viewProgressBtnTip;

  private View viewWineCoinMall;

  private View viewLuckyDraw;

  private View viewHeaderLeft;

  private View viewRewardRecoder;

  private View viewActiveBox;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the plain View long enough to cast it, keep it in a
    // listener field and attach the listener.
    View view;
    target.mTxtSignInValue = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_value, "field 'mTxtSignInValue'", TextView.class);
    target.mTxtSignInDayReward = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_day_reward, "field 'mTxtSignInDayReward'", TextView.class);
    target.mTxtSignInDayRewardName = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_day_reward_name, "field 'mTxtSignInDayRewardName'", TextView.class);
    // Found as a plain View and then cast, rather than found-as-type, so the same instance can be
    // kept for the listener; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.progress_btn_tip, "field 'mProgressBtnTip' and method 'onViewClicked'");
    target.mProgressBtnTip = Utils.castView(view, R.id.progress_btn_tip, "field 'mProgressBtnTip'", ProgressButton.class);
    viewProgressBtnTip = view;
    // The debouncing listener drops rapid repeat taps. All six listeners call one onViewClicked,
    // so the activity must branch on the view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgTaskCenterAds = Utils.findRequiredViewAsType(source, R.id.img_task_center_ads, "field 'imgTaskCenterAds'", ImageView.class);
    target.mTxtTaskCenterAdsValue = Utils.findRequiredViewAsType(source, R.id.txt_task_center_ads_value, "field 'mTxtTaskCenterAdsValue'", AutoTextView.class);
    view = Utils.findRequiredView(source, R.id.img_wine_coin_mall, "field 'mImgWineCoinMall' and method 'onViewClicked'");
    target.mImgWineCoinMall = Utils.castView(view, R.id.img_wine_coin_mall, "field 'mImgWineCoinMall'", ImageView.class);
    viewWineCoinMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lucky_draw, "field 'mImgLuckyDraw' and method 'onViewClicked'");
    target.mImgLuckyDraw = Utils.castView(view, R.id.img_lucky_draw, "field 'mImgLuckyDraw'", ImageView.class);
    viewLuckyDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft' and method 'onViewClicked'");
    target.mImgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'mImgCommonHeaderLeft'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtTaskCenter = Utils.findRequiredViewAsType(source, R.id.txt_task_center, "field 'mTxtTaskCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_reward_recoder, "field 'mTxtRewardRecoder' and method 'onViewClicked'");
    target.mTxtRewardRecoder = Utils.castView(view, R.id.txt_reward_recoder, "field 'mTxtRewardRecoder'", TextView.class);
    viewRewardRecoder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGridTaskCenterWeek = Utils.findRequiredViewAsType(source, R.id.grid_task_center_week, "field 'mGridTaskCenterWeek'", NoScrollGridView.class);
    target.mLsTaskCenterTasks = Utils.findRequiredViewAsType(source, R.id.ls_task_center_tasks, "field 'mLsTaskCenterTasks'", NoScrollListView.class);
    target.mScollTaskCenter = Utils.findRequiredViewAsType(source, R.id.scroll_task_center, "field 'mScollTaskCenter'", FadActionScrollview.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies it.
    target.mVTaskCenterTop = Utils.findRequiredView(source, R.id.v_task_center_top, "field 'mVTaskCenterTop'");
    target.mVLineTop = Utils.findRequiredView(source, R.id.v_top_line, "field 'mVLineTop'");
    target.txtHavedSignIn = Utils.findRequiredViewAsType(source, R.id.txt_haved_sign_in, "field 'txtHavedSignIn'", TextView.class);
    target.txtHavedSignInDay = Utils.findRequiredViewAsType(source, R.id.txt_haved_sign_in_day, "field 'txtHavedSignInDay'", TextView.class);
    target.vSignDay = Utils.findRequiredViewAsType(source, R.id.v_sign_day, "field 'vSignDay'", RelativeLayout.class);
    target.txtEarnWinCoin = Utils.findRequiredViewAsType(source, R.id.txt_earn_win_coin, "field 'txtEarnWinCoin'", TextView.class);
    target.cbTaskCenterAds = Utils.findRequiredViewAsType(source, R.id.cbanner_task_center, "field 'cbTaskCenterAds'", ConvenientBanner.class);
    target.mImgTaskCenterBox = Utils.findRequiredViewAsType(source, R.id.img_task_center_box, "field 'mImgTaskCenterBox'", ImageView.class);
    target.mVTaskCenterSignDetail = Utils.findRequiredView(source, R.id.v_task_center_sign_detail, "field 'mVTaskCenterSignDetail'");
    target.mTxtAciveTime = Utils.findRequiredViewAsType(source, R.id.txt_activity_time, "field 'mTxtAciveTime'", TextView.class);
    // Clickable like the others but stored as a plain View, so no cast is done before it is kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.v_active_box, "field 'mVActiveBox' and method 'onViewClicked'");
    target.mVActiveBox = view;
    viewActiveBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContentTaskCenterAds = Utils.findRequiredView(source, R.id.v_content_task_center_ads, "field 'mContentTaskCenterAds'");
  }

  /**
   * Clears every bound field and detaches the six listeners; calling it again after a successful
   * run throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second call hits the check above instead of touching
    // nulled fields.
    this.target = null;

    target.mTxtSignInValue = null;
    target.mTxtSignInDayReward = null;
    target.mTxtSignInDayRewardName = null;
    target.mProgressBtnTip = null;
    target.imgTaskCenterAds = null;
    target.mTxtTaskCenterAdsValue = null;
    target.mImgWineCoinMall = null;
    target.mImgLuckyDraw = null;
    target.mImgCommonHeaderLeft = null;
    target.mTxtTaskCenter = null;
    target.mTxtRewardRecoder = null;
    target.mGridTaskCenterWeek = null;
    target.mLsTaskCenterTasks = null;
    target.mScollTaskCenter = null;
    target.mVTaskCenterTop = null;
    target.mVLineTop = null;
    target.txtHavedSignIn = null;
    target.txtHavedSignInDay = null;
    target.vSignDay = null;
    target.txtEarnWinCoin = null;
    target.cbTaskCenterAds = null;
    target.mImgTaskCenterBox = null;
    target.mVTaskCenterSignDetail = null;
    target.mTxtAciveTime = null;
    target.mVActiveBox = null;
    target.mContentTaskCenterAds = null;

    // Listeners are removed because each anonymous listener captures the activity; without this
    // the views would keep the activity reachable.
    viewProgressBtnTip.setOnClickListener(null);
    viewProgressBtnTip = null;
    viewWineCoinMall.setOnClickListener(null);
    viewWineCoinMall = null;
    viewLuckyDraw.setOnClickListener(null);
    viewLuckyDraw = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewRewardRecoder.setOnClickListener(null);
    viewRewardRecoder = null;
    viewActiveBox.setOnClickListener(null);
    viewActiveBox = null;
  }
}
