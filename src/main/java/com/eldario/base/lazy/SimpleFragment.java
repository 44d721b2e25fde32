/*
 * A plain Fragment whose onCreateView defers to the base class, so it adds no content of its own.
 */
package com.eldario.base.lazy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一个功能未定的空{@link Fragment}
 *
 */
public class SimpleFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The support Fragment's base implementation returns null, so no view is created.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
