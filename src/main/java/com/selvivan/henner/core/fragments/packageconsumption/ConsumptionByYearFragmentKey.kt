/*
 * Type key that binds this ConsumptionByYearFragment instance in its injection module.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import h8.TypeReference

class ConsumptionByYearFragmentKey : TypeReference<ConsumptionByYearFragment>()
