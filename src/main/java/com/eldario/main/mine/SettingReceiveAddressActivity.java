/*
 * Edits the shipping address through an MVP presenter: onCreate asks the presenter to load the
 * saved address, and the view callbacks fill the form, report a failure, or return to the caller
 * after a save. Saving validates the fields, builds a new ReceiveAddress and hands it to the
 * presenter while a loading dialog shows, which each save callback dismisses. The region field is
 * filled from a separate picker screen, whose result updates both the text field and the cached
 * receiveAddress.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.GeoArea;
import com.eldario.bean.ReceiveAddress;
import com.eldario.main.R;
import com.eldario.main.taskCenter.presenter.ReceiveAddressPresenterImpl;
import com.eldario.main.taskCenter.view.ReceiveAddressView;
import com.eldario.mvp.BasePresenter;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 编辑收货地址
 *
 */
public class SettingReceiveAddressActivity extends BaseMvpActivity implements ReceiveAddressView {

    @BindView(R.id.edt_recevie_name)
    EditText mEdtRecevieName;
    @BindView(R.id.edt_recevie_phone_num)
    EditText mEdtReceviePhoneNum;
    @BindView(R.id.edt_recevie_address)
    EditText mEdtRecevieAddress;
    @BindView(R.id.edt_recevie_detail_address)
    EditText mEdtRecevieDetailAddress;
    @BindView(R.id.facybtn_save)
    FancyButton facybtnSave;

    /**
     * Null until a load returns an address or a region is picked; it supplies the current address
     * passed to the region picker.
     */
    private ReceiveAddress receiveAddress;

    @Override
    protected BasePresenter createPresenter() {
        // Must return a ReceiveAddressPresenterImpl, since onCreate and the save path cast
        // presenter to that type.
        return createReceiveAddressPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting_receive_address);
        ButterKnife.bind(this);
        ((ReceiveAddressPresenterImpl) presenter).loadReceiveAddress();
    }

    protected ReceiveAddressPresenterImpl createReceiveAddressPresenter() {
        return new ReceiveAddressPresenterImpl();
    }

    @Override
    public void onReceiveAddressLoaded(ReceiveAddress receiveAddress) {
        // A null result leaves the form empty and receiveAddress unchanged.
        if (receiveAddress != null) {
            this.receiveAddress = receiveAddress;
            fillForm();
        }
    }

    private void fillForm() {
        // Appending an empty string turns each value into text; the detail address is passed as
        // is.
        mEdtRecevieName.setText(receiveAddress.getName() + "");
        mEdtRecevieAddress.setText(receiveAddress.getAddress() + "");
        mEdtReceviePhoneNum.setText(receiveAddress.getPhoneNumber() + "");
        mEdtRecevieDetailAddress.setText(receiveAddress.getAddressDetail());
    }

    @Override
    public void onReceiveAddressFailed(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Save success: returns the chosen address with result code 16 and then closes.
     */
    @Override
    public void onSaveAddressSuccess() {
        // 保存成功
        String addressPre = mEdtRecevieAddress.getText().toString();
        dismissLoading();
        ToastUtils.show("保存地址成功~");
        Intent intent = new Intent();
        // The caller receives the region text under receive_address, not the detail address.
        intent.putExtra("receive_address", addressPre);
        setResult(16, intent);
        finish();
    }

    @Override
    public void onSaveAddressFailed(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    @OnClick({R.id.img_common_header_left, R.id.facybtn_save, R.id.v_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.facybtn_save:
                String name = mEdtRecevieName.getText().toString();
                String phone = mEdtReceviePhoneNum.getText().toString();
                String addressPre = mEdtRecevieAddress.getText().toString();
                String detailAddress = mEdtRecevieDetailAddress.getText().toString();
                // Checks run in a fixed order and stop at the first failure, showing only that
                // field's message.
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.show("名称不能为空~");
                } else if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号码不能为空~");
                } else if (!PhoneUtils.isMobile(phone)) {
                    ToastUtils.show("手机号码格式不对~");
                } else if (StringUtils.isEmpty(addressPre)) {
                    ToastUtils.show("所在地址不能为空~");
                } else if (StringUtils.isEmpty(detailAddress)) {
                    ToastUtils.show("详细地址不能为空~");
                } else if (detailAddress.length() > 60 || detailAddress.length() < 4) {
                    ToastUtils.show("详细地址长度应为4-60个字~");
                } else {
                    // 请求
                    showLoadingMessage("");
                    ReceiveAddress receiveAddress = new ReceiveAddress(name, addressPre, phone, detailAddress);
                    ((ReceiveAddressPresenterImpl) presenter).saveReceiveAddress(receiveAddress);
                }

                break;

            case R.id.v_select_address:
                Intent intent = new Intent(this, MineSelectDetailAddressActivity.class);
                // The previous address is passed only when one is cached and not empty.
                if (receiveAddress != null)
                    if (!StringUtils.isEmpty(receiveAddress.getAddress()))
                        intent.putExtra("address_se", receiveAddress.getAddress());
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is recognised by result code 1; data must carry extras with a
        // GeoArea under address_res, or the lookup throws.
        if (resultCode == 1) {
            if (data != null) {
                GeoArea geoArea = (GeoArea) data.getExtras().getSerializable("address_res");
                if (!StringUtils.isEmpty(geoArea.getFullName())) {
                    mEdtRecevieAddress.setText(geoArea.getFullName());
                    // Creates the cached address when none was loaded, so a later pick can prefill
                    // the picker.
                    if (receiveAddress == null)
                        receiveAddress = new ReceiveAddress();
                    receiveAddress.setAddress(geoArea.getFullName());
                }
            }
        }
    }
}
