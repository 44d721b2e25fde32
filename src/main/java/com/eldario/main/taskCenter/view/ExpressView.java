/*
 * Callbacks for two independent loads, a page of records and one record's tracking info, each
 * ending in either its result or a failure message.
 */
package com.eldario.main.taskCenter.view;

import com.eldario.bean.ExchangeRecoder;
import com.eldario.bean.ExpressInfo;

import java.util.ArrayList;

/**
 * The exchange records and parcel tracking as ExchangeRecordPresenterImpl sees them.
 */
public interface ExpressView {
    void onExchangeRecordsLoaded(ArrayList<ExchangeRecoder> records);

    void onExchangeRecordsFailed(String msg);

    void onExpressInfoLoaded(ExpressInfo expressInfo);

    void onExpressInfoFailed(String msg);
}
