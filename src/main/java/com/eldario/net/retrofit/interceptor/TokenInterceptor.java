/*
 * OkHttp interceptor that checks each response after the request has been sent. HTTP 401 clears
 * the stored user info and logs out. For HTTP 403 the body is buffered and parsed as JSON into
 * BaseData. Status 1002 in that body also clears user info and logs out. Status 1005 saves the
 * message field as the new access token and resends the original request with access_token and
 * device headers, returning that second response. Every other outcome returns the first response
 * unchanged, including a parse failure, which the empty catch absorbs.
 */
package com.eldario.net.retrofit.interceptor;

import com.eldario.base.BaseApplication;
import com.eldario.net.JsonResolve;
import com.eldario.net.response.BaseData;
import com.eldario.utils.LoginUtils;
import com.eldario.utils.SpUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * token 拦截 如果token失效则退出登录
 */
public class TokenInterceptor implements Interceptor {
    /**
     * This is the charset used when the response's content type names none.
     */
    private static final String UTF_8 = "utf-8";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        int code = response.code();
        switch (code) {
            case 401:
                SpUtils.clearUserInfo(BaseApplication.getInstance());
                LoginUtils.logout(BaseApplication.getInstance());
                break;
            case 403://token过期
                try {
                    ResponseBody responseBody = response.body();
                    BufferedSource source = response.body().source();
                    // 缓冲整个响应体
                    source.request(2147483647L);
                    Buffer buffer = source.buffer();
                    Charset charset = Charset.forName(UTF_8);
                    MediaType contentType = responseBody.contentType();
                    // A charset declared in the content type replaces the UTF-8 default charset.
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    // Reading from a clone leaves the buffered bytes in place, so whoever receives
                    // the returned response can still read its body.
                    String bodyString = buffer.clone().readString(charset);
                    BaseData baseData = JsonResolve.instance().getGson().fromJson(bodyString, BaseData.class);
                    if (baseData.getStatusCode()==1002){
                        SpUtils.clearUserInfo(BaseApplication.getInstance());
                        LoginUtils.logout(BaseApplication.getInstance());
                    }else if(baseData.getStatusCode()==1005){
                        //token过期
                        SpUtils.saveAccessToken(baseData.getMessage(), BaseApplication.getInstance());
                        // The retry header takes the application's getToken value, read only after
                        // the new token has been saved.
                        String accessToken=BaseApplication.getInstance().getToken();
                        String deviceId=BaseApplication.getInstance().getAccount();
                        // addHeader appends rather than replaces, so a request that already
                        // carried access_token sends both values on the retry.
                        Response response2 = chain.proceed(chain.request().newBuilder()
                                .addHeader("access_token", accessToken)
                                .addHeader("tjtt_device_id", deviceId)
                                .addHeader("tjtt_device_type","app")
                                .build());
                        return response2;
                    }

                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
        return response;
    }

}
