package app.relationship

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.selvivan.henner.core.models.AppSession

/**
 * The app's screens that can answer a request another app opened this one with (a link it was started
 * with). The request waits until the member's session and the home data are there, then is resumed
 * inside the app, which gives its result.
 */
interface Relationship {

    companion object {
        private var pendingRequest: Uri? = null
        private var result: Uri? = null

        /**
         * Keeps the link the activity was started with, if any, as the pending request.
         */
        @JvmStatic
        fun register(activity: Activity) {
            activity.intent?.data?.let {
                pendingRequest = it
                result = null
            }
        }

        @JvmStatic
        fun getPendingRequest(): Uri? = pendingRequest

        /**
         * The member's session key, null before log-in.
         */
        @JvmStatic
        fun getSession(): String? = AppSession.getInstance().memberNumber

        /**
         * The request last resumed, null while none was.
         */
        @JvmStatic
        fun getResult(): Uri? = result

        /**
         * Opens the pending request inside the app and keeps it as the result.
         */
        @JvmStatic
        fun resumePendingRequest(activity: AppCompatActivity) {
            val request = pendingRequest ?: return
            pendingRequest = null
            result = request
            activity.startActivity(Intent(Intent.ACTION_VIEW, request).setPackage(activity.packageName))
        }
    }
}
