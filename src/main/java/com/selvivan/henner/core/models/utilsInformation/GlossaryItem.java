package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A glossary entry: only the WordPress base fields.
 */
@JsonObject
public class GlossaryItem extends WordpressItem
{
}
