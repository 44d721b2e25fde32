/*
 * Shows the user's personal-center tab and sends taps on its rows to other activities.
 * onCreateView binds the views, registers on the EventBus and asks the WriterMinePresenter for the
 * balance and ad subjects. onResume re-checks login, swaps the logged-in and logged-out panels and
 * reloads the index and balance. The presenter answers through the overridden show methods, which
 * fill labels, the avatar, the banner and fields such as gold, userRole and passwordFlag that
 * click handlers read later. Triple events on the bus adjust the message badge and fans dot
 * between those loads.
 */
package com.eldario.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bluteam.customview.convenientbanner.ConvenientBanner;
import com.bluteam.customview.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseMvpFragment;
import com.eldario.bean.AdsSubject;
import com.eldario.bean.LoginCarrier;
import com.eldario.bean.vo.UserRole;
import com.eldario.bean.vo.WriterMineIndexVo;
import com.eldario.view.WalletView;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.fragments.event.MsgNotifyEvent;
import com.eldario.main.fragments.model.Triple;
import com.eldario.main.fragments.holder.AdsSubjectHolder;
import com.eldario.main.invate.InvestCooperActivity;
import com.eldario.main.invate.InviteAdsActivity;
import com.eldario.main.invate.InviteFriendsActivity;
import com.eldario.main.mine.MineCollectOrReadActivity;
import com.eldario.main.mine.MineMessageActivity;
import com.eldario.main.mine.OrdinaryUserIndexActivity;
import com.eldario.main.mine.SettingActivity;
import com.eldario.main.mine.UserBaoLiaoActivity;
import com.eldario.main.mine.UserFeedbackActivity;
import com.eldario.main.mine.UserInfoActivity;
import com.eldario.main.mine.writer.WriterIndexV2Activity;
import com.eldario.main.mine.writer.WriterRecordsActivity;
import com.eldario.main.mine.writer.WriterWorksMgActivity;
import com.eldario.main.mine.writer.WriterZhiBoMgActivity;
import com.eldario.main.taskCenter.TaskCenterActivity;
import com.eldario.main.wallet.MineWalletActivity;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.CircleImageView;
import com.eldario.myview.dialog.WineCoinDetailDialog;
import com.eldario.net.response.WriterMineIndexResponse;
import com.eldario.presenter.WriterMinePresenter;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view and as the banner's item-click listener; every callback writes to
 * fields bound in onCreateView and released in onDestroyView.
 */
