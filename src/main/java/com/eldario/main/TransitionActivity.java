/*
 * Shows a loading animation while the presenter fetches a live item by the id from the intent,
 * then replaces itself with the screen that fits the returned status and the requested transType.
 * Statuses 3, and 1, 2 and 5, are split by transType; status 4 always opens playback; status 6 or
 * error code 10001 shows the deleted view. When source is recommd, the status is also posted on
 * the EventBus with the passed position. Other errors show an error view whose reload button
 * fetches again.
 */
package com.eldario.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.bean.event.UpdateRecomdDirectStatusEvent;
import com.eldario.bean.vo.DirectStatusVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.DirectDetailPresenter2;
import com.eldario.view.DirectSeedingView;
import com.eldario.main.zhibo.MineZhiBoStatusActivity;
import com.eldario.main.zhibo.PlayBackActivity;
import com.eldario.main.zhibo.PlayZhiBoActivity;
import com.eldario.main.zhibo.YuGaoDetailActivity;
import com.eldario.main.zhibo.ZhiBoActivity;
import com.eldario.net.response.DirectSeedingInfoResponse;
import com.eldario.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class TransitionActivity extends BaseMvpActivity implements DirectSeedingView {

    @BindView(R.id.img_transition_gif)
    ImageView mImgTransitionGif;
    @BindView(R.id.v_transition_error)
    RelativeLayout mVTransitionError;
    @BindView(R.id.v_zhibo_haved_deleted)
    RelativeLayout mVZhiboHavedDeleted;

    /**
     * Stays 0 if the extras cannot be read, and the load still runs with it.
     */
    long liveId = 0;

    public static final String TRANS_TYPE_KEY = "trans_type";
    public static final String LIVE_ID_KEY = "live_id";

    public final static int TRANS_TYPE_LIVE = 2;  //直播过渡页
    public final static int TRANS_TYPE_PREVIEW = 3;  // 预告过渡页

    /**
     * Starts at 1, which matches neither constant; the extras read overwrites it, and a bundle
     * without the key gives 0.
     */
    public int transType = 1;

    /**
     * Only recommd triggers the status event; position is passed back unchanged in it.
     */
    private String source = "";
    private int position;

    @Override
    protected BasePresenter initPresenter() {
        // Returns createPresenter, whose return type guarantees the DirectDetailPresenter2 cast
        // used below.
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition);
        ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.load_detail).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImgTransitionGif);
        // With no extras, getExtras returns null and the read throws; the catch keeps the defaults
        // and loading still goes ahead.
        try {
            liveId = getIntent().getExtras().getLong(LIVE_ID_KEY);
            transType = getIntent().getExtras().getInt(TRANS_TYPE_KEY);
            source = getIntent().getExtras().getString("source");
            position = getIntent().getExtras().getInt("position");
        } catch (Exception ex) {

        }
        ((DirectDetailPresenter2) presenter).loadDirectDetail(liveId);
    }

    protected DirectDetailPresenter2 createPresenter() {
        return new DirectDetailPresenter2();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks for no transition animation, matching the NO_ANIMATION flag on the forwarded
        // intents.
        overridePendingTransition(0, 0);
    }

    @Override
    public void showSeedingInfo(DirectSeedingInfoResponse res) {
        // A response without data changes nothing, so the loading animation stays.
        if (res.getData() != null) {
            Intent intent = new Intent();
            DirectSeedingInfo liveDetail = res.getData();
            // 更新Recomd
            if (!StringUtils.isEmpty(source) && source.equals("recommd")) {
                UpdateRecomdDirectStatusEvent event = new UpdateRecomdDirectStatusEvent(liveDetail.getLiveId(), position, liveDetail.getLiveStatus());
                EventBus.getDefault().post(event);
            }
            // For status 3, TRANS_TYPE_LIVE passes the whole detail to ZhiBoActivity and
            // TRANS_TYPE_PREVIEW passes only the id to PlayZhiBoActivity. Any other transType
            // starts nothing and the loading image stays.
            if (liveDetail.getLiveStatus() == 3) {
                switch (transType) {
                    case TRANS_TYPE_LIVE:  // 打开直播详情页
                        intent.setClass(this, ZhiBoActivity.class);
                        intent.putExtra("direct_info", liveDetail);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                        break;
                    case TRANS_TYPE_PREVIEW: // 打开播放直播状态页
                        intent.setClass(this, PlayZhiBoActivity.class);
                        intent.putExtra("live_id", liveDetail.getLiveId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                        break;
                }
            } else if (liveDetail.getLiveStatus() == 2 || liveDetail.getLiveStatus() == 1 || liveDetail.getLiveStatus() == 5) {
                switch (transType) {
                    case TRANS_TYPE_LIVE:  // 打开直播状态页
                        intent.setClass(this, MineZhiBoStatusActivity.class);
                        intent.putExtra("live_id", liveDetail.getLiveId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                        break;
                    case TRANS_TYPE_PREVIEW: // 打开预告详情
                        intent.setClass(this, YuGaoDetailActivity.class);
                        intent.putExtra("yugao_detail", liveDetail);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                        break;
                }
            } else if (liveDetail.getLiveStatus() == 4) {
                // Status 4 ignores transType.
                intent.setClass(this, PlayBackActivity.class);
                intent.putExtra("live_id", liveDetail.getLiveId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();

            }else if (liveDetail.getLiveStatus() == 6) {
                // Status 6 replaces the animation with the deleted view and keeps this screen
                // open.
                mImgTransitionGif.setVisibility(View.GONE);
                mVZhiboHavedDeleted.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showDetailError(String msg, int statusCode) {
        // Code 10001 is treated like status 6; the event carries 6 and the requested liveId, since
        // no detail came back.
        if (statusCode == 10001) {
            if (!StringUtils.isEmpty(source) && source.equals("recommd")) {
                UpdateRecomdDirectStatusEvent event = new UpdateRecomdDirectStatusEvent(this.liveId, position, 6);
                EventBus.getDefault().post(event);
            }
            mImgTransitionGif.setVisibility(View.GONE);
            mVZhiboHavedDeleted.setVisibility(View.VISIBLE);
        } else {
            // Any other failure shows the error view, whose reload button retries.
            mImgTransitionGif.setVisibility(View.GONE);
            mVTransitionError.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The remaining DirectSeedingView callbacks have no effect on this screen.
     */
    @Override
    public void showError(String error) {
    }

    @Override
    public void showTaskCompleted(int taskId) {

    }

    @Override
    public void showStatusText(int i, String content) {

    }

    @Override
    public void updateStatusText(int i, String content) {

    }

    @Override
    public void showFollowed() {

    }

    @Override
    public void showFollowCancelled() {

    }

    @Override
    public void showDirectStatus(DirectStatusVo directStatus) {

    }

    @OnClick({R.id.img_common_header_left, R.id.facybtn_reload_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.facybtn_reload_data:
                // Swaps back to the loading image and requests the same liveId again; the response
                // is handled as on first load.
                mVTransitionError.setVisibility(View.GONE);
                mImgTransitionGif.setVisibility(View.VISIBLE);
                ((DirectDetailPresenter2) presenter).loadDirectDetail(liveId);
                break;
        }
    }


}
