package app.work.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Base of the network constraint controllers: leaves to the subclass which work specs it concerns and
 * how the tracked state is judged. The tracker a subclass passes is not kept: nothing reads it.
 */
public abstract class ConstraintController<T> {

    ConstraintController(ConstraintTracker<T> tracker) {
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
