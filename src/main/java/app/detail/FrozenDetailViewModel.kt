package app.detail

import com.selvivan.henner.core.decomptedegeles.common.model.DepenseTotale
import com.selvivan.henner.core.decomptedegeles.common.model.DetailsTech
import com.selvivan.henner.core.decomptedegeles.common.model.FamilleDecompte
import com.selvivan.henner.core.decomptedegeles.common.model.PartComplementaire
import com.selvivan.henner.core.decomptedegeles.common.model.RemboursementSS
import com.selvivan.henner.core.models.user.Beneficiary

/**
 * beneficiary and isAccepted are var and can change after construction; as data class fields they
 * still count in equals and hashCode.
 */
data class FrozenDetailViewModel(
    var beneficiary: Beneficiary,
    val startDate: String,
    val endDate: String,
    var isAccepted: Boolean,
    val totalExpense: DepenseTotale,
    val techDetails: DetailsTech,
    val famille: FamilleDecompte,
    val identifier: String,
    val label: String,
    val complementaryShare: PartComplementaire,
    val reimbursementSS: RemboursementSS
)
