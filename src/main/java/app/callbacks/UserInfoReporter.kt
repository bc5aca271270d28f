package app.callbacks

import java.util.Date

interface UserInfoReporter {

    fun saveUserInfo(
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
    )

    /**
     * userId is nullable here, unlike in saveUserInfo, so a call may carry no id.
     */
    fun sendUserId(userId: String?)

    fun clear()
}
