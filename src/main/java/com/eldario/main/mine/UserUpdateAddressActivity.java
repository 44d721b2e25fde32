/*
 * Lets the user change their area. The current GeoArea and Person arrive in the intent,
 * MineSelectAddressActivity picks a new area and returns it with result code 1, and save copies
 * the area's id into the Person and sends an update request. selectedArea is shared between the
 * picker result and the save step. A successful save hands the area back to the caller with result
 * code 6 and closes the screen.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.GeoArea;
import com.eldario.bean.Person;
import com.eldario.main.R;
import com.eldario.net.request.UpdateUserInfoRequest;
import com.eldario.net.response.UserInfoResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

/**
 * 修改用户地址
 */

public class UserUpdateAddressActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleView;
    private TextView areaView;
    private TextView saveView;
    private View areaLayout;
    private EditText detailAddressEdit;


    private GeoArea selectedArea;
    private Person currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_update_address);
        initView();
        bindListeners();
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.img_common_header_left);
        titleView = (TextView) findViewById(R.id.txt_common_header);
        titleView.setText("选择地址");
        areaView = (TextView) findViewById(R.id.txt_user_address_area);
        saveView = (TextView) findViewById(R.id.txt_save);
        areaLayout = findViewById(R.id.v_user_detail_adderss);
        detailAddressEdit = (EditText) findViewById(R.id.edt_user_detailed_address);

        // If the extras or the area are missing, the NullPointerException is swallowed and the
        // fields keep whatever was assigned before the failure.
        try {
            selectedArea = (GeoArea) getIntent().getExtras().get("address");
            currentUser = (Person) getIntent().getSerializableExtra("user");
            // Only a positive id fills the label. For example, geoId 0 leaves it empty, so save
            // shows "区域信息不能为空！" until an area is picked.
            if (selectedArea.getGeoId() > 0) {
                areaView.setText(selectedArea.getFullName());
            }
        } catch (NullPointerException ex) {
        }
    }

    // 绑定事件监听器
    private void bindListeners() {
        backButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_common_header_left:
                finish();
                break;
            case R.id.v_user_detail_adderss:
                // The current area goes to the picker as "address_se" so it can start from it;
                // request code 1 is not checked on return.
                Intent n = new Intent(UserUpdateAddressActivity.this, MineSelectAddressActivity.class);
                n.putExtra("address_se", selectedArea);
                startActivityForResult(n, 1);
                break;
            case R.id.txt_save:
                // Save is gated on the label text, not on selectedArea. The label is filled only
                // by a positive-id area or a picker result with a name.
                String area = areaView.getText().toString();
                if (StringUtils.isEmpty(area)) {
                    ToastUtils.show("区域信息不能为空！");
                } else {
                    currentUser.setGeoId(selectedArea.getGeoId());
                    SaveAddressRequest request = new SaveAddressRequest();
                    request.request(getApplicationContext(), currentUser);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 with data is applied; any other result code falls through to the
        // default case unchanged.
        if (resultCode != RESULT_CANCELED) {
            switch (resultCode) {
                case 1:
                    if (data != null) {
                        GeoArea areaRes = (GeoArea) data.getExtras().getSerializable("address_res");
                        // selectedArea is replaced even when the new area has an empty full name
                        // and the label keeps its old text.
                        selectedArea = areaRes;
                        if (!StringUtils.isEmpty(areaRes.getFullName())) {
                            areaView.setText(areaRes.getFullName());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 保存用户数据
    private class SaveAddressRequest extends UpdateUserInfoRequest {
        @Override
        public void onPostExecute(Object o) {
            UserInfoResponse response = (UserInfoResponse) o;
            handleSaveResponse(response);
        }

        @Override
        public void onErrorExecute(String err) {
            dismissLoading();
            ToastUtils.show(err);
        }

        public void handleSaveResponse(UserInfoResponse res) {
            dismissLoading();
            // A null data field leaves the screen open without any message.
            if (res.getData() != null) {
                // 将部分修改的个人资料跳转到个人资料页面中进行显示
                Intent n = new Intent(UserUpdateAddressActivity.this, UserInfoActivity.class);
                // The caller receives the chosen area as "address_res" with result code 6, then
                // this screen closes.
                n.putExtra("address_res", selectedArea);
                setResult(6, n);
                finish();
            }
        }
    }

}
