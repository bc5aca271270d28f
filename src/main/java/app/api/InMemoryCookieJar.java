/*
 * Keeps OkHttp cookies in memory, keyed by host only; each response replaces that host's whole
 * list, and a request gets the stored list or a new empty list.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class InMemoryCookieJar implements CookieJar {
    private final HashMap<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookieList = cookies.get(url.host());
        return (cookieList == null) ? new ArrayList<>() : cookieList;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        cookies.put(url.host(), newCookies);
    }
}
