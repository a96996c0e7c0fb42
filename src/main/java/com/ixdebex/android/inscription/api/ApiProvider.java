/*
 * Lazily built singleton that holds the app's one OkHttp client and the Retrofit HttpService built
 * on it. The constructor builds the client with the SSL settings from HttpsUtils, 20-second read
 * and connect timeouts, a header interceptor and a logging interceptor. It then wires Retrofit
 * with a string converter and an RxJava2 call adapter. Creating the instance also installs
 * ResultInterceptor as BaseSubscriber's static result hook, so that hook only takes effect once
 * getInstance has been called.
 */
package com.ixdebex.android.inscription.api;

import android.text.TextUtils;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.ixdebex.android.inscription.api.model.ResultInterceptor;
import com.ixdebex.android.inscription.api.service.HttpService;
import com.ixdebex.android.inscription.common.GlobalVariable;

import java.util.concurrent.TimeUnit;

import me.hz.framework.http.BaseSubscriber;
import me.hz.framework.http.CustomStringConverterFactory;
import me.hz.framework.http.HttpsUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiProvider {
    /**
     * The api.base.url system property overrides the base URL; Retrofit requires the value to end
     * with a slash.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://api.example/api-server/");

    public final HttpService HttpService;
    public final OkHttpClient mOkHttpClient;

    private static ApiProvider instance;

    private ApiProvider() {
        //Https
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        //创建okHttpClient并设置超时连接时间和HTTPS
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.sslSocketFactory(sslParams.sSLSocketFactory,sslParams.trustManager);
        builder.hostnameVerifier(HttpsUtils.getHostnameVerifier());
        builder.readTimeout(20,TimeUnit.SECONDS);
        builder.connectTimeout(20,TimeUnit.SECONDS);

        // Adds fixed Accept, language and keep-alive headers, plus a token header, only when
        // GlobalVariable has a non-empty token. With no token the original request is sent
        // unchanged, so the fixed headers are also left off requests made before login.
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder();

            requestBuilder.header("Accept-Language", "zh-CN,zh;q=0.8");
            requestBuilder.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*");
            requestBuilder.header("Connection", "Keep-Alive");
            if(!TextUtils.isEmpty(GlobalVariable.getInstance().getToken())){
                requestBuilder.header("token", GlobalVariable.getInstance().getToken());
                requestBuilder.method(original.method(), original.body());

                return chain.proceed(requestBuilder.build());
            }else {
                return chain.proceed(original);
            }
        });

        // Set logger level
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(Platform.INFO)
                .request("请求")
                .response("响应")
                .build();
        // Added after the header interceptor, so it sees the request with the token header already
        // set.
        builder.addInterceptor(loggingInterceptor);

        OkHttpClient okHttpClient = builder.build();

        //创建Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(CustomStringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        mOkHttpClient = okHttpClient;
        HttpService = retrofit.create(HttpService.class);

        BaseSubscriber.sOnResultInterceptor = new ResultInterceptor();
    }

    public static ApiProvider getInstance() {
        if (instance == null) {
            instance = new ApiProvider();
        }
        return instance;
    }
}
