/*
 * Stand-in for OkGo's cookie store (com.lzy.net:okgo, not served): an OkHttp CookieJar that keeps
 * cookies in the application's SharedPreferences, so they outlive the process.
 */
package com.lzy.okgo.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences prefs;

    public PersistentCookieStore() {
        prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", 0);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Set<String> kept = new HashSet<>(prefs.getStringSet(url.host(), new HashSet<String>()));
        for (Cookie cookie : cookies) {
            for (String line : new ArrayList<>(kept)) {
                Cookie old = Cookie.parse(url, line);
                if (old == null || old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    kept.remove(line);
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                // Kept as the cookie's header text, whereas OkGo's own store keeps serialized
                // cookie objects encoded as strings.
                kept.add(cookie.toString());
            }
        }
        prefs.edit().putStringSet(url.host(), kept).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (String line : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, line);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
