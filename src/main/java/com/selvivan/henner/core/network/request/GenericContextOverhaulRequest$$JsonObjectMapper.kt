/*
 * Maps GenericContextOverhaulRequest<T> to and from JSON. It handles its own
 * contexteMetropoleInternational field and hands every other field to the mapper for the parent
 * GenericOverhaulRequest<T>. The constructor registers this mapper in the shared type map before
 * it resolves other mappers. parse walks the object's fields through parseField, and serialize
 * writes its own field first and then the parent's fields into the same object.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `GenericContextOverhaulRequest$$JsonObjectMapper`<T>(
        type: ParameterizedType<*>,
        type1: ParameterizedType<*>,
        map: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>) : JsonMapper<GenericContextOverhaulRequest<T>>() {
    private val typeJsonMapper: JsonMapper<T>
    private var parentObjectMapper: JsonMapper<GenericOverhaulRequest<T>>

    init {
        // Registering itself first lets a nested lookup of the same parameterized type find this
        // instance instead of building another one.
        map.put(type, this)
        @Suppress("UNCHECKED_CAST")
        typeJsonMapper = LoganSquare.mapperFor(type1 as ParameterizedType<T>, map)
        // The anonymous subclass captures the generic parent type so that LoganSquare can find the
        // matching mapper.
        parentObjectMapper = LoganSquare.mapperFor<GenericOverhaulRequest<T>>(object : ParameterizedType<GenericOverhaulRequest<T>>() {

        })
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): GenericContextOverhaulRequest<T>? {
        val instance: GenericContextOverhaulRequest<T>? = GenericContextOverhaulRequest()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: GenericContextOverhaulRequest<T>?, fieldName: String?, jsonParser: JsonParser) {
        if ("contexteMetropoleInternational" == fieldName) {
            // A JSON null leaves the current value, the empty-string default, in place instead of
            // storing null.
            jsonParser.getValueAsString(null)?.let { `object`!!.contexteMetropoleInternational = it }
        } else {
            // Every other name, known or not, goes to the parent mapper, which decides whether to
            // set it or ignore it.
            parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: GenericContextOverhaulRequest<T>?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The property is a non-null String, so this check always passes. A default request writes
        // "contexteMetropoleInternational":"".
        if (`object`!!.contexteMetropoleInternational != null) {
            jsonGenerator.writeStringField("contexteMetropoleInternational", `object`.contexteMetropoleInternational)
        }
        // Passing false keeps the parent from opening or closing braces of its own, so its fields
        // join this object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
