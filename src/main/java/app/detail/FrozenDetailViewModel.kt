package app.detail

import com.selvivan.henner.core.decomptedegeles.common.model.DepenseTotale
import com.selvivan.henner.core.decomptedegeles.common.model.DetailsTech
import com.selvivan.henner.core.decomptedegeles.common.model.FamilleDecompte
import com.selvivan.henner.core.decomptedegeles.common.model.PartComplementaire
import com.selvivan.henner.core.decomptedegeles.common.model.RemboursementSS
import com.selvivan.henner.core.models.user.Beneficiary

/**
 * ayantDroit and envoiFacture are var and can change after construction; as data class fields they
 * still count in equals and hashCode.
 */
data class FrozenDetailViewModel(
    var ayantDroit: Beneficiary,
    val dateDebutSoin: String,
    val dateFinSoin: String,
    var envoiFacture: Boolean,
    val depenseTotale: DepenseTotale,
    val detailsTech: DetailsTech,
    val familleDecompte: FamilleDecompte,
    val identifiant: String,
    val libelle: String,
    val partComplementaire: PartComplementaire,
    val remboursementSS: RemboursementSS
)
