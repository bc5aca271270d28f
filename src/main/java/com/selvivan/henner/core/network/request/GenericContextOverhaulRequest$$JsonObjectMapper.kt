package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import i7.d_2
import i7.g_2
import i7.j_2
import java.io.IOException

class `GenericContextOverhaulRequest$$JsonObjectMapper`<T>(
        type: ParameterizedType<*>,
        type1: ParameterizedType<*>,
        map: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>) : JsonMapper<GenericContextOverhaulRequest<T>>() {
    private val typeJsonMapper: JsonMapper<T>
    private var parentObjectMapper: JsonMapper<GenericOverhaulRequest<T>>

    init {
        // Registered before the element mapper is resolved, so a nested reference to this same
        // type reuses this instance.
        map.put(type, this)
        @Suppress("UNCHECKED_CAST")
        typeJsonMapper = LoganSquare.mapperFor(type1 as ParameterizedType<T>, map)
        // The parent mapper handles every field inherited from GenericOverhaulRequest.
        parentObjectMapper = LoganSquare.mapperFor<GenericOverhaulRequest<T>>(object : ParameterizedType<GenericOverhaulRequest<T>>() {

        })
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: g_2): GenericContextOverhaulRequest<T>? {
        val instance: GenericContextOverhaulRequest<T>? = GenericContextOverhaulRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
        // A non-object value yields null.
        if (jsonParser.h() != j_2.START_OBJECT) {
            jsonParser.g0()
            return null
        }
        while (jsonParser.c0() !== j_2.END_OBJECT) {
            val fieldName = jsonParser.g()
            jsonParser.c0()
            parseField(instance, fieldName, jsonParser)
            jsonParser.g0()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: GenericContextOverhaulRequest<T>?, fieldName: String?, jsonParser: g_2) {
        if ("contexteMetropoleInternational" == fieldName) {
            `object`!!.contexteMetropoleInternational = jsonParser.K(null)
        } else {
            // Any other name goes to the parent mapper, which owns the inherited fields.
            parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: GenericContextOverhaulRequest<T>?, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }
        if (`object`!!.contexteMetropoleInternational != null) {
            jsonGenerator.K("contexteMetropoleInternational", `object`.contexteMetropoleInternational)
        }
        // Passing false makes the parent write its fields into this same object, after
        // contexteMetropoleInternational.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }

}
