/*
 * Base for screens that need a session. Dependencies are injected before super.onCreate and
 * released after super.onDestroy. The activity binds the fragment container id for the injector,
 * and it forwards new intents, pauses and resumes to the push-message receiver. The navigator is
 * resolved lazily through a Lazy value, so it is first built when getNavigator is called.
 */
package com.selvivan.henner.core.activities

import android.content.Intent
import android.os.Bundle
import app.callbacks.IntentHandler as PushMessageEventReceiver
import app.resources.AppNavigator
import app.resources.ViewIds
import com.selvivan.henner.core.appstate.SessionStateController
import h8.g_2
import com.github.salomonbrys.kodein.KodeinInjector

abstract class SessionActivity : BaseActivity() {

    final override val injector: KodeinInjector = KodeinInjector()

    protected val stateController: SessionStateController by injector.injector.b(object : h8.TypeReference<SessionStateController>() {}, null)

    private val navigator: Lazy<AppNavigator> = g_2.a(g_2.b(injector, object : h8.TypeReference<SessionActivity>() {}, this), object : h8.TypeReference<AppNavigator>() {}, null)
    private val pushMessageEventReceiver: PushMessageEventReceiver by injector.injector.b(object : h8.TypeReference<PushMessageEventReceiver>() {}, null)

    /**
     * injectDependencies runs before super.onCreate, so bindings exist before the base class's
     * creation logic runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        i8.h_2.a_2.X.onActivityCreated(this, savedInstanceState)
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseDependencies()
    }

    /**
     * Supplies ViewIds.fragmentContainer as the Int bound under the "FRAGMENT_CONTAINER_ID" tag.
     */
    override fun provideOverridingModule(): h8.k_2.g_2 {
        return h8.k_2.g_2 {
            e("FRAGMENT_CONTAINER_ID").a(object : h8.TypeReference<Int>() {}, ViewIds.fragmentContainer)
        }
    }

    /**
     * A null intent is passed to super and then skipped, so the receiver never gets null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.apply { pushMessageEventReceiver.onNewIntent(this) }
    }

    override fun onPause() {
        super.onPause()
        pushMessageEventReceiver.onClose()
    }

    override fun onResume() {
        super.onResume()
        pushMessageEventReceiver.onResume()
    }

    protected fun getNavigator(): AppNavigator {
        // The first call resolves the AppNavigator, and later calls reuse the same instance.
        return navigator.value
    }
}
