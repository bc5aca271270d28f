package app.work.constraints;

import android.content.Context;
import android.os.Build;

import app.work.future.Logger;
import app.work.future.NetworkType;

import t1.NetworkState;

import v1.Trackers;

import x1.WorkSpec;

import z1.TaskExecutor;

public class MeteredConstraintController extends ConstraintController<NetworkState> {
    private static final String TAG = Logger.f("NetworkMeteredCtrlr");

    /**
     * Uses the same Trackers.c(context, taskExecutor).d() source as the other network controllers.
     */
    public MeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.c(context, taskExecutor).d());
    }

    @Override
    boolean isConstraintMet(NetworkState state) {
        // Require metered connections on API 26+.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.c().a(TAG,
                    "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.a();
        } else {
            // Met when a() is false or b() is true.
            return !state.a() || !state.b();
        }
    }

    @Override
    boolean matchesWorkSpec(WorkSpec spec) {
        return spec.j.b() == NetworkType.METERED;
    }
}
