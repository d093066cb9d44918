/*
 * Rebuilds the Cookie header of each outgoing request from the store that
 * ReceivedCookiesInterceptor fills. Each stored value is a domain, a newline, then a Set-Cookie
 * string, and it is parsed again against an https URL of that domain. Only cookies that have not
 * expired and that match the request URL are joined into the header.
 */
package com.garralin.configtasklib.net.interceptor;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Sends the stored cookies that match the request's URL as one Cookie header.
 */
public class AddCookiesInterceptor implements Interceptor {

    private final SharedPreferences cookieStore;

    public AddCookiesInterceptor(Context context) {
        cookieStore = context.getApplicationContext()
                .getSharedPreferences(ReceivedCookiesInterceptor.COOKIE_STORE, Context.MODE_PRIVATE);
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        long now = System.currentTimeMillis();
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, ?> entry : cookieStore.getAll().entrySet()) {
            // getAll returns values of every stored type, so anything that is not a String is
            // skipped.
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            String value = (String) entry.getValue();
            int split = value.indexOf('\n');
            // A missing newline gives -1 and an empty domain gives 0, and both are skipped because
            // no origin can be built from them.
            if (split <= 0) {
                continue;
            }
            HttpUrl origin = HttpUrl.parse("https://" + value.substring(0, split) + "/");
            // A domain that makes no valid URL, or a Set-Cookie string that does not parse for
            // that origin, yields null and the entry is ignored.
            Cookie cookie = origin == null ? null : Cookie.parse(origin, value.substring(split + 1));
            if (cookie == null || cookie.expiresAt() <= now || !cookie.matches(url)) {
                continue;
            }
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.name()).append('=').append(cookie.value());
        }
        if (header.length() > 0) {
            // header() replaces any Cookie header the request already had instead of adding a
            // second one.
            request = request.newBuilder().header("Cookie", header.toString()).build();
        }
        return chain.proceed(request);
    }
}
