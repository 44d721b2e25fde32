/*
 * Shows a list of guests passed in through the fragment arguments. newInstance stores the list in
 * a Bundle under "guests", and onCreate copies it back into the guests list. When the view is
 * built, setupAdapter hands that list to a GuestLsAdapter, so the data is already in place when
 * the ListView is first filled. Views are bound in onCreateView and released in onDestroyView.
 */
package com.eldario.main.zhibo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldario.base.BaseVisibleFragment;
import com.eldario.bean.Guest;
import com.eldario.main.R;
import com.eldario.main.adpater.GuestLsAdapter;
import com.eldario.main.fragments.item.NewsCommonFragment;
import com.eldario.utils.Logger;

import java.util.ArrayList;

/**
 * 荣誉嘉宾的界面
 */

public class DistinguishedGuestFragment extends BaseVisibleFragment{

    Unbinder unbinder;

    @BindView(R.id.ls_guest)
    ListView mLsGuest;

    private GuestLsAdapter adapter;
    /**
     * The adapter is given this instance, so its contents are changed with clear and addAll
     * instead of being replaced.
     */
    private ArrayList<Guest> guests = new ArrayList<>();
    private ArrayList<Guest> argGuests = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distinguished_guest, null);
        // Must run before setupAdapter, because binding is what assigns mLsGuest.
        unbinder = ButterKnife.bind(this, view);
        setupAdapter();
        return view;
    }

    private void setupAdapter (){
        adapter = new GuestLsAdapter(guests,getContext());
        mLsGuest.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public static DistinguishedGuestFragment newInstance (ArrayList<Guest> guests){
        Bundle  bundle = new Bundle();
        // The list goes into the Bundle as a Serializable, so it comes back when the fragment is
        // recreated. The key must match the one read in onCreate.
        bundle.putSerializable("guests",guests);
        DistinguishedGuestFragment fragment = new DistinguishedGuestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            try{
                argGuests = (ArrayList<Guest>) bundle.getSerializable("guests");
                // A missing or empty list leaves guests as it was, which is empty on first
                // creation, so the view shows an empty list.
                if (argGuests!=null&&argGuests.size()>0){
                    guests.clear();
                    guests.addAll(argGuests);
                }

            }catch (NullPointerException e){

                // A NullPointerException here is logged with its message under
                // NewsCommonFragment's class name instead of being thrown.
                Logger.getInstance().error(NewsCommonFragment.class.getName(),e.getMessage());

            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view field bound in onCreateView. The unbinder throws if it is called a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void onLazyLoad() {

    }

}
