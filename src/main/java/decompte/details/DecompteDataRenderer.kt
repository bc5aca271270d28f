/*
 * Receives a detail view model to submit; the details fragment implements it.
 */
package decompte.details

import android.content.Context
import app.detail.FrozenDetailViewModel

interface DecompteDataRenderer {
    fun renderData(context: Context,viewModel: FrozenDetailViewModel)
}
