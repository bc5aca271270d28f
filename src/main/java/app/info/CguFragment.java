/*
 * Displays a terms-of-use web page whose URL comes from the fragment arguments, and titles the
 * toolbar by which of the two known terms URLs it is. onCreateView fetches the member and public
 * URLs from BeApiClient and stores them next to the requested URL. onResume compares those fields,
 * so it depends on onCreateView having run first.
 */
package app.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import app.api.BeApiClient;
import app.attachment.BaseRefundFragment;
import app.core.settings.LocaleUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.models.AppSession;

public class CguFragment extends BaseRefundFragment {
    private String publicCguUrl;
    private String memberCguUrl;
    private String currentUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_cgu,container,false);

        LocaleUtils.applyLocale(getContext(), new Locale(AppSession.getInstance().getLanguageCode()));
        WebView webView = view.findViewById(ViewIds.cgu_web_view);

        publicCguUrl = BeApiClient.getInstance(getContext()).getPublicCguUrl();
        memberCguUrl = BeApiClient.getInstance(getContext()).getMemberCguUrl();

        // A missing argument bundle leaves the URL empty, and a bundle without the key yields
        // null; neither matches a known URL in onResume.
        Bundle args = getArguments();
        currentUrl = "";
        if (args != null) currentUrl = args.getString("fragmentCGUUrl");
        webView.loadUrl(currentUrl);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseAppActivity) {
            // The member URL is checked first, so if both URLs were equal the member title wins;
            // an unmatched URL leaves the toolbar text unchanged.
            if (memberCguUrl.equals(currentUrl)) {
                ((BaseAppActivity) getActivity()).setToolbarTextRes(ResourceIds2.member_cgu_title);
            } else if (publicCguUrl.equals(currentUrl)) {
                ((BaseAppActivity) getActivity()).setToolbarTextRes(ResourceIds2.public_cgu_title);
            }
        }
    }
}
