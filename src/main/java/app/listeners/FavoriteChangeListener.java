package app.listeners;

/**
 * A screen showing the favourite care partners, told when they changed.
 */
public interface FavoriteChangeListener {
    void onFavoriteChanged();
}
