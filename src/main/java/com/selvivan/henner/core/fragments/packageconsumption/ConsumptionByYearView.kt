/*
 * View contract that adds only a request to rebuild its models.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import app.resources.PresenterMessageView

interface ConsumptionByYearView : PresenterMessageView<ConsumptionByYearPresenter> {
  fun rebuildModels()
}
