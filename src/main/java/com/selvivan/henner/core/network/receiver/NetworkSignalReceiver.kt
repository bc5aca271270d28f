package com.selvivan.henner.core.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.network.NetworkUtils

/**
 * Network signal receiver
 * In case of there's a change in network state this receiver
 * will be triggered.
 * Listener of type [NetworkStateListener] will communicate with the abstracted Receiver.
 */
class NetworkSignalReceiver : BroadcastReceiver() {

    interface NetworkStateListener {
        fun onNetworkStateChanged(isConnected: Boolean)
    }

    private var listener: NetworkStateListener? = null

    /**
     * Passing null detaches the current listener.
     */
    fun setListener(networkStateListener: NetworkStateListener?) {
        listener = networkStateListener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With no listener the broadcast is dropped; a null context is reported as disconnected.
        listener?.onNetworkStateChanged(if (context != null) NetworkUtils.isNetworkAvailable(context) else false)
    }
}
