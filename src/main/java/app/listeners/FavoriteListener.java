package app.listeners;

/**
 * A list of favourite care partners, told when the member removes one from his favourites.
 */
public interface FavoriteListener {
    void onFavoriteRemoved();
}
