/*
 * Converts AddNewBeneficiaryRequest to and from JSON with Jackson streaming calls, in the mapper
 * form LoganSquare expects. parse walks one object token by token and hands each field to
 * parseField. parseField sets the string fields through the request's setters and builds the
 * fichiers list by passing each element to the shared DocumentPDF mapper. serialize writes the
 * fields back in alphabetical order of their JSON names and leaves out null strings. Field names
 * it does not know are ignored on read.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.resMed.DocumentPDF
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.ArrayList

class `AddNewBeneficiaryRequest$$JsonObjectMapper` : JsonMapper<AddNewBeneficiaryRequest>() {

    companion object {

        /**
         * Looked up once when the companion initializes and shared by every instance of this
         * mapper, both for reading and for writing each fichiers element.
         */
        private val documentPdfMapper: JsonMapper<DocumentPDF> = LoganSquare.mapperFor(DocumentPDF::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): AddNewBeneficiaryRequest? {
        val instance: AddNewBeneficiaryRequest? = AddNewBeneficiaryRequest()
        // A parser that has not been started has no current token yet, so it is advanced once to
        // reach the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a JSON null or a bare string, is skipped and
        // makes parse return null instead of an empty request.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, moves to its value and lets parseField consume it. It then
        // skips any nested structure parseField left unread, so an unknown object or array does
        // not throw the loop off.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: AddNewBeneficiaryRequest?, fieldName: String?, jsonParser: JsonParser) {
        // Names match exactly and are case-sensitive, and a name with no branch leaves the
        // instance unchanged. getValueAsString(null) stores null when the value is a JSON null.
        when {
            "civilite" == fieldName -> `object`!!.setCivilite(jsonParser.getValueAsString(null))
            "commentaire" == fieldName -> `object`!!.setCommentaire(jsonParser.getValueAsString(null))
            "dateAffiliation" == fieldName -> `object`!!.setDateAffiliation(jsonParser.getValueAsString(null))
            "dateDeNaissance" == fieldName -> `object`!!.setDateDeNaissance(jsonParser.getValueAsString(null))
            "fichiers" == fieldName -> if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val list: ArrayList<DocumentPDF> = java.util.ArrayList()
                // Reads elements until the closing bracket. An empty array gives an empty list,
                // which still replaces the default one.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(documentPdfMapper.parse(jsonParser))
                }
                `object`!!.setFichiers(list)
            } else {
                // The list of files is not nullable, so a non-array value is rejected
                throw NullPointerException("fichiers")
            }
            "from" == fieldName -> `object`!!.setFrom(jsonParser.getValueAsString(null))
            "lienFamilial" == fieldName -> `object`!!.setLienFamilial(jsonParser.getValueAsString(null))
            "nom" == fieldName -> `object`!!.setNom(jsonParser.getValueAsString(null))
            "numeroSecuriteSociale" == fieldName -> `object`!!.setNumeroSecuriteSociale(jsonParser.getValueAsString(null))
            "prenom" == fieldName -> `object`!!.setPrenom(jsonParser.getValueAsString(null))
            "subject" == fieldName -> `object`!!.setSubject(jsonParser.getValueAsString(null))
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: AddNewBeneficiaryRequest?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With false, the braces are left out so the fields can be written into an object the
        // caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The non-null assertion throws on a null request. Each string field from here on is
        // written only when it is set.
        if (`object`!!.getCivilite() != null) {
            jsonGenerator.writeStringField("civilite", `object`.getCivilite())
        }
        if (`object`.getCommentaire() != null) {
            jsonGenerator.writeStringField("commentaire", `object`.getCommentaire())
        }
        if (`object`.getDateAffiliation() != null) {
            jsonGenerator.writeStringField("dateAffiliation", `object`.getDateAffiliation())
        }
        if (`object`.getDateDeNaissance() != null) {
            jsonGenerator.writeStringField("dateDeNaissance", `object`.getDateDeNaissance())
        }
        // getFichiers never returns null, so this block always runs. An empty request therefore
        // serializes as {"fichiers":[]}.
        val list: List<DocumentPDF?>? = `object`.getFichiers()
        if (list != null) {
            jsonGenerator.writeFieldName("fichiers")
            jsonGenerator.writeStartArray()
            for (page in list) {
                // Null elements are dropped from the array rather than written as JSON null.
                if (page != null) {
                    documentPdfMapper.serialize(page, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.getFrom() != null) {
            jsonGenerator.writeStringField("from", `object`.getFrom())
        }
        if (`object`.getLienFamilial() != null) {
            jsonGenerator.writeStringField("lienFamilial", `object`.getLienFamilial())
        }
        if (`object`.getNom() != null) {
            jsonGenerator.writeStringField("nom", `object`.getNom())
        }
        if (`object`.getNumeroSecuriteSociale() != null) {
            jsonGenerator.writeStringField("numeroSecuriteSociale", `object`.getNumeroSecuriteSociale())
        }
        if (`object`.getPrenom() != null) {
            jsonGenerator.writeStringField("prenom", `object`.getPrenom())
        }
        if (`object`.getSubject() != null) {
            jsonGenerator.writeStringField("subject", `object`.getSubject())
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
