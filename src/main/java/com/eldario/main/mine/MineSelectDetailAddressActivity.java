/*
 * Runs a three-step address picker, province then city then district, each with its own list and
 * panel. onCreate requests the top-level areas. Each tap stores the choice in selectedArea, moves
 * the shared currentLevel field to the next step and requests the children of the chosen id. The
 * response handler reads currentLevel to decide which list and panel to fill, so the field must be
 * advanced before each request is sent. The result goes back as code 1 with extra "address_res"
 * after a city or a district pick, and the screen finishes after a district pick or when a city
 * has no districts.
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

/**
 * 选择地址界面
 */

public class MineSelectDetailAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView backImage;
    private TextView titleText;
    private TextView addressText;
    private ListView shenListView;
    private ListView shiListView;
    private ListView quListView;
    private View nowCityView;
    private View selectShenView;
    private View selectShiView;
    private View selectQuView;
    private GeoArea selectedArea;

    private GeoAreaAdapter shenAdapter;
    private GeoAreaAdapter shiAdapter;
    private GeoAreaAdapter quAdapter;


    private ArrayList<GeoArea> shenList = new ArrayList<>();
    private ArrayList<GeoArea> shiList = new ArrayList<>();
    private ArrayList<GeoArea> quList = new ArrayList<>();
    /**
     * Starts at "shen" so that the answer to the request sent from onCreate fills the province
     * list.
     */
    private String currentLevel= "shen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mine_select_address);
        initViews();
        bindListeners();
        // The first request asks for parent id 100000 while currentLevel is still "shen", so its
        // answer lands in the province list.
        new AreaListRequest().request(this, 100000);
    }

    private void initViews() {
        shenListView = (ListView) findViewById(R.id.lv_address_shen);
        shiListView = (ListView) findViewById(R.id.lv_address_shi);
        quListView = (ListView) findViewById(R.id.lv_address_qu);
        nowCityView = findViewById(R.id.v_now_city);
        selectShiView = findViewById(R.id.v_select_shi);
        selectShenView = findViewById(R.id.v_select_shen);
        selectQuView = findViewById(R.id.v_select_qu);
        backImage = (ImageView) findViewById(R.id.img_common_header_left);
        addressText = (TextView) findViewById(R.id.txt_address);
        titleText = (TextView) findViewById(R.id.txt_common_header);
        titleText.setText("选择地址");
        // One object is reused for every pick, and each pick overwrites both its id and its full
        // name. It therefore holds only the deepest level chosen so far, not a joined path.
        selectedArea = new GeoArea();
        // A non-empty "address_se" extra is shown as the current address. Otherwise the
        // current-address row stays hidden until a province is tapped, which makes it visible. A
        // NullPointerException raised here is swallowed, leaving the views as the layout defines
        // them.
        try {
            String s = getIntent().getStringExtra("address_se");
            if(!StringUtils.isEmpty(s)){
                addressText.setText(s);
            }else{
                nowCityView.setVisibility(View.GONE);
            }
        }catch (NullPointerException e){

        }
    }

    private void bindListeners() {
        backImage.setOnClickListener(this);
        quListView.setOnItemClickListener(this);
        shiListView.setOnItemClickListener(this);
        shenListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picks the branch by comparing the sender by identity with the three list views. Taps on
        // any other list do nothing.
        if(parent==shenListView){
            nowCityView.setVisibility(View.VISIBLE);
            selectShenView.setVisibility(View.GONE);
            GeoArea area = shenList.get(position);
            selectedArea.setGeoId(area.getGeoId());
            selectedArea.setFullName(area.getFullName());
            addressText.setText(""+selectedArea.getFullName());
            showLoadingMessage("加载数据中...");
            // The level moves forward before the request goes out. If the request fails,
            // onErrorExecute moves it back one step.
            currentLevel = "shi";
            new AreaListRequest().request(this, area.getGeoId());
        }else if(parent==shiListView){
            selectShiView.setVisibility(View.GONE);
            GeoArea area = shiList.get(position);
            selectedArea.setGeoId(area.getGeoId());
            selectedArea.setFullName(area.getFullName());
            addressText.setText(""+selectedArea.getFullName());
            // The city pick is already set as the result here. Leaving the screen later without a
            // district still returns the city.
            Intent intent = new Intent(this, UserUpdateAddressActivity.class);
            intent.putExtra("address_res",selectedArea);
            setResult(1,intent);
            showLoadingMessage("加载数据中...");
            currentLevel = "qu";
            // The same id as area.getGeoId(), read again from shiList.
            new AreaListRequest().request(this, shiList.get(position).getGeoId());
        }else if(parent==quListView){
            selectQuView.setVisibility(View.GONE);
            GeoArea area = quList.get(position);
            selectedArea.setGeoId(area.getGeoId());
            selectedArea.setFullName(area.getFullName());
            addressText.setText(""+selectedArea.getFullName());
            Intent intent = new Intent(this,UserUpdateAddressActivity.class);
            intent.putExtra("address_res",selectedArea);
            setResult(1,intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_common_header_left) {
            finish();
        }
    }

    /**
     * Declared as an inner class so its callbacks can read and change the activity's lists, views
     * and currentLevel.
     */
    private class AreaListRequest extends ProvinceRequest {
        @Override
        public void onPostExecute(Object o) {
            handleResponse((ProvinceResponse) o);
        }


        public void handleResponse(ProvinceResponse response) {
            dismissLoading();
            ArrayList<GeoArea> data = response.getData();
            // For example, after a city tap currentLevel is "qu". An answer with three districts
            // fills quList and shows only the district panel, while an empty or null answer
            // finishes the screen.
            if (currentLevel.equals("shen")){
                if(data!=null&&data.size()>0){
                    // The new adapter wraps the same shenList instance. Clearing and refilling
                    // that list, then calling notifyDataSetChanged, makes the rows appear. A fresh
                    // adapter is made for every response.
                    shenAdapter = new GeoAreaAdapter(MineSelectDetailAddressActivity.this,shenList);
                    shenListView.setAdapter(shenAdapter);
                    shenList.clear();
                    shenList.addAll(data);
                    shenAdapter.notifyDataSetChanged();

                    selectQuView.setVisibility(View.GONE);
                    selectShenView.setVisibility(View.VISIBLE);
                    selectShiView.setVisibility(View.GONE);
                }
            }else if (currentLevel.equals("shi")){
                // An empty or null answer at the province or city level leaves the lists
                // unchanged. The loading message has already been dismissed.
                if(data!=null&&data.size()>0){
                    shiAdapter = new GeoAreaAdapter(MineSelectDetailAddressActivity.this,shiList);
                    shiListView.setAdapter(shiAdapter);
                    shiList.clear();
                    shiList.addAll(data);
                    shiAdapter.notifyDataSetChanged();

                    selectQuView.setVisibility(View.GONE);
                    selectShenView.setVisibility(View.GONE);
                    selectShiView.setVisibility(View.VISIBLE);
                }
            }else if (currentLevel.equals("qu")){
                if(data!=null&&data.size()>0){
                    quAdapter = new GeoAreaAdapter(MineSelectDetailAddressActivity.this,quList);
                    quListView.setAdapter(quAdapter);
                    quList.clear();
                    quList.addAll(data);
                    quAdapter.notifyDataSetChanged();
                    selectQuView.setVisibility(View.VISIBLE);
                    selectShenView.setVisibility(View.GONE);
                    selectShiView.setVisibility(View.GONE);

                }else{
                    // No districts: the city pick was already set as result 1.
                    finish();
                }
            }else{
                // The shown code assigns currentLevel only the three level names, so this branch
                // runs only if the field holds some other value.
                Intent intent = new Intent();
                intent.putExtra("address_res",selectedArea);
                setResult(1,intent);
                finish();
            }
        }

        @Override
        public void onErrorExecute(String msg) {
            // currentLevel has already advanced, so it is stepped back on error.
            dismissLoading();
            // For example, tapping a province sets "shi" and hides the province panel. A failed
            // city request restores "shen" and shows the province panel again, so the user can
            // pick again.
            if (currentLevel.equals("shi")){
                currentLevel = "shen";
                selectShenView.setVisibility(View.VISIBLE);
            }else if (currentLevel.equals("qu")){
                currentLevel = "shi";
                selectShiView.setVisibility(View.VISIBLE);
            }
            ToastUtils.show(msg);
        }
    }
}
