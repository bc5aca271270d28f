package app.work.constraints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkConstraintControllersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor());

    private static NetworkState state(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        return new NetworkState(connected, validated, metered, notRoaming);
    }

    private static WorkSpec spec(NetworkType type) {
        WorkSpec spec = new WorkSpec("id", "Worker");
        spec.constraints = new Constraints.Builder().setRequiredNetworkType(type).build();
        return spec;
    }

    @Test
    public void connectedIsMetOnlyOnAValidatedConnection() {
        ConnectedConstraintController controller = new ConnectedConstraintController(context, executor);
        assertTrue(controller.isConstraintMet(state(true, true, false, true)));
        assertFalse(controller.isConstraintMet(state(true, false, false, true)));
        assertFalse(controller.isConstraintMet(state(false, false, false, true)));
        assertTrue(controller.matchesWorkSpec(spec(NetworkType.CONNECTED)));
        assertFalse(controller.matchesWorkSpec(spec(NetworkType.METERED)));
    }

    @Test
    public void meteredAndUnmeteredSplitConnectedNetworks() {
        MeteredConstraintController metered = new MeteredConstraintController(context, executor);
        UnmeteredConstraintController unmetered = new UnmeteredConstraintController(context, executor);
        assertTrue(metered.isConstraintMet(state(true, true, true, true)));
        assertFalse(metered.isConstraintMet(state(true, true, false, true)));
        assertFalse(unmetered.isConstraintMet(state(true, true, true, true)));
        assertTrue(unmetered.isConstraintMet(state(true, true, false, true)));
        assertFalse(metered.isConstraintMet(state(false, false, true, true)));
        assertFalse(unmetered.isConstraintMet(state(false, false, false, true)));
        assertTrue(unmetered.matchesWorkSpec(spec(NetworkType.TEMPORARILY_UNMETERED)));
    }

    @Test
    public void notRoamingRefusesARoamingConnection() {
        NotRoamingConstraintController controller = new NotRoamingConstraintController(context, executor);
        assertTrue(controller.isConstraintMet(state(true, true, false, true)));
        assertFalse(controller.isConstraintMet(state(true, true, false, false)));
        assertFalse(controller.isConstraintMet(state(false, false, false, true)));
        assertTrue(controller.matchesWorkSpec(spec(NetworkType.NOT_ROAMING)));
    }
}
