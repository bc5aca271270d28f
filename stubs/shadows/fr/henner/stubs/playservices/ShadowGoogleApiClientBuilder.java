// Stand-in for Play services' GoogleApiClient under Robolectric (no Play services to connect to): the
// builder builds a client that connects at once, telling its connection callbacks on the main looper.
// Only the members the app calls do anything. Installed by src/test/resources/robolectric.properties.
package fr.henner.stubs.playservices;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(GoogleApiClient.Builder.class)
public class ShadowGoogleApiClientBuilder {

    @RealObject
    private GoogleApiClient.Builder real;
    private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

    @Implementation
    protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks listener) {
        callbacks.add(listener);
        return real;
    }

    @Implementation
    protected GoogleApiClient build() {
        return new Client(callbacks);
    }

    /** A client that is connected from connect() to disconnect(). */
    static final class Client extends GoogleApiClient {

        private final List<ConnectionCallbacks> callbacks;
        private boolean connected;

        Client(List<ConnectionCallbacks> callbacks) {
            this.callbacks = new ArrayList<>(callbacks);
        }

        @Override
        public void connect() {
            if (!connected) {
                connected = true;
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                        if (connected) {
                            callback.onConnected(null);
                        }
                    }
                });
            }
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        // not called by the app
        @Override public boolean hasConnectedApi(Api<?> api) { return connected; }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
        @Override public ConnectionResult blockingConnect() { connect(); return ConnectionResult.RESULT_SUCCESS; }
        @Override public ConnectionResult blockingConnect(long time, TimeUnit unit) { return blockingConnect(); }
        @Override public void reconnect() { disconnect(); connect(); }
        /**
         * This throws here, where the library's client returns a pending result.
         */
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { throw new UnsupportedOperationException(); }
        @Override public void stopAutoManage(FragmentActivity activity) { }
        /**
         * This is always false here, even between connect() and the posted onConnected; the
         * library's client answers true while it is connecting.
         */
        @Override public boolean isConnecting() { return false; }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks listener) { callbacks.add(listener); }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks listener) { return callbacks.contains(listener); }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks listener) { callbacks.remove(listener); }
        /**
         * Failure listeners are dropped and never told, since this client's connect() never fails;
         * the library's client reports a failed connection to them.
         */
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) { return false; }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    }
}
