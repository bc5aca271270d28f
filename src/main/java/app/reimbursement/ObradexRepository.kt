/*
 * Answers Obradex questions from the state held by ObradexManager: it picks the delivery mode,
 * finds the current beneficiary in the manager's list, groups beneficiaries by name into an
 * in-memory cache, and sends email updates through ObradexApi as a UiState stream. Reimbursement
 * lookups and persisted Obradex information are not implemented here but forwarded to the injected
 * objects through Kotlin interface delegation, so isObradexActive and the other delegated calls
 * behave as those objects decide.
 */
package app.reimbursement

import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.request.ObradexAffiliateUpdateRequest
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.network.ObradexApi
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import app.core.settings.UserPrefs
import app.model.transmission.DeliveryMode
import app.network.error.ResponseStateMapper
import io.reactivex.Observable

class ObradexRepository(
  private val obradexApi: ObradexApi,
  private val networkResultHandler: ResponseStateMapper,
  private val obradexManager: ObradexManager,
  private val appReimbursementInformationProvider: ReimbursementInformationProvider,
  private val appObradexPersistedInformation: ObradexPersistedInformation,
) : ReimbursementInformationProvider by appReimbursementInformationProvider,
  ObradexPersistedInformation by appObradexPersistedInformation {

  /**
   * Group id to the beneficiaries stored for it; it is filled only by groupBeneficiariesByName and
   * emptied by clearBeneficiaryCache.
   */
  val beneficiaryCache: MutableMap<Int, List<Beneficiary>> = mutableMapOf()

  /**
   * Recomputed on every read. When Obradex is active the manager's status decides, with "not
   * possible for all" checked before "pending"; otherwise the current beneficiary's
   * teletransmission code is mapped instead.
   */
  val deliveryMode: DeliveryMode
    get() = if (isObradexActive()) {
      obradexManager.obradexStatus.run {
        when {
          isEdiNotPossibleForAll() -> DeliveryMode.MAIL_ONLY
          isEdiActivationPending() -> DeliveryMode.PENDING
          else -> DeliveryMode.DISABLED
        }
      }
    } else {
      // Throws IllegalStateException through findCurrentBeneficiary if the manager's current
      // beneficiary is not in its list.
      val beneficiary = findCurrentBeneficiary()
      DeliveryMode.fromCode(beneficiary.teletransmissionStateCode)
    }

  val beneficiaries
    get() =
      obradexManager.beneficiaries

  /**
   * Matches by identifier only, so a list entry with the same identifier but other details is
   * returned in place of the manager's own beneficiary object.
   */
  private fun findCurrentBeneficiary() =
    obradexManager.beneficiaries.find { it.identifier == obradexManager.beneficiary.identifier }
      ?: error(
        "Beneficiary ${obradexManager.beneficiary.identifier} not found in ObradexInitialization beneficiary list",
      )

  /**
   * Stores under [groupId] the beneficiaries whose full name appears in [beneficiaryNameList].
   */
  fun groupBeneficiariesByName(
    groupId: Int,
    beneficiaryNameList: List<String>,
  ) {
    // The outer loop runs over names, so the stored order follows beneficiaryNameList, and every
    // beneficiary sharing a name is added. Example: names ["A B", "A B"] with one beneficiary "A
    // B" store two entries. An empty name list stores an empty list.
    val beneficiaries = mutableListOf<Beneficiary>()
    for (name in beneficiaryNameList) {
      for (beneficiary in this.beneficiaries) {
        if (beneficiary.firstAndLastName == name) {
          beneficiaries.add(beneficiary)
        }
      }
    }
    // Replaces any earlier entry for this group id.
    beneficiaryCache[groupId] = beneficiaries
  }

  fun updateBeneficiaryEmail(email: String): Observable<UiState<String>> {
    // Only the email changes: the current phone and the manager's reference are sent back
    // unchanged.
    val beneficiary = findCurrentBeneficiary()
    val request =
      GenericAuthenticatedRequest(
        ObradexAffiliateUpdateRequest(
          email,
          beneficiary.phone,
          obradexManager.reference,
        ),
      )
    // Mapped first to a result, then to a UI state, so subscribers see LoadingState before the
    // outcome.
    return obradexApi
      .updateBeneficiary(request)
      .map { networkResultHandler.mapResult(it) }
      .map { networkResultHandler.mapState(it) }
      .startWith(LoadingState())
  }

  fun isFeatureEnabled() = UserPrefs.isObradexAdvertisingEnabled()

  /**
   * Drops every group at once; groupBeneficiariesByName must be called again before a group can be
   * read.
   */
  fun clearBeneficiaryCache() {
    beneficiaryCache.clear()
  }
}
