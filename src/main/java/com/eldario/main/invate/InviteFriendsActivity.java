/*
 * Shows an invitation QR code fetched through the presenter and lets the user share its link or
 * open the rules page. onCreate starts the load, and the presenter's callback showQrCode stores
 * the result in inviteQrCode and loads its image with Glide. The share click reads that same
 * field, so sharing works only once a result with a non-empty share URL has arrived. Load errors
 * are only shown as a toast.
 */
package com.eldario.main.invate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldario.base.AppConfig;
import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.InviteQrCode;
import com.eldario.net.AppServer;
import com.eldario.main.BaseWebActivity;
import com.eldario.main.R;
import com.eldario.main.invate.presenter.QrCodePresenterImpl;
import com.eldario.main.invate.view.QrCodeView;
import com.eldario.mvp.BasePresenter;
import com.eldario.myview.window.SharePopupWindow2;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * Invite friends: the writer's invitation QR code, a share of the invitation link, and the
 * activity's rules page.
 */
public class InviteFriendsActivity extends BaseMvpActivity implements QrCodeView, View.OnClickListener {

    private ImageView qrCodeImage;
    private InviteQrCode inviteQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        qrCodeImage = (ImageView) findViewById(R.id.img_invite_friends_qr_code);
        findViewById(R.id.img_invite_friends_back).setOnClickListener(this);
        findViewById(R.id.txt_invite_friends_share).setOnClickListener(this);
        findViewById(R.id.txt_invite_friends_rules).setOnClickListener(this);
        ((QrCodePresenterImpl) presenter).loadQrCode();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new QrCodePresenterImpl();
    }

    @Override
    public void showQrCode(InviteQrCode inviteQrCode) {
        // The result is stored even when it is null, so an empty result keeps the share button on
        // its please-wait toast.
        this.inviteQrCode = inviteQrCode;
        if (inviteQrCode != null) {
            Glide.with(this).load(inviteQrCode.getQrCodeUrl()).into(qrCodeImage);
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_invite_friends_back:
                finish();
                break;
            case R.id.txt_invite_friends_share:
                // Until showQrCode has delivered a code with a share URL, a click only shows the
                // loading toast and opens nothing.
                if (inviteQrCode == null || StringUtils.isEmpty(inviteQrCode.getShareUrl())) {
                    ToastUtils.show("邀请信息加载中，请稍后~");
                    return;
                }
                new SharePopupWindow2.ShareBuilder().setUrl(inviteQrCode.getShareUrl()).setTitle("邀请好友")
                        .build(this).show(findViewById(R.id.v_invite_friends));
                break;
            case R.id.txt_invite_friends_rules:
                Intent intent = new Intent(this, BaseWebActivity.class);
                // The rules page address comes from AppConfig and is passed through
                // AppServer.rewrite before BaseWebActivity receives it under its TAG extra.
                intent.putExtra(BaseWebActivity.TAG, AppServer.rewrite(AppConfig.getActivityNotesUrl()));
                startActivity(intent);
                break;
        }
    }
}
