package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A health quiz: only the WordPress base fields; the quiz itself is the page at its link.
 */
@JsonObject
public class QuizzItem extends WordpressItem
{
}
