package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A glossary entry of the content API; only the base fields (date, id, link, title) are read.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GlossaryItem extends WordpressItem
{
}
