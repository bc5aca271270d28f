/*
 * Fragment that inflates LayoutIds.fragmentWebPage and, once its view exists, loads a configured
 * URL into the WebView with JavaScript enabled. The URL comes from the StringIds.webPageUrl
 * resource and passes through BeApiClient.withCredentials before loading. A plain WebViewClient
 * keeps link navigation inside the view.
 */
package pelvifen.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.api.BeApiClient
import app.attachment.BaseRefundFragment
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds

class WebPageFragment : BaseRefundFragment() {
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebPage() {
        requireView().findViewById<WebView>(ViewIds.webView).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            val definedWebUrl = getString(StringIds.webPageUrl)
            val urlWithCredentials = BeApiClient.getInstance(
                this@WebPageFragment.context
            ).withCredentials(definedWebUrl)
            loadUrl(urlWithCredentials,)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragmentWebPage, container, false)
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // loadWebPage uses requireView, so it can only run after onCreateView has returned the
        // inflated layout, which is why it is called here.
        loadWebPage()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
