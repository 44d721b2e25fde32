/*
 * Application subclass that starts app-wide services and hands them out through a static instance
 * set in onCreate. onCreate starts Umeng analytics with the app key and channel read from manifest
 * meta-data, and registers push only when a user is already logged in. Requests share one lazily
 * built Volley queue, whose HurlStack is given an AppServer; requests queued under a tag can be
 * cancelled together. Login state, token and device id are read from preferences on every call,
 * not cached.
 */
package com.eldario.base;

import android.app.Application;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.eldario.appservice.TjttPushService;
import com.eldario.net.AppServer;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The application: a process-wide instance, the Volley request queue every request class sends
 * through, the login state kept in the user preferences, and the Umeng analytics and push setup.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * Set in onCreate, so getInstance() returns null until the application has been created.
     */
    private static BaseApplication instance;

    private RequestQueue requestQueue;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //友盟统计
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this,
                LoginUtils.getMetaData(this, "UMENG_APPKEY"), LoginUtils.getMetaData(this, "UMENG_CHANNEL")));
        // Push registration is skipped for a user who is logged out at start; initPush() is
        // public, so it can be run later.
        if (isLoggedIn()) {
            initPush();
        }
    }

    /**
     * Volley queue; each request goes to the server named by app.server when it is set.
     */
    public RequestQueue getRequestQueue() {
        // Built on first use rather than in onCreate, so no queue exists until a request is made,
        // which is why cancelAll checks for null.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new AppServer()));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    /**
     * Queues the request under tag, so cancelAll(tag) can cancel it.
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public void cancelAll(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public boolean isLoggedIn() {
        return LoginUtils.isLogin(this);
    }

    public String getToken() {
        return SpUtils.getAccessToken(this);
    }

    /**
     * The device id the server knows this install by.
     */
    public String getAccount() {
        return SpUtils.getDeviceId(this);
    }

    /**
     * Registers for Umeng push; messages are delivered to TjttPushService.
     */
    public void initPush() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(TjttPushService.class);
        // The result arrives later in this callback, which only logs it, so a failed registration
        // leaves the app running without push.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.d(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "push registration failed: " + code + " " + message);
            }
        });
    }
}
