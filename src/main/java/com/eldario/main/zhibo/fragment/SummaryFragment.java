/*
 * Shows the title and introduction of one live-stream info object. newInstance stores the object
 * in the arguments bundle, and onCreate reads it back into a field. onResume then copies its two
 * texts into the views that ButterKnife bound in onCreateView. The binder made in onCreateView is
 * released in onDestroyView, so the views are usable only between those two calls.
 */
package com.eldario.main.zhibo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.DirectSeedingInfo;
import com.eldario.main.R;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.utils.Logger;

@SuppressLint("ValidFragment")
public class SummaryFragment extends BaseVisibleFragment {
    /**
     * Binding handle returned by ButterKnife.bind; it is set in onCreateView and unbound in
     * onDestroyView.
     */
    Unbinder unbinder;

    public SummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Stays null if the fragment was built without arguments, and then onResume leaves both views
     * unchanged.
     */
    private DirectSeedingInfo seedingInfo;


    @BindView(R.id.txt_summary_title)
    TextView mTxtSummaryTitle;
    @BindView(R.id.txt_zhibo_summary)
    TextView mTxtZhiboSummary;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_summary, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Appending an empty string turns a null title or introduction into the text "null" rather
        // than passing null to setText.
        if (seedingInfo != null) {
            //标题
            mTxtSummaryTitle.setText(seedingInfo.getLiveTitle() + "");
            //简介
            mTxtZhiboSummary.setText(seedingInfo.getLiveIntroduce() + "");
        }

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SummaryFragment.
     */
    public static SummaryFragment newInstance( DirectSeedingInfo seedingInfo) {
        SummaryFragment fragment = new SummaryFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putSerializable("direct_seeding", seedingInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        try {

            if (arguments != null) {
                seedingInfo = (DirectSeedingInfo) arguments.getSerializable("direct_seeding");
            }
        } catch (NullPointerException e) {
            Logger.getInstance().error(NewsCommonFragment.class.getName(), e.getMessage());
        }

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound TextView fields are null, so they must not be touched until
        // onCreateView binds again.
        unbinder.unbind();
    }
}
