/*
 * Starts WebView Safe Browsing. It prefers the framework API, falls back to the WebView provider's
 * statics, and throws the unsupported-operation exception when neither offers the feature.
 */
package app.webview.safebrowsing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

public class SafeBrowsingInitializer {

  /**
   * The lint check is suppressed because the framework call is only reached after the runtime
   * support check passes.
   */
  @SuppressLint("NewApi")
  public static void initSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
    if (WebViewFeatureInternal.START_SAFE_BROWSING.isSupportedByFramework()) {
      android.webkit.WebView.startSafeBrowsing(context, callback);
    } else if (WebViewFeatureInternal.START_SAFE_BROWSING.isSupportedByWebView()) {
      // The framework lacks the API, go through the WebView provider instead
      webViewProvider().getStatics().initSafeBrowsing(context, callback);
    } else {
      throw WebViewFeatureInternal.getUnsupportedOperationException();
    }
  }

  /**
   * The factory is fetched from the glue communicator on every call.
   */
  private static WebViewProviderFactory webViewProvider() {
    return WebViewGlueCommunicator.getFactory();
  }

  private static final Uri wildcardUri = Uri.parse("*");
  private static final Uri emptyUri = Uri.parse("");
}