public class WriterIndexFragment extends BaseMvpFragment implements com.bluteam.customview.convenientbanner.listener.OnItemClickListener, WalletView {
    @BindView(R.id.txt_wine_coin_value)
    TextView mTxtWineCoinValue;
    @BindView(R.id.v_mine_baoliao)
    RelativeLayout mVMineBaoliao;
    @BindView(R.id.v_feed_back)
    RelativeLayout mVFeedBack;
    @BindView(R.id.v_system_setting)
    RelativeLayout mVSystemSetting;
    @BindView(R.id.img_sign_flag)
    ImageView mImgSignFlag;
    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.txt_writer_name)
    TextView mTxtWriterName;
    @BindView(R.id.txt_tixian_yue)
    TextView mTxtTiXianValue;
    @BindView(R.id.v_mine_app_writer_tixian)
    View mVMineAppWriterTiXian;
    @BindView(R.id.img_unlogin_header)
    CircleImageView mImgUnLoginHeader;
    @BindView(R.id.txt_un_login)
    TextView mTxtIsLogin;
    @BindView(R.id.v_un_login)
    RelativeLayout mVUnLogin;
    @BindView(R.id.txt_qianbao_yue)
    TextView mTxtQianBaoYue;
    @BindView(R.id.txt_mine_msg_num)
    TextView mTxtMineMsgNum;
    @BindView(R.id.v_mine_msg)
    RelativeLayout mVMineMsg;
    @BindView(R.id.v_mine_app_writer_auth)
    RelativeLayout mVMineAppWriterAuth;
    @BindView(R.id.cbanner_ads)
    ConvenientBanner mCBannerAds;
    @BindView(R.id.v_cb_banner_line)
    View mVCBBannerLine;
    @BindView(R.id.writer_mine_scroll)
    ScrollView mWriterMineScroll;
    @BindView(R.id.v_mine_userinfo)
    View mVMineUserinfo;
    @BindView(R.id.v_fans_circle)
    View mVFansCircle;
    @BindView(R.id.v_mine_app_writer_invitation)
    View mVMineAppWriterInvitation;
    @BindView(R.id.v_tip_qianbao)
    View mVTipQianBao;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, so onCreateView must
     * have run first.
     */
    Unbinder unbinder;
    /**
     * Unread count behind the message badge, set by setMsgCount and by Triple events and zeroed
     * when the pid changes; counts above nine display as 9+.
     */
    private int msgCount = 0;
    /**
     * Holds the pid last passed to updateUserType, not a role code; -1 means no pid has been seen,
     * so the first call keeps the current badge.
     */
    private int lastUserType = -1;
    /**
     * Coin count from the latest index response, handed to the coin dialog on click; remains 0
     * until showMineIndex succeeds.
     */
    private int gold = 0;
    /**
     * 弹出钱包面板
     */
    private WineCoinDetailDialog popupDialog;
    /**
     * Given to the banner by reference in setPages; showSubjects clears and refills it in place,
     * and onItemClick indexes it by page position.
     */
    private ArrayList<AdsSubject> adsSubjects = new ArrayList<>();
    /**
     * Role code taken from preferences in updateLoginState and possibly replaced by the server
     * value in showMineIndex; compared with UserRole.WRITER.getCode() to pick writer rows.
     */
    private int userRole;
    /**
     * Copied from the index response and passed to SettingActivity as pass_flag; false until an
     * index load succeeds.
     */
    private boolean passwordFlag = false;

    /**
     * Delegates to newPresenter; the casts to WriterMinePresenter elsewhere in the class rely on
     * the returned object being that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_wirter_mine, null);
        // Binding has to come before adjustBannerHeight and before any presenter callback, because
        // both touch the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so Triple events reach this instance only
        // while its views are bound.
        EventBus.getDefault().register(this);
        // Balance is requested only when logged in, while ad subjects load in every case; onResume
        // requests the balance again when logged in.
        adjustBannerHeight();
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            ((WriterMinePresenter) presenter).loadBalance();
        }
        ((WriterMinePresenter) presenter).loadSubjects();
        return view;
    }

    /**
     * Makes the banner height track screen width. Example: 1080 px wide at density 3 gives 20 dp =
     * 60 px, width 1080 - 60 = 1020, 1020 * 0.2279 = 232.458 truncated to 232, plus 60 gives 292
     * px tall, full parent width.
     */
    private void adjustBannerHeight() {
        int maxWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(getActivity().getApplicationContext(), 20.0F);
        int maxHeight = (int) (maxWidth * 0.2279) + ScreenUtils.dp2px(getActivity().getApplicationContext(), 20.0F);
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight);
        mCBannerAds.setLayoutParams(bannerParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, so a login or logout done elsewhere shows here and
        // the index and balance are fetched again.
        updateLoginState();
    }

    /**
     * Chooses between the logged-in and logged-out panels from LoginUtils.isLogin and, when logged
     * in, starts the index and balance loads that later arrive in showMineIndex and showBalance.
     */
    private void updateLoginState() {
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {
            mVMineUserinfo.setVisibility(View.VISIBLE);
            mVUnLogin.setVisibility(View.GONE);
            // The stored role sets the writer-only rows at once; showMineIndex may overwrite
            // userRole when the server reports a different positive type.
            userRole = SpUtils.getUserType(getActivity().getApplicationContext());
            ((WriterMinePresenter) presenter).loadMineIndex();
            ((WriterMinePresenter) presenter).loadBalance();
            if (userRole == UserRole.WRITER.getCode()) {
                mVMineAppWriterInvitation.setVisibility(View.VISIBLE);
                mVMineAppWriterTiXian.setVisibility(View.VISIBLE);
                mVTipQianBao.setVisibility(View.VISIBLE);
            } else {
                mVMineAppWriterInvitation.setVisibility(View.GONE);
                mVMineAppWriterTiXian.setVisibility(View.GONE);
                mVTipQianBao.setVisibility(View.GONE);
            }
            // Giving the stored pid to updateUserType lets it notice an account switch and drop
            // the previous account's badge count.
            updateUserType(SpUtils.getUserPid(getActivity().getApplicationContext()));
            // Posts a fresh MsgNotifyEvent on the default bus; this class subscribes only to
            // Triple, so the event is for other subscribers.
            EventBus.getDefault().post(new MsgNotifyEvent());
        } else {
            // Logged-out branch: hides every logged-in row, badge and writer entry and shows the
            // login prompt with the default avatar and no border.
            mTxtMineMsgNum.setVisibility(View.GONE);
            mVFansCircle.setVisibility(View.GONE);
            mVMineAppWriterAuth.setVisibility(View.GONE);
            mVMineUserinfo.setVisibility(View.GONE);
            mVTipQianBao.setVisibility(View.GONE);
            mVUnLogin.setVisibility(View.VISIBLE);
            mVMineAppWriterInvitation.setVisibility(View.GONE);
            mVMineAppWriterTiXian.setVisibility(View.GONE);
            mImgUnLoginHeader.setBorderWidth(0);
            mImgUnLoginHeader.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_default_header));
            mTxtIsLogin.setText("点击登录");
        }
    }

    /**
     * Compares the incoming pid with the last one. Example: lastUserType -1, pid 42 refreshes the
     * badge and stores 42; a later 42 refreshes again; a later 57 zeroes msgCount, hides the badge
     * and stores 57.
     */
    private void updateUserType(int pid) {
        if (lastUserType != -1) {
            if (lastUserType == pid) {
                refreshMsgBadge();
            } else {
                //用户不同则直接清空消息数
                msgCount = 0;
                mTxtMineMsgNum.setVisibility(View.GONE);
            }
        } else {
            refreshMsgBadge();
        }
        lastUserType = pid;
    }

    /**
     * Shows the badge for a positive count capped at 9+ (5 shows 5, 12 shows 9+); zero or a
     * negative count is reset to 0 and the badge hidden.
     */
    private void refreshMsgBadge() {
        if (msgCount > 0) {
            mTxtMineMsgNum.setVisibility(View.VISIBLE);
            // The conditional mixes an int and a String, so its result is an Object that the
            // string concatenation turns into text.
            mTxtMineMsgNum.setText("" + (msgCount <= 9 ? msgCount : "9+"));
        } else {
            msgCount = 0;
            mTxtMineMsgNum.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; loading is driven from onCreateView and onResume.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Fills the header for users who are not writers: hides the writer entry and sign badge and
     * draws the avatar with a 2 px white border.
     */
    private void showNormalUserInfo(WriterMineIndexVo data) {
        mVMineAppWriterAuth.setVisibility(View.GONE);
        mImgSignFlag.setVisibility(View.GONE);
        String member_pic = data.getHeadSculpture();
        mImgHeader.setBorderWidth(2);
        mImgHeader.setBorderColor(getResources().getColor(R.color.white));
        // An empty avatar URL uses the default drawable; otherwise Glide loads it with the default
        // as error image and the URL is saved to preferences.
        if (StringUtils.isEmpty(member_pic)) {
            mImgHeader.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_default_header));
        } else {
            Glide.with(getActivity()).load(member_pic).error(R.drawable.ic_default_header).into(mImgHeader);
            SpUtils.saveUserHeadSculpture(member_pic, getActivity());
        }
        // With no name in the response, the stored phone is shown, formatted by
        // StringUtils.formatPhone when PhoneUtils.isMobile accepts it and raw otherwise; if both
        // are empty the label keeps its previous text.
        String m_name = data.getWriterName();
        if (!StringUtils.isEmpty(m_name)) {
            mTxtWriterName.setText("" + m_name);
        } else {
            String phone_number = SpUtils.getUserPhone(getActivity().getApplicationContext());
            if (!StringUtils.isEmpty(phone_number)) {
                if (PhoneUtils.isMobile(phone_number)) {
                    mTxtWriterName.setText("" + StringUtils.formatPhone(phone_number));
                } else {
                    mTxtWriterName.setText("" + phone_number);
                }
            }
        }
    }

    /**
     * Releases the bindings and the bus registration; clearing popupDialog makes the next coin
     * click build a new dialog for the current activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (popupDialog != null) {
            popupDialog = null;
        }
    }

    /**
     * One handler for every listed row, chosen by view id. Several entries check login first and,
     * when logged out, either call LoginUtils.toLogin with a LoginCarrier naming the target
     * activity or open QuickLoginActivity directly; the others open their target without a check.
     */
    @OnClick({R.id.v_mine_userinfo, R.id.v_mine_wine_coin_detail, R.id.v_mine_task_center, R.id.v_mine_zs_hezuo, R.id.v_mine_baoliao,
            R.id.v_un_login, R.id.v_mine_msg, R.id.v_system_setting, R.id.v_feed_back, R.id.v_mine_attent, R.id.v_mine_fans
            , R.id.v_mine_collect, R.id.v_mine_dynamic, R.id.v_mine_app_writer_auth, R.id.v_mine_app_writer_tixian, R.id.v_direct_seeding_mg, R.id.v_mine_app_writer_invitation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_mine_userinfo://个人主页
                // Role is read again from preferences here, not from userRole: writers open
                // WriterIndexV2Activity with mode 2, others OrdinaryUserIndexActivity with
                // visitor_mode 2.
                int userType = SpUtils.getUserType(getActivity().getApplicationContext());
                if (userType == UserRole.WRITER.getCode()) {
                    Intent intent = new Intent(getActivity(), WriterIndexV2Activity.class);
                    intent.putExtra("mode", 2);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OrdinaryUserIndexActivity.class);
                    intent.putExtra("visitor_mode", 2);
                    startActivity(intent);
                }
                break;
            case R.id.v_mine_app_writer_invitation:
                if (LoginUtils.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                } else {
                    // The LoginCarrier is built from the target activity's class name and a null
                    // second argument.
                    LoginUtils.toLogin(getActivity(), new LoginCarrier(InviteFriendsActivity.class.getName(), null));
                }

                break;
            case R.id.v_mine_wine_coin_detail:
                // The dialog is built once with the current gold and reused; later taps only
                // update its amount, and show is skipped while it is already visible, so repeated
                // taps do not stack dialogs.
                if (popupDialog == null) {
                    popupDialog = new WineCoinDetailDialog.Builder().setWineCoinAmount(gold).create(getActivity());
                } else {
                    popupDialog.setWineCoinAmount(gold);
                }
                if (!popupDialog.isShowing()) {
                    popupDialog.show();
                }
                break;
            case R.id.v_mine_task_center:
                startActivity(new Intent(getActivity(), TaskCenterActivity.class));
                break;
            case R.id.v_mine_zs_hezuo:
                startActivity(new Intent(getActivity(), InvestCooperActivity.class));
                break;
            case R.id.v_mine_baoliao:
                startActivity(new Intent(getActivity(), UserBaoLiaoActivity.class));
                break;
            case R.id.v_system_setting:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // Sends the flag from the last successful index load; false if none has arrived
                // yet.
                intent.putExtra("pass_flag", passwordFlag);
                startActivity(intent);
                break;
            case R.id.v_feed_back:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), UserFeedbackActivity.class));
                } else {
                    LoginUtils.toLogin(getActivity(), new LoginCarrier(UserFeedbackActivity.class.getName(), null));
                }
                break;
            case R.id.v_direct_seeding_mg: {
                if (LoginUtils.isLogin(getContext())) {
                    startActivity(new Intent(getActivity(), WriterZhiBoMgActivity.class));
                } else {
                    LoginUtils.toLogin(getActivity(), new LoginCarrier(WriterZhiBoMgActivity.class.getName(), null));
                }
                break;
            }
            // The login prompt row opens UserInfoActivity when already logged in and
            // QuickLoginActivity otherwise.
            case R.id.v_un_login:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.v_mine_msg:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MineMessageActivity.class));
                } else {
                    LoginUtils.toLogin(getActivity(), new LoginCarrier(MineMessageActivity.class.getName(), null));
                }
                break;
            case R.id.v_mine_app_writer_auth:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), WriterWorksMgActivity.class));
                } else {
                    LoginUtils.toLogin(getActivity(), new LoginCarrier(WriterWorksMgActivity.class.getName(), null));
                }
                break;
            case R.id.v_mine_app_writer_tixian:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MineWalletActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.v_mine_attent:
                if (LoginUtils.isLogin(getActivity())) {
                    Intent attentIntent = new Intent(getActivity(), WriterRecordsActivity.class);
                    // tabCode 0 opens WriterRecordsActivity on its first tab; the fans row below
                    // uses tabCode 1 and has no login check.
                    attentIntent.putExtra("tabCode", 0);
                    startActivity(attentIntent);
                } else {
                    LoginUtils.toLogin(getActivity(), new LoginCarrier(WriterRecordsActivity.class.getName(), null));
                }
                break;
            case R.id.v_mine_fans:
                Intent fansIntent = new Intent(getActivity(), WriterRecordsActivity.class);
                fansIntent.putExtra("tabCode", 1);
                startActivity(fansIntent);
                break;
            case R.id.v_mine_collect:
                if (LoginUtils.isLogin(getActivity())) {
                    Intent collectIntent = new Intent(getActivity(), MineCollectOrReadActivity.class);
                    collectIntent.putExtra("tabCode", 0);
                    startActivity(collectIntent);
                } else {
                    startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                }
                break;
            case R.id.v_mine_dynamic:
                // Same routing as the user info row, with the role read from preferences through
                // the activity context.
                int user_type = SpUtils.getUserType(getActivity());
                if (user_type == UserRole.WRITER.getCode()) {
                    Intent mineIntent = new Intent(getActivity(), WriterIndexV2Activity.class);
                    mineIntent.putExtra("mode", 2);
                    startActivity(mineIntent);
                } else {
                    Intent mineIntent = new Intent(getActivity(), OrdinaryUserIndexActivity.class);
                    mineIntent.putExtra("visitor_mode", 2);
                    startActivity(mineIntent);
                }
                break;
        }
    }

    @Override
    public void showMineIndex(WriterMineIndexResponse userIndexV) {
        // Any exception in the body is logged under writer_index and swallowed; views already set
        // before it keep their new values.
        try {
            WriterMineIndexVo data = userIndexV.getData();
            if (data != null) {
                //用户类型
                int userType = data.getUserType();
                // The server type replaces the local role only when it is positive and different.
                // Example: stored 1, server 2 sets userRole to 2 and saves it; server 0 leaves the
                // stored role.
                if (userType > 0 && userRole != userType) {
                    userRole = data.getUserType();
                    SpUtils.saveUserType(getActivity().getApplicationContext(), userRole);
                }
                // Uses the possibly updated userRole, so a role change reported by the server
                // switches the header layout on this same response.
                if (userRole == UserRole.WRITER.getCode()) {
                    mVMineAppWriterAuth.setVisibility(View.VISIBLE);
                    showWriterInfo(data);
                } else {
                    showNormalUserInfo(data);
                }

                // Saved for the settings row; read when that row is tapped.
                passwordFlag = data.isPasswordFlag();

                mTxtWineCoinValue.setText("" + data.getGold());//酒币数量
                // Kept for the coin dialog, which shows this value the next time it is opened or
                // tapped.
                gold = data.getGold();

                // The fans-circle dot shows only for a positive new-follower count; a Triple event
                // with first 1 can hide it again.
                if (data.getNewFollowers() > 0) {
                    mVFansCircle.setVisibility(View.VISIBLE);
                } else {
                    mVFansCircle.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e("writer_index", e.getMessage());
        }
    }

    /**
     * Makes the sign badge visible and picks its icon from userFlag: 1 and 2 choose different
     * drawables, any other value leaves the previous icon in place.
     */
    private void showWriterInfo(WriterMineIndexVo data) throws InterruptedException {
        mImgSignFlag.setVisibility(View.VISIBLE);
        if (data.getUserFlag() == 1) {
            //非签约v
            mImgSignFlag.setImageResource(R.drawable.ic_ordinary_writer_v);
        } else if (data.getUserFlag() == 2) {
            //签约v
            mImgSignFlag.setImageResource(R.drawable.ic_signing_writer_v);
        }
        String author = data.getWriterName();
        if (!StringUtils.isEmpty(author)) {
            mTxtWriterName.setText("" + author);
        }
        // Saves the name to preferences even when it is empty, while the label above changes only
        // for a non-empty name.
        SpUtils.saveUserName(data.getWriterName(), getActivity().getApplicationContext());
        String avatar = data.getHeadSculpture();
        if (!StringUtils.isEmpty(avatar)) {
            // Loads into a SimpleTarget, so the drawable reaches the avatar only through
            // onResourceReady; a NullPointerException raised there is caught and ignored.
            Glide.with(getActivity()).load(avatar).placeholder(R.drawable.ic_default_header).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                    try {
                        mImgHeader.setImageDrawable(resource);
                    } catch (NullPointerException e) {
                    }
                }
            });
            // Unlike the non-writer path, the URL is saved through the application context.
            SpUtils.saveUserHeadSculpture(data.getHeadSculpture(), getActivity().getApplicationContext());
        }
    }

    @Override
    public void showMineIndexError(String msg, int errorCode) {
        // Error code 1002 clears stored user info, reruns updateLoginState to show the logged-out
        // panel, toasts that the login has expired and opens QuickLoginActivity; every other code
        // just toasts msg.
        if (errorCode == 1002) {
            SpUtils.clearUserInfo(BaseApplication.getInstance());
            updateLoginState();
            ToastUtils.show("登录状态已过期，请重新登录~");
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showBalance(double balance) {
        // The null check covers a balance arriving after unbind, which sets bound fields to null.
        if (mTxtTiXianValue != null) {
            // Uses Java's default double text, so 12.5 shows as 12.5元 and 3 as 3.0元.
            mTxtTiXianValue.setText(balance + "元");
        }
    }

    @Override
    public void showSubjects(ArrayList<AdsSubject> subjects) {
        // A non-empty list is copied into adsSubjects before setPages, so the banner and
        // onItemClick read the same contents.
        if (subjects != null && !subjects.isEmpty()) {
            adsSubjects.clear();
            adsSubjects.addAll(subjects);
            mCBannerAds.setVisibility(View.VISIBLE);
            mVCBBannerLine.setVisibility(View.VISIBLE);
            // A single subject turns every 2000 ms with looping off; several turn every 3000 ms
            // with looping on; both use the same holder layout and indicator drawables.
            if (subjects.size() == 1) {
                mCBannerAds.setPages(new CBViewHolderCreator() {
                    @Override
                    public com.bluteam.customview.convenientbanner.holder.Holder createHolder(View itemView) {
                        return new AdsSubjectHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.holder_img_ads_subject;
                    }
                }, adsSubjects).startTurning(2000L).setCanLoop(false).setPageIndicator(new int[]{R.drawable.ic_ads_subject_page_indicator, R.drawable.ic_ads_subject_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPointViewVisible(true);
            } else {
                mCBannerAds.setPages(new CBViewHolderCreator() {
                    @Override
                    public com.bluteam.customview.convenientbanner.holder.Holder createHolder(View itemView) {
                        return new AdsSubjectHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.holder_img_ads_subject;
                    }
                }, adsSubjects).startTurning(3000L).setCanLoop(true).setPageIndicator(new int[]{R.drawable.ic_ads_subject_page_indicator, R.drawable.ic_ads_subject_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPointViewVisible(true);
            }

            // Registered after the pages are set; taps arrive at onItemClick with the page
            // position.
            mCBannerAds.setOnItemClickListener(this);
        } else {
            // A null or empty list hides the banner and its divider and empties the backing list.
            if (mCBannerAds != null) {
                mCBannerAds.setVisibility(View.GONE);
                mVCBBannerLine.setVisibility(View.GONE);
            }
            adsSubjects.clear();
        }
    }

    @Override
    public void showError(String message) {
        // Hides the banner on a load error but leaves adsSubjects unchanged, so earlier entries
        // stay indexable by onItemClick.
        if (mCBannerAds != null) {
            mCBannerAds.setVisibility(View.GONE);
            mVCBBannerLine.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the concrete presenter that createPresenter returns.
     */
    protected WriterMinePresenter newPresenter() {
        return new WriterMinePresenter();
    }


    /**
     * 接收更新个人中心未读消息数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTipStatusEvent(Triple triple) {
        // Dispatches on getFirst and runs on the main thread per the Subscribe annotation: 1 hides
        // the fans dot, 3 updates the message badge, other values do nothing.
        switch (triple.getFirst()) {
            case 1://粉丝圈入口
                if (mVFansCircle != null) {
                    mVFansCircle.setVisibility(View.GONE);
                }
                break;
            case 3://更新我的消息
                // getThird decides visibility and getSecond supplies the count. Example: third 0
                // hides and blanks the badge; third 1 with second 14 shows 9+; third 1 with second
                // 4 shows 4.
                int num = triple.getThird();
                if (num == 0) {
                    mTxtMineMsgNum.setVisibility(View.GONE);
                    mTxtMineMsgNum.setText("");
                    msgCount = 0;
                } else {
                    if (mTxtMineMsgNum != null) {
                        msgCount = triple.getSecond();
                        mTxtMineMsgNum.setVisibility(View.VISIBLE);
                        mTxtMineMsgNum.setText("" + (msgCount <= 9 ? msgCount : "9+"));
                    }
                }
                break;
        }
    }

    /**
     * Only stores the value; the badge shows it when updateLoginState next reaches refreshMsgBadge
     * with an unchanged pid.
     */
    public void setMsgCount(int msgCount) {
        //记录当前的消息数量
        this.msgCount = msgCount;
    }

    /**
     * 广告条目点击
     */
    @Override
    public void onItemClick(int position) {
        // The size check skips a position beyond the list; a valid one opens InviteAdsActivity
        // with the subject's join and share URLs as ads_url and ads_share_url.
        if (adsSubjects != null && adsSubjects.size() > position) {
            AdsSubject adsSubject = adsSubjects.get(position);
            Intent intent = new Intent(getActivity(), InviteAdsActivity.class);
            intent.putExtra("ads_url", adsSubject.getJoinUrl());
            intent.putExtra("ads_share_url", adsSubject.getShareUrl());
            startActivity(intent);
        }
    }
}
