/*
 * Builds the profile tab: a header with avatar and login text, a set of entries leading to other
 * screens, and an invitation banner. The banner is sized once in onCreateView. The header is
 * rebuilt on every onResume from the login state and the stored user values, so coming back from
 * login or profile editing shows current data. All row taps go to one onClick that switches on the
 * view id. Some rows open their screen only when the user is logged in and send the user to a
 * login screen otherwise; the rest open directly.
 */
package com.eldario.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eldario.base.BaseApplication;
import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.LoginCarrier;
import com.eldario.main.QuickLoginActivity;
import com.eldario.main.R;
import com.eldario.main.invate.InviteAdsActivity;
import com.eldario.main.mine.MineAttentionActivity;
import com.eldario.main.mine.MineCollectOrReadActivity;
import com.eldario.main.mine.MineMessageActivity;
import com.eldario.main.mine.SettingActivity;
import com.eldario.main.mine.UserBaoLiaoActivity;
import com.eldario.main.mine.UserFeedbackActivity;
import com.eldario.main.mine.UserInfoActivity;
import com.eldario.myview.CircleImageView;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.ScreenUtils;
import com.eldario.utils.SpUtils;
import com.eldario.utils.StringUtils;

public class MineFragment extends BaseVisibleFragment implements View.OnClickListener {

    @BindView(R.id.img_header)
    CircleImageView mImgHeader;//头像
    @BindView(R.id.txt_is_login)
    TextView mTxtIsLogin;//登录状态

    @BindView(R.id.v_mine_guanzhu)
    RelativeLayout mVMineGuanzhu;//我的关注
    @BindView(R.id.v_mine_shoucang)
    RelativeLayout mVMineShoucang;//我的收藏
    @BindView(R.id.v_mine_userinfo)
    RelativeLayout mVMineUserinfo;//个人信息
    @BindView(R.id.v_mine_baoliao)
    RelativeLayout mVMineBaoliao;//我的爆料
    @BindView(R.id.v_feed_back)
    RelativeLayout mVFeedBack;//意见反馈
    @BindView(R.id.v_system_setting)
    RelativeLayout mVSystemSetting;//系统设置
    @BindView(R.id.v_tip_ads_line)
    View mVTipAdsLine;
    @BindView(R.id.img_tip_ads)
    ImageView mImgTipAds;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_mine, null);
        // Binding must come before setupTipAds and onResume, because both use the bound views.
        ButterKnife.bind(this, view);
        setupTipAds();
        return view;
    }

    private void setupTipAds() {
        // The banner height is 0.22777 of the screen width and its width fills the parent.
        // Example: a 1080 px wide screen gives (int)(1080 * 0.22777) = 245 px.
        int margin = (int) (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) * 0.22777);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, margin);
        mImgTipAds.setLayoutParams(layoutParams);
        // FIT_XY stretches the image to exactly that box, so its shape follows the computed height
        // rather than the drawable's own proportions.
        mImgTipAds.setScaleType(ImageView.ScaleType.FIT_XY);
        // The drawable id is boxed as an Integer so that Glide loads it as a resource id.
        Glide.with(getActivity()).load(Integer.valueOf(R.drawable.ic_tip_invation_ads)).into(mImgTipAds);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume so the header reflects a login or logout done on another screen.
        if (LoginUtils.isLogin(getActivity().getApplicationContext())) {//已经登录
            String headSculpture = SpUtils.getUserHeadSculpture(getActivity().getApplicationContext());
            mImgHeader.setBorderWidth(2);
            mImgHeader.setBorderColor(getResources().getColor(R.color.white));
            // An empty stored avatar URL shows the default drawable directly; otherwise Glide
            // loads the URL with the default as placeholder.
            if (StringUtils.isEmpty(headSculpture)) {
                mImgHeader.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_default_header));
            } else {
                Glide.with(getActivity())
                        .load(headSculpture)
                        .placeholder(R.drawable.ic_default_header)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                mImgHeader.setImageDrawable(resource);
                            }
                        });
            }
            // The user name is shown first. If it is empty, the phone number is used: formatted by
            // StringUtils.formatPhone when PhoneUtils accepts it as a mobile number, otherwise
            // shown as stored. With neither value, the text keeps whatever it showed before.
            String username = SpUtils.getUserName(getActivity().getApplicationContext());
            if (!StringUtils.isEmpty(username)) {
                mTxtIsLogin.setText("" + username);
            } else {
                String phone = SpUtils.getUserPhone(getActivity().getApplicationContext());
                if (!StringUtils.isEmpty(phone)) {
                    if (PhoneUtils.isMobile(phone)) {
                        mTxtIsLogin.setText("" + StringUtils.formatPhone(phone));
                    } else mTxtIsLogin.setText("" + phone);
                }
            }
            mTxtIsLogin.setTextColor(getResources().getColor(R.color.white));
        } else {
            // The border is reset to 0 because an earlier resume while logged in may have set it
            // to 2.
            mImgHeader.setBorderWidth(0);
            mImgHeader.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_default_header));
            mTxtIsLogin.setTextColor(getResources().getColor(R.color.btn_no_confrim));
            mTxtIsLogin.setText("点击登录");
        }
    }

    @OnClick({
            R.id.v_mine_baoliao,
            R.id.v_mine_guanzhu,
            R.id.v_mine_shoucang,
            R.id.v_mine_userinfo,
            R.id.v_system_setting,
            R.id.v_feed_back,
            R.id.v_mine_msg,
            R.id.v_mine_history,
            R.id.img_tip_ads
    })
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.v_mine_msg://我的消息
                // Only this row hands its target screen to LoginUtils.toLogin through a
                // LoginCarrier. The other login-gated rows open QuickLoginActivity with no target.
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MineMessageActivity.class));
                } else {
                    LoginUtils.toLogin(getActivity(), new LoginCarrier(MineMessageActivity.class.getName(), null));
                }
                break;
            case R.id.v_mine_history://浏览历史
                if (LoginUtils.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), MineCollectOrReadActivity.class);
                    intent.putExtra("tabCode", 1);//0表示收藏，1表示浏览历史
                    startActivity(intent);
                } else startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                break;
            case R.id.v_mine_guanzhu://我的关注
                if (LoginUtils.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), MineAttentionActivity.class);
                    startActivity(intent);
                } else startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                break;
            case R.id.v_mine_shoucang:
                if (LoginUtils.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), MineCollectOrReadActivity.class);
                    intent.putExtra("tabCode", 0);//0表示收藏，1表示浏览历史
                    startActivity(intent);
                } else startActivity(new Intent(getActivity(), QuickLoginActivity.class));

                break;
            case R.id.v_mine_userinfo:
                if (LoginUtils.isLogin(getActivity())) {
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                break;
            // The report, settings, feedback and banner entries open their screens without any
            // login check.
            case R.id.v_mine_baoliao:
                intent = new Intent(getActivity(), UserBaoLiaoActivity.class);
                startActivity(intent);
                break;
            case R.id.v_system_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.v_feed_back:
                intent = new Intent(getActivity(), UserFeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.img_tip_ads:
                intent = new Intent(getActivity(), InviteAdsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Left empty; all loading happens in onCreateView and onResume.
     */
    @Override
    public void onLazyLoad() {

    }
}
