package app.webview.safebrowsing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

public class SafeBrowsingInitializer {

  @SuppressLint("NewApi")
  public static void initSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
    // Same order as the settings check: framework first, then provider, otherwise throws. The
    // callback goes unchanged to whichever path runs.
    if (o1.d_2.START_SAFE_BROWSING.q()) {
      android.webkit.WebView.startSafeBrowsing(context, callback);
    } else if (o1.d_2.START_SAFE_BROWSING.r()) {
      // The framework lacks the API, go through the WebView provider instead
      webViewProvider().getStatics().initSafeBrowsing(context, callback);
    } else {
      throw o1.d_2.g();
    }
  }

  private static o1.g_2 webViewProvider() {
    return o1.f_2.d();
  }

  private static final Uri wildcardUri = Uri.parse("*");
  private static final Uri emptyUri = Uri.parse("");
}
