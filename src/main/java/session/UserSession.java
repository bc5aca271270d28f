package session;

import com.selvivan.henner.core.models.AppSession;

/**
 * What the logged-in member may use, read from the session's authorizations (the forms hide the
 * sections the member has no right to).
 */
public class UserSession {

    /**
     * True when the member's authorizations include messaging.
     */
    public boolean isMessagingEnabled() {
        return AppSession.getInstance().hasMessagingAuthorization();
    }
}
