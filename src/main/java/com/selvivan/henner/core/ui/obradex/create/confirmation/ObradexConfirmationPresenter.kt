/*
 * Actions the confirmation buttons invoke: show the file, finish, or start another.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import com.selvivan.android.mvp.BasePresenter

interface ObradexConfirmationPresenter : BasePresenter {
    fun displayObradexFile()
    fun finishObradex()
    fun createNewObradex()
}
