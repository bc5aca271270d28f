package app.work.constraints;

import android.content.Context;
import android.os.Build;

import app.work.future.Logger;
import app.work.future.NetworkType;

import t1.NetworkState;

import v1.Trackers;

import x1.WorkSpec;

import z1.TaskExecutor;

public class NotRoamingConstraintController extends ConstraintController<NetworkState> {
    private static final String TAG = Logger.f("NetworkNotRoamingCtrlr");

    /**
     * Uses the same Trackers.c(context, taskExecutor).d() source as the other network controllers.
     */
    public NotRoamingConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.c(context, taskExecutor).d());
    }

    @Override
    boolean isConstraintMet(NetworkState state) {
        // Require non roaming connection on API 24+.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.c().a(TAG,
                    "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !state.a();
        } else {
            // Met when a() is false or c() is true.
            return !state.a() || !state.c();
        }
    }

    @Override
    boolean matchesWorkSpec(WorkSpec spec) {
        return spec.j.b() == NetworkType.NOT_ROAMING;
    }
}
