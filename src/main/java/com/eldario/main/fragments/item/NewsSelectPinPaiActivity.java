/*
 * Shows a brand picker: it asks the server for a hot-brand list and a full brand list, then shows
 * them in a grid (as the list header) and in an indexed list with a letter side bar.
 * PinPaiLoader's callback fills pinpaiList and hotPinpais in place and tags each full-list entry
 * with an index letter. Typing in the search box hides the full list and side bar and shows fList,
 * which filterData rebuilds from pinpaiList. Tapping a brand in any of the three views returns it
 * to the caller and finishes the activity.
 */
package com.eldario.main.fragments.item;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldario.base.BaseActivity;
import com.eldario.bean.PinpaiInfo;
import com.eldario.main.R;
import com.eldario.main.adpater.BrandAdapter;
import com.eldario.main.adpater.PinpaiSearchAdapter;
import com.eldario.main.adpater.PinpaiSelectAdapter;
import com.eldario.myview.ClearEditText;
import com.eldario.myview.SideBar;
import com.eldario.myview.listview.NoScrollGridView;
import com.eldario.net.request.GetPinPaiRequest;
import com.eldario.net.response.PinPaiResponse;
import com.eldario.utils.GeoAreaComparator;
import com.eldario.utils.PinyinUtils;
import com.eldario.utils.StringUtils;
import com.eldario.utils.ToastUtils;

import java.util.ArrayList;

