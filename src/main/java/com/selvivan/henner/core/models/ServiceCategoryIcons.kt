package com.selvivan.henner.core.models

/**
 * Icon of a care family code (see ServiceCategoryResources); [selected] picks the highlighted
 * variant.
 */
fun String?.iconFor(selected: Boolean): Int = ServiceCategoryResources.getIconRes(this, selected)
