package app.ixvilia

import app.callbacks.UserInfoReporter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the member's id and profile attributes sent with the tags; kept only while data
 * collection is allowed.
 */
class IxviliaUserProfile : UserInfoReporter {

    override fun saveUserInfo(
        userId: String,
        firstname: String,
        lastname: String,
        civility: String,
        civilityCode: String,
        birthDate: Date,
        collectiveContractType: Boolean?,
        beneficiariesCount: Int?,
        outcomingChildren: Boolean?,
        outcoming: Boolean?,
        commercialGroup: String,
        dematCard: String,
        contract: String,
        teletransmissionState: String
    ) {
        if (!IxviliaState.dataCollectionEnabled) return
        IxviliaState.userId = userId
        val profile = mutableMapOf(
            "first_name" to firstname,
            "last_name" to lastname,
            "civility" to civility,
            "civility_code" to civilityCode,
            "birth_date" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthDate),
            "commercial_group" to commercialGroup,
            "demat_card" to dematCard,
            "contract" to contract,
            "teletransmission_state" to teletransmissionState
        )
        collectiveContractType?.let { profile["collective_contract"] = it.toString() }
        beneficiariesCount?.let { profile["beneficiaries_count"] = it.toString() }
        outcomingChildren?.let { profile["outcoming_children"] = it.toString() }
        outcoming?.let { profile["outcoming"] = it.toString() }
        IxviliaState.profile.clear()
        IxviliaState.profile.putAll(profile)
    }

    override fun sendUserId(userId: String?) {
        if (userId == null) {
            IxviliaState.userId = null
        } else if (IxviliaState.dataCollectionEnabled) {
            IxviliaState.userId = userId
        }
    }

    override fun clear() {
        IxviliaState.clearUser()
    }
}
