/*
 * Displays a page inside a WebView. The "url" argument is passed through BeApiClient's
 * withCredentials, and the result is loaded with JavaScript enabled. Links clicked in the page are
 * routed by scheme: mailto opens a send intent, tel opens the dialer, and all others load in the
 * same WebView. The same routing runs through the older string callback and through the
 * request-based callback used from Android N. Subclasses reach the WebView through getWebView.
 */
package app.attachment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvivan.henner.core.models.AppSession;

import java.util.Locale;

import app.api.BeApiClient;
import app.core.settings.LocaleUtils;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public abstract class WebPageFragment extends BaseRefundFragment {

    private WebView webView;
    private String url;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(LayoutIds.fragment_web_page, container, false);
        // The session's language code is applied to the context before the page loads.
        LocaleUtils.applyLocale(getContext(), new Locale(AppSession.getInstance().getLanguageCode()));

        webView = rootView.findViewById(ViewIds.web_view);
        Bundle arguments = getArguments();

        if (arguments != null) {
            // url stays null when there are no arguments or no "url" key.
            url = arguments.getString("url");
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(BeApiClient.getInstance(getContext()).withCredentials(url));

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Mail and phone links are opened in external apps
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                }

                else if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                }
                else {
                    webView.loadUrl(url);
                }

                // Returning true tells the WebView that the link was handled here, so it never
                // navigates on its own; other links load only through the explicit loadUrl above.
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {

                // Same routing as the string overload, matched on the string form of the request's
                // Uri.
                Uri uri = request.getUrl();

                if (uri.toString().startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, uri));
                }
                else if (uri.toString().startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, uri));
                }
                else {
                    webView.loadUrl(uri.toString());
                }

                return true;
            }
        });

        return rootView;
    }


    public WebView getWebView() {
        return webView;
    }
}
