package utils

import android.view.View

object ViewUtils {

    /**
     * Shows the view when visible is true, else removes it from the layout. A null view is ignored.
     */
    @JvmStatic
    fun setVisibleOrGone(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