public class NewsSelectPinPaiActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView                             pinpaiListView;
    private NoScrollGridView                     hotPinpaiGridView;
    private TextView                             titleView;
    private ImageView                            backButton;
    private PinpaiSelectAdapter                  pinpaiAdapter;
    private BrandAdapter                         hotPinpaiAdapter;
    /**
     * Full brand list. It is shared by reference with pinpaiAdapter and is the source that
     * filterData searches. PinPaiLoader refills it in place, so the adapter keeps seeing the same
     * object.
     */
    private ArrayList<PinpaiInfo>                pinpaiList    = new ArrayList<>();
    private PinyinUtils                          pinyin;
    private GeoAreaComparator                    comparator;
    private ClearEditText                        clearEditText;
    private ListView                             resultListView;
    private PinpaiSearchAdapter                  searchAdapter;
    /**
     * Search results shown in resultListView. The adapter indexes this list directly, so positions
     * in that view map one-to-one onto it.
     */
    private ArrayList<PinpaiInfo>                fList   = new ArrayList<>();
    private View                                 headerView;
    private SideBar                              sidrbar;
    private  TextView                             dialogTextView;
    private ArrayList<PinpaiInfo>                hotPinpais = new ArrayList<>();
    /**
     * Code sent with the brand request. It stays empty when the launching intent has no extras.
     */
    private String                               pinpaiCode = "";
    private View                              relativeSelectBrandLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_pin_pai);
        initViews();
        initValues();
        // getExtras() returns null when no extras were put on the intent, and the caught
        // NullPointerException then leaves pinpaiCode at its default. The finally block sends the
        // request in both cases.
        try{
            pinpaiCode=getIntent().getExtras().getString("pinpai_code");
        }catch (NullPointerException e){
            // no extras: request with the default empty code
        }finally {
            new PinPaiLoader().request(this, pinpaiCode);
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_common_header_left);
        titleView = (TextView) findViewById(R.id.txt_common_header);
        sidrbar = (SideBar) findViewById(R.id.sidrbar_pinpai);
        dialogTextView = (TextView) findViewById(R.id.txt_dialog);
        sidrbar .setTextView(dialogTextView);
        clearEditText = (ClearEditText) findViewById(R.id.edt_clear_txt_search);
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_of_hot_pin_pai, null);
        pinpaiListView = (ListView) findViewById(R.id.lv_pinpai);
        resultListView = (ListView) findViewById(R.id.lv_pinpai_result);
        hotPinpaiGridView = (NoScrollGridView) headerView.findViewById(R.id.gridlv_hot_pinpai);
        // The header becomes row 0 of pinpaiListView, so every adapter position in that list is
        // one less than its row position.
        pinpaiListView.addHeaderView(headerView);
        relativeSelectBrandLoading = findViewById(R.id.relative_select_pinpai_loading);
    }

    private void initValues() {
        pinyin = PinyinUtils.getInstance();
        comparator = new GeoAreaComparator();
        titleView.setText("品牌选择");
        backButton.setOnClickListener(this);
        pinpaiAdapter = new PinpaiSelectAdapter(this, pinpaiList);
        pinpaiListView.setAdapter(pinpaiAdapter);
        searchAdapter = new PinpaiSearchAdapter(this, fList);
        resultListView.setAdapter(searchAdapter);
        hotPinpaiAdapter = new BrandAdapter(this, hotPinpais);
        hotPinpaiGridView.setAdapter(hotPinpaiAdapter);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = pinpaiAdapter.getPositionForSection(s.charAt(0));
                // The returned position is an index into the adapter's data, and -1 means no brand
                // has that letter. Adding 1 skips the header row, so the letter "C" at data index
                // 4 selects row 5.
                if (position != -1) {
                    pinpaiListView.setSelection(position + 1);
                }
            }
        });
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings back the full list and side bar. Any text switches to the
                // result list. In both cases filterData runs afterwards.
                if (StringUtils.isEmpty(s.toString())) {
                    pinpaiListView.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                    sidrbar.setVisibility(View.VISIBLE);
                } else {
                    pinpaiListView.setVisibility(View.GONE);
                    resultListView.setVisibility(View.VISIBLE);
                    sidrbar.setVisibility(View.GONE);
                }
                filterData(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        hotPinpaiGridView.setOnItemClickListener(this);
        resultListView.setOnItemClickListener(this);
        pinpaiListView.setOnItemClickListener(this);
    }

    /**
     * Sets each brand's index letter from the first character of the pinyin of its short pinyin,
     * upper-cased. If the converted text starts with "b", the letter is "B"; a digit or other non
     * A–Z start gives "#". The same objects are tagged and returned in their original order in a
     * new list.
     */
    private ArrayList<PinpaiInfo> assignSortLetters(ArrayList<PinpaiInfo> pinpais) {
        ArrayList<PinpaiInfo> pList = new ArrayList<>();
        for (int i = 0; i < pinpais.size(); i++) {
            PinpaiInfo pinpaiInfo = pinpais.get(i);
            String shortPinyin = pinpaiInfo.getShortPinyin();
            String pinyin2 = pinyin.toPinyin(shortPinyin);
            String sortLetters = pinyin2.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortLetters.matches("[A-Z]")) {
                pinpaiInfo.setSortLetters(sortLetters.toUpperCase());
            } else {
                pinpaiInfo.setSortLetters("#");
            }
            pList.add(pinpaiInfo);
        }
        return pList;
    }

    /**
     * Builds fList from pinpaiList for the typed text. A brand matches when its name contains the
     * text, its name's pinyin starts with the text, its short pinyin contains the text (as typed
     * or lower-cased), or the text contains the whole pinyin of its name. For example, "ab"
     * matches a brand whose short pinyin is "xab".
     */
    private void filterData(String filterStr) {
        if (StringUtils.isEmpty(filterStr)) {
            fList.addAll(pinpaiList);
        } else {
            fList.clear();
            for (PinpaiInfo sortModel : pinpaiList) {
                String name = sortModel.getName();
                String shortPinyin = sortModel.getShortPinyin();
                String lowerCase = filterStr.toLowerCase();
                if (name.indexOf(filterStr.toString()) != -1
                        || pinyin.toPinyin(name).startsWith(filterStr.toString())
                        || name.contains(filterStr.toString())
                        || shortPinyin.contains(lowerCase)
                        || lowerCase.contains(pinyin.toPinyin(name))
                        || filterStr.contains(pinyin.toPinyin(name))
                        || shortPinyin.contains(filterStr.toString())
                        ) {
                    fList.add(sortModel);
                }
            }
        }
        // The result adapter is refreshed after fList has been rebuilt, so it never draws a
        // half-built list.
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (parent == hotPinpaiGridView) {
            intent.putExtra("select_pinpai", hotPinpais.get(position));
        } else if (parent == pinpaiListView) {
            // A tap on the hot-brand header row is ignored here. The subtraction below relies on
            // there being exactly one header.
            if (position < pinpaiListView.getHeaderViewsCount()) {
                return;
            }
            intent.putExtra("select_pinpai", pinpaiList.get(position - 1));
        } else if (parent == resultListView) {
            intent.putExtra("select_pinpai", fList.get(position));
        }
        // The caller receives result code 1012 with the chosen brand under "select_pinpai".
        setResult(1012, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_common_header_left) {
            finish();
        }
    }

    /**
     * 请求品牌列表信息
     * */
    private class PinPaiLoader extends GetPinPaiRequest{

        /**
         * The request delivers an untyped response, which is cast to PinPaiResponse here.
         */
        @Override
        public void onPostExecute(Object response){
            applyResponse((PinPaiResponse) response);
        }

        /**
         * Hides the loading overlay first, then replaces the hot and full lists in place and
         * notifies their adapters.
         */
        public void applyResponse(PinPaiResponse response){
            relativeSelectBrandLoading.setVisibility(View.GONE);
            ArrayList<PinpaiInfo> hotPinpaiList = response.getData().getHotPinpais();
            // This local shadows the activity field, which is why the field is reached through
            // NewsSelectPinPaiActivity.this.
            ArrayList<PinpaiInfo> pinpaiList = response.getData().getPinpais();
            // A null or empty list from the server leaves the previously shown list unchanged.
            if(hotPinpaiList!=null&&hotPinpaiList.size()>0){
                hotPinpais.clear();
                hotPinpais.addAll(hotPinpaiList);
                hotPinpaiAdapter.notifyDataSetChanged();
            }
            // Sort letters are assigned before the list is copied in, so the side bar lookup and
            // row headers can use them.
            if(pinpaiList!=null&&pinpaiList.size()>0){
                NewsSelectPinPaiActivity.this.pinpaiList.clear();
                NewsSelectPinPaiActivity.this.pinpaiList.addAll(assignSortLetters(pinpaiList));
                pinpaiAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErrorExecute(String errors){
            // On failure, the loading overlay is hidden and the message is shown. The lists stay
            // as they were.
            relativeSelectBrandLoading.setVisibility(View.GONE);
            ToastUtils.show(errors);
        }
    }

}
