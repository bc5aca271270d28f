package app.webview.safebrowsing;

public class SafeBrowsingUrls {

    /**
     * Delegates entirely; this method adds no checks of its own on the URL.
     */
    public static boolean isSupportedUrl(String url) {
        return o1.d_2.m(url);
    }
}
