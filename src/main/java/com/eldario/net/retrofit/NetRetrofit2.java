/*
 * Builds one shared Retrofit instance lazily. Interceptors run in the order they are added:
 * AppServer first moves the request to the override server, TokenInterceptor runs next, and the
 * last one stamps the session headers, so whatever TokenInterceptor sends on also carries the
 * current token. Replies are parsed with the shared Gson from JsonResolve, and service methods may
 * return RxJava types.
 */
package com.eldario.net.retrofit;

import com.eldario.base.AppConfig;
import com.eldario.net.AppServer;
import com.eldario.net.BaseStringRequest;
import com.eldario.net.JsonResolve;
import com.eldario.net.retrofit.interceptor.TokenInterceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit, on API_BASE_URL. Its OkHttp client sends each request to app.server
 * when that is set (AppServer), lets TokenInterceptor handle 401/403, and puts the session headers
 * on every request.
 */
public class NetRetrofit2 {
    private static NetRetrofit2 sInstance;
    private final Retrofit retrofit;

    private NetRetrofit2() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AppServer())
                .addInterceptor(new TokenInterceptor())
                // After TokenInterceptor, so its retry also goes out with the renewed token.
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // header() replaces an existing header of the same name, so a value set
                        // earlier is overwritten rather than sent twice.
                        for (Map.Entry<String, String> header : BaseStringRequest.sessionHeaders().entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // The "/" is appended because Retrofit requires a base URL that ends in a slash; relative
        // service paths resolve against it.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.API_BASE_URL + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonResolve.instance().getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized, so the client is built only once even when the first calls arrive at the same
     * time.
     */
    public static synchronized NetRetrofit2 instance() {
        if (sInstance == null) {
            sInstance = new NetRetrofit2();
        }
        return sInstance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
