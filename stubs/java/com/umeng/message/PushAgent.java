// Stand-in for the Umeng push SDK's PushAgent (library not served here): keeps the service class that
// would receive messages; registration reports failure, as no push channel exists in this build.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private Class<? extends UmengMessageService> serviceClass;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available");
        }
    }
}
