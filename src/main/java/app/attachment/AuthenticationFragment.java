/*
 * A language-choice screen that inflates its layout and calls UserPrefs.setLocale with a null
 * value. It then colours the label, separator and background by the isAuthenticationLayout flag,
 * and fills a vertical list with a LanguageAdapter built from the same flag. The flag comes from
 * setAuthenticationLayout before the view exists, or from the saved-state bundle after recreation.
 * onResume restyles the toolbar only when the host is a BaseHennerActivity.
 */
package app.attachment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LanguageAdapter;
import app.core.settings.UserPrefs;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class AuthenticationFragment extends BaseRefundFragment {

    protected View rootView;

    /**
     * Read by setupContent during onCreateView, so it must be set before the view is built.
     * Changing it afterwards does not recolour a view that already exists.
     */
    protected boolean isAuthenticationLayout = false;

    /**
     * Needs rootView already inflated. Colours are applied before the list is attached.
     */
    protected void setupContent() {
        applyLayoutColors();
        RecyclerView languageRecyclerView = rootView.findViewById(ViewIds.language_list);
        LanguageAdapter adapter = new LanguageAdapter(getContext(), isAuthenticationLayout);
        setupLinearRecyclerView(languageRecyclerView, adapter);
    }

    protected void applyLayoutColors() {
        RelativeLayout layout = rootView.findViewById(ViewIds.language_layout);
        CustomFontTextView chooseLanguageLabel = rootView.findViewById(ViewIds.choose_language_label);
        View separationView = rootView.findViewById(ViewIds.separation_view);

        // In the authentication variant the layout background is left as the XML defines it, and
        // only the label and separator turn light.
        if (isAuthenticationLayout) {
            chooseLanguageLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.light));
            separationView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.light));
        } else {
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.light));
            chooseLanguageLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.label));
            separationView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.separator));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment overwrites the flag; on a fresh start the value given through
        // the setter is kept.
        if (savedInstanceState != null) {
            isAuthenticationLayout = savedInstanceState.getBoolean("isAuthenticationLayout", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_language, container, false);
        // Runs before setupContent, so the adapter built there is created after this locale call.
        UserPrefs.setLocale(getContext(), null);
        setupContent();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getActivity()).styleToolbarLabel();
            ((BaseHennerActivity) getActivity()).setToolbarText(getString(ResourceIds2.language_title));
            ((BaseHennerActivity) getActivity()).setToolbarColor(ContextCompat.getColor(getActivity(), ColorRes.toolbar));
            ((BaseHennerActivity) getActivity()).setToolbarTextColor(ContextCompat.getColor(getActivity(), ColorRes.light));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The key must match the one read in onCreate, or the variant falls back to false after
        // recreation.
        outState.putBoolean("isAuthenticationLayout", isAuthenticationLayout);
        super.onSaveInstanceState(outState);
    }

    public void setAuthenticationLayout(boolean isAuthenticationLayout) {
        this.isAuthenticationLayout = isAuthenticationLayout;
    }
}
