package app.contract.termination;

import app.resources.R;

/**
 * The entries of the settings menu, in their menu order: a title string resource and a text color
 * resource each. SettingsFragment drops FINGERPRINT when the device cannot use it.
 */
public enum SettingsItem {
    PASSWORD_CHANGE(R.string.settings_item_password_change, R.color.primaryTextColor),
    FINGERPRINT(R.string.fingerprint_settings_title, R.color.primaryTextColor),
    CHANGE_USER(R.string.settings_item_change_user, R.color.primaryTextColor),
    MEDICAL_DETAILS(R.string.settings_item_medical_details, R.color.primaryTextColor),
    LANGUAGE(R.string.settings_item_language, R.color.primaryTextColor),
    TOOLS_SHORTCUTS(R.string.settings_item_tools_shortcuts, R.color.primaryTextColor),
    COOKIE_MANAGEMENT(R.string.cookie_settings_title, R.color.primaryTextColor),
    LOGOUT(R.string.settings_item_logout, R.color.dark_red);

    private final int title;
    private final int color;

    SettingsItem(final int title, final int color) {
        this.title = title;
        this.color = color;
    }

    /**
     * The title string resource.
     */
    public int getTitle() {
        return title;
    }

    /**
     * The text color resource.
     */
    public int getColor() {
        return color;
    }
}
