/*
 * Writes one line to the injected Logger before each request and one after its response, timing
 * the call with System.nanoTime; the response itself is returned unchanged.
 */
package net.jallarex.health.http.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 把新接口的每个请求和应答交给 Logger: the request line, then the answer's code, address and time.
 */
public class LoggingInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Elapsed nanoseconds are divided by 1,000,000 with integer division, so 2,499,999 ns logs
        // as 2ms; if proceed throws, no closing line is written.
        logger.log("<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
