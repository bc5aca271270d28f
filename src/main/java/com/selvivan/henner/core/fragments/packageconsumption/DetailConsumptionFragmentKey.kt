/*
 * Type key that binds this DetailConsumptionFragment instance in its injection module.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import h8.TypeReference

class DetailConsumptionFragmentKey : TypeReference<DetailConsumptionFragment>()
