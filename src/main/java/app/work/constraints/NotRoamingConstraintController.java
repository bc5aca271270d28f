/*
 * Ties work that requires NetworkType.NOT_ROAMING to the shared network state tracker and
 * evaluates each NetworkState for that work. Before API 24 only the connection is considered.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NotRoamingConstraintController extends ConstraintController<NetworkState> {
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    /**
     * Uses the same network state tracker as the other network controllers,
     * Trackers.getInstance(context, taskExecutor).getNetworkStateTracker().
     */
    public NotRoamingConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    /**
     * Returns true when there is no connection or, from API 24, when the network reports roaming.
     * A connected, non-roaming network gives false.
     */
    @Override
    boolean isConstraintMet(NetworkState state) {
        // Require non roaming connection on API 24+.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            // Returns true only when there is no connection.
            return !state.isConnected();
        } else {
            // Met when isConnected() is false or isNotRoaming() is true.
            return !state.isConnected() || !state.isNotRoaming();
        }
    }

    @Override
    boolean matchesWorkSpec(WorkSpec spec) {
        // Selects only specs that require the not-roaming network type.
        return spec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }
}
