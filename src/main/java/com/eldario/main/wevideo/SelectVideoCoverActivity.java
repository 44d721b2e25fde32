/*
 * Lets the user pick a cover frame for a video whose path and duration arrive in the starting
 * intent. onCreate sizes the frame strip and preview, then decodes five evenly spaced frames on
 * the main thread and shows the first as the current cover. Dragging the slider makes
 * onSlideProgress compute a new time and fetch that frame on a worker thread. The bitmap comes
 * back through CoverHandler to showCover on the thread that created the handler. The complete
 * button returns the chosen time to the caller, and back just closes.
 */
package com.eldario.main.wevideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.CoverSelectAdapter;
import com.eldario.myview.ScrollSliderView;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectVideoCoverActivity extends BaseActivity implements ScrollSliderView.SlideProgressListener {

    /**
     * Intent extra keys: the first two are read in onCreate, and the third carries the chosen
     * cover time in the result.
     */
    public static final String VIDEO_PATH = "video_path";
    public static final String VIDEO_DURATION = "video_duration";
    public static final String COVER_IMAGE_EXTRA = "COVER_IMAG";

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.txt_complete)
    TextView mTxtComplete;
    @BindView(R.id.img_show_cover)
    ImageView imgShowCover;
    @BindView(R.id.recy_ls_cover)
    RecyclerView recyLsCover;
    @BindView(R.id.scroll_slide_select_cover)
    ScrollSliderView mScrollSlide;
    @BindView(R.id.v_slide_kuangkuang)
    View mVSlideKuangkuang;

    private CoverSelectAdapter adapter;
    /**
     * Backing list shared with CoverSelectAdapter; loadCoverFrames replaces its contents in place
     * so the adapter sees the new frames.
     */
    private ArrayList<Bitmap> frames = new ArrayList<>();
    private String videoPath;
    private int videoDuration;
    private Bitmap coverBitmap;
    private int coverTime = 0;
    CoverHandler handler = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_cover);
        ButterKnife.bind(this);
        // getExtras() must be non-null, so the starting intent has to carry extras; a missing
        // duration reads as 0.
        videoPath = getIntent().getExtras().getString(VIDEO_PATH);
        videoDuration = getIntent().getExtras().getInt(VIDEO_DURATION);
        initViews();
        loadCoverFrames();
        handler = new CoverHandler(this);
    }

    private void initViews() {
        // The strip spans the screen width less 30 dp and shows five items. For example, 1080 px
        // at density 3 gives (1080 - 90) / 5 = 198 px per item, which is used for the strip height
        // and for the slider and outline sizes.
        int mWidth = (ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dp2px(getApplicationContext(), 30.0F));
        int mItemW = mWidth / 5;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mItemW);
        layoutParams.topMargin = 1;
        recyLsCover.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(mItemW, FrameLayout.LayoutParams.WRAP_CONTENT);
        mScrollSlide.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(mItemW, mItemW + 2);
        mVSlideKuangkuang.setLayoutParams(layoutParams2);

        adapter = new CoverSelectAdapter(this, frames);
        recyLsCover.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyLsCover.setLayoutManager(llm);

        mScrollSlide.setOnScrollSlideScrollListener(this);

        // The preview takes 68% of the screen height, with a width of 0.56 times that height. A
        // 1920 px tall screen gives 1305 px high by 730 px wide.
        int gd = (int) (ScreenUtils.getScreenHeight(getApplicationContext()) * 0.68);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((int) (gd * 0.56), gd);
        imgShowCover.setLayoutParams(layoutParams3);
    }

    @OnClick({R.id.img_back, R.id.txt_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_complete:
                // coverBitmap stays null when the first extracted frame was null and no slider
                // frame has arrived; the toast then asks the user to choose again.
                if (coverBitmap != null) {
                    try {
                        Intent intent = new Intent(this, PublisherWeVideoActivity.class);
                        // Only the time is returned, not the bitmap; the caller receives it under
                        // COVER_IMAGE_EXTRA with result code 1001.
                        intent.putExtra(COVER_IMAGE_EXTRA, coverTime);
                        setResult(1001, intent);
                        finish();
                    } catch (Exception e) {
                        Log.e("select_cover", e.getMessage());
                    }
                } else {
                    ToastUtils.show("非常抱歉，你选择的封面有问题，请重新选择~");
                }
                break;
        }
    }

    /**
     * 加载视频截图
     */
    private void loadCoverFrames() {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        List<Integer> frameTimes = computeFrameTimes();
        List<Bitmap> result = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Times are in milliseconds and are converted to microseconds for getFrameAtTime. The
            // product is formed in int before widening to long, so it is exact only below
            // 2,147,483 ms.
            long timeUs = frameTimes.get(i) * 1000;
            Bitmap bitmap = media.getFrameAtTime(timeUs);
            result.add(bitmap);
        }
        frames.clear();
        frames.addAll(result);
        adapter.notifyDataSetChanged();
        // The first entry of computeFrameTimes is always 0, so completing without sliding returns
        // time 0.
        if (frames.size() > 0) {
            imgShowCover.setImageBitmap(frames.get(0));
            coverBitmap = frames.get(0);
            coverTime = frameTimes.get(0);
        }
        try { media.release(); } catch (java.io.IOException ignored) { } // throws from API 29 on
    }

    /**
     * Opens its own retriever on each call so each slider thread works independently; the time is
     * passed straight to getFrameAtTime in microseconds.
     */
    private Bitmap extractFrame(long time) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        Bitmap bitmap = media.getFrameAtTime(time);
        try { media.release(); } catch (java.io.IOException ignored) { } // throws from API 29 on
        return bitmap;
    }

    /**
     * Returns five times spaced a quarter of the duration apart. For example, 10000 ms gives 0,
     * 2500, 5000, 7500 and 10000.
     */
    private List<Integer> computeFrameTimes() {
        int frameSize = 5;
        long time = videoDuration;
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < frameSize; i++) {
            int cTime = (int) (videoDuration * 0.25) * i;
            if (cTime > time) {
                cTime = (int) time;
            }
            result.add(cTime);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSlideProgress(float v) {
        // The worker reads coverTime when it runs, not when it is started, so a later slide can
        // change which frame it fetches.
        synchronized (this) {
            // v is the slider fraction. With a 10000 ms duration, v = 0.5 gives 5000 * 1000 =
            // 5,000,000, which extractFrame uses as microseconds.
            coverTime = (int) (videoDuration * v) * 1000;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap tBitmap = extractFrame(coverTime);
                    Message msg = new Message();
                    msg.obj = tBitmap;
                    msg.what = 0;
                    // Each slide starts its own thread and posts one message, so whichever result
                    // is delivered last becomes the cover.
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * Declared static and holding only a weak reference, so pending messages do not keep a
     * finished activity alive; messages that arrive after it is collected are dropped.
     */
    private static class CoverHandler extends Handler {
        private final WeakReference<SelectVideoCoverActivity> activityRef;

        public CoverHandler(SelectVideoCoverActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SelectVideoCoverActivity activity = activityRef.get();
            super.handleMessage(msg);
            if (activity != null)
                activity.showCover((Bitmap) msg.obj);
        }
    }

    private void showCover(Bitmap bp) {
        // A null frame leaves both the preview and the current cover unchanged.
        if (bp != null && imgShowCover != null) {
            imgShowCover.setImageBitmap(bp);
            coverBitmap = null;
            coverBitmap = bp;
        }
    }
}
