/*
 * Reuses the user address layout with the detailed-address field hidden, so only a region is
 * chosen. The starting region comes in as a GeoArea extra. Tapping the region row opens
 * MineSelectAddressActivity, and onActivityResult replaces selectedArea with what comes back.
 * Saving sends the geo id through UpdateWriterCommLyInfoRequest together with the unchanged e-mail
 * from the extra, since that request takes both. On success the inner SaveAreaRequest returns the
 * region to the caller and closes the screen.
 */
package com.eldario.main.mine.writer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.GeoArea;
import com.eldario.main.R;
import com.eldario.main.mine.MineSelectAddressActivity;
import com.eldario.net.request.UpdateWriterCommLyInfoRequest;
import com.eldario.utils.ToastUtils;

/**
 * Change the writer's region: the region is picked in MineSelectAddressActivity and saved with the
 * writer's e-mail; the new region goes back under "address_res".
 */
public class WriterUpdateAddressActivity extends BaseActivity implements View.OnClickListener {

    private TextView areaView;
    /**
     * Holds the region to show and save; a geo id of 0 or less counts as no region, both for
     * display and for saving.
     */
    private GeoArea selectedArea;
    /**
     * Only passed through to the save request; this screen never edits it.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_update_address);
        ((TextView) findViewById(R.id.txt_common_header)).setText("选择地区");
        areaView = (TextView) findViewById(R.id.txt_user_address_area);
        findViewById(R.id.edt_user_detailed_address).setVisibility(View.GONE);
        findViewById(R.id.img_common_header_left).setOnClickListener(this);
        findViewById(R.id.v_user_detail_adderss).setOnClickListener(this);
        findViewById(R.id.txt_save).setOnClickListener(this);
        selectedArea = (GeoArea) getIntent().getSerializableExtra("address");
        email = getIntent().getStringExtra("email");
        if (selectedArea != null && selectedArea.getGeoId() > 0) {
            areaView.setText(selectedArea.getFullName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.v_user_detail_adderss:
                Intent intent = new Intent(this, MineSelectAddressActivity.class);
                // The current region goes along as "address_se", even when it is still null.
                intent.putExtra("address_se", selectedArea);
                startActivityForResult(intent, 1);
                break;
            case R.id.txt_save:
                if (selectedArea == null || selectedArea.getGeoId() <= 0) {
                    ToastUtils.show("区域信息不能为空！");
                } else {
                    showLoadingMessage("");
                    new SaveAreaRequest().request(getApplicationContext(), selectedArea.getGeoId(), email);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 with data counts as a pick; requestCode isn't consulted because this
        // screen starts only one activity for a result.
        if (resultCode == 1 && data != null) {
            GeoArea area = (GeoArea) data.getSerializableExtra("address_res");
            if (area != null) {
                selectedArea = area;
                // A null area in the result keeps the previous choice.
                areaView.setText(area.getFullName());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * It is a non-static inner class, so its callbacks reach this activity's selectedArea,
     * dismissLoading and finish.
     */
    private class SaveAreaRequest extends UpdateWriterCommLyInfoRequest {
        @Override
        public void onPostExecute(Object result) {
            dismissLoading();
            Intent intent = new Intent();
            // The caller gets the saved region under the same "address_res" key that the picker
            // uses.
            intent.putExtra("address_res", selectedArea);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onErrorExecute(String error) {
            dismissLoading();
            ToastUtils.show(error);
        }
    }
}
