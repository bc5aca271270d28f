package app.work.constraints;

import android.content.Context;
import android.os.Build;

import app.work.future.NetworkType;

import t1.NetworkState;

import v1.Trackers;

import x1.WorkSpec;

import z1.TaskExecutor;

public class ConnectedConstraintController extends ConstraintController<NetworkState> {

    /**
     * All network controllers here build on the same Trackers.c(context, taskExecutor).d() source.
     */
    public ConnectedConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.c(context, taskExecutor).d());
    }

    @Override
    boolean isConstraintMet(NetworkState state) {
        // From API 26 the d() check applies as well; below it only a() decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !state.a() || !state.d();
        } else {
            return !state.a();
        }
    }

    @Override
    boolean matchesWorkSpec(WorkSpec spec) {
        return spec.j.b() == NetworkType.CONNECTED;
    }
}
