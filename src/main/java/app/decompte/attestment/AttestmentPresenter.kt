/*
 * Presenter contract that sends the modification and also receives validation changes.
 */
package app.decompte.attestment

import android.content.Context
import com.selvivan.android.mvp.BasePresenter

interface AttestmentPresenter : BasePresenter, ValidationListener {
    fun sendModification(context: Context)
}
