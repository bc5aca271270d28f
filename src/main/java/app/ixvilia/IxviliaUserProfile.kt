/*
 * Writes the member's id into the shared IxviliaState, where IxviliaTagger reads it for each
 * screen tag. Both ways of storing the id check the consent flag first, while clearing the id
 * never does.
 */
package app.ixvilia

import app.callbacks.UserInfoReporter
import java.util.Date

/**
 * Holds the member's id sent with the tags; kept only while data collection is allowed.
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
        // Without consent the call does nothing, and none of the other profile fields are kept in
        // any case.
        if (!IxviliaState.dataCollectionEnabled) return
        IxviliaState.userId = userId
    }

    override fun sendUserId(userId: String?) {
        // A null id clears the stored one even without consent, while a non-null id is stored only
        // with consent.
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
