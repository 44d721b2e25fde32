/*
 * Supplies temporary OSS credentials to the OSS SDK by fetching them from the app server on
 * demand. Each getFederationToken call makes an HTTP request, parses the JSON reply with the
 * shared Gson into a response object, and copies its access key id, secret, security token and
 * expiration into an OSSFederationToken.
 */
package com.eldario.utils.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.eldario.net.JsonResolve;
import com.eldario.net.response.AssumeRoleResponse;
import com.eldario.net.response.StsRepsonse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FederationTokenProvider extends OSSFederationCredentialProvider {

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            URL stsUrl = new URL("https://api.app.example/api/utils/getAliOssToken");
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
            // Only a 10-second connect timeout is set; reading uses the connection's default.
            conn.setConnectTimeout(10 * 1000);
            InputStream input = conn.getInputStream();
            String jsonText = IOUtils.readStreamAsString(input, "utf-8");
            StsRepsonse repsonse = JsonResolve.instance().getGson().fromJson(jsonText, StsRepsonse.class); // repsonse json转Object
            // Any status code in the body other than 200 rejects the reply.
            if (repsonse.getStatusCode() != 200) {
                throw new ClientException();
            }
            AssumeRoleResponse.Credentials credentials = repsonse.getData().getCredentials(); // 取出数据
            String ak = credentials.getAccessKeyId();
            String sk = credentials.getAccessKeySecret();
            String token = credentials.getSecurityToken();
            String expiration = credentials.getExpiration();
            return new OSSFederationToken(ak, sk, token, expiration);
        } catch (Exception e) {
            // Every failure becomes a ClientException wrapping its cause, including the
            // ClientException thrown above and a missing data or credentials object.
            throw new ClientException(e);
        }
    }
}
