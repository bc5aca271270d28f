/*
 * Listens to the error states published by the network result handler and reacts on the main
 * thread to session-related status codes. The subscription is made in the constructor and is
 * disposed when the given activity's lifecycle reaches ON_DESTROY, so the controller is tied to
 * that activity. release only resets the app state and does not touch the subscription.
 */
package com.selvivan.henner.core.appstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callbacks.UserInfoReporter
import app.network.error.ErrorCode
import app.network.error.ResponseStateMapper
import app.network.error.StatusError
import app.resources.MessageView
import app.rx.RxErrorHandler
import app.state.AppStateManager
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.ErrorState
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The SessionStateController handles the backend errors (such as session expirations) reported
 * by the network result handler.
 */
class SessionStateController constructor(
    private val appStateManager: AppStateManager,
    networkResultHandler: ResponseStateMapper,
    private val errorDisplayer: MessageView,
    private val userActivityTrackingController: UserInfoReporter,
    private val activity: MainActivity2) {

    /**
     * Errors in the stream itself go to logError rather than to handleNetworkResult.
     */
    init {
        val errorHandler = RxErrorHandler.withErrorHandling(networkResultHandler
            .errorStates
            .observeOn(AndroidSchedulers.mainThread()))
            .subscribe(
                { this.handleNetworkResult(it) }, { throwable -> logError(throwable) })

        // Unregisters the subscription when the activity is destroyed.
        activity.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unsubscribeErrorObserver() {
                errorHandler.dispose()
            }
        })
    }

    private fun handleNetworkResult(errorState: ErrorState<*>) {
        val error = errorState.error

        // Only StatusError carries a status code, and every other error kind is ignored here.
        if (error !is StatusError) {
            return
        }

        val code = error.statusCode

        // An expired token, an expired session or a blocked account shows the message and passes
        // the code and message to the activity's dismissDialog, then stops, so the access-denied
        // check is skipped.
        if (code == ErrorCode.CODE_STATUS_EXPIRED_TOKEN.code
            || code == ErrorCode.CODE_STATUS_EXPIRED_SESSION.code
            || code == ErrorCode.CODE_STATUS_BLOCKED.code) {
            errorDisplayer.showError(error.message)
            activity.dismissDialog(code, error.message)
            return
        }

        // Access denied only shows a message dialog. Any other status code produces no reaction.
        if (code == ErrorCode.CODE_STATUS_ACCESS_DENIED.code) {
            errorDisplayer.showMessageDialog(error.message)
        }
    }

    private fun logError(throwable: Throwable) {
        RxErrorHandler.logError(throwable)
    }

    /**
     * Resets the shared app state. The error subscription stays active until the activity is
     * destroyed.
     */
    fun release() {
        appStateManager.reset()
    }

}
