/*
 * Reports whether Safe Browsing is enabled for a WebSettings, asking the framework first, then the
 * WebView provider, and otherwise throwing.
 */
package app.webview.safebrowsing;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import androidx.webkit.internal.WebSettingsAdapter;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

public class SafeBrowsingSupport {
  /**
   * Converts the platform settings into the provider's adapter so that the provider path can query
   * them.
   */
  private static WebSettingsAdapter getSettings(WebSettings settings) {
    return WebViewGlueCommunicator.getCompatConverter().convertSettings(settings);
  }

  @SuppressLint("NewApi")
  public static boolean isSafeBrowsingEnabled(WebSettings settings) {
    if (WebViewFeatureInternal.SAFE_BROWSING_ENABLE.isSupportedByFramework()) {
      return settings.getSafeBrowsingEnabled();
    } else if (WebViewFeatureInternal.SAFE_BROWSING_ENABLE.isSupportedByWebView()) {
      // The framework lacks the API, ask the WebView provider instead
      return getSettings(settings).getSafeBrowsingEnabled();
    }

    // Reached only when neither path supports the feature, so callers must check support first or
    // catch the exception.
    throw WebViewFeatureInternal.getUnsupportedOperationException();
  }
}
