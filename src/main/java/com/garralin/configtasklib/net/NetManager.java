/*
 * Builds one shared OkHttp client and hands out Retrofit instances bound to it, one per base URL,
 * each with RxJava2 call adapters and Gson conversion. The singleton can only be created after
 * initContext has stored a Context. The constructor needs that Context to read the default base
 * URL from the manifest metadata key CONFIGBASEURL and to build the interceptors. It also
 * pre-builds the Retrofit for that URL, which the no-argument getRetrofit returns, while
 * getRetrofit(String) builds and caches other URLs in the same map.
 */
package com.garralin.configtasklib.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garralin.configtasklib.config.down.DownLoadManager;
import com.garralin.configtasklib.net.interceptor.AddCookiesInterceptor;
import com.garralin.configtasklib.net.interceptor.OkHttpLoggingInterceptor;
import com.garralin.configtasklib.net.interceptor.ReceivedCookiesInterceptor;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetManager {

    /**
     * Connect timeout in seconds; read and write use a separate 20-minute limit.
     */
    private static final int READE_TIME = 10;

    private String configBaseUrl = null;
    private static volatile NetManager instance;
    /**
     * Must be set before the first getInstance call, or getInstance throws.
     */
    private static Context mContext;

    public static void initContext(Context context) {
        NetManager.mContext = context;
    }

    /**
     * Retrofit instances keyed by base URL, all sharing okHttpClient.
     */
    private Map<String, Retrofit> urlRetrofit = new HashMap<>();

    public static NetManager getInstance() {
        if (mContext == null) {
            throw new IllegalArgumentException("NetManager 未初始化环境!");
        }

        // Double-checked creation, so concurrent first callers build only one instance.
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    private OkHttpClient okHttpClient;

    private NetManager() {
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // If the package lookup fails, the trace is printed and configBaseUrl stays null.
            configBaseUrl = appInfo.metaData.getString("CONFIGBASEURL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // Null key and trust managers make the context use the platform defaults.
            sslContext.init(null, null, new java.security.SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final HostnameVerifier hostnameVerifier =
                new HostnameVerifier() {
                    // 使用系统默认的域名校验
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Defers to the platform's default verifier, so hosts are accepted exactly
                        // as HttpsURLConnection would accept them.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                };
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(READE_TIME, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.MINUTES)
                .writeTimeout(20, TimeUnit.MINUTES)
                .addInterceptor(new OkHttpLoggingInterceptor(mContext))
                .addInterceptor(new ReceivedCookiesInterceptor(mContext))
                .addInterceptor(new AddCookiesInterceptor(mContext))
                .build();
        // Writes the verifier and socket factory straight into the built client's private fields
        // by name. Any exception here, such as a field that is not found or a null sslContext, is
        // printed, and the client keeps the builder's settings.
        try {
            Class clazz = Class.forName("okhttp3.OkHttpClient");
            Field hostnameVerifier1 = clazz.getDeclaredField("hostnameVerifier");
            hostnameVerifier1.setAccessible(true);
            hostnameVerifier1.set(okHttpClient, hostnameVerifier);

            Field sslSocketFactory = clazz.getDeclaredField("sslSocketFactory");
            sslSocketFactory.setAccessible(true);
            sslSocketFactory.set(okHttpClient, sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pre-builds the Retrofit for the manifest URL so getRetrofit() can return it without
        // building.
        urlRetrofit.put(configBaseUrl, new Retrofit
                .Builder()
                .baseUrl(configBaseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build());
    }

    public Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = null;
        // Linear scan with equals; since map keys are unique, at most one entry matches.
        for (String key : urlRetrofit.keySet()) {
            if (key.equals(baseUrl)) {
                retrofit = urlRetrofit.get(key);
            }
        }
        if (retrofit == null) {
            retrofit = new Retrofit
                    .Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            urlRetrofit.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public Retrofit getRetrofit() {
        // Returns the instance the constructor stored under the manifest URL.
        return urlRetrofit.get(configBaseUrl);
    }
}
