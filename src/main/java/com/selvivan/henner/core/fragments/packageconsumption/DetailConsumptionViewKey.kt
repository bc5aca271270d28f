/*
 * Type key bound in DetailConsumptionFragment's module for its view role.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import h8.TypeReference

class DetailConsumptionViewKey : TypeReference<DetailConsumptionView>()
