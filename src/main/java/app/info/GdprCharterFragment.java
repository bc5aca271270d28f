/*
 * onCreateView inflates the layout, finds the WebView and loads whatever URL the arguments carry.
 * onResume then names the screen in the host's toolbar, and only does so when the host is a
 * BaseAppActivity.
 */
package app.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.attachment.BaseRefundFragment;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import resources.StringIds;

import com.selvivan.henner.core.activities.BaseAppActivity;

/**
 * Shows the GDPR (personal data protection) charter page in a WebView. The URL comes from the
 * "GDPRCharterWebViewFragment" argument.
 */
public class GdprCharterFragment extends BaseRefundFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_cgu, container, false);
        WebView webView = view.findViewById(ViewIds.cgu_web_view);

        // A missing bundle or a missing key leaves url at its default, so loadUrl is never given
        // null.
        String url = "";
        Bundle args = getArguments();
        if (args != null && args.getString("GDPRCharterWebViewFragment") != null) {
            url = args.getString("GDPRCharterWebViewFragment");
        }
        // Links keep opening inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume rather than once at creation, so the toolbar title is set
        // again each time the fragment returns to the foreground.
        if (getActivity() instanceof BaseAppActivity) {
            ((BaseAppActivity) getActivity()).setToolbarTextRes(StringIds.menuCharterGdpr);
        }
    }
}
