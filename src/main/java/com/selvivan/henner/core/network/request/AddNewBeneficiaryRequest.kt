/*
 * Holds the data for adding a beneficiary: ten optional strings and a list of DocumentPDF files.
 * The fields are private and annotated for LoganSquare. The matching $$JsonObjectMapper reads and
 * writes them only through the explicit get and set methods, so every JSON field needs a getter
 * and setter pair here.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.selvivan.henner.core.models.resMed.DocumentPDF

@JsonObject
class AddNewBeneficiaryRequest {

    @field:JsonField
    private var nom: String? = null

    @field:JsonField
    private var prenom: String? = null

    @field:JsonField
    private var civilite: String? = null

    @field:JsonField
    private var dateDeNaissance: String? = null

    @field:JsonField
    private var lienFamilial: String? = null

    @field:JsonField
    private var numeroSecuriteSociale: String? = null

    @field:JsonField
    private var dateAffiliation: String? = null

    @field:JsonField
    private var commentaire: String? = null

    @field:JsonField
    private var from: String? = null

    @field:JsonField
    private var subject: String? = null

    /**
     * Starts as an empty list and is never null, which is why serialization always writes this
     * field.
     */
    @field:JsonField
    private var fichiers: MutableList<DocumentPDF> = ArrayList()

    fun getLienFamilial(): String? {
        return lienFamilial
    }

    fun getCommentaire(): String? {
        return commentaire
    }

    fun getNumeroSecuriteSociale(): String? {
        return numeroSecuriteSociale
    }

    fun getDateDeNaissance(): String? {
        return dateDeNaissance
    }

    fun getSubject(): String? {
        return subject
    }

    fun getPrenom(): String? {
        return prenom
    }

    fun getFrom(): String? {
        return from
    }

    fun getCivilite(): String? {
        return civilite
    }

    fun getNom(): String? {
        return nom
    }

    fun getDateAffiliation(): String? {
        return dateAffiliation
    }

    /**
     * Returns the stored list itself under a read-only type, not a copy.
     */
    fun getFichiers(): List<DocumentPDF> {
        return fichiers
    }

    fun setLienFamilial(lienFamilial: String?) {
        this.lienFamilial = lienFamilial
    }

    fun setCommentaire(commentaire: String?) {
        this.commentaire = commentaire
    }

    fun setNumeroSecuriteSociale(numeroSecuriteSociale: String?) {
        this.numeroSecuriteSociale = numeroSecuriteSociale
    }

    fun setDateDeNaissance(dateDeNaissance: String?) {
        this.dateDeNaissance = dateDeNaissance
    }

    fun setSubject(subject: String?) {
        this.subject = subject
    }

    fun setPrenom(prenom: String?) {
        this.prenom = prenom
    }

    fun setFrom(from: String?) {
        this.from = from
    }

    fun setCivilite(civilite: String?) {
        this.civilite = civilite
    }

    fun setNom(nom: String?) {
        this.nom = nom
    }

    fun setDateAffiliation(dateAffiliation: String?) {
        this.dateAffiliation = dateAffiliation
    }

    /**
     * Keeps the caller's list by reference, so changes the caller later makes to that list appear
     * in this request. The mapper passes in a list it has just built.
     */
    fun setFichiers(fichiers: MutableList<DocumentPDF>) {
        this.fichiers = fichiers
    }
}
