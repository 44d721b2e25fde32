package com.eldario.net.service;

import com.eldario.bean.AppVersion;
import com.eldario.bean.IndexRedPackage;
import com.eldario.bean.PushMessage;
import com.eldario.bean.vo.LoginRewardVo;
import com.eldario.bean.vo.SplashVo;
import com.eldario.net.BaseDataResponse;
import com.eldario.net.BaseResponse;

import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.o;

import rx.e_2;

public interface MainService {

    @e
    @o(a = "app/addOneStatisticsDau")
    e_2<BaseResponse> addOneStatisticsDau(@retrofit2.b.c(a = "deviceId") String deviceId);

    @f(a = "app/task/gift")
    e_2<BaseDataResponse<IndexRedPackage>> checkRedPackIsOpen();

    @f(a = "app/task/activity/gift")
    e_2<BaseDataResponse<Boolean>> checkRedPackActivityIsOpen();


    /**
     * Shares "app/task/gift" with checkRedPackIsOpen; the two differ only in annotations and
     * parameters. The key is spelled "emtpy" and is sent exactly so.
     */
    @e
    @o(a = "app/task/gift")
    e_2<BaseDataResponse> openRedPacket(@retrofit2.b.c(a = "emtpy") String empty);


    @f(a = "app/user/notify")
    e_2<BaseDataResponse<Integer>> getNotifyMsgNum();


    /**
     * Also sends the key "emtpy", whereas TaskCenterService sends "empty"; each string goes out as
     * written.
     */
    @e
    @o(a = "app/task/login")
    e_2<BaseDataResponse<LoginRewardVo>> getLoginRewardVo(@retrofit2.b.c(a = "emtpy") String empty);

    /*获取APP更新*/
    @f(a = "app/update/appVersion")
    e_2<BaseDataResponse<AppVersion>> appUpdate(@retrofit2.b.t(a = "appType") int appType,
                                                @retrofit2.b.t(a = "versionNumber") int versionNumber);


    @f(a = "notify/appPushVo")
    e_2<BaseDataResponse<PushMessage>> appPush();

    /**
     * Same path and key as NewsIndexService.getIsHavedNewAttentDynamic; keep both in step.
     */
    @f(a = "app/user/atten/content")
    e_2<BaseDataResponse<Boolean>> getIsHavedNewAttentDynamic(@retrofit2.b.t(a = "publishDate") String publishDate);


    /**
     * The only path in this file that begins with "/" and carries an "api" segment; the rest are
     * written without either.
     */
    @f(a = "/api/app/startup/info")
    e_2<BaseDataResponse<SplashVo>> getSplashInfo(@retrofit2.b.t(a = "width") int width,@retrofit2.b.t(a = "height") int height);
}
