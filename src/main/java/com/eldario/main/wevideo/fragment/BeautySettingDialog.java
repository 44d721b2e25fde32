/*
 * A bottom-anchored dialog that lets the user pick one of six beauty levels or a camera filter,
 * and reports each choice through a SettingListener. The starting tab, beauty level and filter
 * index arrive as fragment arguments, are read in onCreate and are applied to the views in
 * onResume by restoreSelection. bindViews, called from onCreateView, must run before any selection
 * method, because those methods dereference the bound views and the filter adapter. Filter names
 * are loaded once on an RxJava io thread and pushed into the list that the adapter was built with.
 * Clicks on the level buttons and tabs route through onClick, and filter picks come back through
 * onFilterSelected.
 */
package com.eldario.main.wevideo.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blueteam.alithirdtools.shortVideo.recorder.util.FilterLoader;
import com.eldario.main.R;
import com.eldario.main.wevideo.adapter.FilterAdapter;
import com.eldario.main.wevideo.adapter.FilterSelectListener;
import com.eldario.main.wevideo.bean.FilterItem;
import com.eldario.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 美颜（滤镜）！
 *
 */
public class BeautySettingDialog extends DialogFragment implements View.OnClickListener,
        FilterSelectListener {

    /**
     * The two panels that selectTab swaps: one becomes VISIBLE while the other becomes GONE.
     */
    private View beautyLevelLayout;
    private View filterLayout;
    private View recoderSettingView;
    private TextView beautyLevelZero;
    private TextView beautyLevelOne;
    private TextView beautyLevelTwo;
    private TextView beautyLevelThree;
    private TextView beautyLevelFour;
    private TextView beautyLevelFive;
    private TextView tabBeauty;
    private TextView tabFilter;

    /**
     * Tab ids compared in selectTab and restoreSelection; any other value matches neither case, so
     * no tab gets highlighted.
     */
    public static final int TAB_BEAUTY = 0;
    public static final int TAB_FILTER = 1;
    /**
     * Argument keys written by newInstance and showWithSelection and read back in onCreate.
     */
    public static final String KEY_SELECT_TAB = "select_tab";
    public static final String KEY_BEAUTY_INDEX = "select_beauty_index";
    public static final String KEY_FILTER_INDEX = "select_filter_index";

    /**
     * Defaults stay in force only when onCreate fails to read arguments; a present bundle that
     * lacks a key yields 0 from getInt instead.
     */
    private int selectTab = TAB_BEAUTY;
    private int beautyIndex = 3;
    private int filterIndex = 0;

    /**
     * Single receiver for both beauty-level and filter changes; null means changes are only shown,
     * not reported.
     */
    private SettingListener callback;

    private RecyclerView filterRecycler;
    /**
     * The adapter is handed this same list object, and setFilterNames refills it in place rather
     * than replacing it.
     */
    private List<String> filterNames = new ArrayList<>();
    private FilterAdapter filterAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recoder_setting, container, false);
        bindViews(root);
        return root;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments set, getArguments returns null and getInt throws; the empty catch then
        // keeps the field defaults (beauty tab, level 3, filter 0).
        try {
            Bundle data = getArguments();
            selectTab = data.getInt(KEY_SELECT_TAB);
            beautyIndex = data.getInt(KEY_BEAUTY_INDEX);
            filterIndex = data.getInt(KEY_FILTER_INDEX);
        } catch (Exception ex) {
        }
    }

    public static BeautySettingDialog newInstance(int selectTab, int beautyIndex, int filterIndex) {
        Bundle data = new Bundle();
        data.putInt(KEY_SELECT_TAB, selectTab);
        data.putInt(KEY_BEAUTY_INDEX, beautyIndex);
        data.putInt(KEY_FILTER_INDEX, filterIndex);
        BeautySettingDialog dialog = new BeautySettingDialog();
        dialog.setArguments(data);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so selectBeautyLevel fires onBeautyLevelChanged again each
        // time the dialog comes back to the foreground, not only on user clicks.
        restoreSelection();

        // A failed load leaves the list empty, so the next resume retries. A success always adds
        // the leading entry, so the list is never empty again and no reload happens.
        if (filterNames.size() <= 0) {
            loadFilterNames();
        }
    }

    private void restoreSelection() {
        switch (selectTab) {
            case TAB_BEAUTY:
                selectTab(TAB_BEAUTY);
                break;

            case TAB_FILTER:
                selectTab(TAB_FILTER);
                break;
        }
        selectBeautyLevel(beautyIndex);

        // The adapter is created in bindViews, so it is normally non-null by onResume.
        if (filterAdapter != null) {
            filterAdapter.setSelectedIndex(filterIndex);
        }

    }

    /**
     * Arguments are set after show. show only schedules the fragment transaction, so onCreate
     * reads them later, when that transaction runs.
     */
    public void showWithSelection(FragmentManager manager, String tag, int selectTab, int beautyIndex, int filterIndex) {
        super.show(manager, tag);

        Bundle data = new Bundle();
        data.putInt(KEY_SELECT_TAB, selectTab);
        data.putInt(KEY_BEAUTY_INDEX, beautyIndex);
        data.putInt(KEY_FILTER_INDEX, filterIndex);
        setArguments(data);
    }

    /**
     * Stores the level, clears every button to the default style, then highlights only the chosen
     * one. An index outside 0 to 5 leaves all six unhighlighted but is still stored and reported
     * to the callback.
     */
    private void selectBeautyLevel(int index) {
        this.beautyIndex = index;
        resetBeautyLevelStyles();
        switch (index) {
            case 0:
                beautyLevelZero.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_selected));
                beautyLevelZero.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                beautyLevelOne.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_selected));
                beautyLevelOne.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                beautyLevelTwo.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_selected));
                beautyLevelTwo.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                beautyLevelThree.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_selected));
                beautyLevelThree.setTextColor(getResources().getColor(R.color.black));
                break;
            case 4:
                beautyLevelFour.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_selected));
                beautyLevelFour.setTextColor(getResources().getColor(R.color.black));
                break;

            case 5:
                beautyLevelFive.setTextColor(getResources().getColor(R.color.black));
                beautyLevelFive.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_selected));
                break;
            default:
        }
        if (null!=callback){
            callback.onBeautyLevelChanged(beautyIndex);
        }
    }

    /**
     * Gives all six buttons the unselected drawable and white text, so exactly one highlight
     * remains after selectBeautyLevel.
     */
    private void resetBeautyLevelStyles() {
        beautyLevelZero.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_default));
        beautyLevelZero.setTextColor(getResources().getColor(R.color.white));
        beautyLevelOne.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_default));
        beautyLevelOne.setTextColor(getResources().getColor(R.color.white));
        beautyLevelTwo.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_default));
        beautyLevelTwo.setTextColor(getResources().getColor(R.color.white));
        beautyLevelThree.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_default));
        beautyLevelThree.setTextColor(getResources().getColor(R.color.white));
        beautyLevelFour.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_default));
        beautyLevelFour.setTextColor(getResources().getColor(R.color.white));
        beautyLevelFive.setBackground(getResources().getDrawable(R.drawable.shape_tjtt_beauty_level_default));
        beautyLevelFive.setTextColor(getResources().getColor(R.color.white));
    }

    private void bindViews(View root) {
        filterLayout = root.findViewById(R.id.v_select_filter);
        filterRecycler = (RecyclerView) root.findViewById(R.id.vrecy_filter_list);
        recoderSettingView = root.findViewById(R.id.v_recoder_setting);
        recoderSettingView.setOnClickListener(this);
        beautyLevelLayout = root.findViewById(R.id.v_shot_select_beauty_level);
        tabBeauty = (TextView) root.findViewById(R.id.txt_tab_recoder_beauty);
        tabFilter = (TextView) root.findViewById(R.id.txt_tab_recoder_filter);
        tabFilter.setOnClickListener(this);
        tabBeauty.setOnClickListener(this);
        beautyLevelZero = (TextView) root.findViewById(R.id.txt_beauty_level_zero);
        beautyLevelZero.setOnClickListener(this);
        beautyLevelTwo = (TextView) root.findViewById(R.id.txt_beauty_level_two);
        beautyLevelTwo.setOnClickListener(this);
        beautyLevelOne = (TextView) root.findViewById(R.id.txt_beauty_level_one);
        beautyLevelOne.setOnClickListener(this);
        beautyLevelThree = (TextView) root.findViewById(R.id.txt_beauty_level_three);
        beautyLevelThree.setOnClickListener(this);
        beautyLevelFour = (TextView) root.findViewById(R.id.txt_beauty_level_four);
        beautyLevelFour.setOnClickListener(this);
        beautyLevelFive = (TextView) root.findViewById(R.id.txt_beauty_level_five);
        beautyLevelFive.setOnClickListener(this);
        // Six square buttons share the screen width minus 105 dp. For example, if dp2px returns
        // 315 for 105 on a 1080-pixel-wide screen, each side is (1080-315)/6 = 127 pixels; integer
        // division drops the remainder.
        int wBeauty = (ScreenUtils.getScreenWidth(getActivity().getApplicationContext()) - ScreenUtils.dp2px(getActivity().getApplicationContext(), 105.0F)) / 6;
        LinearLayout.LayoutParams tempLayoutParam = new LinearLayout.LayoutParams(wBeauty, wBeauty);
        tempLayoutParam.gravity = Gravity.CENTER_VERTICAL;
        beautyLevelZero.setLayoutParams(tempLayoutParam);
        // A fresh params object gives the first button no left margin. The remaining five buttons
        // share this single object, each with a 15 dp left margin.
        tempLayoutParam = new LinearLayout.LayoutParams(wBeauty, wBeauty);
        tempLayoutParam.leftMargin = ScreenUtils.dp2px(getActivity().getApplicationContext(), 15.0F);
        tempLayoutParam.gravity = Gravity.CENTER_VERTICAL;
        beautyLevelOne.setLayoutParams(tempLayoutParam);
        beautyLevelTwo.setLayoutParams(tempLayoutParam);
        beautyLevelThree.setLayoutParams(tempLayoutParam);
        beautyLevelFour.setLayoutParams(tempLayoutParam);
        beautyLevelFive.setLayoutParams(tempLayoutParam);

        filterRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Built over the filterNames field, which may still be empty here; loadFilterNames fills
        // it later.
        filterAdapter = new FilterAdapter(getActivity(), filterNames);
        filterRecycler.setAdapter(filterAdapter);
        filterAdapter.setOnFilterSelectListener(this);
    }

    /**
     * Dims both tab labels, then lights the chosen one and shows its panel. Choosing the filter
     * tab also refreshes the adapter so that names loaded meanwhile appear.
     */
    private void selectTab(int tabIndex) {
        resetTabStyles();
        switch (tabIndex) {
            case TAB_BEAUTY:
                tabBeauty.setTextColor(getResources().getColor(R.color.white));
                beautyLevelLayout.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.GONE);
                break;
            case TAB_FILTER:
                tabFilter.setTextColor(getResources().getColor(R.color.white));
                beautyLevelLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.VISIBLE);
                filterAdapter.refresh();
                break;
        }
    }

    private void resetTabStyles() {
        tabBeauty.setTextColor(getResources().getColor(R.color.btn_no_confrim));
        tabFilter.setTextColor(getResources().getColor(R.color.btn_no_confrim));
    }

    /**
     * The dialog's window is configured in onStart, once getDialog has a window to adjust.
     */
    @Override
    public void onStart() {
        super.onStart();
        configureWindow();
    }

    /**
     * Pins the window to the bottom edge at full width and content height, with a transparent
     * background, no dimming behind it and the dialogAnim animation style.
     */
    private void configureWindow() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog
        // 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.dialogAnim;
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View view) {
        // Each level button maps to its own index. The two tab labels switch panels, and a click
        // on the v_recoder_setting view dismisses the dialog.
        switch (view.getId()) {
            case R.id.txt_beauty_level_five:
                selectBeautyLevel(5);
                break;
            case R.id.txt_beauty_level_four:
                selectBeautyLevel(4);
                break;
            case R.id.txt_beauty_level_one:
                selectBeautyLevel(1);
                break;
            case R.id.txt_beauty_level_three:
                selectBeautyLevel(3);
                break;
            case R.id.txt_beauty_level_two:
                selectBeautyLevel(2);
                break;
            case R.id.txt_beauty_level_zero:
                selectBeautyLevel(0);
                break;
            case R.id.txt_tab_recoder_beauty:
                selectTab(TAB_BEAUTY);
                break;
            case R.id.txt_tab_recoder_filter:
                selectTab(TAB_FILTER);
                break;
            case R.id.v_recoder_setting:
                dismiss();
                break;
        }
    }

    /**
     * Only forwards the pick. filterIndex is not changed here, so restoreSelection on a later
     * resume re-applies the index that came from the arguments.
     */
    @Override
    public void onFilterSelected(FilterItem item, int filterIndex) {
        if (null != callback) {
            callback.onFilterChanged(item, filterIndex);
        }
    }

    /**
     * Despite its name, this listener also receives filter changes. It must be set before onResume
     * to hear the level reported during restoreSelection.
     */
    public void setBeautyLevelListener(SettingListener listener) {
        callback = listener;
    }

    /**
     * FilterLoader.loadFilters and getFilterNames run on an io-scheduler thread, and the resulting
     * list is delivered on the main thread. onError is empty, so a failure only leaves the list
     * unfilled.
     */
    private void loadFilterNames() {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                FilterLoader.loadFilters(getActivity().getApplicationContext());
                subscriber.onNext(FilterLoader.getFilterNames());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        setFilterNames(strings);
                    }

                });
    }

    /**
     * A null result skips the clear, yet the leading entry is still inserted, so a null on the
     * first load yields a single-item list.
     */
    private void setFilterNames(List<String> filtersNames) {
        if (null != filtersNames) {
            filterNames.clear();
            filterNames.addAll(filtersNames);
        }
        // leading empty entry stands for "no filter"
        filterNames.add(0, "");
        // The fragment may be detached by the time the background load finishes; this check stops
        // the call before runOnUiThread dereferences a null activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                filterAdapter.refresh();
            }
        });

    }

    /**
     * Implemented by the host to apply choices. In onFilterChanged, the level argument carries the
     * adapter's filter index.
     */
    public interface SettingListener {
        void onBeautyLevelChanged(int level);

        void onFilterChanged(FilterItem item, int level);
    }
}
