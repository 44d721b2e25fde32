/*
 * Declares reading and updating a receive address on the same app/user/address path, told apart by
 * HTTP method. GET returns a ReceiveAddress, and POST sends four form fields.
 */
package com.eldario.net.service;

import com.eldario.bean.ReceiveAddress;
import com.eldario.net.BaseDataResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface SetReceiveAddressService {
    @GET("app/user/address")
    Observable<BaseDataResponse<ReceiveAddress>> getReceiveAddress();

    /**
     * Each of the four strings is URL-encoded into the form body under its own key.
     */
    @FormUrlEncoded
    @POST("app/user/address")
    Observable<BaseDataResponse> updateAddressInfo(@retrofit2.http.Field("phoneNumber") String phoneNumber, @retrofit2.http.Field("address") String address,
                                            @retrofit2.http.Field("addressDetail") String addressDetail,
                                            @retrofit2.http.Field("name") String name);
}
