package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import i7.d_2
import i7.g_2
import i7.j_2

/**
 * Handles nine string fields; names are matched exactly, and the fields may appear in any order in
 * the input.
 */
class `TerminationContractRequest$$JsonObjectMapper` : JsonMapper<TerminationContractRequest>() {

    override fun parse(jsonParser: g_2): TerminationContractRequest? {
        var instance: TerminationContractRequest? = TerminationContractRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
        // Input that is not an object yields null rather than an instance.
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

    override fun parseField(
        instance: TerminationContractRequest?,
        fieldName: String?,
        jsonParser: g_2
    ) {
        // Unknown names fall through every branch and are ignored; a field missing from the input
        // stays null.
        if ("autreMotifResiliation".equals(fieldName)) {
            instance!!.autreMotifResiliation = jsonParser.K(null)
        } else if ("dateResiliation".equals(fieldName)) {
            instance!!.dateResiliation = jsonParser.K(null)
        } else if ("email".equals(fieldName)) {
            instance!!.email = jsonParser.K(null)
        } else if ("motifResiliation".equals(fieldName)) {
            instance!!.motifResiliation = jsonParser.K(null)
        } else if ("nom".equals(fieldName)) {
            instance!!.nom = jsonParser.K(null)
        } else if ("numeroContrat".equals(fieldName)) {
            instance!!.numeroContrat = jsonParser.K(null)
        } else if ("prenom".equals(fieldName)) {
            instance!!.prenom = jsonParser.K(null)
        } else if ("risqueCouvert".equals(fieldName)) {
            instance!!.risqueCouvert = jsonParser.K(null)
        } else if ("subject".equals(fieldName)) {
            instance!!.subject = jsonParser.K(null)
        }
    }

    override fun serialize(
        obj: TerminationContractRequest?,
        jsonGenerator: d_2,
        writeStartAndEnd: Boolean
    ) {
        // Pass false when these fields go into an object the caller has opened.
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }

        // A null field is omitted entirely rather than written as a JSON null. obj!! fails on a
        // null obj and smart-casts obj for the reads below. Fields are written in alphabetical
        // order of name, not declaration order.
        if (obj!!.autreMotifResiliation != null) {
            jsonGenerator.K("autreMotifResiliation", obj.autreMotifResiliation)
        }

        if (obj.dateResiliation != null) {
            jsonGenerator.K("dateResiliation", obj.dateResiliation)
        }

        if (obj.email != null) {
            jsonGenerator.K("email", obj.email)
        }

        if (obj.motifResiliation != null) {
            jsonGenerator.K("motifResiliation", obj.motifResiliation)
        }

        if (obj.nom != null) {
            jsonGenerator.K("nom", obj.nom)
        }

        if (obj.numeroContrat != null) {
            jsonGenerator.K("numeroContrat", obj.numeroContrat)
        }

        if (obj.prenom != null) {
            jsonGenerator.K("prenom", obj.prenom)
        }

        if (obj.risqueCouvert != null) {
            jsonGenerator.K("risqueCouvert", obj.risqueCouvert)
        }

        if (obj.subject != null) {
            jsonGenerator.K("subject", obj.subject)
        }
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
