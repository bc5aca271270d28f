package app.notifications;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front, which in-app notifications are shown on. Every screen registers
 * itself when created and again when resumed; only a weak reference is held, so a finished
 * activity is not kept.
 */
public final class Notifications {

    private static final Notifications INSTANCE = new Notifications();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    private Notifications() {
    }

    public static Notifications getInstance() {
        return INSTANCE;
    }

    public void setActivity(final Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * The activity registered last, or null once it is gone.
     */
    public Activity getActivity() {
        return activity.get();
    }
}
