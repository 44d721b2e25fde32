/*
 * Lets the user reorder, remove and add content channels for one geo id. onCreate reads the
 * selected channel and the geo id from the intent, then asks the ChannelPresenter to load the
 * user's channels and the recommended ones, which arrive through the ClassificationView callbacks.
 * Taps move entries between myChannels and waitAddChannels in memory. originalChannels keeps the
 * loaded list, so closing or pressing back saves only when the two differ. A save goes through
 * saveChannelOrder to presenter.saveChannels. onChannelsSaved then stores the version and the list
 * locally, posts an UpdateChannelEvent with the position to show, and finishes; showWarning
 * reports a failed save.
 */
package com.eldario.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.bean.event.UpdateChannelEvent;
import com.eldario.bean.vo.ContentClassification;
import com.eldario.database.DatabaseManager;
import com.eldario.mvp.StringIntCallback;
import com.eldario.presenter.ChannelPresenter;
import com.eldario.view.ClassificationView;
import com.eldario.main.adpater.ChannelGridAdapter;
import com.eldario.main.adpater.ChannelManageAdapter;
import com.eldario.main.mine.UserFeedbackActivity;
import com.eldario.myview.listview.DragGridView;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.utils.SpUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 频道管理Activity
 */

public class ChannelMgActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ClassificationView, DragGridView.OnCustomLongClickListener {

  @BindView(R.id.dgrid_channel_mg) DragGridView mDgridChannelMg;
  @BindView(R.id.img_close_channel_mg) ImageView mImgCloseChannelMg;
  @BindView(R.id.txt_edt_channel) TextView mTxtEdtChannel;
  @BindView(R.id.grid_wait_add_channel) NoScrollGridView mGridWaitAddChannel;
  @BindView(R.id.txt_mine_channel) TextView mTxtMineChannel;
  @BindView(R.id.txt_click_into_channel) TextView mTxtClickIntoChannel;
  @BindView(R.id.v_recommd_channel) View mViewRecommdChannel;
  @BindView(R.id.v_main) ViewGroup mVMain;

  /**
   * Each list is edited in place and then followed by notifyDataSetChanged on its matching
   * adapter.
   */
  private ArrayList<ContentClassification> myChannels = new ArrayList<>();
  private ArrayList<ContentClassification> waitAddChannels = new ArrayList<>();
  private ChannelGridAdapter waitAddAdapter;
  private ChannelManageAdapter myChannelAdapter;

  private StringIntCallback presenter;

