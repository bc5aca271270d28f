package app.webview.safebrowsing;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

public class SafeBrowsingSupport {
  private static o1.c_2 getSettings(WebSettings settings) {
    return o1.f_2.c().a(settings);
  }

  @SuppressLint("NewApi")
  public static boolean isSafeBrowsingEnabled(WebSettings settings) {
    // Tries the framework setting first, then the WebView provider, and throws when neither path
    // is available.
    if (o1.d_2.SAFE_BROWSING_ENABLE.q()) {
      return settings.getSafeBrowsingEnabled();
    } else if (o1.d_2.SAFE_BROWSING_ENABLE.r()) {
      // The framework lacks the API, ask the WebView provider instead
      return getSettings(settings).a();
    }

    throw o1.d_2.g();
  }
}
