/*
 * Type key bound in ConsumptionByYearFragment's module for its view role.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import h8.TypeReference

class ConsumptionByYearViewKey : TypeReference<ConsumptionByYearView>()
