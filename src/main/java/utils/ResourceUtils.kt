/*
 * A static drawable lookup by id through ContextCompat; with @JvmStatic, Java can call
 * ResourceUtils.getDrawable directly.
 */
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ResourceUtils {

    @JvmStatic
    fun getDrawable(context: Context, drawableId: Int): Drawable? = ContextCompat.getDrawable(context, drawableId)
}
