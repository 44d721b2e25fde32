/*
 * Callbacks a cash-list screen implements: one shows a loaded list, the other an error message
 * with its code.
 */
package com.eldario.main.wallet.fragment.view;

import com.eldario.bean.WriterPaymentCash;

import java.util.ArrayList;

public interface CashView {
    void showCashList(ArrayList<WriterPaymentCash> arrayList);
    void showError(String msg, int code);
}
