/*
 * Shows a writer's profile page, either for the signed-in user or, as a visitor, for another
 * writer, as chosen by the mode intent extra. onCreate binds views, then loadIntentData resolves
 * writerId and asks WriterIndexPresenter to load. The presenter answers through showMineIndex,
 * which stores the result in writerInfo, fills the header and builds one tab fragment per returned
 * column. The ViewPager, SlidingTabLayout and ScrollableLayout are linked so the selected page's
 * fragment is the layout's scrollable child, and scrolling restyles the top bar. The follow button
 * sends requests whose result callbacks update writerInfo, the button and the fan count.
 */
package com.eldario.main.mine.writer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.LoginCarrier;
import com.eldario.bean.vo.MenuVo;
import com.eldario.bean.vo.WriterMineIndexVo;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.adpater.FragmentTabAdapter;
import com.eldario.main.mine.fragment.MineWeVideoFragment;
import com.eldario.main.mine.fragment.UserWeDynamicLsFragment;
import com.eldario.main.mine.fragment.WriterContentFragment;
import com.eldario.main.mine.fragment.WriterDynamicFragment;
import com.eldario.main.mine.fragment.WriterIndexZhiBoFragment;
import com.eldario.main.mine.fragment.WriterVideoFragment;
import com.eldario.main.mine.fragment.WriterVisitorContentFragment;
import com.eldario.main.mine.fragment.WriterVisitorDynamicFragment;
import com.eldario.main.mine.fragment.WriterVisitorVideoFragment;
import com.eldario.main.mine.fragment.WriterVisitorZhiBoFragment;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.scorlltablayout.ScrollHelper;
import com.eldario.myview.scorlltablayout.ScrollableLayout;
import com.eldario.presenter.WriterIndexPresenter;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.view.WriterMineView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class WriterIndexV2Activity extends BaseMvpActivity implements ViewPager.OnPageChangeListener,WriterMineView
, SlidingTabLayout.PagerController,SlidingTabLayout.OnPagerControlListener,ScrollableLayout.OnScrollListener{
    /**
     * Intent extra key for the writer id; only read in visitor mode, and it falls back to 0 when
     * absent.
     */
    public static final String PID_EXTRA = "pid";
    /**
     * Intent extra key for the page mode; a missing extra is read as MODE_VISITOR.
     */
    public static final String MODE_EXTRA = "mode";
    public static final int MODE_VISITOR = 1;
    public static final int MODE_SELF = 2;
    @BindView(R.id.img_cirle_header)
    CircleImageView mImgCirleHeader;//头像
    @BindView(R.id.fcbtn_edt_info)
    FancyButton mFcbtnEdtInfo;//编辑个人信息
    @BindView(R.id.txt_writer_name)
    TextView mTxtWriterName;//名字
    @BindView(R.id.txt_writer_info)
    TextView mTxtWriterInfo;//简介
    @BindView(R.id.ptn_top_attention)
    ProgressButton mPtnTopAttention;//关注按钮
    @BindView(R.id.txt_gz_num)
    TextView mTxtGzNum;//关注数
    @BindView(R.id.txt_gz_name)
    TextView mTxtGzName;
    @BindView(R.id.txt_fans_num)
    TextView mTxtFansNum;//粉丝数
    @BindView(R.id.txt_fans_name)
    TextView mTxtFansName;
    @BindView(R.id.sld_tab_ordinary_user)
    SlidingTabLayout mSldTabOrdinaryUser;//tab
    @BindView(R.id.v_pager_ordianry_user)
    ViewPager mVPagerOrdianryUser;
    @BindView(R.id.sc_ordinary_user)
    ScrollableLayout mScOrdinaryUser;//滑动视图
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.img_common_header_left)
    ImageView mImgCommonHeaderLeft;
    @BindView(R.id.txt_writer_index_edt_info)
    TextView mTxtWriterIndexEdtInfo;
    @BindView(R.id.v_ordinary_header)
    RelativeLayout mVOrdinaryHeader;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    /**
     * Latest profile delivered to showMineIndex; it stays null until a non-null result arrives and
     * is shared by fillWriterViews, the follow callbacks and the click handler.
     */
    private WriterMineIndexVo writerInfo;
    private FragmentTabAdapter pagerAdapter;
    private String[] tabTitles = null;
    /**
     * Comes from SpUtils in self mode and from the PID_EXTRA extra in visitor mode; it is passed
     * to the presenter and to the visitor tab fragments.
     */
    private int writerId;
    private int mode;
    /**
     * The adapter keeps this same list instance, so createFragments clears and refills it rather
     * than replacing it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass overriding that method changes
        // the presenter used here and in every cast to WriterIndexPresenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_writer_index_v2);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind so the presenter callbacks that fill views find the bound
        // fields set.
        loadIntentData();
    }


    /**
     * Self mode loads the profile of the pid stored in SpUtils; any other mode records a visit and
     * then loads the profile of the pid from the intent. A NullPointerException anywhere in this
     * block ends it quietly, so no load is requested and no error is shown.
     */
    private void loadIntentData() {
        try {
            mode = getIntent().getIntExtra(MODE_EXTRA, MODE_VISITOR);
            // Only the value 2 selects self mode; a missing extra (read as 1) or any other value
            // takes the visitor branch.
            if (mode == MODE_SELF) {
                writerId = SpUtils.getUserPid(getApplicationContext());
                ((WriterIndexPresenter) presenter).loadWriterIndex();

            } else {
                writerId = getIntent().getIntExtra(PID_EXTRA, 0);
                ((WriterIndexPresenter) presenter).addVisitorRecord(writerId);
                ((WriterIndexPresenter) presenter).loadWriterIndexByPid(2, writerId);
            }
        } catch (NullPointerException e) {
            return;
        }
    }


    @Override
    public void showMineIndex(WriterMineIndexVo newWriterInfo) {

        // The progress view is hidden and the scroll layout shown even when the result is null;
        // only a non-null result replaces writerInfo and refills the views.
        mVLoadDataProgress.setVisibility(View.GONE);
        mScOrdinaryUser.setVisibility(View.VISIBLE);
        if (newWriterInfo != null){
            this.writerInfo = newWriterInfo;
            fillWriterViews();
        }
    }

    /**
     * Appending "" turns each value into text, so a null name or introduction shows as the word
     * null and numbers show as their digits.
     */
    private void fillWriterViews() {
        Glide.with(getApplicationContext()).load(writerInfo.getHeadSculpture()).error(R.drawable.ic_default_header).into(mImgCirleHeader);
        mTxtWriterName.setText(writerInfo.getWriterName()+"");
        mTxtFansNum.setText(writerInfo.getFollowers()+"");
        mTxtGzNum.setText(writerInfo.getAttentions()+"");
        mTxtWriterInfo.setText(writerInfo.getIntroduction()+"");
        mTxtWriterIndexEdtInfo.setText(writerInfo.getWriterName()+"");
        // Self mode shows the edit-info button in place of the follow button; visitor mode shows
        // the follow button styled from the current atten value.
        if (mode == MODE_SELF) {
            mPtnTopAttention.setVisibility(View.GONE);
            mFcbtnEdtInfo.setVisibility(View.VISIBLE);
        } else if (mode == MODE_VISITOR) {
            mFcbtnEdtInfo.setVisibility(View.GONE);
            mPtnTopAttention.setVisibility(View.VISIBLE);
            updateAttentionButton();
        }
        ArrayList<MenuVo> menuVos = writerInfo.getColumn();
        // Tabs are rebuilt only when the column list is present; with a null list, any tabs built
        // earlier stay in place.
        if (menuVos != null) {
            setupTabs(menuVos);
        }
        // A userFlag of 1 or 2 each selects a different badge drawable; any other value hides the
        // badge.
        if (writerInfo.getUserFlag() == 1){
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        }else if (writerInfo.getUserFlag() == 2){
            mImgSignFlag.setVisibility(View.VISIBLE);
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        }else{
            mImgSignFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Titles are built first because the adapter takes the tabTitles array at construction, while
     * the fragments list is filled afterwards and picked up through notifyDataSetChanged. At least
     * one fragment must exist, since fragments.get(0) is read. Every fragment class must also
     * implement ScrollHelper.ScrollableChild, because of the cast.
     */
    private void setupTabs(ArrayList<MenuVo> menuVos) {
        fillTabTitles(menuVos);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        createFragments(menuVos);
        mVPagerOrdianryUser.setAdapter(pagerAdapter);
        mSldTabOrdinaryUser.setCustomTabView(R.layout.layout_top_tab_container, 0);
        mSldTabOrdinaryUser.setViewPager(mVPagerOrdianryUser);
        mSldTabOrdinaryUser.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The indicator uses the pressed-tab color at every position, and dividers are
                // white; both default colors are returned as 0.
                return (getResources().getColor(R.color.txt_tab_pressed));
            }

            @Override
            public int getDividerColor(int position) {
                return Color.WHITE;
            }

            @Override
            public int getDefaultIndicatorColor() {
                return 0;
            }

            @Override
            public int getDefaultDividerColor() {
                return 0;
            }
        });
        mSldTabOrdinaryUser.setmPagerControler(this);
        mSldTabOrdinaryUser.setSelectedColor(getResources().getColor(R.color.txt_tab_pressed));
        mSldTabOrdinaryUser.setDefaultColor(getResources().getColor(R.color.txt_login_statuts));
        pagerAdapter.notifyDataSetChanged();
        // Selecting page 0 matches the scrollable child set on the next line, so the header scroll
        // starts tied to the first fragment.
        mSldTabOrdinaryUser.setCurentPagerItem(0);
        mScOrdinaryUser.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableChild) fragments.get(0));
        mScOrdinaryUser.setOnScrollListener(this);
        mSldTabOrdinaryUser.setOnPageChangeListener(this);
        mSldTabOrdinaryUser.setOnTabClickListner(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the Umeng share SDK before the normal activity handling, so share
        // flows that return here are completed.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds fragments in column order, picking the class from each column's index and from the
     * mode. Indexes 4 and 5 use the same class in both modes; for 1, 2, 3 and 6, self mode gets
     * the self classes and visitors get classes given writerId. A column whose index is outside 1
     * to 6 adds no fragment.
     */
    private void createFragments(ArrayList<MenuVo> menuVos) {
        fragments.clear();
        for (MenuVo menuVo : menuVos) {
            switch (menuVo.getIndex()) {
                case 1:
                    if (mode == MODE_SELF){
                        fragments.add(new WriterDynamicFragment(writerInfo.getUserFlag()));
                    }else{
                        fragments.add(new WriterVisitorDynamicFragment(writerId,writerInfo.getUserFlag()));
                    }
                    break;
                case 2:
                    if (mode == MODE_SELF){
                        fragments.add(new WriterContentFragment());
                    }else{
                        fragments.add(new WriterVisitorContentFragment(writerId));
                    }
                    break;
                case 3:
                    if (mode == MODE_SELF){
                        fragments.add(new WriterVideoFragment());
                    }else{
                        fragments.add(new WriterVisitorVideoFragment(writerId));
                    }
                    break;
                case 4:
                    fragments.add(UserWeDynamicLsFragment.newInstance(writerId,mode,writerInfo.getUserFlag()));
                    break;
                case 5:
                    fragments.add(MineWeVideoFragment.newInstance(writerId));
                    break;

                case 6://直播

                    if (mode == MODE_SELF){
                        fragments.add(new WriterIndexZhiBoFragment());
                    }else{
                        fragments.add(new WriterVisitorZhiBoFragment(writerId));
                    }
                    break;
            }
        }

    }

    /**
     * Makes a fresh array sized to the column count, with title i taken from column i; for
     * example, three columns give a three-entry array in server order.
     */
    private void fillTabTitles(ArrayList<MenuVo> menuVos) {
        tabTitles = null;
        tabTitles = new String[menuVos.size()];
        for (int i = 0; i < menuVos.size(); i++) {
            tabTitles[i] = menuVos.get(i).getName();
        }
    }

    private void updateAttentionButton() {
        // An atten of 1 shows the followed style and text; any other value shows the follow style.
        if (writerInfo.getAtten() == 1) {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnTopAttention.setTextColor(R.color.txt_hint);
            mPtnTopAttention.setText("已关注");
        } else {
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnTopAttention.setTextColor(R.color.white);
            mPtnTopAttention.setText("关注");
        }
    }


    //Attention的操作
    @Override
    public void showFollowResult(boolean isOk) {
        // Each follow and unfollow callback ends the button's loading state first, whatever the
        // outcome.
        mPtnTopAttention.stopLoading();
        if (isOk) {
            // Setting atten, restyling the button and raising the count run together under the
            // activity's lock.
            synchronized (this) {
                writerInfo.setAtten(1);
                updateAttentionButton();
                // The fan count is adjusted locally rather than reloaded; for example, 10
                // followers become 11 and the text shows "11".
                writerInfo.setFollowers(writerInfo.getFollowers()+1);
                mTxtFansNum.setText(writerInfo.getFollowers()+"");
            }

        }
    }

    @Override
    public void showFollowError(String msg, int statusCode) {
        mPtnTopAttention.stopLoading();
        ToastUtils.show(msg);
        // After a failed follow, atten is reset to 0 and the button is restyled, which also
        // replaces the white loading background set on click.
        writerInfo.setAtten(0);
        updateAttentionButton();
    }

    @Override
    public void showUnfollowResult(boolean isOk) {
        mPtnTopAttention.stopLoading();
        if (isOk) {
            writerInfo.setAtten(0);
            updateAttentionButton();
            // Mirror of showFollowResult: a success here clears atten and takes one off the count.
            writerInfo.setFollowers(writerInfo.getFollowers()-1);
            mTxtFansNum.setText(writerInfo.getFollowers()+"");
        }
    }

    @Override
    public void showUnfollowError(String msg, int statusCode) {
        mPtnTopAttention.stopLoading();
        ToastUtils.show(msg);
    }

    /**
     * These three callbacks are left empty, so load completion, general errors and retries cause
     * no change on this screen.
     */
    @Override
    public void onLoadFinished() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void onRetry() {

    }

    protected WriterIndexPresenter newPresenter() {
        return new WriterIndexPresenter();
    }

    /**
     * Dispatches on the clicked view's id. The avatar opens ShowImgActivity with a one-image list
     * under "list_image", index 0, wrapped in a bundle under the key "bundle", and does so only
     * when writerInfo and its image URL are present.
     */
    @OnClick({R.id.img_cirle_header, R.id.fcbtn_edt_info, R.id.facybtn_reload_data, R.id.ptn_top_attention, R.id.img_common_header_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cirle_header:
                if (writerInfo != null && !StringUtils.isEmpty(writerInfo.getHeadSculpture())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    ArrayList<String> imglist = new ArrayList<>();

                    imglist.clear();
                    imglist.add(writerInfo.getHeadSculpture());
                    bundle.putStringArrayList("list_image", imglist);
                    bundle.putInt("index", 0);
                    intent.putExtra("bundle", bundle);
                    intent.setClass(this, ShowImgActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.fcbtn_edt_info:
                // A signed-in user goes straight to WriterUserActivity. Otherwise
                // LoginUtils.toLogin is given a LoginCarrier naming that activity as the
                // destination.
                if (LoginUtils.isLogin(getApplicationContext())){
                    startActivity(new Intent(this,WriterUserActivity.class));
                }else{
                    LoginUtils.toLogin(WriterIndexV2Activity.this,new LoginCarrier(WriterUserActivity.class.getName(),null));
                }
                break;
            case R.id.ptn_top_attention:
                if (LoginUtils.isLogin(getApplicationContext())) {
                    // The current atten value picks which presenter call is made. The reply
                    // arrives through showFollowResult, showUnfollowResult, showFollowError or
                    // showUnfollowError.
                    if (writerInfo.getAtten() == 1) {
                        ((WriterIndexPresenter) presenter).unfollowWriter(writerId);
                    } else {
                        ((WriterIndexPresenter) presenter).followWriter(writerId);
                    }
                    // The white background and spinner mark the request as pending until one of
                    // the result callbacks calls stopLoading and restyles the button.
                    mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
                    mPtnTopAttention.startLoading();
                } else {
                    // A user who is not signed in is sent to QuickLoginActivity, and no follow
                    // request is made.
                    startActivity(new Intent(WriterIndexV2Activity.this, QuickLoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Makes the fragment for the newly selected page the one the ScrollableLayout consults,
        // keeping header scrolling tied to the visible list.
        mScOrdinaryUser.getHelper().setCurrentScrollableContainer((ScrollHelper.ScrollableChild) fragments.get(position));
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        // The threshold is 50dp converted to pixels. If dp2px yields 150, then a currentY of 149
        // keeps the transparent bar, the light back icon and the hidden title. A currentY of 150
        // switches to the white bar, the other back icon and the visible title.
        if (currentY < ScreenUtils.dp2px(getApplicationContext(),50.0F)) {
            mVOrdinaryHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
            mImgCommonHeaderLeft.setBackground(getResources().getDrawable(R.drawable.selector_btn_back));
            mTxtWriterIndexEdtInfo.setVisibility(View.GONE);
        } else {
            mVOrdinaryHeader.setBackgroundColor(getResources().getColor(R.color.white));
            mImgCommonHeaderLeft.setBackground(getResources().getDrawable(R.drawable.selector_btn_new_back));
            mTxtWriterIndexEdtInfo.setVisibility(View.VISIBLE);
        }
    }
}
