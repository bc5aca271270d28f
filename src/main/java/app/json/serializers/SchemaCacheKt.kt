@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.json.serializers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.DescriptorSchemaCache

/**
 * Each read of this property reads _schemaCache on the receiver again; nothing is cached here.
 */
public val Json.schemaCache: DescriptorSchemaCache
    get() = this._schemaCache
