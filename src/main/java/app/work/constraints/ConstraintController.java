package app.work.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Base of the network constraint controllers: holds the tracker whose state a subclass tests, and
 * leaves to the subclass which work specs it concerns and how the tracked state is judged.
 */
public abstract class ConstraintController<T> {

    private final ConstraintTracker<T> tracker;

    ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * Judges the tracked state for the specs this controller concerns.
     */
    abstract boolean isConstraintMet(T state);

    /**
     * Whether the spec requires the kind of network this controller tracks.
     */
    abstract boolean matchesWorkSpec(WorkSpec spec);
}
