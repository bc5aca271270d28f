/*
 * Ties work needing an unmetered network to the shared network state tracker and evaluates each
 * NetworkState for it.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class UnmeteredConstraintController extends ConstraintController<NetworkState> {

    public UnmeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean matchesWorkSpec(WorkSpec spec) {
        // From API 30, specs requiring TEMPORARILY_UNMETERED are matched here as well.
        return spec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (
                Build.VERSION.SDK_INT >= 30 && spec.constraints.getRequiredNetworkType()
                        == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isConstraintMet(NetworkState state) {
        // Returns true when there is no connection or when the connection is metered. Only a
        // connected, unmetered network gives false.
        return !state.isConnected() || state.isMetered();
    }
}
