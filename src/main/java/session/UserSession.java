package session;

import com.selvivan.henner.core.models.AppSession;

/**
 * What the forms need to know of the logged-in member. Reads the current session on every call.
 */
public class UserSession {

    /**
     * True when the member may use the message box (messaging authorization of the session).
     */
    public boolean isMessagingEnabled() {
        return AppSession.getInstance().hasMessagingAuthorization();
    }
}