  /**
   * -1 means no channel was tapped. onChannelsSaved then picks the position itself.
   */
  private int clickedPosition = -1;
  /**
   * Read from the GEO_ID_KEY extra and passed to every load and save.
   */
  private int geoId;
  private boolean hasChanged = false;
  /**
   * Set when the selected channel is moved out of myChannels, and cleared if it is added back.
   * onChannelsSaved uses it to fall back to position 1.
   */
  private boolean isSelectedClassRemoved = false;
  public static final String GEO_ID_KEY = "geo_id";
  private com.eldario.bean.vo.ContentClassification selectedClass;
  /**
   * Snapshot of myChannels as loaded. ArrayList.equals compares the elements pairwise in order, so
   * a pure reorder also counts as a change.
   */
  private ArrayList<ContentClassification> originalChannels = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_channel_mg);
    ButterKnife.bind(this);

    initAdapters();

    // The extras must hold a ContentClassification under "select_class". Without one, this line or
    // the next throws.
    selectedClass = (ContentClassification) getIntent().getExtras().getSerializable("select_class");

    //set selected id to adapter
    myChannelAdapter.setSelectedId(selectedClass.getContentClassificationId());

    presenter = new ChannelPresenter(this);
    geoId = getIntent().getExtras().getInt(GEO_ID_KEY);
    // Both loads report back through showMineClassifications and showClassifications below.
    presenter.loadMineChannels(geoId, 0);
    presenter.loadRecommendChannels(geoId);
  }

  private void initAdapters() {
    myChannelAdapter = new ChannelManageAdapter(getApplicationContext(), myChannels);
    mDgridChannelMg.setAdapter(myChannelAdapter);
    myChannelAdapter.notifyDataSetChanged();

    waitAddAdapter = new ChannelGridAdapter(getApplicationContext(), waitAddChannels);
    mGridWaitAddChannel.setAdapter(waitAddAdapter);
    waitAddAdapter.notifyDataSetChanged();

    mDgridChannelMg.setOnItemClickListener(this);
    mGridWaitAddChannel.setOnItemClickListener(this);
    // Long presses switch the grid into edit mode through onLongClicked, and isItemDraggable
    // decides which items may move.
    mDgridChannelMg.setCustomOnLongClickListener(this);
  }

  @OnClick({R.id.img_close_channel_mg, R.id.v_add_channel_feed, R.id.txt_edt_channel,
          R.id.txt_mine_channel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_close_channel_mg:
        // When a save is started, the screen is closed later in onChannelsSaved. It stays open if
        // the save fails.
        if (!originalChannels.equals(myChannels)) {
          saveChannelOrder();
        } else {
          finish();
        }
        break;
      case R.id.txt_edt_channel:
        // Edit mode changes what a tap in the user's grid does: in edit mode the channel is
        // removed, otherwise it is opened.
        if (myChannelAdapter.isEditMode()) {
          mTxtEdtChannel.setText("编辑");
          myChannelAdapter.setEditMode(false);
          mTxtClickIntoChannel.setText(getString(R.string.click_input_channel));
        } else {
          mTxtEdtChannel.setText("完成");
          myChannelAdapter.setEditMode(true);
          mTxtClickIntoChannel.setText(getString(R.string.tip_drag_sort));
        }
        break;
      case R.id.v_add_channel_feed:
        startActivity(new Intent(this, UserFeedbackActivity.class));
        break;
    }
  }

  @Override public void showError(String error) {
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (parent == mDgridChannelMg) {
      if (myChannelAdapter.isEditMode()) {
        ContentClassification channel = myChannels.get(position);
        // Channels with flag 1 cannot be removed here, and isItemDraggable also refuses to drag
        // them.
        if (channel.getFlag() == 1) {
          return;
        }

        // Removing the selected channel makes onChannelsSaved select position 1 instead.
        if (channel.getContentClassificationId() == selectedClass.getContentClassificationId()) {
          isSelectedClassRemoved = true;
        }

        int[] startLocation = new int[2];
        mDgridChannelMg.getChildAt(position).getLocationInWindow(startLocation);
        mViewRecommdChannel.setVisibility(View.VISIBLE);

        myChannels.remove(position);

        // The removed channel goes to the front of the recommended list. For example, waiting [A,
        // B] with C removed becomes [C, A, B].
        ArrayList<ContentClassification> tmpList = new ArrayList<>();
        tmpList.addAll(waitAddChannels);
        waitAddChannels.clear();
        waitAddChannels.add(channel);
        waitAddChannels.addAll(tmpList);

        myChannelAdapter.notifyDataSetChanged();
        waitAddAdapter.notifyDataSetChanged();
      } else {
        // A normal tap saves the current list, and onChannelsSaved then reports this position to
        // show.
        clickedPosition = position;
        saveChannelOrder();
      }
    } else if (parent == mGridWaitAddChannel) {
      ContentClassification reCommendChannel = waitAddChannels.get(position);
      // Adding the selected channel back clears the removed flag. The channel now sits at the end
      // of myChannels.
      if (reCommendChannel.getContentClassificationId() == selectedClass.getContentClassificationId()) {
        isSelectedClassRemoved = false;
      }

      waitAddChannels.remove(position);
      myChannels.add(reCommendChannel);

      waitAddAdapter.notifyDataSetChanged();
      myChannelAdapter.notifyDataSetChanged();

      // The recommended section is hidden once its last entry has been moved up.
      if (waitAddChannels.isEmpty()) {
        mViewRecommdChannel.setVisibility(View.GONE);
      } else {
        mViewRecommdChannel.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Success arrives in onChannelsSaved and failure in showWarning. Both dismiss the loading
   * indicator.
   */
  private void saveChannelOrder() {
    showLoadingMessage("");
    // Sends the list as a single comma-joined id string, in the current order.
    String channelStr = buildChannelIdString();
    presenter.saveChannels(channelStr, geoId);
  }

  private void animateItemMove(View view, int position, int[] startLocation, int[] endLocation,
          final GridView parent) {

    TranslateAnimation animation = new TranslateAnimation(startLocation[0], endLocation[0],
            startLocation[1], endLocation[1]);
    animation.setDuration(1000L);

    AnimationSet set = new AnimationSet(true);
    set.setFillAfter(false);
    set.addAnimation(animation);
    view.startAnimation(set);
    set.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {

      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override public void showClassifications(ArrayList<ContentClassification> classifications) {
    // A null or empty result hides the recommended section and leaves waitAddChannels unchanged.
    if (classifications != null && classifications.size() > 0) {
      mViewRecommdChannel.setVisibility(View.VISIBLE);
      waitAddChannels.clear();
      waitAddChannels.addAll(classifications);
      waitAddAdapter.notifyDataSetChanged();
    } else {
      mViewRecommdChannel.setVisibility(View.GONE);
    }
  }

  @Override public void onLongClicked() {
    // Same effect as turning edit mode on with the edit button, plus a refresh of the grid.
    mTxtEdtChannel.setText("完成");
    myChannelAdapter.setEditMode(true);
    mTxtClickIntoChannel.setText(getString(R.string.tip_drag_sort));
    myChannelAdapter.notifyDataSetChanged();
  }

  @Override public boolean isItemDraggable(int position) {
    ContentClassification channel = myChannels.get(position);
    // Channels with flag 1 stay fixed in place; any other flag value can be dragged.
    if (channel.getFlag() == 1) {
      return false;
    } else {
      return true;
    }
  }

  @Override public void showMineClassifications(ArrayList<ContentClassification> infos) {
    // A null result is ignored. Otherwise originalChannels is reset to the loaded list, so only
    // changes made after this load trigger a save.
    if (infos != null) {
      myChannels.clear();
      myChannels.addAll(infos);

      myChannelAdapter.notifyDataSetChanged();


      originalChannels.clear();
      originalChannels.addAll(infos);
    }
  }

  @Override public void onChannelsSaved(int versionId) {
    SpUtils.saveChannelVersionId(getApplicationContext(), versionId);

    // The saved list is written to the local database between openWritable and close.
    DatabaseManager.getInstance(getApplicationContext()).openWritable();
    DatabaseManager.getInstance(getApplicationContext()).saveChannels(myChannels);
    DatabaseManager.getInstance(getApplicationContext()).close();
    dismissLoading();
    // clickedPosition is still -1 only when the save came from close or back. In that case, a
    // removed selected channel gives 1. Otherwise the selected channel's index is found with
    // indexOf, which uses ContentClassification.equals and returns -1 if no element matches.
    if (clickedPosition < 0) {
      if (isSelectedClassRemoved) {
        clickedPosition = 1;//select the second classification
      } else {
        clickedPosition =
                myChannels.indexOf(selectedClass);
      }
    }

    EventBus.getDefault().post(new UpdateChannelEvent(myChannels, clickedPosition));

    finish();
  }

  @Override public void showWarning(String tip) {
    dismissLoading();
    ToastUtils.show(tip);
  }

  /**
   * Joins the ids of the user's channels with commas.
   */
  public String buildChannelIdString() {
    // Ids 3, 7 and 12 give "3,7,12", and an empty list gives an empty string.
    StringBuilder builder = new StringBuilder("");
    for (int i = 0; i < myChannels.size(); i++) {
      if (i == 0) {
        builder.append(myChannels.get(i).getContentClassificationId() + "");
      } else {
        builder.append("," + myChannels.get(i).getContentClassificationId());
      }
    }
    return builder.toString();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * With unsaved changes, back starts a save instead of closing. The screen closes in
   * onChannelsSaved.
   */
  @Override public void onBackPressed() {
    if (!originalChannels.equals(myChannels)) {
      saveChannelOrder();
    } else {
      super.onBackPressed();
    }
  }
}
