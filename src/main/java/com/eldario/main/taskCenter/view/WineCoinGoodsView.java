/*
 * A single load of the mall's goods, ending in either the list or a failure message.
 */
package com.eldario.main.taskCenter.view;

import com.eldario.bean.WineCoinGoods;

import java.util.ArrayList;

/**
 * The wine-coin mall list as WineCoinMallPresenterImpl sees it.
 */
public interface WineCoinGoodsView {
    void onWineCoinGoodsLoaded(ArrayList<WineCoinGoods> goods);

    void onWineCoinGoodsFailed(String msg);
}
