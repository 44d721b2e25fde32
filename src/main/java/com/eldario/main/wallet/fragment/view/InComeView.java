/*
 * Callbacks an income-list screen implements: one shows a loaded list, the other an error message
 * with its code.
 */
package com.eldario.main.wallet.fragment.view;

import com.eldario.bean.WriterPaymentInCome;

import java.util.ArrayList;

public interface InComeView {
    void showInComeList(ArrayList<WriterPaymentInCome> arrayList);

    void showError(String msg, int code);
}
