package unnamed;

import java.io.IOException;

public final class ao1 implements fn1 {

    public final in1 a;

    public ao1(in1 cache) {
        this.a = cache;
    }

    @Override
    public nn1 intercept(fn1.a chain) throws IOException {
        no1 realChain = (no1) chain;
        // 从chain中读取请求
        ln1 request = realChain.request();
        go1 exchange = realChain.h();

        // 非GET请求时为true
        boolean isMethod = !request.e().equals("GET");
        // 交给下一个拦截器继续处理
        return realChain.a(request, exchange, exchange.a(a, chain, isMethod), exchange.c());
    }
}
