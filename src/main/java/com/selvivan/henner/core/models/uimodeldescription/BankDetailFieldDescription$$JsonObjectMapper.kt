/*
 * Converts BankDetailFieldDescription to and from JSON with Jackson's streaming parser and
 * generator, binding each JSON key to one property by a fixed name table. parse checks that the
 * input opens an object, then hands each key and its value token to parseField, which fills one
 * shared instance and ignores unknown keys. serialize writes the properties in a fixed order and
 * only when they are not null, so a JSON null that was read in is left out on the next write.
 */
package com.selvivan.henner.core.models.uimodeldescription

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `BankDetailFieldDescription$$JsonObjectMapper` : JsonMapper<BankDetailFieldDescription>() {

    @Throws(IOException::class)
    override fun parse(jp: JsonParser): BankDetailFieldDescription? {
        val instance = BankDetailFieldDescription()
        // On a fresh parser no token has been read yet, so it advances once; a parser already
        // positioned inside a larger document is used from where it stands.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any other start, such as an array or a scalar, is skipped and yields null rather than an
        // empty object.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left the parser on an unread object or array, as happens for unknown
            // keys, this jumps past it so the next nextToken lands on the following key; after a
            // scalar it does nothing.
            jp.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: BankDetailFieldDescription?, fieldName: String?, jp: JsonParser) {
        if ("estNumerique" == fieldName) {
            // An explicit JSON null keeps the property null; any other token becomes a Boolean
            // through Jackson, where the number 0 gives false and 1 gives true.
            instance!!.numeric = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
        } else if ("estPresent" == fieldName) {
            instance!!.present = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
        } else if ("estRequis" == fieldName) {
            instance!!.required = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
        } else if ("estRequisSiPasDeBic" == fieldName) {
            instance!!.requiredIfNoBic = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
        } else if ("infobulle" == fieldName) {
            // Strings are taken as they are and numbers as their text, while null, objects and
            // arrays give null.
            instance!!.tooltip = jp.getValueAsString(null)
        } else if ("infobullePrecisee" == fieldName) {
            instance!!.tooltipSpecified = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
        } else if ("libelle" == fieldName) {
            instance!!.label = jp.getValueAsString(null)
        } else if ("libellePrecise" == fieldName) {
            instance!!.labelSpecified = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
        } else if ("longueurMax" == fieldName) {
            // The integer is cut to a Byte, so only -128 to 127 pass unchanged; 300 becomes 44
            // (300 - 256).
            instance!!.maxLength = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsInt.toByte()
        } else if ("longueurMaxPrecisee" == fieldName) {
            instance!!.maxLengthSpecified = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
        } else if ("longueurMin" == fieldName) {
            instance!!.minLength = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsInt.toByte()
        } else if ("longueurMinPrecisee" == fieldName) {
            instance!!.minLengthSpecified = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
        } else if ("options" == fieldName) {
            // Only a JSON object fills options; null, an array or a scalar set the property to
            // null instead.
            if (jp.currentToken == JsonToken.START_OBJECT) {
                // Keys keep the order they appear in; a repeated key overwrites the earlier value
                // but keeps its first position.
                val optionsMap = LinkedHashMap<String, String?>()
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val k = jp.text
                    jp.nextToken()
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        optionsMap[k] = null
                    } else {
                        optionsMap[k] = jp.getValueAsString(null)
                    }
                }
                instance!!.options = optionsMap
            } else {
                instance!!.options = null
            }
        } else if ("type" == fieldName) {
            instance!!.type = jp.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: BankDetailFieldDescription?, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets a caller write these fields into an object it opened itself and will
        // close.
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (`object`!!.numeric != null) {
            jgen.writeBooleanField("estNumerique", `object`.numeric!!)
        }
        if (`object`.present != null) {
            jgen.writeBooleanField("estPresent", `object`.present!!)
        }
        if (`object`.required != null) {
            jgen.writeBooleanField("estRequis", `object`.required!!)
        }
        if (`object`.requiredIfNoBic != null) {
            jgen.writeBooleanField("estRequisSiPasDeBic", `object`.requiredIfNoBic!!)
        }
        if (`object`.tooltip != null) {
            jgen.writeStringField("infobulle", `object`.tooltip)
        }
        if (`object`.tooltipSpecified != null) {
            jgen.writeBooleanField("infobullePrecisee", `object`.tooltipSpecified!!)
        }
        if (`object`.label != null) {
            jgen.writeStringField("libelle", `object`.label)
        }
        if (`object`.labelSpecified != null) {
            jgen.writeBooleanField("libellePrecise", `object`.labelSpecified!!)
        }
        if (`object`.maxLength != null) {
            // Widened to Int only for the writer call; the written number equals the Byte value.
            jgen.writeNumberField("longueurMax", `object`.maxLength!!.toInt())
        }
        if (`object`.maxLengthSpecified != null) {
            jgen.writeBooleanField("longueurMaxPrecisee", `object`.maxLengthSpecified!!)
        }
        if (`object`.minLength != null) {
            jgen.writeNumberField("longueurMin", `object`.minLength!!.toInt())
        }
        if (`object`.minLengthSpecified != null) {
            jgen.writeBooleanField("longueurMinPrecisee", `object`.minLengthSpecified!!)
        }
        val options = `object`.options
        if (options != null) {
            jgen.writeFieldName("options")
            jgen.writeStartObject()
            for ((key, value) in options.entries) {
                jgen.writeFieldName(key.toString())
                // Unlike the top-level properties, a null value inside options is written as an
                // explicit JSON null, so such entries survive a round trip.
                if (value != null) {
                    jgen.writeString(value)
                } else {
                    jgen.writeNull()
                }
            }
            jgen.writeEndObject()
        }
        if (`object`.type != null) {
            jgen.writeStringField("type", `object`.type)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
