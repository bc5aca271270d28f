/*
 * Converts GenericOverhaulRequest objects to and from JSON through LoganSquare and the Jackson
 * streaming API. Construction registers this mapper under its generic type, then looks up mappers
 * for T and for the parent GenericAuthenticatedRequest<T>. parse walks one JSON object field by
 * field, setting refonteAffilie here and passing every other field name to the parent mapper's
 * parseField. serialize writes refonteAffilie first, then lets the parent append its fields inside
 * the same braces.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `GenericOverhaulRequest$$JsonObjectMapper`<T>(
    genericType: ParameterizedType<GenericOverhaulRequest<T>>,
    classType: ParameterizedType<T>,
    alreadyMappedObjects: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>
) : JsonMapper<GenericOverhaulRequest<T>>() {

    private val classJsonMapper: JsonMapper<T>
    private val parentObjectMapper: JsonMapper<GenericAuthenticatedRequest<T>>

    init {
        // Put into the map before the lookup below so that, if resolving T leads back to this
        // generic type, LoganSquare finds this mapper instead of building another.
        alreadyMappedObjects.put(genericType, this)
        classJsonMapper = LoganSquare.mapperFor(classType, alreadyMappedObjects)
        parentObjectMapper =
                LoganSquare.mapperFor(object : ParameterizedType<GenericAuthenticatedRequest<T>>() {})
    }

    override fun parse(parser: JsonParser): GenericOverhaulRequest<T>? {
        var instance: GenericOverhaulRequest<T>? = GenericOverhaulRequest<T>()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: GenericOverhaulRequest<T>?,
        fieldName: String?,
        parser: JsonParser
    ) {
        if ("refonteAffilie".equals(fieldName)) {
            // getValueAsBoolean falls back to false for values it cannot read as a boolean, so
            // "refonteAffilie": null stores false and overrides the default true.
            instance!!.refonteAffilie = parser.getValueAsBoolean()
        } else {
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(obj: GenericOverhaulRequest<T>?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeBooleanField("refonteAffilie", obj!!.refonteAffilie)
        // Passing false makes the parent write into the object opened above rather than a nested
        // one.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
