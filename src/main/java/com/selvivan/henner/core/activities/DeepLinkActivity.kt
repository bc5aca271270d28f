/*
 * Routes an incoming deeplink by the current app state to one of three abstract hooks that
 * subclasses implement. Both a fresh launch and a new intent feed the intent's data URI into
 * handleDeeplink, which reads the state from AppStateManager. When the state is LOGGED_IN, the
 * session is confirmed with a member-information request before calling onLoggedInVerified, and
 * any failure falls back to onNotLoggedIn. Push-message handling receives each new intent and the
 * pause and resume events.
 */
package com.selvivan.henner.core.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.IntentHandler as PushMessageEventReceiver
import app.rx.RxErrorHandler
import app.state.AppState
import app.state.AppStateManager
import com.selvivan.henner.core.network.MemberApi
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.HennerNetResponse
import com.selvivan.henner.core.network.response.ResponseStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.Result
import com.github.salomonbrys.kodein.KodeinInjector

/**
 * Dispatches incoming deeplinks according to the app state. When the app thinks it is logged in,
 * the session is first checked against the backend.
 */
abstract class DeepLinkActivity : AppCompatActivity(), i8.d_2 {

    companion object {
        private const val LOG_TAG = "henner.deeplink"
    }

    /**
     * Final, so subclasses share this single injector, which the delegated fields below are
     * resolved through.
     */
    final override val injector: KodeinInjector = KodeinInjector()

    private val appStateManager: AppStateManager by injector.injector.b(object : h8.TypeReference<AppStateManager>() {}, null)
    private val memberApi: MemberApi by injector.injector.b(object : h8.TypeReference<MemberApi>() {}, null)
    private val pushMessageEventReceiver: PushMessageEventReceiver by injector.injector.b(object : h8.TypeReference<PushMessageEventReceiver>() {}, null)

    /**
     * The activity always finishes with RESULT_CANCELED right after dispatching. In the logged-in
     * case the verification result arrives later on the main thread, after finish() has been
     * requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        i8.h_2.a_2.X.onActivityCreated(this, savedInstanceState)
        initializeInjector()
        super.onCreate(savedInstanceState)
        getUriFromIntent(intent)?.apply { handleDeeplink(this) }
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The push receiver sees the intent before deeplink dispatch, so both run for the same intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent == null) { return }

        pushMessageEventReceiver.onNewIntent(intent = intent)

        getUriFromIntent(intent)?.apply { handleDeeplink(this) }
    }

    override fun onPause() {
        pushMessageEventReceiver.onClose()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pushMessageEventReceiver.onResume()
    }

    /**
     * Any state other than STARTING, NOT_LOGGED_IN or LOGGED_IN drops the deeplink without a
     * callback.
     */
    private fun handleDeeplink(uri: Uri) {
        Log.d(LOG_TAG, "Deeplink received: $uri")
        Log.d(LOG_TAG, "Current state: ${appStateManager.state}")

        when (appStateManager.state) {
            AppState.STARTING -> onStartingDeeplink(uri)

            AppState.NOT_LOGGED_IN -> onNotLoggedIn(uri)

            AppState.LOGGED_IN -> handleLoggedInDeeplink(uri)

            else -> {
            }
        }
    }

    /**
     * Only a body that is a HennerNetResponse with status OK counts as verified. A missing
     * response, a null body, another body type or any other status yields onNotLoggedIn.
     */
    private fun onMemberInfoResponse(uri: Uri, response: Result<*>) {
        val status = (response.response()?.body() as? HennerNetResponse<*>)?.getStatut()

        if (status == ResponseStatus.OK) {
            onLoggedInVerified(uri)
        } else {
            onNotLoggedIn(uri)
        }
    }

    /**
     * Every request failure, including network errors, is treated as a lost session.
     */
    private fun onMemberInfoError(uri: Uri, throwable: Throwable) {
        onNotLoggedIn(uri)
    }

    /**
     * The request runs on the io scheduler, and its outcome is delivered on the main thread, where
     * the abstract hooks are called.
     */
    fun handleLoggedInDeeplink(uri: Uri) {
        RxErrorHandler.withErrorHandling(memberApi
            .getMemberInformation(GenericAuthenticatedRequest(null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()))
            .subscribe({ onMemberInfoResponse(uri, it) }, { onMemberInfoError(uri, it) })
    }

    /**
     * Intents without a data URI return null, so no deeplink handling happens for them.
     */
    private fun getUriFromIntent(intent: Intent): Uri? {
        return intent.data
    }

    abstract fun onStartingDeeplink(uri: Uri)

    abstract fun onNotLoggedIn(uri: Uri)

    abstract fun onLoggedInVerified(uri: Uri)
}
