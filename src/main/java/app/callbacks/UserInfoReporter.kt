/*
 * Declares how a user's profile is reported, how a user id is sent or cleared, and how data is
 * cleared. Only saveUserInfo, sendUserId and clear need an implementation, because both default
 * methods just forward.
 */
package app.callbacks

import java.util.Date

interface UserInfoReporter {

    /**
     * Four arguments take null: collectiveContractType, beneficiariesCount, outcomingChildren and
     * outcoming. All the other arguments must be supplied.
     */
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

    fun sendUserId(userId: String?)

    fun clear()

    /** The same call as sendUserId. */
    fun setUserId(userId: String?) = sendUserId(userId)

    /** The same call as clear. */
    fun resetUserData() = clear()
}
