package com.eldario.net.service;

import com.eldario.bean.ReceiveAddress;
import com.eldario.net.BaseDataResponse;

import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;

import rx.e_2;

public interface SetReceiveAddressService {
    @f(a = "app/user/address")
    e_2<BaseDataResponse<ReceiveAddress>> getReceiveAddress();

    /**
     * Shares "app/user/address" with getReceiveAddress; the two differ in annotations and
     * parameters. All four keys are Strings.
     */
    @e
    @o(a = "app/user/address")
    e_2<BaseDataResponse> updateAddressInfo(@retrofit2.b.c(a = "phoneNumber") String phoneNumber, @retrofit2.b.c(a = "address") String address,
                                            @retrofit2.b.c(a = "addressDetail") String addressDetail,
                                            @retrofit2.b.c(a = "name") String name);
}
