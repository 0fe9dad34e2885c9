/*
 * Keeps one Retrofit built for the current base URL, and getInstance rebuilds it when API_BASE_URL
 * differs from the URL it was built with. It needs CacheUtils.init to have run first, because it
 * reads CacheUtils.context.
 */
package com.jaltanor.net.net;

import android.text.TextUtils;

import com.jaltanor.net.net.util.PublicUtil;
import com.selvorio.net.api.CommonCallAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the API server named by the manifest meta-data API_BASE_URL (read again on each
 * getInstance, so a changed setting takes effect). The logged-in user's token goes in the
 * "token" header.
 */
public class HttpUtils {
    private static HttpUtils instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private HttpUtils(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read on each request rather than when the client is built, so a login
            // or logout after the client exists takes effect at once.
            String token = CacheUtils.getLoginData().getToken();
            Request request = chain.request();
            // With no token, the request goes out unchanged rather than with an empty header.
            return chain.proceed(TextUtils.isEmpty(token) ? request
                    : request.newBuilder().header("token", token).build());
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CommonCallAdapterFactory())
                .build();
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a client.
     */
    public static synchronized HttpUtils getInstance() {
        String baseUrl = PublicUtil.metadata(CacheUtils.context, "API_BASE_URL");
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new HttpUtils(baseUrl);
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        // Creates a new proxy on each call; it shares this instance's client and converters.
        return retrofit.create(service);
    }
}
