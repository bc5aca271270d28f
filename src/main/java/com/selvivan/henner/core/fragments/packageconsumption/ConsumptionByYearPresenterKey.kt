package com.selvivan.henner.core.fragments.packageconsumption

import h8.y_2

/**
 * Has no members; it is given to injector.injector.b for the fragment's presenter.
 */
class ConsumptionByYearPresenterKey : y_2<ConsumptionByYearPresenter>()
