package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.selvivan.henner.core.models.resMed.DocumentPDF
import i7.d_2
import i7.g_2
import i7.j_2
import java.io.IOException
import java.util.ArrayList

/**
 * Fields absent from the JSON keep their defaults; names not listed in parseField are ignored.
 */
class `AddNewBeneficiaryRequest$$JsonObjectMapper` : JsonMapper<AddNewBeneficiaryRequest>() {

    companion object {

        /**
         * One DocumentPDF mapper, resolved once and shared, handles every entry of fichiers in
         * both directions.
         */
        private val documentPdfMapper: JsonMapper<DocumentPDF> = LoganSquare.mapperFor(DocumentPDF::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: g_2): AddNewBeneficiaryRequest? {
        val instance: AddNewBeneficiaryRequest? = AddNewBeneficiaryRequest()
        if (jsonParser.h() == null) {
            jsonParser.c0()
        }
        // Any value other than an object yields null instead of an instance.
        if (jsonParser.h() != j_2.START_OBJECT) {
            jsonParser.g0()
            return null
        }
        // Each pass handles one field; the loop ends at the object's END_OBJECT token.
        while (jsonParser.c0() !== j_2.END_OBJECT) {
            val fieldName = jsonParser.g()
            jsonParser.c0()
            parseField(instance, fieldName, jsonParser)
            jsonParser.g0()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(`object`: AddNewBeneficiaryRequest?, fieldName: String?, jsonParser: g_2) {
        when {
            "civilite" == fieldName -> `object`!!.setCivilite(jsonParser.K(null))
            "commentaire" == fieldName -> `object`!!.setCommentaire(jsonParser.K(null))
            "dateAffiliation" == fieldName -> `object`!!.setDateAffiliation(jsonParser.K(null))
            "dateDeNaissance" == fieldName -> `object`!!.setDateDeNaissance(jsonParser.K(null))
            "fichiers" == fieldName -> if (jsonParser.h() == j_2.START_ARRAY) {
                val list: ArrayList<DocumentPDF> = java.util.ArrayList()
                // Entries are added in the order they appear in the array.
                while (jsonParser.c0() !== j_2.END_ARRAY) {
                    list.add(documentPdfMapper.parse(jsonParser))
                }
                `object`!!.setFichiers(list)
            } else {
                // The list of files is not nullable, so a non-array value is rejected
                throw NullPointerException("fichiers")
            }
            "from" == fieldName -> `object`!!.setFrom(jsonParser.K(null))
            "lienFamilial" == fieldName -> `object`!!.setLienFamilial(jsonParser.K(null))
            "nom" == fieldName -> `object`!!.setNom(jsonParser.K(null))
            "numeroSecuriteSociale" == fieldName -> `object`!!.setNumeroSecuriteSociale(jsonParser.K(null))
            "prenom" == fieldName -> `object`!!.setPrenom(jsonParser.K(null))
            "subject" == fieldName -> `object`!!.setSubject(jsonParser.K(null))
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: AddNewBeneficiaryRequest?, jsonGenerator: d_2, writeStartAndEnd: Boolean) {
        // writeStartAndEnd is false when a caller embeds these fields in an object it has already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.F()
        }
        if (`object`!!.getCivilite() != null) {
            jsonGenerator.K("civilite", `object`.getCivilite())
        }
        if (`object`.getCommentaire() != null) {
            jsonGenerator.K("commentaire", `object`.getCommentaire())
        }
        if (`object`.getDateAffiliation() != null) {
            jsonGenerator.K("dateAffiliation", `object`.getDateAffiliation())
        }
        if (`object`.getDateDeNaissance() != null) {
            jsonGenerator.K("dateDeNaissance", `object`.getDateDeNaissance())
        }
        // fichiers is always written, as an empty array when there are no files, and null entries
        // are skipped.
        val list: List<DocumentPDF?>? = `object`.getFichiers()
        if (list != null) {
            jsonGenerator.h("fichiers")
            jsonGenerator.E()
            for (page in list) {
                if (page != null) {
                    documentPdfMapper.serialize(page, jsonGenerator, true)
                }
            }
            jsonGenerator.f()
        }
        if (`object`.getFrom() != null) {
            jsonGenerator.K("from", `object`.getFrom())
        }
        if (`object`.getLienFamilial() != null) {
            jsonGenerator.K("lienFamilial", `object`.getLienFamilial())
        }
        if (`object`.getNom() != null) {
            jsonGenerator.K("nom", `object`.getNom())
        }
        if (`object`.getNumeroSecuriteSociale() != null) {
            jsonGenerator.K("numeroSecuriteSociale", `object`.getNumeroSecuriteSociale())
        }
        if (`object`.getPrenom() != null) {
            jsonGenerator.K("prenom", `object`.getPrenom())
        }
        if (`object`.getSubject() != null) {
            jsonGenerator.K("subject", `object`.getSubject())
        }
        if (writeStartAndEnd) {
            jsonGenerator.g()
        }
    }
}
