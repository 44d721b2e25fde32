/*
 * Declares loading a page of exchange records and loading express information for one record by
 * id.
 */
package com.eldario.main.taskCenter.presenter;

public interface ExchangeRecordPresenter {
    void loadExchangeRecords(int type, int position, int itemCount);

    void loadExpressInfo(int id);

}
