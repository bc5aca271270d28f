package utils

import android.view.View

/** Views shown and hidden with a short fade. */
object ViewAnimations {

    private const val FADE_DURATION_MS = 200L

    /** Fades the view in (made visible first) or out (gone at the end). */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view ?: return
        view.animate().cancel()
        if (visible) {
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).setDuration(FADE_DURATION_MS).setListener(null)
        } else if (view.visibility == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
            }
        }
    }
}
