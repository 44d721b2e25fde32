/*
 * Binds an EmptyCallback view to the MarkerCallback contract and adds no members of its own.
 */
package com.eldario.presenter;

import com.eldario.mvp.BasePresenter;
import com.eldario.mvp.MarkerCallback;
import com.eldario.view.EmptyCallback;

public class WeVideoPresenter extends BasePresenter<EmptyCallback> implements MarkerCallback {
}
