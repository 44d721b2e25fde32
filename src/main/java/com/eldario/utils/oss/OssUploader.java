/*
 * Uploads files to OSS through a shared singleton, either one file with progress reports or a
 * batch of images that are compressed first. Both paths rebuild the credential provider, configure
 * an OSSClient and send asynchronous put requests, and results reach the caller through the two
 * listener interfaces at the bottom. A batch relies on state shared across calls. completedCount,
 * failedCount, results and tasks are reset when uploadImages starts and are updated under the
 * object's lock as each upload ends. A new batch therefore cancels whatever tasks the previous one
 * left in the list.
 */
package com.eldario.utils.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.eldario.base.BaseApplication;
import com.eldario.bean.vo.ImageVo;
import com.eldario.net.AppServer;
import com.eldario.net.JsonResolve;
import com.eldario.net.response.AssumeRoleResponse;
import com.eldario.net.response.StsRepsonse;
import com.eldario.utils.StringUtils;
import com.eldario.utils.compress.CompressListener;
import com.eldario.utils.compress.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class OssUploader {
    /**
     * Counts the uploads of the current batch that have ended, whether they succeeded or failed;
     * it is volatile and is also read and written through synchronized accessors.
     */
    private volatile int completedCount = 0;
    private int failedCount = 0;
    private static OssUploader instance;
    /**
     * Holds the ImageVo entries with the uploaded URL in path, in the order uploads finish; sort
     * is copied from the input so the caller can restore the original order.
     */
    private ArrayList<ImageVo> results = new ArrayList<ImageVo>();
    /**
     * Holds the batch tasks that cancelTasks can stop; single-file uploads are never added here.
     */
    private ArrayList<OSSAsyncTask> tasks = new ArrayList<>();

    private static final String endpoint = "oss-cn-zhangjiakou.aliyuncs.com";
    /**
     * Replaced by updateCredentialProvider before every upload; each OSSClient keeps the instance
     * it was built with.
     */
    OSSCredentialProvider credentialProvider;

    private OssUploader() {
    }

    public static synchronized OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader();
        }
        return instance;
    }

    public synchronized int getCompletedCount() {
        return completedCount;
    }

    public synchronized int getFailedCount() {
        return failedCount;
    }

    public synchronized void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public synchronized void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    /**
     * 为每一次上传刷新credentialProvider
     *
     * @throws ClientException
     */
    public void updateCredentialProvider() throws ClientException {
        // Only builds a provider and makes no request here; the HTTP fetch runs whenever the OSS
        // client calls getFederationToken.
        this.credentialProvider = null;
        credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                try {
                    // Unlike FederationTokenProvider, the server address passes through
                    // AppServer.rewrite, and both connecting and reading wait at most 15 seconds
                    // each.
                    URL stsUrl = new URL(AppServer.rewrite("https://api.app.example/api/utils/getAliOssToken"));
                    HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
                    conn.setConnectTimeout(15 * 1000);
                    conn.setReadTimeout(15 * 1000);
                    InputStream input = conn.getInputStream();
                    String jsonText = IOUtils.readStreamAsString(input, "utf-8");
                    StsRepsonse repsonse = JsonResolve.instance().getGson().fromJson(jsonText, StsRepsonse.class); // repsonse json转Object
                    if (repsonse.getStatusCode() != 200) {
                        throw new ClientException();
                    }
                    AssumeRoleResponse.Credentials credentials = repsonse.getData().getCredentials(); // 取出数据
                    String ak = credentials.getAccessKeyId();
                    String sk = credentials.getAccessKeySecret();
                    String token = credentials.getSecurityToken();
                    String expiration = credentials.getExpiration();
                    return new OSSFederationToken(ak, sk, token, expiration);
                } catch (ClientException e) {
                    // Each failure is rethrown as a new ClientException without its cause; a
                    // missing data object surfaces as an unchecked exception instead.
                    throw new ClientException();
                } catch (MalformedURLException e) {
                    throw new ClientException();
                } catch (IOException e) {
                    throw new ClientException();
                }
            }
        };
    }

    /**
     * @param context
     * @param filePath  要上传的本地文件路径
     * @param objectKey 上传到oss时的对象名
     * @param listener  回调
     * @throws ClientException
     * @throws ServiceException
     */
    public void uploadFile(final Context context, final String filePath, final String objectKey, final UploadProgressListener listener) throws ClientException, ServiceException {
        try {
            // 初始化凭证
            updateCredentialProvider();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure2();
            return;
        }
        // Single-file settings are 15-second timeouts, up to five concurrent requests and no
        // retries, so one failed attempt goes straight to onFailure2.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(0); // 失败后最大重试次数
        conf.setIpWithHeader(endpoint); // Host header when app.server puts the endpoint at an IP
        // A new client is made on every call and carries the provider just built.
        OSS oss = new OSSClient(context, AppServer.rewrite("http://" + endpoint), credentialProvider, conf);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("tjtt-oss", objectKey, filePath);
        // 进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The argument order flips here: the SDK gives the current size first, while the
                // listener takes the total first.
                listener.onProgress2(totalSize, currentSize);
            }
        });
        // The returned task is not kept, so cancelTasks and reset never reach this upload.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                reportSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                reportFailure(request, clientExcepion, serviceException);
            }

            public void reportSuccess(PutObjectRequest request, PutObjectResult result) {
                // Reports the public URL made from the fixed host prefix and objectKey, the same
                // form that buildUrl produces.
                listener.onSuccess3("http://oss.app.example/" + objectKey);
            }

            public void reportFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Logs whichever exception is present; the listener receives no detail.
                Log.e("error", (clientExcepion != null ? clientExcepion.getMessage() : String.valueOf(serviceException)) + "");
                listener.onFailure2();
            }
        });
    }

    /**
     * 上传图片
     *
     * @param context  上下文
     * @param images   要上传的图片
     * @param dir      上传目录
     * @param listener 回调
     */
    public void uploadImages(final Context context, final ArrayList<ImageVo> images, final String dir, final UploadResultListener listener) {
        // Cancels anything still listed from an earlier batch, then starts this one with zero
        // completed, zero failed and no results.
        cancelTasks();
        completedCount = 0;
        failedCount = 0;
        results.clear();
        try {
            // 初始化凭证
            updateCredentialProvider();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("获取token异常，请检查网络连接，稍后再试~");
            cancelTasks();
            return;
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(10 * 1000); // 连接超时
        conf.setSocketTimeout(8 * 1000); // socket超时
        // Batch settings differ from uploadFile: shorter timeouts (10 s to connect, 8 s on the
        // socket) and up to nine concurrent requests.
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(0); // 失败后最大重试次数
        conf.setIpWithHeader(endpoint); // Host header when app.server puts the endpoint at an IP
        // One client is shared by every image in the batch.
        final OSS oss = new OSSClient(context, AppServer.rewrite("http://" + endpoint), credentialProvider, conf);
        final Random random = new Random();
        for (final ImageVo image : images) {
            // Joins ten random characters, a timestamp and a number from 0 to 9999, then a dot and
            // getImageTpe's value; a type of "png" gives a name ending in ".png".
            final String fileName = StringUtils.randomString(10) + StringUtils.getTimestamp() + random.nextInt(10000) + "." + image.getImageTpe(); // 生成上传的文件名
            final String path = image.getPath();
            // An image without a path is skipped and gets no upload and no callback.
            if (StringUtils.isEmpty(path)) {
                continue;
            }
            // 先压缩图片，压缩失败时上传原图
            ImageCompressor.with(BaseApplication.getInstance()).load(new File(path)).setSizeLimit(250).setListener(new CompressListener() {
                @Override
                public void onSuccess(File file) {
                    uploadImage("tjtt-oss", file.getAbsolutePath(), dir, fileName, oss, image, images, listener);
                }

                @Override
                public void onError(Throwable throwable) {
                    uploadImage("tjtt-oss", path, dir, fileName, oss, image, images, listener);
                }

                @Override
                public void onStart() {

                }
            }).start();
        }
    }

    private void uploadImage(String backet, String path, String dir, final String fileName, OSS oss, final ImageVo image, final ArrayList<ImageVo> images, final UploadResultListener listener) {
        // dir is joined directly to fileName, so it must end with its own separator; for example,
        // "a/" and "x.jpg" give the key "a/x.jpg".
        final PutObjectRequest putObjectRequest = new PutObjectRequest(backet, dir + fileName, path);
        OSSAsyncTask task = oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                reportSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                reportFailure(request, clientExcepion, serviceException);
            }

            public void reportSuccess(PutObjectRequest request, PutObjectResult result) {
                // The uploads finish on several threads at once: each counts and adds its result
                // under the uploader's lock, so no count is lost and the last one reports them all.
                synchronized (OssUploader.this) {
                    // With three images and no failures, the third success raises completedCount
                    // to 3 and fires onSuccess2 below.
                    setCompletedCount(getCompletedCount()+ 1);
                    ImageVo tempImage = new ImageVo();
                    tempImage.setSort(image.getSort());
                    tempImage.setPath(buildUrl(putObjectRequest));
                    results.add(tempImage);
                    // onSuccess2 fires only when completedCount reaches the full size of the images
                    // list and no upload in the batch failed. The caller gets its own copy, which
                    // the next batch does not clear.
                    if (getCompletedCount() == images.size() && getFailedCount() == 0) {
                        listener.onSuccess2(new ArrayList<ImageVo>(results));
                        // reset only cancels and clears tasks; the counters and results keep their
                        // values until the next uploadImages call.
                        reset();
                    }
                }
            }

            public void reportFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                synchronized (OssUploader.this) {
                    // Only the first failure in a batch calls onError; later failures in the same
                    // batch are only counted.
                    if (getFailedCount() == 0){
                        listener.onError("上传失败，请检查网络后重试~");
                    }
                    // Cancels every unfinished upload in the batch on each failure.
                    reset();
                    setFailedCount(getFailedCount() + 1);
                    // A failure also counts toward completedCount, so the success check can no
                    // longer pass. For example, with three images, one failure and two successes
                    // reach completedCount 3 but never call onSuccess2.
                    setCompletedCount(getCompletedCount() + 1);
                }
            }
        });
        // Added only after asyncPutObject returns, so cancelTasks can reach this upload only from
        // that point on.
        tasks.add(task);
    }

    /**
     * 取消所有上传任务
     */
    private void cancelTasks() {
        try {
            if (tasks != null && tasks.size() > 0) {
                for (int i = 0; i < tasks.size(); i++) {
                    OSSAsyncTask eachTask = tasks.get(i);
                    // Finished tasks are left alone; the list is cleared either way, and any
                    // exception raised while cancelling is ignored.
                    if (!eachTask.isCompleted()) {
                        eachTask.cancel();
                    }
                }
            }
            tasks.clear();
        } catch (Exception e) {

        }
    }

    private String buildUrl(PutObjectRequest request){
        // Builds the same public URL form that uploadFile reports, from the request's object key,
        // which is dir plus the file name.
        return "http://oss.app.example/" + request.getObjectKey();
    }

    public void reset(){
        // Public entry point that only cancels batch tasks; it leaves the counters and results as
        // they are.
        cancelTasks();
    }

    /**
     * Callbacks for uploadFile: onProgress2 while the transfer runs, then onSuccess3 or
     * onFailure2.
     */
    public interface UploadProgressListener {
        /**
         * @param totals    总大小 b
         * @param completed 已完成大小 b
         */
        void onProgress2(long totals, long completed);

        /**
         * @param path 上传后文件的url
         */
        void onSuccess3(String path);

        /**
         * 失败
         */
        void onFailure2();
    }

    /**
     * Callbacks for uploadImages: onSuccess2 once every image has succeeded, and onError for a
     * credential error or for the first failed upload.
     */
    public interface UploadResultListener {
        void onSuccess2(ArrayList<ImageVo> results);

        void onError(String error);
    }
}
