package viewmodels

import app.resources.R

/**
 * The icon of an e-claim row in the refund list.
 */
object EclaimingIcons {
    const val DEFAULT = 0
    const val URGENT = 1

    @JvmStatic
    fun icon(iconType: Int): Int = when (iconType) {
        URGENT -> R.drawable.warning_icon
        else -> R.drawable.icon_obradex
    }
}
