/*
 * Declares callbacks for closing, receiving a new Intent, and resuming.
 */
package app.callbacks

import android.content.Intent

interface IntentHandler {
    fun onClose()
    fun onNewIntent(intent: Intent)
    fun onResume()
}
