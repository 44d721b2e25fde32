/*
 * Contract for asking a presenter to load one page of a given number of rows.
 */
package com.eldario.main.wallet.fragment.presenter;

public interface CashPageLoader {

    void loadPage(int page, int rows);
}
