/*
 * Retrofit GET declaration that fetches the invite QR code as an Rx Observable.
 */
package com.eldario.main.invate.api;

import com.eldario.bean.InviteQrCode;
import com.eldario.net.BaseDataResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface QrCodeApi {


    @GET("app/activity/qrcode")
    Observable<BaseDataResponse<InviteQrCode>> getQrCode();
}
