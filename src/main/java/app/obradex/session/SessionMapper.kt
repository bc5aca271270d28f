/*
 * Copies server responses into the app session. applyAuthentication stores the member number, the
 * selected beneficiary, the session limit and the contract ids, and applyMemberInformations stores
 * labels, beneficiaries, contracts, authorizations and policy data. The JvmName makes both
 * callable from Java as static methods of SessionMapper.
 */
@file:JvmName("SessionMapper")

package app.obradex.session

import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.network.response.AuthenticateResponse
import com.selvivan.henner.core.network.response.MemberInformationsResponse

fun applyAuthentication(sessionData: AppSession, response: AuthenticateResponse) {
    sessionData.setMemberNumber(response.memberNumber)
    // Only the selected beneficiary's id is kept, not the whole beneficiary object.
    sessionData.setSelectedBeneficiaryId(response.selectedBeneficiary.id)
    sessionData.setSessionLimit(response.sessionLimit)
    sessionData.setContractIds(response.contractIds)
}

fun applyMemberInformations(sessionData: AppSession, response: MemberInformationsResponse) {
    sessionData.setLabels(response.primaryLabels, response.secondaryLabels)
    sessionData.registerBeneficiariesAndContracts(response.beneficiaries, response.contracts)
    sessionData.setAuthorizations(response.authorizations)
    sessionData.setBeneficiaries(response.beneficiaries)
    sessionData.setCustomerServiceAuthorizations(response.customerServiceAuthorizations)
    sessionData.setPolicyHolderId(response.policyHolderId)
    sessionData.setGroupNumber(response.groupNumber)
    sessionData.setInsuranceCompany(response.insuranceCompany)
}
