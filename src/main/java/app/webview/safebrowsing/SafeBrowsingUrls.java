/*
 * Passes the string unchanged to WebViewFeatureInternal.isSupported and returns its answer.
 */
package app.webview.safebrowsing;

import androidx.webkit.internal.WebViewFeatureInternal;

public class SafeBrowsingUrls {

    public static boolean isSupportedUrl(String url) {
        return WebViewFeatureInternal.isSupported(url);
    }
}
