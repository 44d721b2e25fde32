// Stand-in for the Umeng push SDK's IUmengRegisterCallback (library not served here): the result of
// PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
