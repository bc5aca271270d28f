package app.work.constraints;

import android.content.Context;
import android.os.Build;

import app.work.future.NetworkType;

import t1.NetworkState;

import v1.Trackers;

import x1.WorkSpec;

import z1.TaskExecutor;

public class UnmeteredConstraintController extends ConstraintController<NetworkState> {

    public UnmeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.c(context, taskExecutor).d());
    }

    /**
     * TEMPORARILY_UNMETERED specs are only claimed from API 30. Below that this controller does
     * not match them.
     */
    @Override
    boolean matchesWorkSpec(WorkSpec spec) {
        return spec.j.b() == NetworkType.UNMETERED || (
                Build.VERSION.SDK_INT >= 30 && spec.j.b()
                        == NetworkType.TEMPORARILY_UNMETERED);
    }

    /**
     * Unlike the other network controllers, this check does not depend on the API level.
     */
    @Override
    boolean isConstraintMet(NetworkState state) {
        return !state.a() || state.b();
    }
}
