/*
 * Shows a grid of sponsor strings passed in through the fragment arguments. newInstance stores the
 * list under "sponsor", and onCreate reads it back into sponsors. setupAdapter runs from
 * onCreateView after binding and hands that list to a SponsorGridAdapter for the GridView. The
 * bound view is released in onDestroyView.
 */
package com.eldario.main.zhibo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.main.R;
import com.eldario.main.adpater.SponsorGridAdapter;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.utils.Logger;

import java.util.ArrayList;

/**
 * 赞助的界面
 */
@SuppressLint("ValidFragment")
public class SponsorFragment extends BaseVisibleFragment {

    Unbinder unbinder;
    @BindView(R.id.grid_sponsor_ls)
    GridView mGridSponsorLs;

    private SponsorGridAdapter adapter;
    private ArrayList<String> sponsors = new ArrayList<>();
    /**
     * onCreate writes to sponsors directly. This list replaces the contents of sponsors in
     * setupAdapter only when it is non-empty.
     */
    private ArrayList<String> argSponsors = new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsor,null);
        // Binding must come before setupAdapter, because it assigns mGridSponsorLs.
        unbinder = ButterKnife.bind(this, view);
        setupAdapter();
        return view;
    }
    private void setupAdapter() {
        // With a null or empty argSponsors, sponsors is left as it was read from the arguments.
        if (argSponsors!=null&&argSponsors.size()>0){
            sponsors.clear();
            sponsors.addAll(argSponsors);
        }
        adapter = new SponsorGridAdapter(getContext(),sponsors);
        mGridSponsorLs.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    public static SponsorFragment newInstance (ArrayList<String> sponsors){

        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate. The list goes in as a Serializable so it
        // comes back when the fragment is recreated.
        bundle.putSerializable("sponsor",sponsors);
        SponsorFragment fragment = new SponsorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            try{
                // The list read under "sponsor" becomes the sponsors instance itself rather than
                // being copied into it.
                sponsors = (ArrayList<String>) bundle.getSerializable("sponsor");
            }catch (NullPointerException e){

                // A NullPointerException is logged under NewsCommonFragment's class name instead
                // of being thrown.
                Logger.getInstance().error(NewsCommonFragment.class.getName(),e.getMessage());

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view field bound in onCreateView. A second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onLazyLoad() {

    }
}
