/*
 * Shows a web page at the showcase URL from BeApiClient after applying the session language to the
 * context, and on each resume sets the toolbar title and logs a screen view.
 */
package app.info;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.api.BeApiClient;
import app.attachment.BaseRefundFragment;
import app.core.settings.LocaleUtils;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.models.AppSession;

public class PresentationFragment extends BaseRefundFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_presentation, container, false);

        // requireContext throws when the fragment is detached, and any locale failure is only
        // logged, so the page still loads.
        try {
            LocaleUtils.applyLocale(requireContext(), new Locale(AppSession.getInstance().getLanguageCode()));
        } catch (Exception e) {
            Log.e("glossaryFragment", e.getLocalizedMessage(), e);
        }
        WebView webView = view.findViewById(ViewIds.presentation_web_view);

        webView.loadUrl(BeApiClient.getInstance(getContext()).getShowcaseUrl());
        // A plain WebViewClient keeps link navigation inside this WebView rather than opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen((BaseAppActivity) getContext(), ScreenLabel.HennerPresentation.getLabel());
        // Only the toolbar update is guarded; the screen view is logged before this check.
        if (getContext() != null) {
            ((BaseAppActivity) requireContext()).setToolbarText(getString(ResourceIds2.presentation_title));
        }
    }
}
