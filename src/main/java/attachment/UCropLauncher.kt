/*
 * Launches a crop from a source Uri into a destination Uri using the given fragment; does nothing
 * if it has no context.
 */
package attachment

import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.HennerUCrop

object UCropLauncher {

    @JvmStatic
    fun startCrop(fragment: Fragment, uriSrc: Uri, uriDest: Uri) {
        fragment.context?.let {
            HennerUCrop.of(uriSrc, uriDest)
                .start(it, fragment)
        }
    }
}
