package com.selvivan.henner.core.fragments.packageconsumption

import h8.y_2

/**
 * Has no members; provideOverridingModule pairs it with the fragment instance.
 */
class ConsumptionByYearFragmentKey : y_2<ConsumptionByYearFragment>()
