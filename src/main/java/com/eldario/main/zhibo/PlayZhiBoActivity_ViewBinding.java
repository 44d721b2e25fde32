/*
 * Wires the views of a live-play screen into the fields of a PlayZhiBoActivity and routes taps on
 * nine of them to its single onViewClicked handler, following Butter Knife's Unbinder contract.
 * The constructor finds each view by resource id under a root view, casts it to the field's
 * declared type and stores it directly in the activity. Views that also get a click listener are
 * saved in this object's own fields. unbind reverses the work: it nulls the activity's view
 * fields, removes each saved listener and drops the references, and it may succeed only once per
 * binding. The activity's layout must already be in place before construction, because
 * findRequiredView throws when an id is absent.
 */
package com.eldario.main.zhibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldario.main.R;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.ZhiBoUiView;

public class PlayZhiBoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor. unbind resets it to null and uses that null to
   * detect a repeated call.
   */
  private PlayZhiBoActivity target;

  /**
   * Each of these nine fields keeps a view that received a click listener, so unbind can detach it
   * later. The refresh and writer-info views have no matching activity field, so these fields are
   * the only references kept to them.
   */
  private View headerLeftClick;
  private View videoMenuClick;
  private View topAttentionClick;
  private View selectDefinitionClick;
  private View playOperationClick;
  private View allScreenClick;
  private View jinDianKanKanClick;
  private View refreshZbClick;
  private View yugaoWriterInfoClick;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window content.
   * setContentView must already have run, or the required lookups throw.
   */
  @UiThread
  public PlayZhiBoActivity_ViewBinding(PlayZhiBoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayZhiBoActivity_ViewBinding(final PlayZhiBoActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that needs both a field and a listener, so the
    // same instance is cast, stored and given its listener.
    View view;
    // Butter Knife puts the description string into the exception message when the id is missing,
    // naming the field and the method that required it.
    view = Utils.findRequiredView(source, R.id.img_common_header_left, "field 'imgCommonHeaderLeft' and method 'onViewClicked'");
    target.imgCommonHeaderLeft = Utils.castView(view, R.id.img_common_header_left, "field 'imgCommonHeaderLeft'", ImageView.class);
    headerLeftClick = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread has run, so a quick double tap reaches onViewClicked only once.
    // All nine listeners pass the clicked view along, and the activity tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter rather than this.target, so the listener still
        // reaches the activity after unbind nulls the field. That is why unbind also removes every
        // listener.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one call, and it is used wherever no listener is
    // attached.
    target.mTxtZhiBoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'mTxtZhiBoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_video_menu, "field 'mImgVideoMenu' and method 'onViewClicked'");
    target.mImgVideoMenu = Utils.castView(view, R.id.img_video_menu, "field 'mImgVideoMenu'", ImageView.class);
    videoMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVZhiboPlayTop = Utils.findRequiredViewAsType(source, R.id.v_zhibo_play_top, "field 'mVZhiboPlayTop'", RelativeLayout.class);
    target.mImgCircleWriterHeader = Utils.findRequiredViewAsType(source, R.id.img_circle_writer_header, "field 'mImgCircleWriterHeader'", CircleImageView.class);
    target.mTxtWriterName = Utils.findRequiredViewAsType(source, R.id.txt_writer_name, "field 'mTxtWriterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ptn_top_attention, "field 'mPtnTopAttention' and method 'onViewClicked'");
    target.mPtnTopAttention = Utils.castView(view, R.id.ptn_top_attention, "field 'mPtnTopAttention'", ProgressButton.class);
    topAttentionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtZhiboCanyuNum = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_canyu_num, "field 'mTxtZhiboCanyuNum'", TextView.class);
    target.mTabZhiboDetail = Utils.findRequiredViewAsType(source, R.id.tab_zhibo_detail, "field 'mTabZhiboDetail'", SlidingTabLayout.class);
    target.mVpagerZhiboDetail = Utils.findRequiredViewAsType(source, R.id.vpager_zhibo_detail, "field 'mVpagerZhiboDetail'", ViewPager.class);
    target.mLivePlayerUi = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'mLivePlayerUi'", ZhiBoUiView.class);
    // Stored as a plain View with no cast, so the activity field only needs a View type.
    target.mVPlayZbInfo = Utils.findRequiredView(source, R.id.v_play_zb_info, "field 'mVPlayZbInfo'");
    target.mTxtZhiBoIng = Utils.findRequiredViewAsType(source, R.id.txt_zhibo_ing, "field 'mTxtZhiBoIng'", TextView.class);
    target.mVPlayZbOperation = Utils.findRequiredView(source, R.id.v_play_zb_operation, "field 'mVPlayZbOperation'");
    target.mLsSelectDefinition = Utils.findRequiredViewAsType(source, R.id.ls_select_definition, "field 'mLsSelectDefinition'", ListView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_definition, "field 'mTxtSelectDefinition' and method 'onViewClicked'");
    target.mTxtSelectDefinition = Utils.castView(view, R.id.txt_select_definition, "field 'mTxtSelectDefinition'", TextView.class);
    selectDefinitionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtTipPreZbIng = Utils.findRequiredViewAsType(source, R.id.txt_tip_pre_zb_ing, "field 'mTxtTipPreZbIng'", TextView.class);
    target.mImgPlayZbBg = Utils.findRequiredViewAsType(source, R.id.img_play_zb_bg, "field 'mImgPlayZbBg'", ImageView.class);
    target.mVPlayZbTip = Utils.findRequiredView(source, R.id.v_play_zb_tip, "field 'mVPlayZbTip'");
    target.mImgTjttZbTip = Utils.findRequiredViewAsType(source, R.id.img_tjtt_zb_tip, "field 'mImgTjttZbTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_play_zb_operation, "field 'mImgPlayZbOperation' and method 'onViewClicked'");
    target.mImgPlayZbOperation = Utils.castView(view, R.id.img_play_zb_operation, "field 'mImgPlayZbOperation'", ImageView.class);
    playOperationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVTopZbMenu = Utils.findRequiredView(source, R.id.v_top_zb_menu, "field 'mVTopZbMenu'");
    // The id, not the field name, decides which view is stored here: mImgAllScreen receives the
    // view with id img_close_all_screen.
    view = Utils.findRequiredView(source, R.id.img_close_all_screen, "field 'mImgAllScreen' and method 'onViewClicked'");
    target.mImgAllScreen = Utils.castView(view, R.id.img_close_all_screen, "field 'mImgAllScreen'", ImageView.class);
    allScreenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVPlayZbNetError = Utils.findRequiredView(source, R.id.v_play_zb_net_error, "field 'mVPlayZbNetError'");
    target.mTxtPlayZbErrorDesc = Utils.findRequiredViewAsType(source, R.id.txt_play_zb_error_desc, "field 'mTxtPlayZbErrorDesc'", TextView.class);
    target.mTxtRefresh = Utils.findRequiredViewAsType(source, R.id.txt_refresh, "field 'mTxtRefresh'", TextView.class);
    target.mVSetingVolume = Utils.findRequiredViewAsType(source, R.id.v_seting_volume, "field 'mVSetingVolume'", RelativeLayout.class);
    target.mVSetingScreenBrightness = Utils.findRequiredViewAsType(source, R.id.v_seting_screen_brightness, "field 'mVSetingScreenBrightness'", RelativeLayout.class);
    target.mTxtSetVolumeProgress = Utils.findRequiredViewAsType(source, R.id.txt_volume_progress, "field 'mTxtSetVolumeProgress'", TextView.class);
    target.mSeekVolumeProgress = Utils.findRequiredViewAsType(source, R.id.seek_volume_progress, "field 'mSeekVolumeProgress'", SeekBar.class);
    target.mTxtBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.txt_brightness_progress, "field 'mTxtBrightnessProgress'", TextView.class);
    target.mSeekBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.seek_brightness_progress, "field 'mSeekBrightnessProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.v_jindiankankan, "field 'mVJinDianKanKan' and method 'onViewClicked'");
    // Assigned without castView because the field's declared type is View itself.
    target.mVJinDianKanKan = view;
    jinDianKanKanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtAdsName = Utils.findRequiredViewAsType(source, R.id.txt_ads_name, "field 'mTxtAdsName'", TextView.class);
    target.mImgSignFlag = Utils.findRequiredViewAsType(source, R.id.img_sign_flag, "field 'mImgSignFlag'", ImageView.class);
    // Only a listener is attached here and no activity field receives this view, so refreshZbClick
    // holds the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.facybtn_refresh_zb, "method 'onViewClicked'");
    refreshZbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the refresh view: listener only, with the reference held solely in
    // yugaoWriterInfoClick for later detaching.
    view = Utils.findRequiredView(source, R.id.v_yugao_writer_info, "method 'onViewClicked'");
    yugaoWriterInfoClick = view;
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
    PlayZhiBoActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other reset, so the method stays one-shot even if a later step
    // throws.
    this.target = null;

    // Nulling the fields lets the views be released with the layout while the activity object
    // itself may live on. Activity code must not read these fields after unbind.
    target.imgCommonHeaderLeft = null;
    target.mTxtZhiBoName = null;
    target.mImgVideoMenu = null;
    target.mVZhiboPlayTop = null;
    target.mImgCircleWriterHeader = null;
    target.mTxtWriterName = null;
    target.mPtnTopAttention = null;
    target.mTxtZhiboCanyuNum = null;
    target.mTabZhiboDetail = null;
    target.mVpagerZhiboDetail = null;
    target.mLivePlayerUi = null;
    target.mVPlayZbInfo = null;
    target.mTxtZhiBoIng = null;
    target.mVPlayZbOperation = null;
    target.mLsSelectDefinition = null;
    target.mTxtSelectDefinition = null;
    target.mTxtTipPreZbIng = null;
    target.mImgPlayZbBg = null;
    target.mVPlayZbTip = null;
    target.mImgTjttZbTip = null;
    target.mImgPlayZbOperation = null;
    target.mVTopZbMenu = null;
    target.mImgAllScreen = null;
    target.mVPlayZbNetError = null;
    target.mTxtPlayZbErrorDesc = null;
    target.mTxtRefresh = null;
    target.mVSetingVolume = null;
    target.mVSetingScreenBrightness = null;
    target.mTxtSetVolumeProgress = null;
    target.mSeekVolumeProgress = null;
    target.mTxtBrightnessProgress = null;
    target.mSeekBrightnessProgress = null;
    target.mVJinDianKanKan = null;
    target.mTxtAdsName = null;
    target.mImgSignFlag = null;

    // Listeners are removed through the views saved in this object, not through the activity
    // fields nulled above. Without this step each view would keep a listener that holds the
    // activity.
    headerLeftClick.setOnClickListener(null);
    headerLeftClick = null;
    videoMenuClick.setOnClickListener(null);
    videoMenuClick = null;
    topAttentionClick.setOnClickListener(null);
    topAttentionClick = null;
    selectDefinitionClick.setOnClickListener(null);
    selectDefinitionClick = null;
    playOperationClick.setOnClickListener(null);
    playOperationClick = null;
    allScreenClick.setOnClickListener(null);
    allScreenClick = null;
    jinDianKanKanClick.setOnClickListener(null);
    jinDianKanKanClick = null;
    refreshZbClick.setOnClickListener(null);
    refreshZbClick = null;
    yugaoWriterInfoClick.setOnClickListener(null);
    yugaoWriterInfoClick = null;
  }
}
