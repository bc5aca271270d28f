/*
 * Shows the settings menu as a list built from every SettingsItem value and sends each tap to the
 * matching screen on the host activity, logging an analytics click for most entries. The
 * fingerprint entry is dropped when the device cannot use it. The same menuItems list backs the
 * adapter and is indexed by click position, so list rows and switch cases stay aligned. Logout
 * hides the list behind a progress indicator, calls the network disconnect, then either restores
 * the list with a toast on error or hands control to the host's dismissDialog on success.
 */
package app.contract.termination;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.analytics2.ScreenLabel;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.BaseRefundFragment;
import app.core.settings.FingerprintManager;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsFragment extends BaseRefundFragment {

    /**
     * Both the adapter rows and onItemSelected read this list by position, so any item removed
     * here shifts every later position in both places at once.
     */
    private List<SettingsItem> menuItems;
    private TextView summaryView;
    /**
     * Hidden while a logout request is pending so no further item can be tapped.
     */
    private ListView listView6;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(LayoutIds.fragment_settings, container, false);
        this.listView6 = root.findViewById(ViewIds.settings_list);
        this.summaryView = root.findViewById(ViewIds.settings_summary);
        // Must be built before setupList, which hands this list to the adapter.
        this.menuItems = this.buildMenuItems();
        this.setupList();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any sub-screen logs the settings screen again.
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.Settings.getLabel());
        ((MainActivity2) getActivity()).setToolbarTextRes(ResourceIds2.settings_title);
    }

    @Override
    protected int getTitleResWhenOnTop() {
        return ResourceIds2.settings_title;
    }

    protected List<SettingsItem> buildMenuItems() {
        // The copy into an ArrayList is needed because the fixed-size list from Arrays.asList
        // throws UnsupportedOperationException on remove.
        List<SettingsItem> items = new ArrayList<SettingsItem>(Arrays.asList(SettingsItem.values()));
        // Fingerprint login needs API 23 and a usable sensor
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || !FingerprintManager.isAvailable(this.getContext().getApplicationContext())) {
            // On API 22 this runs whatever the sensor state. On API 23 and above it runs only when
            // isAvailable returns false, and the short-circuiting || means isAvailable is never
            // called below API 23.
            items.remove(SettingsItem.FINGERPRINT);
        }
        return items;
    }

    protected void setupList() {
        // The row layout's root must be a TextView, because getView casts the result of
        // super.getView. The title then replaces the default toString text.
        final ArrayAdapter<SettingsItem> adapter = new ArrayAdapter<SettingsItem>(
                SettingsFragment.this.getActivity(), LayoutIds.item_settings_menu, this.menuItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SettingsItem item = menuItems.get(position);
                TextView itemView = (TextView) super.getView(position, convertView, parent);

                itemView.setText(item.getTitle());
                int color = item.getColor();
                // getColor yields a color resource id, which ContextCompat resolves to an actual
                // color for the current context.
                itemView.setTextColor(ContextCompat.getColor(getContext(), color));

                return itemView;
            }
        };
        this.listView6.setAdapter(adapter);
        // The method reference discards parent, view and id and forwards only the position.
        this.listView6.setOnItemClickListener(this::onItemClick);
    }


    private void onItemClick(AdapterView parent, View view, int position, long id) {
        this.onItemSelected(position);
    }


    /**
     * position indexes menuItems, so it matches whatever the adapter showed after the fingerprint
     * filter. PASSWORD_CHANGE, FINGERPRINT and CHANGE_USER log only when the host is a
     * MainActivity2. MEDICAL_DETAILS, LANGUAGE and TOOLS_SHORTCUTS log before the host check.
     * COOKIE_MANAGEMENT logs nothing.
     */
    protected void onItemSelected(int position) {
        SettingsItem item = this.menuItems.get(position);
        switch (item) {
            case PASSWORD_CHANGE:
                if(getActivity() instanceof MainActivity2) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.Click.getLabel(), "Paramètres - Modifier le mot de passe");
                    ((MainActivity2) getActivity()).showChangePassword(true, "");
                }
                break;
            case FINGERPRINT:
                if (getActivity() instanceof MainActivity2) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(),  ActionType.Click.getLabel(),"Paramètres - Touch ID");
                    ((MainActivity2) this.getActivity()).showFingerprintSetting();
                }
                break;
            case CHANGE_USER:
                if (getActivity() instanceof MainActivity2) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(),  ActionType.Click.getLabel(),"Paramètres - Changer utilisateur");
                    ((MainActivity2) this.getActivity()).showSelectBeneficiary();
                }
                break;
            case MEDICAL_DETAILS:
                AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(),  ActionType.Click.getLabel(),"Paramètres - Modifier accès carnet de santé");
                if (getActivity() instanceof MainActivity2) {
                    ((MainActivity2) this.getActivity()).showActivateHealth();
                }
                break;
            case LANGUAGE:
                AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(),  ActionType.Click.getLabel(),"Paramètres - Changer de langue");
                // Language selection needs only the BaseHennerActivity type, not MainActivity2.
                if (getActivity() instanceof BaseHennerActivity) {
                    ((BaseHennerActivity) this.getActivity()).showLanguageFragment(false);
                }
                break;
            case TOOLS_SHORTCUTS:
                AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(),  ActionType.Click.getLabel(),"Paramètres - Paramétrer vos services utiles");
                if (getActivity() instanceof BaseHennerActivity) {
                    ((MainActivity2) this.getActivity()).showShortcutAccesses();
                }
                break;
            case COOKIE_MANAGEMENT:
                if (getActivity() instanceof BaseHennerActivity) {
                    ((MainActivity2) this.getActivity()).showCookiePersonalization();
                }
                break;
            case LOGOUT:
                AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(),  ActionType.Click.getLabel(),"Paramètres - Me déconnecter");
                // Logout has no host type check before starting, but setLoading casts the activity
                // to BaseHennerActivity.
                this.logout();
                break;
            default:
                break;
        }
    }


    /**
     * Needs onCreateView to have run first, because summaryView is only assigned there. The format
     * resource receives the name and the count as its two arguments.
     */
    protected void setSummary(String displayName, int numRequests) {
        this.summaryView.setText(getString(ResourceIds2.settings_summary_format, displayName, numRequests));
    }



    private void logout() {
        // Loading is switched on before the request, so the list is already hidden when a callback
        // arrives.
        this.setLoading(true);
        HennerNetApi.getInstance(this.getContext()).disconnect(new Callback<String>() {
            @Override
            public void onError(int code, String description) {
                // The callback can arrive after the fragment is detached, when getContext is null.
                // In that case the toast, the analytics event and the list restore are all
                // skipped.
                if (SettingsFragment.this.getContext() != null) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.ValidateFail.getLabel(),"Non déconnecté");
                    Toast.makeText(SettingsFragment.this.getActivity(), description, Toast.LENGTH_LONG).show();
                    SettingsFragment.this.setLoading(false);
                }
            }

            @Override
            public void onResult(String obj, String genericResponse) {
                // On success the loading state is left on, and the host's dismissDialog(0, null)
                // takes over the screen. The context is cast to MainActivity2 here.
                if (SettingsFragment.this.getContext() != null) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.ValidateSuccess.getLabel(),"Déconnecté");
                    ((MainActivity2) SettingsFragment.this.getContext()).dismissDialog(0, null);
                }
            }
        });
    }


    /**
     * true shows the host progress indicator and removes the list from layout with GONE. false
     * reverses both.
     */
    private void setLoading(boolean flag) {
        ((BaseHennerActivity) this.getActivity()).showProgress(flag);
        this.listView6.setVisibility(flag ? View.GONE : View.VISIBLE);
    }
}
