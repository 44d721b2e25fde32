/*
 * Shows a user profile page either for another user, where the visitor mode is MODE_VISITOR and
 * the id comes from the KEY_PID extra, or for the signed-in user, where the mode is MODE_SELF.
 * initUserData asks UserIndexPresenter for the profile, and the presenter answers through the
 * WriterMineListView callbacks showMineIndex or showLoadError. showMineIndex fills the header and
 * builds tabs from the profile's menu entries. The ViewPager, SlidingTabLayout and
 * ScrollableLayout are linked so that the collapsing header scrolls with the list of the visible
 * page. The follow button sends follow or cancel-follow to the presenter. The follow callbacks
 * stop the button's loading state and update the local follow flag and fan count.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.eldario.bean.vo.MenuVo;
import com.eldario.bean.vo.WriterMineIndexVo;
import com.eldario.mvp.BasePresenter;
import com.eldario.presenter.UserIndexPresenter;
import com.eldario.view.WriterMineListView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.ShowImgActivity;
import com.eldario.main.adpater.FragmentTabAdapter;
import com.eldario.main.mine.fragment.MineWeVideoFragment;
import com.eldario.main.mine.fragment.UserWeDynamicLsFragment;
import com.eldario.main.mine.fragment.WriterDynamicFragment;
import com.eldario.main.mine.fragment.WriterVisitorDynamicFragment;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.CustomTjttPorgressBar;
import com.eldario.myview.ProgressButton;
import com.eldario.myview.SlidingTabLayout;
import com.eldario.myview.scorlltablayout.ScrollableLayout;
import com.eldario.myview.scorlltablayout.helper.ScrollableContainer;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.ScreenUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class OrdinaryUserIndexActivity extends BaseMvpActivity implements ViewPager.OnPageChangeListener, WriterMineListView, SlidingTabLayout.PagerController, ScrollableLayout.OnScrollListener {
    @BindView(R.id.img_common_header_left)
    ImageView mImgWhiteHeaderLeft;
    @BindView(R.id.v_common_net_error)
    RelativeLayout mVCommonNetError;
    @BindView(R.id.v_load_data_progress)
    RelativeLayout mVLoadDataProgress;
    @BindView(R.id.img_cirle_header)
    CircleImageView mImgCirleHeader;
    @BindView(R.id.txt_fans_num)
    TextView mTxtFansNum;
    @BindView(R.id.txt_gz_num)
    TextView mTxtGzNum;
    @BindView(R.id.txt_writer_name)
    TextView mTxtUserName;
    @BindView(R.id.ProgressBar02)
    CustomTjttPorgressBar ProgressBar02;
    @BindView(R.id.fcbtn_edt_info)
    FancyButton mFcbtnEdtInfo;
    @BindView(R.id.ptn_top_attention)
    ProgressButton mPtnTopAttention;
    @BindView(R.id.v_ordinary_header)
    RelativeLayout mVOrdinaryHeader;
    @BindView(R.id.txt_writer_index_edt_info)
    TextView mTxtWriterIndexUserName;
    @BindView(R.id.v_pager_ordianry_user)
    ViewPager mVPagerOrdianryUser;
    @BindView(R.id.sc_ordinary_user)
    ScrollableLayout mScOrdianryUser;
    @BindView(R.id.sld_tab_ordinary_user)
    SlidingTabLayout mSldTabOrdinaryUser;
    /**
     * Holds one title per menu entry, rebuilt each time the tabs are set up.
     */
    private String tabTitles[] = null;
    /**
     * This list instance is handed to the pager adapter and is refilled in place by
     * createTabFragments. Every fragment in it is cast to ScrollableContainer when its page
     * becomes current.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the intent. Only MODE_VISITOR and MODE_SELF start a load, and any other value
     * leaves the page without data.
     */
    private int visitorMode;
    public static final String KEY_PID = "pid";
    public static final String KEY_VISITOR_MODE = "visitor_mode";
    public static final int MODE_VISITOR = 1;
    public static final int MODE_SELF = 2;
    private int userId;
    /**
     * Null until the first showMineIndex callback arrives. The bind, follow and error handlers
     * read it after that point.
     */
    private WriterMineIndexVo userInfo;
    private FragmentTabAdapter pagerAdapter;

    @Override
    protected BasePresenter initPresenter() {
        // Delegates to createPresenter, which is protected so a subclass can supply its own
        // presenter.
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinary_user_index);
        ButterKnife.bind(this);
        setNeedLogin(true);
        initUserData();
    }

    protected UserIndexPresenter createPresenter() {
        return new UserIndexPresenter();
    }

    private void initUserData() {
        // Visitor mode loads by the pid from the extras and also records the visit. Self mode
        // takes the pid from SpUtils and loads the signed-in user's own profile.
        visitorMode = getIntent().getExtras().getInt(KEY_VISITOR_MODE);
        if (visitorMode == MODE_VISITOR) {
            userId = getIntent().getExtras().getInt(KEY_PID);
            ((UserIndexPresenter) presenter).loadUserIndexByPid(userId, 1);
            ((UserIndexPresenter) presenter).addVisitorRecord(userId);
        } else if (visitorMode == MODE_SELF) {
            userId = SpUtils.getUserPid(getApplicationContext());
            ((UserIndexPresenter) presenter).loadUserIndex(1);
        }
    }

    private void setupTabs(ArrayList<MenuVo> menuVoArrayList) {
        collectTabTitles(menuVoArrayList);
        // The adapter is built before createTabFragments fills fragments. It is told of the change
        // once the tab strip is wired up.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        createTabFragments(menuVoArrayList);
        mVPagerOrdianryUser.setAdapter(pagerAdapter);
        mSldTabOrdinaryUser.setCustomTabView(R.layout.layout_top_tab_container, 0);
        mSldTabOrdinaryUser.setViewPager(mVPagerOrdianryUser);
        mSldTabOrdinaryUser.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.txt_tab_pressed);
            }

            @Override
            public int getDividerColor(int position) {
                return -1;
            }

            @Override
            public int getIndicatorOffset() {
                return 0;
            }

            @Override
            public int getDividerOffset() {
                return 0;
            }
        });
        mSldTabOrdinaryUser.setmPagerControler(this);
        mSldTabOrdinaryUser.setSelectedColor(getResources().getColor(R.color.txt_tab_pressed));
        mSldTabOrdinaryUser.setDefaultColor(getResources().getColor(R.color.txt_login_statuts));
        pagerAdapter.notifyDataSetChanged();
        mSldTabOrdinaryUser.setCurentPagerItem(0);
        // Requires at least one fragment, and requires the first one to implement
        // ScrollableContainer. Otherwise the get or the cast throws.
        mScOrdianryUser.getHelper().setCurrentScrollableContainer((ScrollableContainer) fragments.get(0));
        mScOrdianryUser.setOnScrollListener(this);
        mSldTabOrdinaryUser.setOnPageChangeListener(this);
    }

    private void collectTabTitles(ArrayList<MenuVo> menuVos) {
        // For example, menu entries named "A" and "B" give the titles ["A","B"], in the same order
        // as the entries.
        tabTitles = null;
        tabTitles = new String[menuVos.size()];
        for (int i = 0; i < menuVos.size(); i++) {
            tabTitles[i] = menuVos.get(i).getName();
        }
    }

    private void createTabFragments(ArrayList<MenuVo> menuVos) {
        fragments.clear();
        for (MenuVo menuVo : menuVos) {
            // Index 1 adds the own or the visitor dynamic fragment depending on the mode, index 4
            // adds the user dynamic list, and index 5 adds the video list. Entries with any other
            // index add no fragment.
            switch (menuVo.getIndex()) {
                case 1:
                    if (visitorMode == MODE_SELF) {
                        fragments.add(new WriterDynamicFragment(0));
                    } else {
                        fragments.add(new WriterVisitorDynamicFragment(userId, 0));
                    }
                    break;
                case 4:
                    fragments.add(UserWeDynamicLsFragment.newInstance(userId, visitorMode, 0));
                    break;
                case 5:
                    fragments.add(MineWeVideoFragment.newInstance(userId));
                    break;
            }
        }
    }

    // The header becomes opaque once the content has scrolled past 50dp
    @Override
    public void onScroll(int i, int i1) {
        // Both branches set all three header views, so crossing the threshold in either direction
        // leaves the views consistent.
        if (i < ScreenUtils.dp2px(getApplicationContext(), 50.0f)) {
            mVOrdinaryHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
            mImgWhiteHeaderLeft.setBackground(getResources().getDrawable(R.drawable.selector_btn_back));
            mTxtWriterIndexUserName.setVisibility(View.GONE);
        } else {
            mVOrdinaryHeader.setBackgroundColor(getResources().getColor(R.color.white));
            mImgWhiteHeaderLeft.setBackground(getResources().getDrawable(R.drawable.selector_btn_new_back));
            mTxtWriterIndexUserName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the collapsing layout tied to the visible page's list on every page.
        switch (position) {
            case 0:
                mScOrdianryUser.getHelper().setCurrentScrollableContainer((ScrollableContainer) fragments.get(position));
                break;
            case 1:
            default:
                mScOrdianryUser.getHelper().setCurrentScrollableContainer((ScrollableContainer) fragments.get(position));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPagerControl() {

    }

    @OnClick({R.id.fcbtn_edt_info, R.id.ptn_top_attention, R.id.img_common_header_left, R.id.img_cirle_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cirle_header:
                // Opens the image viewer only after the profile has loaded with a non-empty head
                // image. The viewer gets a one-image list and index 0 in a bundle under "bundle".
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getHeadSculpture())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    ArrayList<String> listImage = new ArrayList<>();
                    listImage.clear();
                    listImage.add(userInfo.getHeadSculpture());
                    bundle.putStringArrayList("list_image", listImage);
                    bundle.putInt("index", 0);
                    intent.putExtra("bundle", bundle);
                    intent.setClass(this, ShowImgActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.fcbtn_edt_info:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.ptn_top_attention:
                // A logged-in user sends cancel or follow depending on the current atten flag, and
                // the button shows a loading state. That state is stopped by the matching success
                // or error callback. A user who is not logged in is sent to the login screen
                // instead.
                if (LoginUtils.isLogin(getApplicationContext())) {
                    if (userInfo.getAtten() == 1) {
                        ((UserIndexPresenter) presenter).cancelFollow(userId);
                    } else {
                        ((UserIndexPresenter) presenter).follow(userId);
                    }
                    mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_white_bg_5));
                    mPtnTopAttention.startLoading();
                } else {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                }
                break;
            case R.id.img_common_header_left:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results to UMShareAPI before the base class, so that the Umeng SDK receives the
        // results of activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMineIndex(WriterMineIndexVo userVo) {
        // Stored first because bindUserInfo and every later handler read the field.
        userInfo = userVo;
        bindUserInfo();
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.GONE);
        mScOrdianryUser.setVisibility(View.VISIBLE);
    }

    private void bindUserInfo() {
        Glide.with(getApplicationContext()).load(userInfo.getHeadSculpture()).error(R.drawable.ic_default_header).into(mImgCirleHeader);
        mTxtFansNum.setText("" + userInfo.getFollowers());
        mTxtGzNum.setText("" + userInfo.getAttentions());
        mTxtUserName.setText("" + userInfo.getWriterName());
        mTxtWriterIndexUserName.setText("" + userInfo.getWriterName());
        // Self mode shows the edit-profile button. Any other mode shows the follow button, drawn
        // from the atten flag.
        if (visitorMode == MODE_SELF) {
            mFcbtnEdtInfo.setVisibility(View.VISIBLE);
            mPtnTopAttention.setVisibility(View.GONE);
            mFcbtnEdtInfo.setText("编辑资料");
        } else {
            mFcbtnEdtInfo.setVisibility(View.GONE);
            mPtnTopAttention.setVisibility(View.VISIBLE);
            updateAttentionButton();
        }
        // The tabs are rebuilt on every profile callback, because setupTabs replaces the titles
        // and clears fragments first. A null menu list leaves the tabs untouched.
        ArrayList<MenuVo> menuVos = userInfo.getColumn();
        if (menuVos != null) {
            setupTabs(menuVos);
        }
    }

    private void updateAttentionButton() {
        // An atten value of 1 draws the followed state. Any other value draws the plain follow
        // state.
        if (userInfo.getAtten()==1){
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_line_bg_5));
            mPtnTopAttention.setTextColor(R.color.txt_hint);
            mPtnTopAttention.setText("已关注");
        }else{
            mPtnTopAttention.setBackground(getResources().getDrawable(R.drawable.shape_attent_bg_5));
            mPtnTopAttention.setTextColor(R.color.white);
            mPtnTopAttention.setText("关注");
        }
    }

    @Override
    public void showLoadError(String msg, int statusCode) {
        // Status 1002 clears the stored user info, shows the message and opens the login screen.
        // The error panel is shown for every status.
        if (statusCode == 1002) {
            SpUtils.clearUserInfo(getApplicationContext());
            ToastUtils.show(msg);
            startActivity(new Intent(this, QuickLoginActivity.class));
        }
        mVLoadDataProgress.setVisibility(View.GONE);
        mVCommonNetError.setVisibility(View.VISIBLE);
        mScOrdianryUser.setVisibility(View.GONE);
    }

    @Override
    public void showFollowed(boolean flag) {
        mPtnTopAttention.stopLoading();
        if (flag){
            // Marks the user as followed and raises the local fan count by one without reloading
            // the profile, so 10 fans becomes 11.
            synchronized (this){
                userInfo.setAtten(1);
                updateAttentionButton();
                userInfo.setFollowers(userInfo.getFollowers()+1);
                mTxtFansNum.setText(""+userInfo.getFollowers());
            }
        }
    }

    @Override
    public void showFollowError(String msg, int statusCode) {
        mPtnTopAttention.stopLoading();
        ToastUtils.show(msg);
        // A failed follow resets the flag to 0 and redraws the button as not followed.
        userInfo.setAtten(0);
        updateAttentionButton();
    }

    @Override
    public void showFollowCancelled(boolean flag) {
        mPtnTopAttention.stopLoading();
        if (flag){
            // Drops the local fan count by one, so 11 becomes 10.
            userInfo.setAtten(0);
            updateAttentionButton();
            userInfo.setFollowers(userInfo.getFollowers()-1);
            mTxtFansNum.setText(""+userInfo.getFollowers());
        }
    }

    @Override
    public void showCancelFollowError(String msg, int statusCode) {
        // A failed cancel leaves the atten flag and the button as they were.
        mPtnTopAttention.stopLoading();
        ToastUtils.show(msg);
    }
}
