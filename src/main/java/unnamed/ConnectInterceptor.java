/*
 * Opens a network stream for each request passing through an OkHttp interceptor chain, then hands
 * the request to the next interceptor along with that stream and its connection.
 */
package unnamed;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

public final class ConnectInterceptor implements Interceptor {

    public final OkHttpClient client;

    public ConnectInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        // 从chain中读取请求
        Request request = realChain.request();
        // Java evaluates the proceed arguments left to right, so newStream runs before
        // connection() is read, and the connection passed on is the one the new stream chose.
        StreamAllocation streamAllocation = realChain.streamAllocation();

        // 非GET请求时为true
        boolean doExtensiveHealthChecks = !request.method().equals("GET");
        // 交给下一个拦截器继续处理
        return realChain.proceed(request, streamAllocation, streamAllocation.newStream(client, chain, doExtensiveHealthChecks), streamAllocation.connection());
    }
}
