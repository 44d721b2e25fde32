// Stand-in for the maker's customview lib: convenientbanner.holder.Holder (shortened name convenientbanner.c.b;
// library not served here): one banner page, built on its item view and filled with one data item.
package com.bluteam.customview.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {
    protected final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
