/*
 * Shows a remote web page inside the fragment's WebView. onCreateView inflates the layout, and
 * onViewCreated then calls loadWebPage, which reads the WebView through requireView. Before
 * loading, it turns on JavaScript and DOM storage and wipes the cache, history and every cookie.
 * It then loads a URL that BeApiClient.withCredentials builds from a string resource, sending an
 * Accept-Language header set from the session's language code.
 */
package app.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.api.BeApiClient
import app.attachment.BaseRefundFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.models.AppSession

class WebViewFragment : BaseRefundFragment() {
    companion object {}

    // ======================= LIFECYCLE =============================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come after the view is inflated, because loadWebPage uses requireView, which
        // throws if there is no view yet.
        loadWebPage()
    }

    // ======================= METHODS =================================================

    private fun loadWebPage() {
        val webSettings = requireView().findViewById<WebView>(ViewIds.webView).settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        requireView().findViewById<WebView>(ViewIds.webView).webViewClient = WebViewClient()

        val url = BeApiClient.getInstance(context)
            .withCredentials(getString(ResourceIds2.web_view_url))
        val headers = HashMap<String, String>()
        val lang = AppSession.getInstance().languageCode
        headers["Accept-Language"] = lang

        // Cache, history and cookies are cleared before loadUrl, so the page starts with no stored
        // state from an earlier visit.
        requireView().findViewById<WebView>(ViewIds.webView).clearCache(true)
        requireView().findViewById<WebView>(ViewIds.webView).clearHistory()
        clearCookies()

        requireView().findViewById<WebView>(ViewIds.webView).loadUrl(url, headers)
    }

    private fun clearCookies() {
        // The null callback means nothing is told when removal finishes; flush then writes the
        // emptied cookie store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}
