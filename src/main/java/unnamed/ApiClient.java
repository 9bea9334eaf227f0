package unnamed;

import android.text.TextUtils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.base.BaseConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 客户端：地址取自 R.string.base_url，登录用户的 token 放在请求头 "token" 中。
 */
public class ApiClient {

    public static final String TOKEN_HEADER = "token";

    private static volatile ApiClient instance;
    /** 测试或启动类可覆盖服务器地址 */
    private static String baseUrlOverride;

    private final String baseUrl;
    private final ApiService apiService;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor(HttpUrl.get(baseUrl)))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(BaseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(resolveBaseUrl());
                }
            }
        }
        return instance;
    }

    /** 指定服务器地址（须以 "/" 结尾），之后新建的 Presenter 使用新地址 */
    public static synchronized void setBaseUrl(String url) {
        baseUrlOverride = url;
        instance = null;
    }

    private static String resolveBaseUrl() {
        if (!TextUtils.isEmpty(baseUrlOverride)) {
            return baseUrlOverride;
        }
        return TSApplication.getInstance().getString(R.string.base_url);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ApiService getService() {
        return getApiService();
    }

    /** 只对本服务器的请求附带登录 token */
    private static class TokenInterceptor implements Interceptor {
        private final HttpUrl base;

        TokenInterceptor(HttpUrl base) {
            this.base = base;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (url.host().equals(base.host()) && url.port() == base.port()
                    && UserSession.getInstance().isLogin()) {
                String token = UserSession.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    request = request.newBuilder().header(TOKEN_HEADER, token).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
