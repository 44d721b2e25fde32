/*
 * Contract for asking a presenter to load one page of a given number of income rows.
 */
package com.eldario.main.wallet.fragment.presenter;

public interface InComePageLoader {
    void loadPage(int page, int rows);
}
