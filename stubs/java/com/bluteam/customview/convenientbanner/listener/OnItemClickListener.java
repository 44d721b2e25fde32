// Stand-in for the maker's customview lib: convenientbanner.listener.OnItemClickListener (shortened name
// convenientbanner.d.b; library not served here): a tap on a banner page.
package com.bluteam.customview.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
