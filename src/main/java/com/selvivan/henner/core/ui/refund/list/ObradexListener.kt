package com.selvivan.henner.core.ui.refund.list

import viewmodels.EclaimingViewModel

/**
 * Called when an ObradexItemModel row is tapped, with that row's view model.
 */
interface ObradexListener {
    fun onObradexClicked(obradexViewModel: EclaimingViewModel)
}
