package settings;

/**
 * The FR app's settings menu: the core settings screen as it is.
 */
public class SettingsFragment extends app.contract.termination.SettingsFragment {
}
