package app.listeners;

/**
 * A screen that can relaunch the app to reload its data, after the language changed.
 */
public interface ReloadListener {
    void reloadApp();
}
