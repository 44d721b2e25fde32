// Stand-in for the maker's customview lib: convenientbanner.listener.OnPageChangeListener (shortened name
// convenientbanner.d.c; library not served here): scrolling of the banner's pages and the page that settled.
package com.bluteam.customview.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
