/*
 * Lets the user choose a province and then a city, and returns the result to the caller.
 * ProvinceLoader fetches the child areas of a geo id, starting with 100000. currentLevel tells
 * each response which list to fill. A province tap shows that province's cities, and a city tap
 * writes its geo id and full name into the GeoArea received as "address_se". That object is
 * returned as "address_res" with result code 1, and the activity finishes.
 */
package com.eldario.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.GeoArea;
import com.eldario.main.R;
import com.eldario.main.adpater.GeoAreaAdapter;
import com.eldario.net.request.ProvinceRequest;
import com.eldario.net.response.ProvinceResponse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

public class MineSelectAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView backButton;
    private ListView shenList;
    private ListView shiList;
    private ListView quList;

    private View shenContainer;
    private View shiContainer;
    private View quContainer;

    private TextView titleText;
    private TextView addressText;

    private GeoAreaAdapter shenAdapter;
    private GeoAreaAdapter shiAdapter;
    private GeoAreaAdapter quAdapter;

    private ArrayList<GeoArea> shenAreas;
    private ArrayList<GeoArea> shiAreas;
    private ArrayList<GeoArea> quAreas;
    /**
     * Set before each request so that handleResponse knows which list the data belongs to. Only
     * "shen" and "shi" are ever assigned; onErrorExecute sets it back to "shen".
     */
    private String currentLevel = "shen";//加载区域等级
    private View currentCityView;
    /**
     * The caller's GeoArea, whose id and name are overwritten in place on each tap; this same
     * object is sent back as the result.
     */
    private GeoArea selectedArea;

    public MineSelectAddressActivity() {
        shenAreas = new ArrayList<GeoArea>();
        shiAreas = new ArrayList<GeoArea>();
        quAreas = new ArrayList<GeoArea>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mine_select_address);
        initViews();
        bindListeners();
        new ProvinceLoader().request(this, 100000);
    }

    private void initViews() {
        shenList = (ListView) findViewById(R.id.lv_address_shen);
        shiList = (ListView) findViewById(R.id.lv_address_shi);
        quList = (ListView) findViewById(R.id.lv_address_qu);
        currentCityView = findViewById(R.id.v_now_city);
        shiContainer = findViewById(R.id.v_select_shi);
        shenContainer = findViewById(R.id.v_select_shen);
        quContainer = findViewById(R.id.v_select_qu);
        backButton = (ImageView) findViewById(R.id.img_common_header_left);
        addressText = (TextView) findViewById(R.id.txt_address);
        titleText = (TextView) findViewById(R.id.txt_common_header);
        titleText.setText("选择地址");
        // If the extra is missing, selectedArea is null and the NullPointerException from
        // getFullName is caught, so the address row keeps its layout state.
        try {
            selectedArea = (GeoArea) getIntent().getSerializableExtra("address_se");
            if (!StringUtils.isEmpty(selectedArea.getFullName())) {
                addressText.setText(selectedArea.getFullName());
            } else {
                currentCityView.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {

        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        quList.setOnItemClickListener(this);
        shiList.setOnItemClickListener(this);
        shenList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The province's id and name go into selectedArea right away. If the city request fails,
        // the province choice stays recorded while the province list comes back.
        if (parent == shenList) {//点击省
            currentCityView.setVisibility(View.VISIBLE);
            shenContainer.setVisibility(View.GONE);
            GeoArea area = shenAreas.get(position);
            selectedArea.setGeoId(area.getGeoId());
            selectedArea.setFullName(area.getFullName());
            addressText.setText(selectedArea.getFullName() + "");
            showLoadingMessage("加载数据中...");
            // Switched before the request is sent, so the response fills the city list.
            currentLevel = "shi";
            new ProvinceLoader().request(this, area.getGeoId());
        } else if (parent == shiList) {//点击市
            shiContainer.setVisibility(View.GONE);
            GeoArea area = shiAreas.get(position);
            selectedArea.setGeoId(area.getGeoId());
            selectedArea.setFullName(area.getFullName());
            addressText.setText(selectedArea.getFullName() + "");
            Intent intent = new Intent(MineSelectAddressActivity.this, UserUpdateAddressActivity.class);
            intent.putExtra("address_res", selectedArea);
            setResult(1, intent);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_common_header_left:
                this.finish();
                break;
        }
    }

    private class ProvinceLoader extends ProvinceRequest {

        @Override
        public void onPostExecute(Object result) {
            handleResponse((ProvinceResponse) result);
        }

        public void handleResponse(ProvinceResponse response) {
            // A null or empty data list changes neither the lists nor the visible containers. Each
            // adapter is bound to its backing list before that list is refilled, and is then told
            // to redraw.
            dismissLoading();
            ArrayList<GeoArea> temp = response.getData();
            if (currentLevel.equals("shen")) {
                if (temp != null && temp.size() > 0) {
                    shenAdapter = new GeoAreaAdapter(MineSelectAddressActivity.this, shenAreas);
                    shenList.setAdapter(shenAdapter);
                    shenAreas.clear();
                    shenAreas.addAll(temp);
                    shenAdapter.notifyDataSetChanged();
                    quContainer.setVisibility(View.GONE);
                    shenContainer.setVisibility(View.VISIBLE);
                    shiContainer.setVisibility(View.GONE);
                }
            } else if (currentLevel.equals("shi")) {
                if (temp != null && temp.size() > 0) {
                    shiAdapter = new GeoAreaAdapter(MineSelectAddressActivity.this, shiAreas);
                    shiList.setAdapter(shiAdapter);
                    shiAreas.clear();
                    shiAreas.addAll(temp);
                    shiAdapter.notifyDataSetChanged();
                    quContainer.setVisibility(View.GONE);
                    shenContainer.setVisibility(View.GONE);
                    shiContainer.setVisibility(View.VISIBLE);
                }
            } else {
                Intent intent = new Intent(MineSelectAddressActivity.this, UserUpdateAddressActivity.class);
                intent.putExtra("address_res", selectedArea);
                setResult(1, intent);
                MineSelectAddressActivity.this.finish();
            }
        }

        @Override
        public void onErrorExecute(String error) {
            // If a city request fails, the level goes back to "shen" and the province list, which
            // was hidden on the tap, reappears so the user can pick again. The error text is shown
            // as a toast in every case.
            dismissLoading();
            if (currentLevel.equals("shi")) {
                currentLevel = "shen";
                shenContainer.setVisibility(View.VISIBLE);
            }
            ToastUtils.show(error);
        }
    }
}
