// Stand-in for the maker's customview lib: convenientbanner.holder.CBViewHolderCreator (shortened name
// convenientbanner.c.a; library not served here): gives the page layout and makes a Holder for each inflated page.
package com.bluteam.customview.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
