/*
 * Holds the nine fields of a contract termination request as nullable strings that start null; the
 * paired mapper reads and writes each under its property name and omits any still null.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class TerminationContractRequest {
    @JsonField
    var subject: String? = null

    @JsonField
    var nom: String? = null

    @JsonField
    var prenom: String? = null

    @JsonField
    var email: String? = null

    @JsonField
    var numeroContrat: String? = null

    @JsonField
    var dateResiliation: String? = null

    @JsonField
    var risqueCouvert: String? = null

    @JsonField
    var motifResiliation: String? = null

    @JsonField
    var autreMotifResiliation: String? = null
}
