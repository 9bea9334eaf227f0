/*
 * Uploads local files to a fixed bucket on an OSS endpoint equal to ApiClient's base URL, and
 * checks whether an object key is already stored. getInstance keeps one shared client and rebuilds
 * it whenever the base URL no longer matches the cached endpoint, so callers should fetch the
 * client through getInstance instead of holding on to it. doesExist and upload block the calling
 * thread, while asyncPutObject returns at once and reports through callbacks.
 */
package unnamed;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 文件上传 (OSS). 对象存储与接口同一服务地址 (R.string.base_url), 桶名固定.
 */
public class OssClient {
    public static final String BUCKET = "tingshu";
    public static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
    public static volatile OssClient instance;
    public final OSS oss;
    public final String endpoint;

    public OssClient(Context context) {
        // The endpoint is captured once here; getInstance compares it with the current base URL to
        // decide whether this client is stale.
        endpoint = ApiClient.getInstance().getBaseUrl();
        OSSCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        // Allows at most one retry of a failed request.
        conf.setMaxErrorRetry(1);
        // The application context keeps the cached client from holding a reference to an Activity.
        oss = new OSSClient(context.getApplicationContext(), endpoint, provider, conf);
    }

    public static OssClient getInstance(Context context) {
        if (instance == null || !instance.endpoint.equals(ApiClient.getInstance().getBaseUrl())) {
            synchronized (OssClient.class) {
                // The repeated check inside the lock lets a thread that waited reuse the client
                // another thread has just built for the same URL.
                if (instance == null || !instance.endpoint.equals(ApiClient.getInstance().getBaseUrl())) {
                    instance = new OssClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * 对象是否已在桶中 (同一文件的 key 由内容摘要决定, 已存在就不用再传)
     */
    public boolean doesExist(String objectKey) throws ClientException, ServiceException {
        return oss.doesObjectExist(BUCKET, objectKey);
    }

    /**
     * 同步上传本地文件
     */
    public void upload(String objectKey, String localPath) throws ClientException, ServiceException {
        // Blocking network call, so it belongs off the main thread; it throws ClientException on
        // local or network failure and ServiceException on an error reply from the service.
        oss.putObject(new PutObjectRequest(BUCKET, objectKey, localPath));
    }

    /**
     * 异步上传本地文件，带进度
     */
    public OSSAsyncTask<PutObjectResult> asyncPutObject(String objectKey, String localPath,
                                                        OSSProgressCallback<PutObjectRequest> progressCallback,
                                                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        request.setProgressCallback(progressCallback);
        return oss.asyncPutObject(request, completedCallback);
    }
}
