/*
 * Collects a receiver name, a mobile number, a region and a detailed address, then runs a
 * three-step chain through ExchangeAddressPresenterImpl: save the address, check that the gift can
 * be exchanged, then place the exchange. Each presenter callback starts the next step, so one
 * loading message stays up from the confirm tap until a final success or failure dismisses it.
 * Success refreshes the mall over EventBus and opens the gift exchange records. The gift's id and
 * version come from the serialized detail in the intent.
 */
package com.eldario.main.taskCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldario.base.BaseMvpActivity;
import com.eldario.bean.GeoArea;
import com.eldario.bean.ReceiveAddress;
import com.eldario.bean.WineGiftGoodsDetail;
import com.eldario.bean.event.UpdateWineCoinMallEvent;
import com.eldario.main.R;
import com.eldario.main.mine.MineSelectDetailAddressActivity;
import com.eldario.main.taskCenter.presenter.ExchangeAddressPresenterImpl;
import com.eldario.main.taskCenter.view.TaskExchangeView;
import com.eldario.mvp.BasePresenter;
import com.eldario.utils.PhoneUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Exchange a gift for a user without a shipping address: the address is entered and saved, then
 * the order is checked and placed. The gift comes as "win_gift" inside the "bundle" extra.
 */
public class ExchangeInputAddressActivity extends BaseMvpActivity implements TaskExchangeView, View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView areaText;
    private EditText detailEdit;
    /**
     * This is null when the extra is absent; confirm then does nothing, and the later steps read
     * it without a check, relying on the guard in confirm.
     */
    private WineGiftGoodsDetail goodsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_input_address);
        nameEdit = (EditText) findViewById(R.id.edt_exchange_address_name);
        phoneEdit = (EditText) findViewById(R.id.edt_exchange_address_phone);
        areaText = (TextView) findViewById(R.id.txt_exchange_address_area);
        detailEdit = (EditText) findViewById(R.id.edt_exchange_address_detail);
        areaText.setOnClickListener(this);
        findViewById(R.id.img_exchange_address_back).setOnClickListener(this);
        findViewById(R.id.txt_exchange_address_confirm).setOnClickListener(this);
        // The gift is nested inside a Bundle extra rather than being an extra of its own.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            goodsDetail = (WineGiftGoodsDetail) bundle.getSerializable("win_gift");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ExchangeAddressPresenterImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_exchange_address_back:
                finish();
                break;
            case R.id.txt_exchange_address_area:
                // Uses request code 1; the chosen region comes back in onActivityResult.
                startActivityForResult(new Intent(this, MineSelectDetailAddressActivity.class), 1);
                break;
            case R.id.txt_exchange_address_confirm:
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                // The area text is set only from the region picker, so a non-empty value means a
                // region was chosen.
                String area = areaText.getText().toString();
                String detail = detailEdit.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.show("名称不能为空~");
                } else if (!PhoneUtils.isMobile(phone)) {
                    ToastUtils.show("手机号码格式不对~");
                } else if (StringUtils.isEmpty(area)) {
                    ToastUtils.show("所在地址不能为空~");
                } else if (detail.length() > 60 || detail.length() < 4) {
                    ToastUtils.show("详细地址长度应为4-60个字~");
                } else if (goodsDetail != null) {
                    showLoadingMessage("");
                    ((ExchangeAddressPresenterImpl) presenter).updateAddressInfo(new ReceiveAddress(name, area, phone, detail));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data counts as a chosen region; its full name becomes the area
        // that is saved.
        if (resultCode == 1 && data != null) {
            GeoArea geoArea = (GeoArea) data.getSerializableExtra("address_res");
            if (geoArea != null) {
                areaText.setText(geoArea.getFullName());
            }
        }
    }

    /**
     * The address is saved, so the check runs next while the loading message stays up.
     */
    @Override
    public void onUpdateAddressSuccess() {
        ((ExchangeAddressPresenterImpl) presenter).checkIsCanExchange(goodsDetail.getGoodsId());
    }

    @Override
    public void onUpdateAddressFailed(String msg) {
        dismissLoading();
        ToastUtils.show(msg);
    }

    /**
     * The check passed, so the exchange is placed using both the id and the version from the
     * loaded gift detail.
     */
    @Override
    public void onCheckExchangeSuccess() {
        ((ExchangeAddressPresenterImpl) presenter).exchangeGift(goodsDetail.getGoodsId(), goodsDetail.getVersion());
    }

    /**
     * A failed check is handled exactly like a failed exchange, including the status codes that
     * close the screen.
     */
    @Override
    public void onCheckExchangeFailed(int status, String msg) {
        onExchangeGiftFailed(status, msg);
    }

    @Override
    public void onExchangeGiftSuccess() {
        dismissLoading();
        ToastUtils.show("兑换成功");
        EventBus.getDefault().post(new UpdateWineCoinMallEvent());
        // record_type 1 opens the gift records.
        Intent intent = new Intent(this, ExchangeRecordActivity.class);
        intent.putExtra("record_type", 1);
        startActivity(intent);
        // Finishing removes this form, so pressing back from the records doesn't return to it.
        finish();
    }

    @Override
    public void onExchangeGiftFailed(int status, String msg) {
        dismissLoading();
        ToastUtils.show(msg);
        // sold out or changed meanwhile: the mall is reloaded and this screen closes
        if (status == 5010 || status == 5014) {
            EventBus.getDefault().post(new UpdateWineCoinMallEvent());
            finish();
        }
    }
}
