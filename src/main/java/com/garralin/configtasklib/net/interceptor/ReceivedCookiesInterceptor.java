package com.garralin.configtasklib.net.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies of every Set-Cookie header in one cookie store, so the session lasts across
 * requests and app starts. Each cookie is kept under name@domain/path, replacing the one of the
 * same key; an expired one is removed.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    /** SharedPreferences file of the cookie store, shared with AddCookiesInterceptor. */
    static final String COOKIE_STORE = "net_cookies";

    private final SharedPreferences cookieStore;

    public ReceivedCookiesInterceptor(Context context) {
        cookieStore = context.getApplicationContext().getSharedPreferences(COOKIE_STORE, Context.MODE_PRIVATE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<Cookie> cookies = Cookie.parseAll(response.request().url(), response.headers());
        if (!cookies.isEmpty()) {
            SharedPreferences.Editor editor = cookieStore.edit();
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies) {
                String key = cookie.name() + "@" + cookie.domain() + cookie.path();
                if (cookie.expiresAt() <= now) {
                    editor.remove(key);
                } else {
                    // The domain comes first: AddCookiesInterceptor parses the cookie again
                    // against it.
                    editor.putString(key, cookie.domain() + "\n" + cookie.toString());
                }
            }
            editor.apply();
        }
        return response;
    }
}
