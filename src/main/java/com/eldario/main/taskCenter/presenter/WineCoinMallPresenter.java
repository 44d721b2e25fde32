/*
 * Declares loading one page of wine-coin goods from a start position and an item count.
 */
package com.eldario.main.taskCenter.presenter;

public interface WineCoinMallPresenter {
    void loadWineCoinGoods(int position, int itemCount);
}
