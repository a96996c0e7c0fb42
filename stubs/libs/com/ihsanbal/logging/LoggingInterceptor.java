// Stand-in for com.ihsanbal.logging.LoggingInterceptor (LoggingInterceptor library): an OkHttp
// interceptor that, when loggable, writes each request and response line to the Android log under
// the request and response tags, at the priority given to log(int) (okhttp Platform.INFO is 4,
// the same value as android.util.Log.INFO). Only the Builder members the project calls exist.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    private final boolean mLoggable;
    private final Level mLevel;
    private final int mPriority;
    private final String mRequestTag;
    private final String mResponseTag;

    private LoggingInterceptor(Builder builder) {
        mLoggable = builder.loggable;
        mLevel = builder.level;
        mPriority = builder.priority;
        mRequestTag = builder.requestTag;
        mResponseTag = builder.responseTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!mLoggable || mLevel == null) {
            return chain.proceed(request);
        }
        // This stub writes only the request and response lines; the library's BASIC level also
        // logs headers and bodies, in its boxed format.
        Log.println(mPriority, mRequestTag, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.println(mPriority, mResponseTag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        ResponseBody body = response.body();
        long length = body != null ? body.contentLength() : -1L;
        String size = length >= 0 ? length + "-byte body" : "unknown-length body";
        Log.println(mPriority, mResponseTag, "<-- " + response.code()
                + (response.message().isEmpty() ? "" : " " + response.message())
                + " " + response.request().url() + " (" + tookMs + "ms, " + size + ")");
        return response;
    }

    public static class Builder {
        boolean loggable;
        Level level = Level.BASIC;
        int priority = Log.INFO;
        String requestTag = "LoggingI";
        String responseTag = "LoggingI";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Log priority, as android.util.Log's constants (okhttp's Platform.INFO equals Log.INFO). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
