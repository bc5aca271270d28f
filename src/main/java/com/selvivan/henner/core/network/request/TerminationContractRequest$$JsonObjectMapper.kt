/*
 * Converts TerminationContractRequest to and from a flat JSON object of nine nullable string
 * fields. parse creates an empty request, returns null when the input is not an object, and routes
 * each field name through parseField, where unknown names are ignored. serialize writes only the
 * fields that are not null, in alphabetical order of name, and adds the braces only when
 * writeStartAndEnd is true.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TerminationContractRequest$$JsonObjectMapper` : JsonMapper<TerminationContractRequest>() {

    override fun parse(jsonParser: JsonParser): TerminationContractRequest? {
        var instance: TerminationContractRequest? = TerminationContractRequest()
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
            // Runs after every field so a nested object or array under an unknown name is passed
            // over whole rather than read as field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: TerminationContractRequest?,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("autreMotifResiliation".equals(fieldName)) {
            // The properties are nullable, so the result is assigned directly: a JSON null, object
            // or array value stores null, and a repeated key keeps its last value.
            instance!!.autreMotifResiliation = jsonParser.getValueAsString(null)
        } else if ("dateResiliation".equals(fieldName)) {
            instance!!.dateResiliation = jsonParser.getValueAsString(null)
        } else if ("email".equals(fieldName)) {
            instance!!.email = jsonParser.getValueAsString(null)
        } else if ("motifResiliation".equals(fieldName)) {
            instance!!.motifResiliation = jsonParser.getValueAsString(null)
        } else if ("nom".equals(fieldName)) {
            instance!!.nom = jsonParser.getValueAsString(null)
        } else if ("numeroContrat".equals(fieldName)) {
            instance!!.numeroContrat = jsonParser.getValueAsString(null)
        } else if ("prenom".equals(fieldName)) {
            instance!!.prenom = jsonParser.getValueAsString(null)
        } else if ("risqueCouvert".equals(fieldName)) {
            instance!!.risqueCouvert = jsonParser.getValueAsString(null)
        } else if ("subject".equals(fieldName)) {
            instance!!.subject = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        obj: TerminationContractRequest?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null fields are left out rather than written as null, so a request with only nom = "x"
        // serializes to {"nom":"x"}.
        if (obj!!.autreMotifResiliation != null) {
            jsonGenerator.writeStringField("autreMotifResiliation", obj.autreMotifResiliation)
        }

        // The !! above already asserted obj, so the smart cast lets the remaining fields be read
        // without it.
        if (obj.dateResiliation != null) {
            jsonGenerator.writeStringField("dateResiliation", obj.dateResiliation)
        }

        if (obj.email != null) {
            jsonGenerator.writeStringField("email", obj.email)
        }

        if (obj.motifResiliation != null) {
            jsonGenerator.writeStringField("motifResiliation", obj.motifResiliation)
        }

        if (obj.nom != null) {
            jsonGenerator.writeStringField("nom", obj.nom)
        }

        if (obj.numeroContrat != null) {
            jsonGenerator.writeStringField("numeroContrat", obj.numeroContrat)
        }

        if (obj.prenom != null) {
            jsonGenerator.writeStringField("prenom", obj.prenom)
        }

        if (obj.risqueCouvert != null) {
            jsonGenerator.writeStringField("risqueCouvert", obj.risqueCouvert)
        }

        if (obj.subject != null) {
            jsonGenerator.writeStringField("subject", obj.subject)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
