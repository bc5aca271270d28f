package com.selvivan.henner.core.fragments.packageconsumption

import h8.y_2

/**
 * Has no members; provideOverridingModule pairs it with the detail fragment instance.
 */
class DetailConsumptionFragmentKey : y_2<DetailConsumptionFragment>()
