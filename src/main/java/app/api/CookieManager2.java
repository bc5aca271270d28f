/*
 * Holds one process-wide InMemoryCookieJar, created eagerly when the class loads, so every
 * getInstance caller shares the same cookie store.
 */
package app.api;

public class CookieManager2 {

    private final InMemoryCookieJar cookieJar;

    private static final CookieManager2 instance = new CookieManager2();

    private CookieManager2() {
        cookieJar = new InMemoryCookieJar();
    }

    public static CookieManager2 getInstance() {
        return CookieManager2.instance;
    }

    public InMemoryCookieJar getCookieJar() {
        return cookieJar;
    }
}
