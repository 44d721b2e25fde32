/*
 * Full-screen activity that keeps the display on and holds two pager pages, a shooting fragment
 * and an album fragment, switched by a SlidingTabLayout. It registers with the default EventBus in
 * onCreate and unregisters in onDestroy. WeVideoEvent type 1 hides the cancel text and tabs and
 * locks paging, and type 2 reverses that. A crop result starts PublisherWeVideoActivity with the
 * cropped path and duration, and the publish result is passed on to the album fragment.
 */
package com.eldario.main.wevideo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseActivity;
import com.eldario.main.R;
import com.eldario.main.adpater.TitledFragmentPagerAdapter;
import com.eldario.main.wevideo.event.WeVideoEvent;
import com.eldario.main.wevideo.fragment.LocalWeVideoFragment;
import com.eldario.main.wevideo.fragment.ShotWeVideoFragment;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealWeVideoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SlidingTabLayout.PagerController {

    @BindView(R.id.vp_deal_wevideo)
    NoScrollViewPager               mVpDealWevideo;
    @BindView(R.id.txt_cance_deal)
    TextView                        mTxtCanceDeal;
    @BindView(R.id.tab_slid_shot_or_lcoal)
    SlidingTabLayout                mTabSlidShotOrLocal;

    private TitledFragmentPagerAdapter pagerAdapter;
    private ArrayList<String>  titles    = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The crop result leads to a publish request, and the publish result goes to the album page;
     * this class never starts a request with REQUEST_CROP itself, it only handles that result.
     */
    private static int REQUEST_CROP    = 3002;
    private static int REQUEST_PUBLISH = 3003;

    /**
     * Storage, camera, phone state and microphone permissions exposed to subclasses; nothing in
     * this class requests them.
     */
    protected String[] permissions = {
        //读写权限
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        //相机权限
        Manifest.permission.CAMERA,
        //电话状态
        Manifest.permission.READ_PHONE_STATE,
        //麦克风权限
        Manifest.permission.RECORD_AUDIO,
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, so the window setup precedes the
        // layout; the flags make the window full screen and keep the display on while it is shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_deal_wevideo);
        // Binding must follow setContentView so the views exist. EventBus registration comes after
        // binding, so the handler cannot touch unbound views. setupTabs then relies on the bound
        // fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupTabs();
    }

    /**
     * Both lists are cleared before filling so titles and fragments stay index-aligned: index 0 is
     * ShotWeVideoFragment and index 1 is LocalWeVideoFragment, which the fallback in
     * findAlbumFragment relies on.
     */
    private void setupTabs() {
        titles.clear();
        titles.add("拍摄");
        titles.add("相册");

        fragments.clear();
        fragments.add(new ShotWeVideoFragment());
        fragments.add(new LocalWeVideoFragment());
        pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // Every tab gets the pressed-tab color as its indicator. The defaults return 0, a fully
        // transparent ARGB int, and dividers return -1, which as an ARGB int is 0xFFFFFFFF, opaque
        // white.
        mTabSlidShotOrLocal.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.txt_tab_pressed);
            }

            @Override public int getDefaultIndicatorColor() {
                return 0;
            }

            @Override public int getDefaultDividerColor() {
                return 0;
            }

            @Override public int getDividerColor(int position) {
                return -1;
            }
        });

        mTabSlidShotOrLocal.setCustomTabView(R.layout.layout_top_tab_deal_wevideo, 0);
        mVpDealWevideo.setAdapter(pagerAdapter);
        mTabSlidShotOrLocal.setViewPager(mVpDealWevideo);
        mTabSlidShotOrLocal.setmPagerControler(this);
        mTabSlidShotOrLocal.setSelectedColor(getResources().getColor(R.color.txt_tab_pressed));
        mTabSlidShotOrLocal.setDefaultColor(getResources().getColor(R.color.white));
        mVpDealWevideo.addOnPageChangeListener(this);
        // Opens on index 0, the shooting page.
        mTabSlidShotOrLocal.setCurentPagerItem(0);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, so views can be changed here. Event types other than 1 and 2
     * are ignored. The null check skips the change once the bound fields have been cleared, as
     * unbind does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUpdateUiListener(WeVideoEvent event) {
        switch (event.getType()) {
            case 1:
                if (mTxtCanceDeal != null) {
                    mTxtCanceDeal.setVisibility(View.GONE);
                    mTabSlidShotOrLocal.setVisibility(View.GONE);
                    mVpDealWevideo.setNoScroll(true);
                }
                break;
            case 2:
                if (mTxtCanceDeal != null) {
                    mTxtCanceDeal.setVisibility(View.VISIBLE);
                    mTabSlidShotOrLocal.setVisibility(View.VISIBLE);
                    mVpDealWevideo.setNoScroll(false);
                }
                break;
        }
    }

    /**
     * Empty callbacks required by PagerController and OnPageChangeListener; the activity registers
     * as both but acts on neither.
     */
    @Override
    public void onTabLayoutReady() {

    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageSelected(int position) {

    }

    /**
     * Only the cancel text is routed here, and it closes the activity.
     */
    @OnClick({R.id.txt_cance_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cance_deal:
                finish();
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. A missing duration extra becomes 0. The values are
        // passed under new keys to the publisher, which is started for REQUEST_PUBLISH so its
        // result comes back through this method.
        if (REQUEST_CROP == requestCode) { //获取从裁剪界面回来的数据
            if (resultCode == -1 && data != null) {
                String savePath = data.getStringExtra("crop_path");
                long duration = data.getLongExtra("duration", 0);
                Intent intent = new Intent(this, PublisherWeVideoActivity.class);
                intent.putExtra("we_video_path", savePath);
                intent.putExtra("we_video_duration", duration);
                startActivityForResult(intent, REQUEST_PUBLISH);
            }
        } else if (requestCode == REQUEST_PUBLISH) {
            // Results of activities started by the activity arrive here and not in the fragment,
            // so the album page is handed the publish result explicitly.
            Fragment album = findAlbumFragment();
            if (album != null) {
                album.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Returns the album fragment that is attached to this activity, which after recreation is the
     * restored one, and falls back to index 1 of the built pages.
     */
    private Fragment findAlbumFragment() {
        // The manager's list is searched first because after recreation the fragments list holds
        // new instances that were never attached, while the manager holds the restored ones;
        // isAdded skips detached instances.
        List<Fragment> added = getSupportFragmentManager().getFragments();
        if (added != null) {
            for (Fragment f : added) {
                if (f instanceof LocalWeVideoFragment && f.isAdded()) {
                    return f;
                }
            }
        }
        // The fallback needs at least two built pages; with fewer, null is returned and the
        // publish result is dropped.
        return fragments != null && fragments.size() > 1 ? fragments.get(1) : null;
    }

}
