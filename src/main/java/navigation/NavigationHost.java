package navigation;

import app.listeners.ReloadListener;

/**
 * The main screen as the screens it hosts see it.
 */
public interface NavigationHost extends ReloadListener {

    void displayHennerPass();

    void refreshBeneficiaries();
}
