package com.selvivan.henner.core.fragments.packageconsumption

import h8.y_2

/**
 * Has no members; it is passed to a(...) in DetailConsumptionFragment.provideOverridingModule.
 */
class DetailConsumptionViewKey : y_2<DetailConsumptionView>()
