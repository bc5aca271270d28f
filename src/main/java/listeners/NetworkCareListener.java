package listeners;

import app.listeners.FavoriteListener;

/**
 * Listener of the care-network page: its favourite rows report to it like any favourites list.
 */
public interface NetworkCareListener extends FavoriteListener {
}
